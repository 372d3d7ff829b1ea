/*
 * Serializable description of one goods line, with name, price, image, spec text and ids as
 * strings plus an int and a double, all set and read through plain accessors. ComOrderConfirmBean
 * carries a list of these in goodsList.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

public class HGroupDetailToPayBean implements Serializable {

    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    private int forwordSale;
    private String goodsName;
    private String goodsPrice;
    private String goodsImage;
    private String goodsSpeIntro;
    /**
     * Primitive double defaulting to 0.0, while the other numeric-looking values in this class,
     * such as goodsPrice and couponSumMoney, are strings.
     */
    private double balabeanRatio;
    private String couponSumMoney;
    private String goodsId;
    private String goodsSpeId;
    /**
     * The quantity is a String, so callers doing arithmetic must parse it, and a null or
     * non-numeric value makes Integer.parseInt throw.
     */
    private String goodsNum;

    public int getForwordSale() {
        return forwordSale;
    }

    public void setForwordSale(int forwordSale) {
        this.forwordSale = forwordSale;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsSpeIntro() {
        return goodsSpeIntro;
    }

    public void setGoodsSpeIntro(String goodsSpeIntro) {
        this.goodsSpeIntro = goodsSpeIntro;
    }

    public double getBalabeanRatio() {
        return balabeanRatio;
    }

    public void setBalabeanRatio(double balabeanRatio) {
        this.balabeanRatio = balabeanRatio;
    }

    public String getCouponSumMoney() {
        return couponSumMoney;
    }

    public void setCouponSumMoney(String couponSumMoney) {
        this.couponSumMoney = couponSumMoney;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSpeId() {
        return goodsSpeId;
    }

    public void setGoodsSpeId(String goodsSpeId) {
        this.goodsSpeId = goodsSpeId;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }
}
