/*
 * Stand-in for the outside library cn.finalteam.rxgalleryfinal (RxGalleryFinal), which no registry
 * serves: a picked picture, known by its file path.
 */
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {

    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
