/*
 * Stand-in for the outside library cn.finalteam.rxgalleryfinal (RxGalleryFinal), which no registry
 * serves: the image loader the gallery would draw thumbnails with. The stand-in shows no gallery of its
 * own (see RxGalleryFinal), so the choice is accepted and unused.
 */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
