/*
 * Callbacks the address-list presenter uses to deliver a page of addresses, or to report that a
 * page request failed.
 */
package com.brirovio.hxp.ui.e_personal.pAddress;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.AddressBean;

import java.util.List;

public interface PersAddressView extends BaseView {
    /**
     * 刷新数据
     */
    void showDatas(boolean isRefresh, boolean noMore, List<AddressBean> datas);


    /**
     * 刷新失败
     */
    void loadError(boolean isRefresh);
}
