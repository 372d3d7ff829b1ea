package com.brirovio.hxp.bean;

import java.util.List;

/**
 * One row of the order confirm goods list, built by ConfrimShowProAdapter from the order groups.
 * type 1 is a coupon label row, type 0 a goods or gift row, type 2 a spacer between groups.
 */
public class ConfirnShowProItemBean {
    public int type;
    private List<String> label;
    private String favorable;
    private boolean isGift;
    private String goodsId;
    private String goodsImage;
    private String goodsName;
    private String goodsPrice;
    private String goodsNum;
    private String goodsSpeIntro;
    private boolean isDelivery;

    /**
     * A spacer row.
     */
    public ConfirnShowProItemBean(int type) {
        this.type = type;
    }

    /**
     * A coupon label row: the labels, then the favorable text.
     */
    public ConfirnShowProItemBean(int type, List<String> label, String favorable) {
        this.type = type;
        this.label = label;
        this.favorable = favorable;
    }

    /**
     * A goods or gift row.
     */
    public ConfirnShowProItemBean(int type, boolean isGift, String goodsId, String goodsImage, String goodsName,
                                  String goodsPrice, String goodsNum, String goodsSpeIntro, boolean isDelivery) {
        this.type = type;
        this.isGift = isGift;
        this.goodsId = goodsId;
        this.goodsImage = goodsImage;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsNum = goodsNum;
        this.goodsSpeIntro = goodsSpeIntro;
        this.isDelivery = isDelivery;
    }

    public List<String> getLabel() {
        return label;
    }

    public String getFavorable() {
        return favorable;
    }

    public boolean isGift() {
        return isGift;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getGoodsSpeIntro() {
        return goodsSpeIntro;
    }

    public boolean isDelivery() {
        return isDelivery;
    }
}
