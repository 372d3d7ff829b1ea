/*
 * Holds one order of the list, with plain accessors: ids, time, state, goods images and amount.
 * Unlike OrderDetailBean it keeps no goods lines. It holds only a list of image texts and a
 * ready-made count text.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of the order list (an entry of "orderList"). orderState 0 waits for payment,
 * 1 for shipping, 2 for receipt, 3 for a review; 4 is done and 5 cancelled.
 */
public class OrderShowBean implements Serializable {
    private String orderId;
    private String orderNum;
    private String createTime;
    /**
     * A primitive int, so an order whose state is never set reads 0, which the class reads as
     * waiting for payment.
     */
    private int orderState;
    private String orderStateMsg;
    /**
     * List is not itself Serializable. Serializing this bean works only when the list held here is
     * of a Serializable class; a null list is fine.
     */
    private List<String> goodsImages;
    /**
     * Count text as received; it is not derived from the size of goodsImages.
     */
    private String goodsNumMsg;
    private String payPrice;
    /**
     * As in OrderDetailBean, both times arrive in the same reply, so their gap does not rest on
     * the device clock.
     */
    private String payEndTime;
    private String serverTime;
    /**
     * A primitive int with no meaning given here; when never set it reads 0.
     */
    private int commonType;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public List<String> getGoodsImages() {
        return goodsImages;
    }

    public void setGoodsImages(List<String> goodsImages) {
        this.goodsImages = goodsImages;
    }

    public String getGoodsNumMsg() {
        return goodsNumMsg;
    }

    public void setGoodsNumMsg(String goodsNumMsg) {
        this.goodsNumMsg = goodsNumMsg;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getCommonType() {
        return commonType;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }
}
