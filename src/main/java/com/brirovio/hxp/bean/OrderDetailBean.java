/*
 * Holds one order's detail as flat text fields: ids and state, the receiver, one goods line, the
 * money breakdown and the times. Every field is a String with a plain getter and setter. Nothing
 * is computed or checked, so this bean does not tie amounts such as sumPrice, couponAmount and
 * payPrice to one another.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One order's detail ("orderDetail"), for orders with one goods line. orderState "0" waits for payment.
 */
public class OrderDetailBean implements Serializable {
    private String orderId;
    private String orderNum;
    /**
     * A String, unlike the int orderState of OrderShowBean, so the waiting-for-payment check is a
     * string comparison with "0". Null or "00" would not match.
     */
    private String orderState;
    private String orderStateMsg;
    private String expressStatusMsg;
    private String expressTime;
    /**
     * The receiver's name, phone and a single address text. The split into region and street that
     * AddressBean keeps is not held here.
     */
    private String trueName;
    private String phone;
    private String address;
    private String goodsName;
    private String goodsSpeIntros;
    /**
     * goodsPrice and goodsNum are separate texts, so a line total needs both parsed and
     * multiplied. For example, "12.50" and "2" give 25.00.
     */
    private String goodsPrice;
    private String goodsNum;
    private String goodsImage;
    /**
     * The money fields from here to payPrice are each stored separately as text. None is derived
     * from the others inside this bean.
     */
    private String sumPrice;
    private String couponAmount;
    private String beanDeduction;
    private String employIntegral;
    private String orderFee;
    private String payPrice;
    private String presenterIntegral;
    private String createTime;
    private String payTypeMsg;
    private String payTime;
    /**
     * payEndTime and serverTime arrive in the same reply, so a gap taken between them does not
     * depend on the device clock. Both are text and must be parsed before any such gap can be
     * taken.
     */
    private String payEndTime;
    private String serverTime;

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

    public String getExpressStatusMsg() {
        return expressStatusMsg;
    }

    public void setExpressStatusMsg(String expressStatusMsg) {
        this.expressStatusMsg = expressStatusMsg;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpeIntros() {
        return goodsSpeIntros;
    }

    public void setGoodsSpeIntros(String goodsSpeIntros) {
        this.goodsSpeIntros = goodsSpeIntros;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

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

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPresenterIntegral() {
        return presenterIntegral;
    }

    public void setPresenterIntegral(String presenterIntegral) {
        this.presenterIntegral = presenterIntegral;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTypeMsg() {
        return payTypeMsg;
    }

    public void setPayTypeMsg(String payTypeMsg) {
        this.payTypeMsg = payTypeMsg;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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
}
