/*
 * Presenter-to-screen callback that delivers the created return request id.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundReturn;

import com.telmevan.develop.base.BaseView;

public interface RefundReturnView extends BaseView {
    void submitSuccess(String id);
}
