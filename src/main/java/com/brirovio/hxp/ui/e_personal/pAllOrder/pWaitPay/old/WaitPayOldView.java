/*
 * Callbacks a pending-payment order screen implements so WaitPayOldPresnter can deliver payment
 * channels with order detail, confirm a cancel, and hand over WeChat or Alipay payment data.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pWaitPay.old;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;

import java.util.List;

public interface WaitPayOldView extends BaseView {
    void showDatas(List<PaymentBean> paymentBeanList, OrderDetailBean bean);

    void operateSuccess();

    void orderPaySuccess();

    void getWXParamsSuccess(WXPayBean wxPayBean);

    void getAlipaySuccess(String orderInfo);


}
