/*
 * Holds one after-sale request row as text fields with plain accessors; nothing is checked or
 * derived.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One after-sale request of the refund list (an entry of "data"). applayType "0" is a return,
 * "1" an exchange, "3" a refund.
 */
public class OrderRefundingBean implements Serializable {
    /**
     * No order id or order number is held here; id is the only key this row carries.
     */
    private String id;
    /**
     * A String, so the codes "0", "1" and "3" are matched by string equality. "2", null or any
     * other value is none of the three.
     */
    private String applayType;
    /**
     * Also a String here, while OrderRefundDetailBean keeps retreatStatus as an int. The same
     * status therefore compares as "0" in this bean and as 0 in that one.
     */
    private String retreatStatus;
    private String createTime;
    private String orderStateMsg;
    private String goodsName;
    private String goodsSpeIntro;
    /**
     * goodsPrice and payPrice are separate texts; neither is computed from goodsNum.
     */
    private String goodsPrice;
    private String goodsNum;
    private String goodsImage;
    private String payPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplayType() {
        return applayType;
    }

    public void setApplayType(String applayType) {
        this.applayType = applayType;
    }

    public String getRetreatStatus() {
        return retreatStatus;
    }

    public void setRetreatStatus(String retreatStatus) {
        this.retreatStatus = retreatStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpeIntro() {
        return goodsSpeIntro;
    }

    public void setGoodsSpeIntro(String goodsSpeIntro) {
        this.goodsSpeIntro = goodsSpeIntro;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }
}
