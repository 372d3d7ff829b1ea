/*
 * Callbacks the presenter uses to deliver a loaded fan page or report a failed load.
 */
package com.brirovio.hxp.ui.e_personal.pFans;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.MyFansBean;

public interface MyFansView extends BaseView {

    void showDatas(boolean isRefresh, boolean isLastPage, MyFansBean myFansBean);

    void loadError(boolean isRefresh);
}
