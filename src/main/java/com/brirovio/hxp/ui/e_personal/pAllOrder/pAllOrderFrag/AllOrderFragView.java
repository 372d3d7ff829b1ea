/*
 * Defines the callbacks AllOrderFragPresenter makes on its fragment: list pages and load errors,
 * success of cancel or confirm, the payment channel list, payment parameters for each channel
 * (WeChat, Alipay, mini program), and the server-checked payment result.
 */
package com.brirovio.hxp.ui.e_personal.pAllOrder.pAllOrderFrag;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.OrderShowBean;
import com.brirovio.hxp.bean.PaymentBean;
import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;

import java.util.List;

public interface AllOrderFragView extends BaseView {

    //刷新数据
    void showData(boolean isRefresh, boolean isLast, List<OrderShowBean> datas);

    //刷新失败
    void loadError(boolean isRefresh);

    //操作成功
    void operateSuccess();

    //获取支付方式
    void showPaymentList(List<PaymentBean> beanList);

    //微信支付
    void getWXParamsSuccess(WXPayBean bean);

    //支付宝支付
    void getAlipaySuccess(String orderInfo);

    //微信小程序支付
    void payBySmallProgram(String shopKey, SmallProgramBean bean, String sign);

    //第三方支付回调，服务成功
    void orderPaySuccess();
}
