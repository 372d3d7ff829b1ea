package com.brirovio.hxp.ui.e_personal.pRefund.pRefundFrag;

import com.telmevan.develop.base.BaseView;
import com.brirovio.hxp.bean.OrderRefundAllListBean;
import com.brirovio.hxp.bean.OrderRefundingBean;

import java.util.List;

/**
 * View contract for the refund list fragment. showDatasAll serves the -1 (all) list, showDatas
 * serves the status-filtered lists, and loadError gets true when page 1 failed.
 */
public interface RefundFragView extends BaseView {
    /**
     * 确认收货成功
     */
    void confirmSuccess();

    /**加载失败*/
    void loadError(boolean refresh);

    /**
     * 退款中的数据
     * @param refresh           是否是刷新
     * @param haveNextPage      是否还有下一页
     * @param beanList          数据
     * @param orderCount        订单总数
     */
    void showDatas(boolean refresh, boolean haveNextPage, List<OrderRefundingBean> beanList, int orderCount);

    /**
     * 全部的数据
     * @param refresh           是否是刷新
     * @param haveNextPage      是否还有下一页
     * @param beanList          数据
     * @param orderCount        订单总数
     */
    void showDatasAll(boolean refresh, boolean haveNextPage, List<OrderRefundAllListBean> beanList, int orderCount);
}
