/*
 * Callbacks through which the presenter delivers a page of share orders or reports a failed load.
 */
package com.brirovio.hxp.ui.d_sharing.singleShare;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.SharingResponseBean;

import java.util.List;

public interface SingleShareView extends BaseView {
    void showDatas(boolean isRefresh, boolean isLastPage, List<SharingResponseBean.OrderVosBean> list);
    void loadError(boolean isRefresh);
}
