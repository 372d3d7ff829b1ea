/*
 * Holds the details of one order as plain fields: state and payment codes with their message
 * strings, amounts and point figures, times, buyer contact data, and two lists, one of line items
 * (the nested ListVosBean) and one of DiscountBean entries. Every accessor only reads or writes
 * its own field, so nothing is computed, checked or converted, and no call order matters. Values
 * come back exactly as stored. Unset fields keep Java defaults: null for strings and lists, 0 for
 * ints. Both the outer type and ListVosBean implement Serializable.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailNewBean implements Serializable {
    /**
     * An int, so it reads 0 both when set to 0 and when never set; the two cases can't be told
     * apart here.
     */
    private int commonType;
    /**
     * Amounts and point figures from here on are kept as text. No getter parses them, so a caller
     * doing arithmetic must parse them itself, and a null or non-numeric value is returned
     * unchanged.
     */
    private String giftIntegral;
    private String serverTime;
    private String sumPrice;
    private String presenterIntegral;
    private String expressTime;
    private String expressStatusMsg;
    private String address;
    private String payTypeMsg;
    private String orderId;
    private String payTime;
    private String orderNum;
    private String payEndTime;
    /**
     * A String paired with orderStateMsg. Callers comparing it to a known code must use equals,
     * not ==. Nothing here keeps the code and its message consistent.
     */
    private String orderState;
    private String trueName;
    /**
     * An int, unlike orderState, paired with the text in payTypeMsg. The two are set separately,
     * so changing one does not update the other.
     */
    private int payType;
    private String phone;
    private String createTime;
    private String payPrice;
    private String orderStateMsg;
    /**
     * Null until setListVos is called. No empty list is created by default, so callers iterating
     * it must handle null.
     */
    private List<ListVosBean> listVos;
    private List<DiscountBean> orderDis;

    public int getCommonType() {
        return commonType;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public String getGiftIntegral() {
        return giftIntegral;
    }

    public void setGiftIntegral(String giftIntegral) {
        this.giftIntegral = giftIntegral;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getPresenterIntegral() {
        return presenterIntegral;
    }

    public void setPresenterIntegral(String presenterIntegral) {
        this.presenterIntegral = presenterIntegral;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(String expressTime) {
        this.expressTime = expressTime;
    }

    public String getExpressStatusMsg() {
        return expressStatusMsg;
    }

    public void setExpressStatusMsg(String expressStatusMsg) {
        this.expressStatusMsg = expressStatusMsg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPayTypeMsg() {
        return payTypeMsg;
    }

    public void setPayTypeMsg(String payTypeMsg) {
        this.payTypeMsg = payTypeMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getOrderStateMsg() {
        return orderStateMsg;
    }

    public void setOrderStateMsg(String orderStateMsg) {
        this.orderStateMsg = orderStateMsg;
    }

    public List<ListVosBean> getListVos() {
        return listVos;
    }

    /**
     * Stores the caller's list object itself, not a copy. Later changes to that list show through
     * getListVos, and changes made through getListVos reach the caller's list.
     */
    public void setListVos(List<ListVosBean> listVos) {
        this.listVos = listVos;
    }

    public List<DiscountBean> getOrderDis() {
        return orderDis;
    }

    /**
     * Like setListVos, this keeps the passed list by reference.
     */
    public void setOrderDis(List<DiscountBean> orderDis) {
        this.orderDis = orderDis;
    }

    /**
     * A static nested class, so a line item can be built without an OrderDetailNewBean instance
     * and carries no hidden reference to one. It has its own sumPrice and orderStateMsg. Nothing
     * here links them to the outer order's fields of the same name, so item totals are never
     * summed into the order total.
     */
    public static class ListVosBean implements Serializable {
        private String goodsID;
        private String goodsPrice;
        private String goodsSpeIntro;
        private String goodsImage;
        private String id;
        private String seckillGoodsId;
        private String goodsName;
        private String goodsNum;
        /**
         * Per-item state text, set separately from the order-level orderStateMsg. The two may
         * differ.
         */
        private String orderStateMsg;
        /**
         * An int defaulting to 0. No meanings for its values are defined in this class.
         */
        private int goodsState;
        private String goodsSpeID;
        private String sumPrice;
        /**
         * The field is named isGift, but the accessors are isGift() and setGift(). Under JavaBeans
         * naming, the boolean property is therefore "gift".
         */
        private  boolean isGift;

        public boolean isGift() {
            return isGift;
        }

        /**
         * Assigns without this. because the parameter name gift differs from the field name
         * isGift.
         */
        public void setGift(boolean gift) {
            isGift = gift;
        }

        public String getGoodsSpeID() {
            return goodsSpeID;
        }

        public void setGoodsSpeID(String goodsSpeID) {
            this.goodsSpeID = goodsSpeID;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public int getGoodsState() {
            return goodsState;
        }

        public void setGoodsState(int goodsState) {
            this.goodsState = goodsState;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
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

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSeckillGoodsId() {
            return seckillGoodsId;
        }

        public void setSeckillGoodsId(String seckillGoodsId) {
            this.seckillGoodsId = seckillGoodsId;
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

        public String getOrderStateMsg() {
            return orderStateMsg;
        }

        public void setOrderStateMsg(String orderStateMsg) {
            this.orderStateMsg = orderStateMsg;
        }
    }
}
