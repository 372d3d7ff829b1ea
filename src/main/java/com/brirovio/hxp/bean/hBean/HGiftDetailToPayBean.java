/*
 * Serializable holder of three string values, cost, goodsId and openType, with accessors and a
 * debugging toString.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

public class HGiftDetailToPayBean implements Serializable {

    private String cost;
    private String goodsId;
    private String openType;

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    /**
     * Wraps each field in single quotes, and a null field prints as the text null, for example
     * cost='null'.
     */
    @Override
    public String toString() {
        return "HGiftDetailToPayBean{" +
                "cost='" + cost + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", openType='" + openType + '\'' +
                '}';
    }
}
