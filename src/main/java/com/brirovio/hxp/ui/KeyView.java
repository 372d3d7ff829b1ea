/*
 * Implemented by screens that receive the key and IV strings KeyPresenter fetches.
 */
package com.brirovio.hxp.ui;

import com.telmevan.develop.base.BaseView;

public interface KeyView extends BaseView {

    void getKeySuccess(String key, String iv);
}
