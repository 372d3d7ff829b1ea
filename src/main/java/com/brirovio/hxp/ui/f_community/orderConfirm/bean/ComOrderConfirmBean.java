/*
 * Carries the data for an order confirmation screen: the product, quantity and price figures, the
 * delivery address, the chosen coupon and the list of payment channels. Every field is reached
 * through a plain getter and setter with no validation or conversion, and all money values stay
 * strings, so any arithmetic happens in callers.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm.bean;

import com.brirovio.hxp.bean.AddressBean;
import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;

import java.io.Serializable;
import java.util.List;

public class ComOrderConfirmBean implements Serializable {

    private String goodsSpeIntro;//   商品规格
    private String goodsName;//   商品名称
    private String goodsImage;//   商品图片
    private String goodsPrice;//   商品价格
    private String goodsNum;//    商品数量
    /**
     * Separate from price below although both are described as the total; nothing here keeps the
     * two in step.
     */
    private String sumPrice;//  总金额
    private String orderFee;//   订单费用
    private String goodsId;//   商品id
    /**
     * Coupon discount kept as a string like the other amounts; no link to receiveVo is maintained.
     */
    private String couponAmount;
    private String balaBean;//可用的和豆
    private String price;//总金额

    /**
     * Stored as an int flag; no range is checked, so callers decide which values mean yes or no.
     */
    private int isGroupBooking;//是否拼团
    /**
     * Int flag like isGroupBooking, stored and returned unchanged.
     */
    private int isSnapped;

    /**
     * Java serialization of this bean succeeds only if the referenced address, coupon and payment
     * objects are themselves serializable.
     */
    private AddressBean address;
    private ChooseCouponBean receiveVo; //优惠劵

    private List<PaymentBean> channels;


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
     * Stores the caller's list itself, and getChannels returns that same list, so changes through
     * either reference are shared.
     */
    public void setChannels(List<PaymentBean> channels) {
        this.channels = channels;
    }
}
