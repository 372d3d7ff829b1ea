/*
 * Callback through which the presenter delivers a coupon image URL.
 */
package com.brirovio.hxp.ui.other.orderSuccess;

import com.telmevan.develop.base.BaseView;

public interface OrderSuccessView extends BaseView {

    void showDatas(String webPath);
}
