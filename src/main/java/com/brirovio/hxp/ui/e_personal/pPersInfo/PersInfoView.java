/*
 * Callbacks the presenter uses to report successful avatar and nickname changes.
 */
package com.brirovio.hxp.ui.e_personal.pPersInfo;

import com.telmevan.develop.base.BaseView;

public interface PersInfoView extends BaseView{
    void uploadSuccess();
    void submitNickNameSuccess();
}
