/*
 * Models the sharing home reply: three summary values kept as text, a list of the user's group
 * buys and a list of single shares, each element a static nested bean. The nested classes are
 * static, so an element holds no link to an outer instance and can be built, stored or serialized
 * alone. Nothing here fills or checks the lists; a field the reply leaves out stays null.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The "result" of the sharing home request; its two lists are also parsed alone from "orderVos".
 */
public class SharingResponseBean implements Serializable {
    private String balaWait;
    private String pinCount;
    private String todayShare;
    /**
     * Null, not empty, until set; check for null before iterating or calling size().
     */
    private List<UserGoodsVosBean> userGoodsVos;
    /**
     * Same rule as userGoodsVos: null until set, and the element order is whatever the list passed
     * to the setter holds.
     */
    private List<OrderVosBean> orderVos;

    public String getBalaWait() {
        return balaWait;
    }

    public void setBalaWait(String balaWait) {
        this.balaWait = balaWait;
    }

    public String getPinCount() {
        return pinCount;
    }

    public void setPinCount(String pinCount) {
        this.pinCount = pinCount;
    }

    public String getTodayShare() {
        return todayShare;
    }

    public void setTodayShare(String todayShare) {
        this.todayShare = todayShare;
    }

    public List<UserGoodsVosBean> getUserGoodsVos() {
        return userGoodsVos;
    }

    public void setUserGoodsVos(List<UserGoodsVosBean> userGoodsVos) {
        this.userGoodsVos = userGoodsVos;
    }

    public List<OrderVosBean> getOrderVos() {
        return orderVos;
    }

    public void setOrderVos(List<OrderVosBean> orderVos) {
        this.orderVos = orderVos;
    }

    /**
     * One group buy of mine; showType "3" or "5" is the group size.
     */
    public static class UserGoodsVosBean implements Serializable {
        /**
         * Text, not a number: any test for a group size must compare strings such as "3".
         */
        private String showType;
        private String goodsImage;
        private String goodsName;
        /**
         * The end time stays text; no date parsing happens in this class.
         */
        private String endTime;
        /**
         * Both prices are kept as text exactly as received; formatting or arithmetic is left to
         * the caller, which must parse them first.
         */
        private String togetherPrice;
        private String marketPrice;

        public String getShowType() {
            return showType;
        }

        public void setShowType(String showType) {
            this.showType = showType;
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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getTogetherPrice() {
            return togetherPrice;
        }

        public void setTogetherPrice(String togetherPrice) {
            this.togetherPrice = togetherPrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }
    }

    /**
     * One single share.
     */
    public static class OrderVosBean implements Serializable {
        /**
         * Shares the goodsImage and goodsName names with UserGoodsVosBean, but the two classes are
         * separate types, so one cannot stand in for the other.
         */
        private String goodsImage;
        private String avatar;
        private String goodsName;
        private String nickName;
        private String createTime;
        /**
         * A count held as text; parse it before adding or comparing.
         */
        private String beanCount;
        private String shareStatusMsg;

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getBeanCount() {
            return beanCount;
        }

        public void setBeanCount(String beanCount) {
            this.beanCount = beanCount;
        }

        public String getShareStatusMsg() {
            return shareStatusMsg;
        }

        public void setShareStatusMsg(String shareStatusMsg) {
            this.shareStatusMsg = shareStatusMsg;
        }
    }
}
