/*
 * Holds what comes back once an order is placed: order id and number, goods name and image, the
 * amount paid, points spent and given, the coupon amount and a coupon flag, plus a
 * SmallProgramBean, a WXPayBean and the sign, shopKey and orderInfo strings. Every member is a
 * private field with a plain getter and setter, so nothing here validates these values or chooses
 * which payment object is used.
 */
package com.brirovio.hxp.ui.other.orderConfirm.bean;

import com.brirovio.hxp.bean.SmallProgramBean;
import com.brirovio.hxp.bean.WXPayBean;

import java.io.Serializable;

/**
 * Serializing an instance also serializes the referenced SmallProgramBean and WXPayBean, so it
 * fails with NotSerializableException if either object is not serializable.
 */
public class OrderSuccessBean implements Serializable {

    private SmallProgramBean request;//微信小程序
    private String orderNum;
    private String orderId;
    private String orderBean;
    /**
     * Null when never set, so code that shows the given points needs a null check before parsing
     * or displaying it.
     */
    private String presenterIntegral;  //	若有赠送积分，下单成功显示赠送几积分
    private String integral;  //实际用积分
    private String couponAmount;
    private String payPrice;

    public String getShopKey() {
        return shopKey;
    }

    public void setShopKey(String shopKey) {
        this.shopKey = shopKey;
    }

    private String shopKey;
    private String sign;//微信支付签名

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public SmallProgramBean getRequest() {
        return request;
    }

    public void setRequest(SmallProgramBean request) {
        this.request = request;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    private String goodsName;//商品名称

    public String getPresenterIntegral() {
        return presenterIntegral;
    }

    public void setPresenterIntegral(String presenterIntegral) {
        this.presenterIntegral = presenterIntegral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    private String orderInfo;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private String imageUrl;//	图片url

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    /**
     * A String rather than an int like the flags in the other order beans, so the check for the
     * value 1 must compare text.
     */
    private String isCoupon;  //	1-有优惠券产生

    public WXPayBean getResultPay() {
        return resultPay;
    }

    public void setResultPay(WXPayBean resultPay) {
        this.resultPay = resultPay;
    }

    /**
     * Object fields such as this and request stay null unless set, so code that reads payment data
     * must check which of them holds a value.
     */
    private WXPayBean resultPay;


    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(String orderBean) {
        this.orderBean = orderBean;
    }


    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }


}
