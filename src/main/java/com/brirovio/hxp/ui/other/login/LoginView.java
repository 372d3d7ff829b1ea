/*
 * Callbacks that LoginPresenter uses to report the mobile check, the code request and the login
 * outcomes to the login screen.
 */
package com.brirovio.hxp.ui.other.login;

import com.brirovio.hxp.ui.presenterComm.encryption.KeyView;

public interface LoginView extends KeyView {

    void onGetMsgCodeBegin();

    void onGetMsgCodeError();

    void loginGetCodeSuccess();

    void loginGetCodeError();

    void loginByAccountSucces(String imageUrl);

    void loginByCodeSucces(String imageUrl);

    void unRegister();
}
