/*
 * Holds one row of a refund list. The row carries order-level values and may also hold a reference
 * to a whole OrderRefundAllListBean or to a single OrderRefundAllListBean.OrderGoodsBean. Four
 * argument constructors each set type plus a different subset of fields. Anything a constructor
 * does not set stays null, or 0 for type, until a setter or direct field write fills it. Most
 * fields are public and the accessors only assign, so both routes give the same result.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

public class OrderRefundItemBean implements Serializable {

    /**
     * Holds the passed object itself. Changes made to it elsewhere show through this reference.
     */
    public OrderRefundAllListBean orderRefundAllListBean;
    public String createTime;
    public String orderId;
    public String orderState;
    public String goodsNum;
    public String orderStateMsg;
    public String payPrice;
    /**
     * The only private field besides the inherited defaults. It is filled only by setOrderAmount
     * or the five-argument constructor.
     */
    private String orderAmount;
    /**
     * Set by every constructor except the no-argument one, which leaves it at 0.
     */
    public int type;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Filled by none of the constructors. They stay null until set through their setters or
     * directly.
     */
    public String beanDeduction;
    public String employIntegral;
    public String presenterIntegral;

    public String getBeanDeduction() {
        return beanDeduction;
    }

    public void setBeanDeduction(String beanDeduction) {
        this.beanDeduction = beanDeduction;
    }

    public String getEmployIntegral() {
        return employIntegral;
    }

    public void setEmployIntegral(String employIntegral) {
        this.employIntegral = employIntegral;
    }

    public String getPresenterIntegral() {
        return presenterIntegral;
    }

    public void setPresenterIntegral(String presenterIntegral) {
        this.presenterIntegral = presenterIntegral;
    }

    /**
     * Points to an inner-class instance, which in turn holds its own OrderRefundAllListBean. The
     * row can therefore reach an order through this field even when orderRefundAllListBean is
     * null.
     */
    public OrderRefundAllListBean.OrderGoodsBean orderGoodBean;


    /**
     * Leaves every String and reference null and type 0.
     */
    public OrderRefundItemBean() {
    }

    /**
     * Fills type, orderState, goodsNum, orderAmount and the whole-order reference. For example,
     * new OrderRefundItemBean(1, s, "2", "10.00", order) leaves orderId, createTime and
     * orderGoodBean null, so getOrderId() returns null unless setOrderId is called.
     */
    public OrderRefundItemBean(int type, String orderState, String goodsNum, String orderAmount, OrderRefundAllListBean orderRefundAllListBean) {
        this.type = type;
        this.orderState = orderState;
        this.goodsNum = goodsNum;
        this.orderAmount = orderAmount;
        this.orderRefundAllListBean = orderRefundAllListBean;
    }

    /**
     * Sets one goods entry plus its order id and state. goodsNum, payPrice, orderAmount and
     * orderRefundAllListBean stay null.
     */
    public OrderRefundItemBean(int type, String orderId, String orderState, OrderRefundAllListBean.OrderGoodsBean orderGoodBean) {
        this.type = type;
        this.orderId = orderId;
        this.orderState = orderState;
        this.orderGoodBean = orderGoodBean;
    }



    /**
     * Sets only order-header values. Both goods and order references stay null.
     */
    public OrderRefundItemBean(int type, String createTime, String orderId, String orderState, String orderStateMsg) {
        this.type = type;
        this.createTime = createTime;
        this.orderId = orderId;
        this.orderState = orderState;
        this.orderStateMsg = orderStateMsg;
    }

    /**
     * The fullest constructor. It still leaves orderAmount, the three integral or deduction
     * fields, and orderRefundAllListBean null.
     */
    public OrderRefundItemBean(int type, String createTime, String orderId, String orderState, String orderStateMsg, String goodsNum, String payPrice, OrderRefundAllListBean.OrderGoodsBean orderGoodBean) {
        this.type = type;
        this.createTime = createTime;
        this.orderId = orderId;
        this.orderState = orderState;
        this.orderStateMsg = orderStateMsg;
        this.goodsNum = goodsNum;
        this.payPrice = payPrice;
        this.orderGoodBean = orderGoodBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public OrderRefundAllListBean.OrderGoodsBean getOrderGoodBean() {
        return orderGoodBean;
    }

    public void setOrderGoodBean(OrderRefundAllListBean.OrderGoodsBean orderGoodBean) {
        this.orderGoodBean = orderGoodBean;
    }

    public OrderRefundAllListBean getOrderRefundAllListBean() {
        return orderRefundAllListBean;
    }

    public void setOrderRefundAllListBean(OrderRefundAllListBean orderRefundAllListBean) {
        this.orderRefundAllListBean = orderRefundAllListBean;
    }
}
