/*
 * Holds one nested, serializable snapshot of values (mostly strings, a few doubles and booleans,
 * and lists of nested records) with plain getters and setters and no logic, parsing or validation.
 * The top level keeps scalar totals and flags plus lists of ListVosBean, ConponListBean and
 * DetailListBean entries, and each ListVosBean in turn holds lists of GiftgoodsListBean and
 * CharListBean entries. The nested types are static, so they can be created and kept without an
 * outer instance. Each setter overwrites one field and each getter returns it unchanged, so no
 * call order is needed; reference fields read null, booleans false and doubles 0.0 until set.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here, so Java serialization derives one from the class shape:
 * adding, removing or retyping a field makes copies serialized before the change fail to
 * deserialize. Serializing an instance also needs every non-null object it references
 * (PaymentBean, AddressBean, ChooseCouponBean entries included) to be serializable at runtime,
 * otherwise writeObject throws NotSerializableException.
 */
public class NewConfirmFirstBean implements Serializable {

    /**
     * Kept as text like most amounts in this class; anything that compares or adds it has to parse
     * it first and deal with null when it was never set.
     */
    private String maxDiscount;
    /**
     * The setter stores the caller's list reference as is, so later changes to that list show
     * through getChannels and the reverse.
     */
    private List<PaymentBean> channels;
    /**
     * The accessors are isDelivery() and setDelivery(), so java.beans introspection reports this
     * property as delivery even though the field is named isDelivery; ConponListBean uses
     * isIsDelivery() for the same field name, which gives a different property name.
     */
    private boolean isDelivery;
    private String goodsDelivery;
    /**
     * balaBean and integral are strings, while their matching proportions below are doubles;
     * nothing in this class links or converts between them.
     */
    private String balaBean;
    private String integral;
    /**
     * A primitive double, so an unset proportion reads 0.0 rather than null and cannot be told
     * apart from an explicit zero.
     */
    private double balaBeanProportion;
    private double integralProportion;
    /**
     * maxBean and maxIntegral are text; no bound is enforced against balaBean or integral here.
     */
    private String maxBean;
    private String maxIntegral;
    /**
     * currentSumPrice, countPrice and sumPrice are three independent strings; none is computed
     * from the others in this class.
     */
    private String currentSumPrice;
    private String countPrice;

    private AddressBean address;
    /**
     * The field is named receiveVo but holds a ChooseCouponBean; the getter and setter use the
     * field name, so bean-style mapping matches receiveVo.
     */
    private ChooseCouponBean receiveVo;
    private String sumPrice;
    private String orderFee;
    private String preferentialPrice;
    /**
     * Entries are ConponListBean records, each a flat set of per-item values declared further
     * down.
     */
    private List<ConponListBean> conponList;
    /**
     * Each ListVosBean entry carries its own nested gift and item lists, so this field roots the
     * deepest part of the object graph.
     */
    private List<ListVosBean> listVos;
    /**
     * A single String despite the list-like name, held apart from the typed detailList below; the
     * two are never kept in step here.
     */
    private String balanceDetailList;
    /**
     * DetailListBean has no no-argument constructor, so every entry has to be built with its
     * five-value constructor.
     */
    private List<DetailListBean> detailList;

    public String getMaxDiscount() {
        return maxDiscount;
    }

    public void setMaxDiscount(String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public String getBalanceDetailList() {
        return balanceDetailList;
    }

    public void setBalanceDetailList(String balanceDetailList) {
        this.balanceDetailList = balanceDetailList;
    }

    public String getCurrentSumPrice() {
        return currentSumPrice;
    }

    public void setCurrentSumPrice(String currentSumPrice) {
        this.currentSumPrice = currentSumPrice;
    }

    public List<PaymentBean> getChannels() {
        return channels;
    }

    /**
     * Like the other list setters, this keeps the reference given, null included; no defensive
     * copy or empty-list default is made.
     */
    public void setChannels(List<PaymentBean> channels) {
        this.channels = channels;
    }

    public String getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(String countPrice) {
        this.countPrice = countPrice;
    }

    /**
     * Returns false when setDelivery was never called.
     */
    public boolean isDelivery() {
        return isDelivery;
    }

    public void setDelivery(boolean delivery) {
        isDelivery = delivery;
    }

    public String getGoodsDelivery() {
        return goodsDelivery;
    }

    public void setGoodsDelivery(String goodsDelivery) {
        this.goodsDelivery = goodsDelivery;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public ChooseCouponBean getReceiveVo() {
        return receiveVo;
    }

    public void setReceiveVo(ChooseCouponBean receiveVo) {
        this.receiveVo = receiveVo;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    /**
     * Yields 0.0 before setIntegralProportion is called.
     */
    public double getIntegralProportion() {
        return integralProportion;
    }

    public void setIntegralProportion(double integralProportion) {
        this.integralProportion = integralProportion;
    }

    public String getMaxIntegral() {
        return maxIntegral;
    }

    public void setMaxIntegral(String maxIntegral) {
        this.maxIntegral = maxIntegral;
    }

    public String getMaxBean() {
        return maxBean;
    }

    public void setMaxBean(String maxBean) {
        this.maxBean = maxBean;
    }

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    /**
     * Yields 0.0 before setBalaBeanProportion is called, the same default as
     * getIntegralProportion.
     */
    public double getBalaBeanProportion() {
        return balaBeanProportion;
    }

    public void setBalaBeanProportion(double balaBeanProportion) {
        this.balaBeanProportion = balaBeanProportion;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public List<ConponListBean> getConponList() {
        return conponList;
    }

    public void setConponList(List<ConponListBean> conponList) {
        this.conponList = conponList;
    }

    /**
     * Returns the stored list itself, so removing or adding entries through the result changes
     * this object's state directly.
     */
    public List<ListVosBean> getListVos() {
        return listVos;
    }

    public void setListVos(List<ListVosBean> listVos) {
        this.listVos = listVos;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    /**
     * Static nested record; it does not hold a hidden reference to a NewConfirmFirstBean and is
     * serialized with whatever lists it currently references.
     */
    public static class ListVosBean implements Serializable {

        private String spName;
        private String spEndTime;
        private String favorable;
        private String spCode;
        private String spId;
        /**
         * A count stored as text; callers parse it before arithmetic, and a null or non-numeric
         * value fails there, not here.
         */
        private String goodsCount;
        /**
         * isMeet, isGiftGoods and isCoupon are Strings, not booleans, so their accessors are
         * getIsMeet and similar and any flag test has to compare text.
         */
        private String isMeet;
        private String isGiftGoods;
        private String spStartTime;
        private String isCoupon;
        /**
         * A list of strings here, while CharListBean.label below is a single String; code moving
         * labels between the two has to convert.
         */
        private List<String> label;
        /**
         * Typed list of gift records here, whereas CharListBean.giftgoodsList is a plain String
         * with the same name.
         */
        private List<GiftgoodsListBean> giftgoodsList;
        /**
         * Each CharListBean repeats fields such as spName, spCode and the start and end times;
         * nothing copies them from this record, so the two copies can differ.
         */
        private List<CharListBean> charList;

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public String getSpEndTime() {
            return spEndTime;
        }

        public void setSpEndTime(String spEndTime) {
            this.spEndTime = spEndTime;
        }

        public String getFavorable() {
            return favorable;
        }

        public void setFavorable(String favorable) {
            this.favorable = favorable;
        }

        public String getSpCode() {
            return spCode;
        }

        public void setSpCode(String spCode) {
            this.spCode = spCode;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getIsMeet() {
            return isMeet;
        }

        public void setIsMeet(String isMeet) {
            this.isMeet = isMeet;
        }

        public String getIsGiftGoods() {
            return isGiftGoods;
        }

        public void setIsGiftGoods(String isGiftGoods) {
            this.isGiftGoods = isGiftGoods;
        }

        public String getSpStartTime() {
            return spStartTime;
        }

        public void setSpStartTime(String spStartTime) {
            this.spStartTime = spStartTime;
        }

        public String getIsCoupon() {
            return isCoupon;
        }

        public void setIsCoupon(String isCoupon) {
            this.isCoupon = isCoupon;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public List<GiftgoodsListBean> getGiftgoodsList() {
            return giftgoodsList;
        }

        public void setGiftgoodsList(List<GiftgoodsListBean> giftgoodsList) {
            this.giftgoodsList = giftgoodsList;
        }

        public List<CharListBean> getCharList() {
            return charList;
        }

        public void setCharList(List<CharListBean> charList) {
            this.charList = charList;
        }

        /**
         * Static nested inside ListVosBean; instances stand alone and serialize with the enclosing
         * list that holds them.
         */
        public static class GiftgoodsListBean implements Serializable {

            private String giftGoodsId;
            private String goodsName;
            /**
             * Price as text here, unlike CharListBean.goodsPrice, which is a double.
             */
            private String goodsPrice;
            private String goodsId;
            private String goodsSpeIntro;
            private String goodsImage;
            private String createTime;
            /**
             * goodsCount and ruleId are declared after the other fields but their accessors come
             * first; field order has no effect on access.
             */
            private String goodsCount;
            private String ruleId;


            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public String getGiftGoodsId() {
                return giftGoodsId;
            }

            public void setGiftGoodsId(String giftGoodsId) {
                this.giftGoodsId = giftGoodsId;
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

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * A wide flat record of strings, one boolean and one double, with no methods beyond
         * accessors; many fields share names with ListVosBean and ConponListBean but differ in
         * type in places, so each must be read through its own class.
         */
        public static class CharListBean implements Serializable {

            private String id;
            /**
             * id and ids are two separate text fields with separate accessors; neither is derived
             * from the other.
             */
            private String ids;
            private String createTime;
            private String presenterIntegral;
            private String forwordSaletime;
            private String sprSubPrice;
            private String goodsId;
            private String goodsSpeIntro;
            private String balabeanRatio;
            private String spStartTime;
            private String spCode;
            private String sprSufficePrice;
            private String hsgId;
            private String spEndTime;
            private String goodsUnit;
            private String goodsImage;
            private String type;
            private String forwordSale;
            private String goodsName;
            /**
             * Plain String here, not the typed GiftgoodsListBean list that ListVosBean holds under
             * the same name.
             */
            private String giftgoodsList;
            private String showType;
            private String spType;
            private String isLate;
            private String isCoupon;
            private String isMeet;
            private String integralRatio;
            private String maxIntegral;
            private String giftIntegral;
            private String money;
            private String maxCount;
            /**
             * isChecked is text, so a selection state is whatever string the setter last received.
             */
            private String isChecked;
            private String shareId;
            private String ruleId;
            private String isGiftGoods;
            private String spId;
            /**
             * Uses isDelivery()/setDelivery() like the outer class, so introspection names this
             * property delivery.
             */
            private boolean isDelivery;

            private String marketPrice;
            /**
             * Single String, where ListVosBean and DetailListBean keep label as a List<String>.
             */
            private String label;
            private String psType;
            private String minCount;
            private String memberId;
            private String spName;
            private String spTypeName;
            private String goodsSpeId;
            /**
             * The only price in this nested class kept as a primitive double: it reads 0.0 when
             * unset and carries binary floating-point rounding, while the surrounding prices are
             * strings.
             */
            private double goodsPrice;
            private String goodsRatio;
            private String goodsNum;

            public boolean isDelivery() {
                return isDelivery;
            }

            public void setDelivery(boolean delivery) {
                isDelivery = delivery;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIds() {
                return ids;
            }

            public void setIds(String ids) {
                this.ids = ids;
            }

            public String getMemberId() {
                return memberId;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public String getShareId() {
                return shareId;
            }

            public void setShareId(String shareId) {
                this.shareId = shareId;
            }

            public String getGoodsSpeId() {
                return goodsSpeId;
            }

            public void setGoodsSpeId(String goodsSpeId) {
                this.goodsSpeId = goodsSpeId;
            }

            /**
             * Returns 0.0 for a record whose price was never set, which looks the same as a free
             * item.
             */
            public double getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(double goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(String goodsNum) {
                this.goodsNum = goodsNum;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPresenterIntegral() {
                return presenterIntegral;
            }

            public void setPresenterIntegral(String presenterIntegral) {
                this.presenterIntegral = presenterIntegral;
            }

            public String getMaxIntegral() {
                return maxIntegral;
            }

            public void setMaxIntegral(String maxIntegral) {
                this.maxIntegral = maxIntegral;
            }

            public String getForwordSale() {
                return forwordSale;
            }

            public void setForwordSale(String forwordSale) {
                this.forwordSale = forwordSale;
            }

            public String getForwordSaletime() {
                return forwordSaletime;
            }

            public void setForwordSaletime(String forwordSaletime) {
                this.forwordSaletime = forwordSaletime;
            }

            public String getMaxCount() {
                return maxCount;
            }

            public void setMaxCount(String maxCount) {
                this.maxCount = maxCount;
            }

            public String getMinCount() {
                return minCount;
            }

            public void setMinCount(String minCount) {
                this.minCount = minCount;
            }

            public String getGoodsRatio() {
                return goodsRatio;
            }

            public void setGoodsRatio(String goodsRatio) {
                this.goodsRatio = goodsRatio;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public String getBalabeanRatio() {
                return balabeanRatio;
            }

            public void setBalabeanRatio(String balabeanRatio) {
                this.balabeanRatio = balabeanRatio;
            }

            public String getIntegralRatio() {
                return integralRatio;
            }

            public void setIntegralRatio(String integralRatio) {
                this.integralRatio = integralRatio;
            }

            public String getIsLate() {
                return isLate;
            }

            public void setIsLate(String isLate) {
                this.isLate = isLate;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(String isChecked) {
                this.isChecked = isChecked;
            }

            public String getSpId() {
                return spId;
            }

            public void setSpId(String spId) {
                this.spId = spId;
            }

            public String getFavorable() {
                return favorable;
            }

            public void setFavorable(String favorable) {
                this.favorable = favorable;
            }

            /**
             * Declared after its accessors; Java resolves fields by name, so its position affects
             * nothing, though it is easy to miss when scanning the field list above.
             */
            private String favorable;

            public String getSprSufficePrice() {
                return sprSufficePrice;
            }

            public void setSprSufficePrice(String sprSufficePrice) {
                this.sprSufficePrice = sprSufficePrice;
            }

            public String getSprSubPrice() {
                return sprSubPrice;
            }

            public void setSprSubPrice(String sprSubPrice) {
                this.sprSubPrice = sprSubPrice;
            }

            public String getGiftIntegral() {
                return giftIntegral;
            }

            public void setGiftIntegral(String giftIntegral) {
                this.giftIntegral = giftIntegral;
            }

            public String getIsCoupon() {
                return isCoupon;
            }

            public void setIsCoupon(String isCoupon) {
                this.isCoupon = isCoupon;
            }

            public String getIsGiftGoods() {
                return isGiftGoods;
            }

            public void setIsGiftGoods(String isGiftGoods) {
                this.isGiftGoods = isGiftGoods;
            }

            public String getRuleId() {
                return ruleId;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public String getIsMeet() {
                return isMeet;
            }

            public void setIsMeet(String isMeet) {
                this.isMeet = isMeet;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPsType() {
                return psType;
            }

            public void setPsType(String psType) {
                this.psType = psType;
            }

            public String getSpType() {
                return spType;
            }

            public void setSpType(String spType) {
                this.spType = spType;
            }

            public String getSpStartTime() {
                return spStartTime;
            }

            public void setSpStartTime(String spStartTime) {
                this.spStartTime = spStartTime;
            }

            public String getSpEndTime() {
                return spEndTime;
            }

            public void setSpEndTime(String spEndTime) {
                this.spEndTime = spEndTime;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getGiftgoodsList() {
                return giftgoodsList;
            }

            public void setGiftgoodsList(String giftgoodsList) {
                this.giftgoodsList = giftgoodsList;
            }

            public String getSpName() {
                return spName;
            }

            public void setSpName(String spName) {
                this.spName = spName;
            }

            public String getSpTypeName() {
                return spTypeName;
            }

            public void setSpTypeName(String spTypeName) {
                this.spTypeName = spTypeName;
            }

            public String getSpCode() {
                return spCode;
            }

            public void setSpCode(String spCode) {
                this.spCode = spCode;
            }

            public String getHsgId() {
                return hsgId;
            }

            public void setHsgId(String hsgId) {
                this.hsgId = hsgId;
            }
        }
    }

    /**
     * Static nested record with a flat mix of amounts, ids and flags, nearly all held as strings;
     * two booleans use isIs-prefixed getters.
     */
    public static class ConponListBean implements Serializable {
        private String tax;
        private String multiple;
        /**
         * With the getter isIsDelivery() and setter setIsDelivery(), introspection names this
         * property isDelivery, unlike the delivery property of the outer class.
         */
        private boolean isDelivery;
        private String maxIntegral;
        private String forwordSale;
        private String warehouseID;
        /**
         * currentSumPrice, sumPrice, spPrice and couponSumMoney are separate strings; none is
         * computed from goodsPrice or goodsCount in this class.
         */
        private String currentSumPrice;
        private String goodsId;
        private String orderType;

        private String goodsName;
        private String salePrice;
        private String goodsCount;
        private String isSnapped;
        private String showType;
        private String goodsImage;
        private String sumPrice;
        private String spPrice;
        private String isOpenIntegral;
        /**
         * A primitive boolean exposed through isIsReturns() and setIsReturns(), so it reads false
         * until set.
         */
        private boolean isReturns;
        private String spId;
        /**
         * Text here, while CharListBean keeps goodsPrice as a double.
         */
        private String goodsPrice;
        private String goodsSpeIntro;
        private String couponSumMoney;
        private String isInvoice;
        private String goodsNum;
        private String presenterIntegral;
        private String giftIntegral;
        /**
         * Stock as text; comparisons with goodsCount have to parse both.
         */
        private String stock;
        private String goodsSpeId;
        private String hsgId;
        private String goodsUnit;
        private String itemId;


        public String getIsOpenIntegral() {
            return isOpenIntegral;
        }

        public void setIsOpenIntegral(String isOpenIntegral) {
            this.isOpenIntegral = isOpenIntegral;
        }

        public String getCurrentSumPrice() {
            return currentSumPrice;
        }

        public void setCurrentSumPrice(String currentSumPrice) {
            this.currentSumPrice = currentSumPrice;
        }

        public String getTax() {
            return tax;
        }

        public void setTax(String tax) {
            this.tax = tax;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }

        public String getCouponSumMoney() {
            return couponSumMoney;
        }

        public void setCouponSumMoney(String couponSumMoney) {
            this.couponSumMoney = couponSumMoney;
        }

        public String getSpPrice() {
            return spPrice;
        }

        public void setSpPrice(String spPrice) {
            this.spPrice = spPrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        /**
         * The doubled prefix gives the bean property name isReturns rather than returns.
         */
        public boolean isIsReturns() {
            return isReturns;
        }

        public void setIsReturns(boolean isReturns) {
            this.isReturns = isReturns;
        }

        public String getWarehouseID() {
            return warehouseID;
        }

        public void setWarehouseID(String warehouseID) {
            this.warehouseID = warehouseID;
        }

        public String getHsgId() {
            return hsgId;
        }

        public void setHsgId(String hsgId) {
            this.hsgId = hsgId;
        }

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

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        public String getForwordSale() {
            return forwordSale;
        }

        public void setForwordSale(String forwordSale) {
            this.forwordSale = forwordSale;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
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

        public String getGiftIntegral() {
            return giftIntegral;
        }

        public void setGiftIntegral(String giftIntegral) {
            this.giftIntegral = giftIntegral;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSpeId() {
            return goodsSpeId;
        }

        public void setGoodsSpeId(String goodsSpeId) {
            this.goodsSpeId = goodsSpeId;
        }

        public String getIsInvoice() {
            return isInvoice;
        }

        public void setIsInvoice(String isInvoice) {
            this.isInvoice = isInvoice;
        }

        public String getIsSnapped() {
            return isSnapped;
        }

        public void setIsSnapped(String isSnapped) {
            this.isSnapped = isSnapped;
        }

        public String getMultiple() {
            return multiple;
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
        }

        public String getSpId() {
            return spId;
        }

        public void setSpId(String spId) {
            this.spId = spId;
        }

        public String getMaxIntegral() {
            return maxIntegral;
        }

        public void setMaxIntegral(String maxIntegral) {
            this.maxIntegral = maxIntegral;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        /**
         * Reads false when setIsDelivery was never called, since the backing field is a primitive.
         */
        public boolean isIsDelivery() {
            return isDelivery;
        }

        public void setIsDelivery(boolean delivery) {
            isDelivery = delivery;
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
    }

    /**
     * Small record whose only constructor takes all five values; the setters still let any value
     * be replaced afterward.
     */
    public static class DetailListBean implements Serializable {
        /**
         * outin is a primitive boolean, false when passed as such; every other field here is a
         * reference and may be null.
         */
        private boolean outin;
        private String spName;
        private String price;
        private String spCode;
        /**
         * The constructor and setLabel both store the given list reference directly, so the
         * caller's later changes to it show through getLabel.
         */
        private List<String> label;

        public boolean isOutin() {
            return outin;
        }

        public void setOutin(boolean outin) {
            this.outin = outin;
        }

        public String getSpName() {
            return spName;
        }

        public void setSpName(String spName) {
            this.spName = spName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSpCode() {
            return spCode;
        }

        public void setSpCode(String spCode) {
            this.spCode = spCode;
        }

        public List<String> getLabel() {
            return label;
        }

        public void setLabel(List<String> label) {

            this.label = label;
        }

        /**
         * Declaring this constructor removes the implicit no-argument one, so code or tools that
         * create objects through a no-argument constructor cannot make a DetailListBean; Java
         * serialization still works because Object supplies that constructor.
         */
        public DetailListBean(boolean outin, String spName, String price, String spCode, List<String> label) {
            this.outin = outin;
            this.spName = spName;
            this.price = price;
            this.spCode = spCode;
            this.label = label;
        }
    }
}
