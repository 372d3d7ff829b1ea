/*
 * Groups an after-sale detail into three parts: the request in ReturnApplayVo, the return address
 * in RetAddressInfo and the text retGive. Both nested types are static and Serializable, and every
 * field they hold is a String or an int, so the whole outer object can be serialized. If a set
 * nested field were of a class that is not Serializable, writing the object would throw
 * NotSerializableException. Each class only stores and returns values through plain getters and
 * setters.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * The "result" of the after-sale detail request.
 */
public class OrderRefundDetailBean implements Serializable {
    /**
     * The getters return these nested objects as stored, null when they were never set.
     */
    private ReturnApplayVo returnApplayVo;
    private RetAddressInfo retAddressInfo;
    private String retGive;

    public ReturnApplayVo getReturnApplayVo() {
        return returnApplayVo;
    }

    public void setReturnApplayVo(ReturnApplayVo returnApplayVo) {
        this.returnApplayVo = returnApplayVo;
    }

    public RetAddressInfo getRetAddressInfo() {
        return retAddressInfo;
    }

    public void setRetAddressInfo(RetAddressInfo retAddressInfo) {
        this.retAddressInfo = retAddressInfo;
    }

    public String getRetGive() {
        return retGive;
    }

    public void setRetGive(String retGive) {
        this.retGive = retGive;
    }

    /**
     * The request itself; retreatStatus -2/-1 failed, 0 applied, 1 accepted, 2 done, 3/4 in progress.
     */
    public static class ReturnApplayVo implements Serializable {
        /**
         * An int, so a status that is never set reads as 0, the same value as "applied". Unlike
         * OrderRefundingBean, where retreatStatus is a String, it is compared as a number here.
         */
        private int retreatStatus;
        private String orderStateMsg;
        /**
         * retReason and retMode are kept apart from applyReason and applyExplain further down.
         * Nothing links or checks them against one another.
         */
        private String retReason;
        private String retMode;
        private String goodsImage;
        private String goodsName;
        private String goodsNum;
        /**
         * Amounts kept as text; the bean neither derives one from another nor checks them.
         */
        private String payPrice;
        private String beanDeduction;
        private String employIntegral;
        private String applyReason;
        private String applyExplain;
        /**
         * Kept as text; not parsed.
         */
        private String applyTime;
        private String orderNum;

        public int getRetreatStatus() {
            return retreatStatus;
        }

        public void setRetreatStatus(int retreatStatus) {
            this.retreatStatus = retreatStatus;
        }

        public String getOrderStateMsg() {
            return orderStateMsg;
        }

        public void setOrderStateMsg(String orderStateMsg) {
            this.orderStateMsg = orderStateMsg;
        }

        public String getRetReason() {
            return retReason;
        }

        public void setRetReason(String retReason) {
            this.retReason = retReason;
        }

        public String getRetMode() {
            return retMode;
        }

        public void setRetMode(String retMode) {
            this.retMode = retMode;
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

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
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

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public String getApplyExplain() {
            return applyExplain;
        }

        public void setApplyExplain(String applyExplain) {
            this.applyExplain = applyExplain;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }
    }

    /**
     * The address the goods go back to.
     */
    public static class RetAddressInfo implements Serializable {
        /**
         * Uses the same four field names as AddressBean, but holds only these four and no ids.
         */
        private String trueName;
        private String mobPhone;
        private String address;
        private String areaInfo;

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getMobPhone() {
            return mobPhone;
        }

        public void setMobPhone(String mobPhone) {
            this.mobPhone = mobPhone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }
    }
}
