/*
 * Holds the reply of the upgrade goods request as plain fields with one getter and one setter
 * each. Nothing is checked or converted: every field is null, or 0.0 for the proportion, until its
 * setter runs.
 */
package com.brirovio.hxp.ui.other.upgradeConfirm.bean;

import com.brirovio.hxp.bean.ChooseCouponBean;
import com.brirovio.hxp.bean.PaymentBean;

import java.io.Serializable;
import java.util.List;

/**
 * The "result" of the upgrade goods request: the goods, its prices, the bean balance and rate, the
 * preselected coupon and the payment channels.
 */
public class UpgradeConfirmBean implements Serializable {
    /**
     * Prices, amounts and bean counts stay as the text the server sent, so a caller must parse
     * them before any arithmetic, and a null or non-numeric value fails at that parse.
     */
    private String goodsName;
    private String goodsImage;
    private String goodsPrice;
    private String price;
    private String couponAmount;
    private String balaBean;
    private String maxBean;
    private double balaBeanProportion;
    /**
     * Serializing this bean succeeds only when the coupon, the list implementation and each
     * PaymentBean in it are serializable themselves; otherwise writeObject throws
     * NotSerializableException.
     */
    private ChooseCouponBean receiveVo;
    private List<PaymentBean> channels;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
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

    public ChooseCouponBean getReceiveVo() {
        return receiveVo;
    }

    public void setReceiveVo(ChooseCouponBean receiveVo) {
        this.receiveVo = receiveVo;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made through it is seen by every
     * holder of this bean.
     */
    public List<PaymentBean> getChannels() {
        return channels;
    }

    public void setChannels(List<PaymentBean> channels) {
        this.channels = channels;
    }
}
