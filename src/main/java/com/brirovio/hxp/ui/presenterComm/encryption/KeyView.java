/*
 * Receives the AES key and IV that KeyPresenter fetches.
 */
package com.brirovio.hxp.ui.presenterComm.encryption;

import com.telmevan.develop.base.BaseView;

public interface KeyView extends BaseView {

    void getKeySuccess(String aesKey, String aesIv);

}
