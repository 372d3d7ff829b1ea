/*
 * Carries a set of order figures: points and balance to spend with their limits and conversion
 * ratios, freight, fee and coupon amounts, the group-buying and flash-sale flags, and whether a
 * balance or points deduction is allowed. Apart from isSupport, which only this class has, its
 * fields match the pricing fields of OrderConfirmBean, and no method here copies values between
 * the two. Each member is a plain field with a getter and setter and no checks.
 */
package com.brirovio.hxp.ui.other.orderConfirm.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the set or types of fields changes
 * the derived id and stops older serialized forms from being read.
 */
public class OrderResultBean implements Serializable {
    private double balaBeanProportion;//余额转化比例
    private String integral;//消耗积分
    private String balaBean;//消耗余额
    private String maxIntegral;//最大可以消耗的积分
    /**
     * Like the other amounts, kept as text and null when unset, so it must be parsed and
     * null-checked before comparing against integral or balaBean.
     */
    private String maxBean;//可用余额上限


    private String price;//transportationPrice
    private String orderFee;
    private String couponAmount;
    private int isGroupBooking;//拼团订单的属性，0-非拼团订单，1-团长免费单
    private int isSnapped;//0非秒杀商品，1-秒杀商品
    /**
     * A boolean reads false when never set, so an instance built without this value reports that
     * no deduction is allowed; its getter is named isIsSupport.
     */
    private boolean isSupport;//服务器返回是否能用余额或者积分抵扣
    private double integralProportion;  //积分转余额比例


    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public double getIntegralProportion() {
        return integralProportion;
    }

    public void setIntegralProportion(double integralProportion) {
        this.integralProportion = integralProportion;
    }

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getMaxBean() {
        return maxBean;
    }

    public void setMaxBean(String maxBean) {
        this.maxBean = maxBean;
    }

    public double getBalaBeanProportion() {
        return balaBeanProportion;
    }

    public void setBalaBeanProportion(double balaBeanProportion) {
        this.balaBeanProportion = balaBeanProportion;
    }

    public String getMaxIntegral() {
        return maxIntegral;
    }

    public void setMaxIntegral(String maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getIsGroupBooking() {
        return isGroupBooking;
    }

    public void setIsGroupBooking(int isGroupBooking) {
        this.isGroupBooking = isGroupBooking;
    }

    public int getIsSnapped() {
        return isSnapped;
    }

    public void setIsSnapped(int isSnapped) {
        this.isSnapped = isSnapped;
    }

    public boolean isIsSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }


}
