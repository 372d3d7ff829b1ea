/*
 * Callbacks the coupon presenter uses to deliver a page of coupons or to report that a page
 * failed.
 */
package com.brirovio.hxp.ui.e_personal.pCoupon.pCouponFrag;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.CouponBean;

import java.util.List;

public interface PersCouponFragView extends BaseView {
    void showDatas(boolean isRefresh, boolean noMoreData, List<CouponBean> datas);

    void loadError(boolean isRefresh);
}
