/*
 * Stand-in for the outside library cn.finalteam.rxgalleryfinal (RxGalleryFinal), which no registry
 * serves. It shows no gallery of its own: openGallery() opens Android's picture picker (ACTION_PICK on
 * the images of the media store) and keeps the subscriber as the one pending pick. The picker's answer
 * comes back to the activity that started it, which the stand-in cannot hear without an activity of
 * its own in the manifest, so the picked picture is handed in through onPicked(path), the one way back:
 * it delivers an ImageRadioResultEvent for that file to the pending subscriber, once. A test delivers a
 * pick the way Android's picker would by calling onPicked with the picked file's path.
 * image(), radio(), hideCamera() and imageLoader(...) are accepted: a pick here is always one picture.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {

    private static final int REQUEST_PICK = 0x7a11;

    private static RxBusResultDisposable<ImageRadioResultEvent> pending;

    private final Activity activity;
    private RxBusResultDisposable<ImageRadioResultEvent> subscriber;

    private RxGalleryFinal(Activity activity) {
        this.activity = activity;
    }

    public static RxGalleryFinal with(Activity activity) {
        return new RxGalleryFinal(activity);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal hideCamera() {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType imageLoaderType) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    public void openGallery() {
        pending = subscriber;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    /** Hands the picture picked in Android's picker (its file path) to the pending subscriber. */
    public static void onPicked(String originalPath) {
        RxBusResultDisposable<ImageRadioResultEvent> subscriber = pending;
        pending = null;
        if (subscriber != null) {
            subscriber.onNext(new ImageRadioResultEvent(new MediaBean(originalPath)));
        }
    }
}
