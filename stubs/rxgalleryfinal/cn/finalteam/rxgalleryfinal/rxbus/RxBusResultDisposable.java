/*
 * Stand-in for the outside library cn.finalteam.rxgalleryfinal (RxGalleryFinal), which no registry
 * serves: the subscriber that gets a pick's result. It is an rxjava2 observer; each result it is given
 * goes to onEvent(event), which the caller overrides.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import io.reactivex.observers.DisposableObserver;

public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T event);

    @Override
    public void onNext(T event) {
        onEvent(event);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
