/*
 * Holds the data for one order confirmation: one goods item (id, name, image, spec text, count,
 * unit price), the delivery address, a chosen coupon, the list of payment channels, and the price,
 * fee, points and balance figures. Every member is a private field with a plain getter and setter
 * and no logic, so values stay exactly as set and nothing is checked or recalculated here. Its
 * points, balance, fee, coupon and flag fields match those of OrderResultBean, which carries the
 * same figures without the goods, address, coupon and channel objects.
 */
package com.brirovio.hxp.ui.other.orderConfirm.bean;

import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the referenced AddressBean, ChooseCouponBean and each
 * PaymentBean in channels, so it throws NotSerializableException if any of those objects is not
 * serializable; with no serialVersionUID declared, Java derives one from the class members, so
 * adding, removing or retyping a field breaks reading older serialized forms.
 */
public class OrderConfirmBean implements Serializable {

    /**
     * A double that reads 0.0 when never set, while the String amounts beside it read null.
     */
    private double balaBeanProportion;//余额转化比例
    /**
     * Amounts and counts here are kept as text, so a caller must parse them before any arithmetic
     * and handle null, which is what an unset String field holds.
     */
    private String integral;//消耗积分
    private String balaBean;//消耗余额
    private String maxIntegral;//最大可以消耗的积分

    /**
     * An int flag reads 0 when never set, so an unset value here, or in isSnapped below, looks the
     * same as the 0 case its comment names.
     */
    private int isGroupBooking;//0-非拼团订单，1-团长免费单

    private AddressBean address;
    private int isSnapped;//1-秒杀商品，0-非秒杀商品
    private String price;//transportationPrice
    private String goodsPrice;
    private String orderFee;
    private String couponAmount;
    private String maxBean;//可用余额上限
    private String goodsSpeIntro;
    private String goodsImage;
    private String goodsName;
    private String goodsNum;
    private String goodsId;
    private ChooseCouponBean receiveVo;
    /**
     * Nothing in this class derives sumPrice from goodsPrice, goodsNum, price, orderFee or
     * couponAmount; it holds whatever value was last set.
     */
    private String sumPrice;
    private List<PaymentBean> channels;//支付方式

    public double getIntegralProportion() {
        return integralProportion;
    }

    public void setIntegralProportion(double integralProportion) {
        this.integralProportion = integralProportion;
    }

    private double integralProportion;  //积分转余额比例

    public double getBalaBeanProportion() {
        return balaBeanProportion;
    }

    public void setBalaBeanProportion(double balaBeanProportion) {
        this.balaBeanProportion = balaBeanProportion;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getMaxIntegral() {
        return maxIntegral;
    }

    public void setMaxIntegral(String maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getGoodsSpeIntro() {
        return goodsSpeIntro;
    }

    public void setGoodsSpeIntro(String goodsSpeIntro) {
        this.goodsSpeIntro = goodsSpeIntro;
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

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public int getIsSnapped() {
        return isSnapped;
    }

    public void setIsSnapped(int isSnapped) {
        this.isSnapped = isSnapped;
    }

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public ChooseCouponBean getReceiveVo() {
        return receiveVo;
    }

    public void setReceiveVo(ChooseCouponBean receiveVo) {
        this.receiveVo = receiveVo;
    }

    public List<PaymentBean> getChannels() {
        return channels;
    }

    /**
     * Stores the list reference itself rather than a copy, so later changes to the caller's list
     * show through getChannels, and passing null leaves channels null; address and receiveVo are
     * stored the same way.
     */
    public void setChannels(List<PaymentBean> channels) {
        this.channels = channels;
    }

    public String getMaxBean() {
        return maxBean;
    }

    public void setMaxBean(String maxBean) {
        this.maxBean = maxBean;
    }

}
