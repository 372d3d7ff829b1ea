/*
 * Callbacks through which WaitPayPresnter hands order details, payment channels, cancel results
 * and per-channel payment parameters back to the screen.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;

import java.util.List;

public interface WaitPayView extends BaseView {

    void showDatas(OrderDetailBean bean);

    void showPaymentList(List<PaymentBean> beans);

    void operateSuccess();

    void getWXParamsSuccess(WXPayBean bean);

    void orderPaySuccess();

    void getAlipaySuccess(String orderInfo);
}
