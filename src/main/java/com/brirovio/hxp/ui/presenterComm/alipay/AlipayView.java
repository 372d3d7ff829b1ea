/*
 * Callbacks for the payment screen; the shown AlipayPresenter calls only orderPaySuccess.
 */
package com.brirovio.hxp.ui.presenterComm.alipay;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.ui.other.orderConfirm.bean.OrderSuccessBean;

public interface AlipayView extends BaseView {


    void getAlipaySuccess(OrderSuccessBean orderSuccessBean);

    void orderPaySuccess();
}
