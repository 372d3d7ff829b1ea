/*
 * Holds one coupon that can be chosen, as plain fields with a getter and setter each, storing
 * values as given without checks. The two ints are primitives, so when they are never set they
 * stay 0. That value is neither the discount-rate setting 2 nor any of the background types 1 to
 * 5.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * A coupon that can be chosen for an order (an entry of "usableList"/"notUsableList", or the
 * preselected "receiveVo"). id is the received coupon's id, couponId the coupon's own. couponSettingType
 * 2 makes couponMoney a discount rate; couponSendType 1 to 5 picks the coupon background.
 */
public class ChooseCouponBean implements Serializable {
    private String id;
    private String couponId;
    private String parentTypeId;
    private String couponName;
    /**
     * Text, not a number, and its meaning depends on couponSettingType. With setting type 2 it is
     * a rate, so it can't be read or subtracted as a sum without checking that type first.
     */
    private String couponMoney;
    private int couponSettingType;
    private int couponSendType;
    private String couponDetail;
    /**
     * Start and end of the coupon, kept as text. Nothing here compares them or checks whether the
     * coupon is still within its period.
     */
    private String createTime;
    private String couponEndPeriod;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getParentTypeId() {
        return parentTypeId;
    }

    public void setParentTypeId(String parentTypeId) {
        this.parentTypeId = parentTypeId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public int getCouponSettingType() {
        return couponSettingType;
    }

    public void setCouponSettingType(int couponSettingType) {
        this.couponSettingType = couponSettingType;
    }

    public int getCouponSendType() {
        return couponSendType;
    }

    public void setCouponSendType(int couponSendType) {
        this.couponSendType = couponSendType;
    }

    public String getCouponDetail() {
        return couponDetail;
    }

    public void setCouponDetail(String couponDetail) {
        this.couponDetail = couponDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCouponEndPeriod() {
        return couponEndPeriod;
    }

    public void setCouponEndPeriod(String couponEndPeriod) {
        this.couponEndPeriod = couponEndPeriod;
    }
}
