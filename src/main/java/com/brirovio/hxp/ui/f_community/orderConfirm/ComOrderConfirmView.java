/*
 * Screen callbacks that the community order-confirmation presenter invokes: order details or a
 * load failure, a distance, usable and unusable coupons, and repriced totals. They also cover
 * submit results for a zero-price order or for payType "0", while Alipay results come through the
 * inherited AlipayView.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm;

import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.group.ComOrderConfirmBean;
import com.brirovio.hxp.bean.group.ComOrderResultBean;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.ui.presenterComm.alipay.AlipayView;

import java.util.List;

public interface ComOrderConfirmView extends AlipayView {
    void showDatas(ComOrderConfirmBean bean);
    void onError();

    void getDistanceSuccess(String distance);

    void getCouponSuccess(List<ChooseCouponBean> usableList, List<ChooseCouponBean> notUsableList);

    void showResults(ComOrderResultBean result);

    void paySuccess(OrderSuccessBean result);

    void getWXParamsSuccess(OrderSuccessBean result);
}
