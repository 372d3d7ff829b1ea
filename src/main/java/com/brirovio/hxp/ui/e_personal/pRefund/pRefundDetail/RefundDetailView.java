/*
 * Callbacks that RefundDetailPresenter uses to hand results to the refund-detail screen; each one
 * is invoked only from a request's success path.
 */
package com.brirovio.hxp.ui.e_personal.pRefund.pRefundDetail;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.LogisticNameBean;
import com.brirovio.hxp.bean.OrderRefundDetailBean;

import java.util.List;

public interface RefundDetailView extends BaseView {

    void showDatas(OrderRefundDetailBean bean);

    /**
     * 撤销成功
     */
    void removeSuccess();

    /**
     * 换货 - 买家已收到新的商品, 确认退货成功
     */
    void confirmSuccess();

    /**
     * 获取快递信息成功
     */
    void getLogisticSuccess(List<LogisticNameBean> list);

    /**
     * 换货物流信息提交成功
     */
    void submitLogisticSuccess();
}
