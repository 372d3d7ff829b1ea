/*
 * Result callbacks for the password-change screen; the key callback comes from KeyView.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.modifyPwd;

import com.brirovio.hxp.ui.presenterComm.encryption.KeyView;

public interface ModifyPwdView extends KeyView {
    void onModifyLoginSuccess();

    void onModifyPaySuccess();

    void onError();
}
