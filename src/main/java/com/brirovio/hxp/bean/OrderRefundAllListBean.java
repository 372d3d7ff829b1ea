/*
 * Holds one order in a refund listing: order-level amounts, point figures, state code and message,
 * plus a list of per-goods entries of the inner type OrderGoodsBean. Several order-level fields
 * are public and also have getters and setters. Direct field access and the accessors reach the
 * same storage, because the setters do nothing but assign. No totals are computed. The order-level
 * amounts and the per-goods amounts are stored independently and are never reconciled here.
 * Amounts are Strings and are never parsed.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderRefundAllListBean implements Serializable {
    private String createTime;
    private String orderId;
    private String orderState;
    /**
     * Public, so code may write it directly and skip setGoodsNum. That has the same effect, since
     * the setter only assigns.
     */
    public String goodsNum;
    private String orderStateMsg;
    /**
     * This field and the public ones below it are text. A null or non-numeric value passes through
     * every accessor unchanged.
     */
    public  String giftIntegral;
    public String beanDeduction;
    public String employIntegral;
    public  String presenterIntegral;
    public String payPrice;
    /**
     * Private, unlike payPrice. It can only be reached through getOrderAmount and setOrderAmount.
     * Nothing ties its value to payPrice.
     */
    private String orderAmount;
    /**
     * Null until set. The list is kept by reference, so changes made to it elsewhere are visible
     * through getOrderGoods.
     */
    private List<OrderGoodsBean> orderGoods;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getGiftIntegral() {
        return giftIntegral;
    }

    public void setGiftIntegral(String giftIntegral) {
        this.giftIntegral = giftIntegral;
    }

    public String getBeanDeduction() {
        return beanDeduction;
    }

    public void setBeanDeduction(String beanDeduction) {
        this.beanDeduction = beanDeduction;
    }

    public String getEmployIntegral() {
        return employIntegral;
    }

    public void setEmployIntegral(String employIntegral) {
        this.employIntegral = employIntegral;
    }

    public String getPresenterIntegral() {
        return presenterIntegral;
    }

    public void setPresenterIntegral(String presenterIntegral) {
        this.presenterIntegral = presenterIntegral;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(String goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public List<OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    /**
     * Keeps the caller's list, not a copy.
     */
    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * A non-static inner class. Each instance can only be created through an existing
     * OrderRefundAllListBean (outer.new OrderGoodsBean()) and holds an implicit reference to it.
     * Serializing an instance therefore also serializes that outer object, which works here
     * because OrderRefundAllListBean implements Serializable.
     */
    public class OrderGoodsBean implements Serializable {
        private String goodsNum;
        private String orderId;
        private String opId;
        private String goodsID;
        private String goodsImage;
        private String goodsName;
        private String goodsPrice;
        private String goodsSpeIntro;
        /**
         * beanDeduction, payPrice, orderAmount and the integral fields repeat order-level names.
         * Each goods entry keeps its own copy, and nothing sums entries into the outer totals.
         */
        private String beanDeduction;
        private String payPrice;
        private String orderAmount;
        private String orderState;
        private String orderStateMsg;
        private String employIntegral;
        /**
         * type and htype are ints defaulting to 0. This class defines no meaning for their values.
         */
        private int type;
        private int htype;
        /**
         * The accessors are isIsReturns() and setIsReturns(), so the JavaBeans property is named
         * "isReturns". That differs from isGift, whose accessors make the property "gift".
         */
        private boolean isReturns;
        /**
         * The accessors isGift() and setGift() expose this field as the property "gift".
         */
        private boolean isGift;
        private  String  presenterIntegral;

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderStateMsg() {
            return orderStateMsg;
        }

        public void setOrderStateMsg(String orderStateMsg) {
            this.orderStateMsg = orderStateMsg;
        }

        public String getEmployIntegral() {
            return employIntegral;
        }

        public void setEmployIntegral(String employIntegral) {
            this.employIntegral = employIntegral;
        }

        public String getPresenterIntegral() {
            return presenterIntegral;
        }

        public void setPresenterIntegral(String presenterIntegral) {
            this.presenterIntegral = presenterIntegral;
        }

        public boolean isGift() {
            return isGift;
        }

        public void setGift(boolean gift) {
            isGift = gift;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOpId() {
            return opId;
        }

        public void setOpId(String opId) {
            this.opId = opId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getHtype() {
            return htype;
        }

        public void setHtype(int htype) {
            this.htype = htype;
        }

        public String getBeanDeduction() {
            return beanDeduction;
        }

        public void setBeanDeduction(String beanDeduction) {
            this.beanDeduction = beanDeduction;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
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

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getGoodsSpeIntro() {
            return goodsSpeIntro;
        }

        public void setGoodsSpeIntro(String goodsSpeIntro) {
            this.goodsSpeIntro = goodsSpeIntro;
        }

        public boolean isIsReturns() {
            return isReturns;
        }

        /**
         * The parameter is named returns, so it is assigned to isReturns without this.
         */
        public void setIsReturns(boolean returns) {
            isReturns = returns;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }
    }
}
