/*
 * Declares the callbacks through which the order-detail presenter hands results to the screen.
 * operateSuccess receives 1 after a cancellation and 2 after a receipt confirmation, and
 * orderPaySuccess follows the external payment check.
 */
package com.brirovio.hxp.ui.other.orderDetail;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.OrderDetailBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.WXPayBean;

import java.util.List;

public interface OrderDetailHaveAddressView extends BaseView {
    //显示支付方式列表
    void showPaymentList(List<PaymentBean> listPayType);
    //显示数据
    void showDatas(OrderDetailBean orderDetailBean);
    //操作成功回调
    void operateSuccess(int operateType);
    //获取wx支付参数成功
    void getWXParamsSuccess(WXPayBean wxPayBean);
    //获取ali支付参数成功
    void getAlipaySuccess(String orderInfo);
    //宝贝支付成功回调
    void orderPaySuccess();
}
