package com.brirovio.hxp.ui.other.register;

import com.brirovio.hxp.ui.presenterComm.encryption.KeyView;

/**
 * Callbacks RegisterPresenter makes into the sign-up screen. getKeySuccess is inherited.
 */
public interface RegisterView extends KeyView {
    void onGetMsgCodeBegin();

    void onGetMsgCodeError();

    void onSubmitSuccess(String imageUrl);

    void onSubmitError();
}
