/*
 * Callback the presenter uses to return the id of a submitted exchange request.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundExchange;

import com.telmevan.develop.base.BaseView;

public interface RefundExchangeView extends BaseView {
    void submitSuccess(String returnId);
}
