/*
 * Callback that receives the new refund id after a successful submission.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundMoney;

import com.telmevan.develop.base.BaseView;

public interface RefundMoneyView extends BaseView {

    /**提交成功，返回退款id*/
    void submitSuccess(String id);
}
