/*
 * Callbacks that OrderDetailPresenter invokes on the screen: order details, payment channels,
 * operation codes (1 cancel, 2 confirm receipt), payment parameters for each channel, and
 * confirmation of payment.
 */
package com.brirovio.hxp.ui.other.orderDetail.orderDetailNew;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.OrderDetailNewBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;

import java.util.List;

public interface OrderDetailView extends BaseView {
    void showDatas(OrderDetailNewBean orderDetailNewBean);
    void showPaymentList(List<PaymentBean> list);
    void operateSuccess(int type);
    void getWXParamsSuccess(WXPayBean wxPayBean);
    void getAlipaySuccess(String orderString);
    void orderPaySuccess();
    void payBySmallProgram(String shopKey, SmallProgramBean request, String sign);
}
