/*
 * Serializable holder of purchase parameters: goods, spec and seckill ids, quantity, order type
 * and aesMemberId as strings, plus two int fields, each reached only through its getter and
 * setter.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

public class HProDetailToPayBean implements Serializable {

    private String goodsId;//商品ID
    private String orderType;
    private String goodsNum;//购买数量
    private String goodsSpeId;//商品规格id
    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int commonType;

    public String getSeckillGoodsId() {
        return seckillGoodsId;
    }

    public void setSeckillGoodsId(String seckillGoodsId) {
        this.seckillGoodsId = seckillGoodsId;
    }

    /**
     * Declared after its accessors, which Java allows because field position does not affect
     * lookup, so moving it changes nothing.
     */
    private String seckillGoodsId;//秒杀商品id

    private String aesMemberId;

    /**
     * Also a primitive int that defaults to 0 when never set.
     */
    private int sourceMode;


    public String getAesMemberId() {
        return aesMemberId;
    }

    public void setAesMemberId(String aesMemberId) {
        this.aesMemberId = aesMemberId;
    }

    public int getCommonType() {
        return commonType;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public int getSourceMode() {
        return sourceMode;
    }

    public void setSourceMode(int sourceMode) {
        this.sourceMode = sourceMode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsSpeId() {
        return goodsSpeId;
    }

    public void setGoodsSpeId(String goodsSpeId) {
        this.goodsSpeId = goodsSpeId;
    }
}
