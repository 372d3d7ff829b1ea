/*
 * Callbacks through which the presenter delivers a page of records and the balance, or reports a
 * failed refresh or load-more.
 */
package com.brirovio.hxp.ui.e_personal.pMyGoodBeans;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.BeanRecordBean;

import java.util.List;

public interface MyGoodBeansView extends BaseView {
    void showDatas(boolean isRefresh, boolean noMoreDatas, List<BeanRecordBean> datas, String balance);

    void loadError(boolean isRefresh);
}
