/*
 * Callbacks that OrderConfirmPresenter uses to deliver confirm data, coupon lists and submit
 * outcomes to the screen, on top of those in AlipayView.
 */
package com.brirovio.hxp.ui.other.orderConfirm;

import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.NewConfirmFirstBean;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;
import com.brirovio.hxp.ui.presenterComm.alipay.AlipayView;

import java.util.List;

public interface OrderConfirmView extends AlipayView {

    void showDatas(boolean isReset, boolean isFirstCoupon, NewConfirmFirstBean firstBean);

    void getCouponSuccess(List<ChooseCouponBean> useable, List<ChooseCouponBean> notUseable);

    void getWXParamsSuccess(OrderSuccessBean successBean);

    void payBySmallProgram(OrderSuccessBean successBean);

    /**
     * Called when an order whose commonType is not 1 has a final total of 0 or less.
     */
    void paySuccess(OrderSuccessBean successBean);
}
