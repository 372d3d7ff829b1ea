/*
 * Callbacks the settings presenter uses to tell the screen about sign-out and cache changes.
 */
package com.brirovio.hxp.ui.e_personal.pSetting;

import com.telmevan.develop.base.BaseView;

public interface PersSettingView extends BaseView {

    /**
     * 退出登录成功
     */
    void logoutSuccess();

    /**
     * 显示缓存
     */
    void showCacheTotal();
}
