package com.brirovio.hxp.ui.e_personal.pSetting.forgetPwd;

import com.brirovio.hxp.ui.presenterComm.encryption.KeyView;

/**
 * Callbacks the presenter uses to drive the reset screen, on top of those from KeyView.
 */
public interface ForgetPwdView extends KeyView{
    void onGetMsgCodeBegin();
    void onGetMsgCodeError();
    void onSubmitSuccess();
    void onSubmitError();
}
