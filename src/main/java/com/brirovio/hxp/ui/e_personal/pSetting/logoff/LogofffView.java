/*
 * Callbacks the cancellation presenter uses to report the request's outcome to its screen.
 */
package com.brirovio.hxp.ui.e_personal.pSetting.logoff;

import com.telmevan.develop.base.BaseView;

public interface LogofffView extends BaseView {

    void logoffSuccess(String msg);

    void logoffError(String title, String msg);

}
