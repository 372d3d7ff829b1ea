/*
 * Stand-in for the outside library cn.finalteam.rxgalleryfinal (RxGalleryFinal), which no registry
 * serves: the result of a single-picture pick.
 */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

public class ImageRadioResultEvent {

    private final MediaBean result;

    public ImageRadioResultEvent(MediaBean result) {
        this.result = result;
    }

    public MediaBean getResult() {
        return result;
    }
}
