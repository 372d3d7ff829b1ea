/*
 * Holds one collected goods item as five text fields, with plain getters and setters that store
 * and return values unchanged.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One collected goods item (an entry of "gcList").
 */
public class CollectionBean implements Serializable {
    private String showName;
    private String goodsImage;
    private String goodsName;
    /**
     * Both prices stay text, so comparing goodsPrice with markePrice means parsing them first. A
     * null or non-numeric value is not caught here.
     */
    private String goodsPrice;
    private String markePrice;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getMarkePrice() {
        return markePrice;
    }

    public void setMarkePrice(String markePrice) {
        this.markePrice = markePrice;
    }
}
