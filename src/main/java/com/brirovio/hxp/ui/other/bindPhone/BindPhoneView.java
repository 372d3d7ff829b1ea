/*
 * Callbacks BindPhonePresenter uses to drive the screen's navigation and the code countdown.
 */
package com.brirovio.hxp.ui.other.bindPhone;

import com.telmevan.develop.base.BaseView;

public interface BindPhoneView extends BaseView {
    void bindSucces(String imageUrl);
    void bindError();

    void onGetMsgCodeBegin();
    void onGetMsgCodeError();
}
