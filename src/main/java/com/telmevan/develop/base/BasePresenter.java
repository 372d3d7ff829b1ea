/*
 * Holds a nullable view reference; attachView sets it, detachView clears it, and isDestory reports
 * whether it is cleared.
 */
package com.telmevan.develop.base;

public class BasePresenter<T extends BaseView> {

    protected T view;

    public T getView() {
        return view;
    }

    public boolean isDestory() {
        return view == null;
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        if (view != null) {
            this.view = null;
        }
    }

}
