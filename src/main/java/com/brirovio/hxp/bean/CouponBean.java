/*
 * Holds one personal coupon as five text fields, with plain accessors and no checks. Unlike
 * ChooseCouponBean it carries no id and no setting type, so this bean alone can't tell whether
 * couponMoney is an amount or a rate.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One coupon of the personal coupon list (an entry of "orderList"): its name, amount, condition, start and end.
 */
public class CouponBean implements Serializable {
    private String couponName;
    private String couponMoney;
    private String couponDetail;
    /**
     * Both are kept as received text; the bean neither parses nor orders them.
     */
    private String createTime;
    private String couponEndPeriod;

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
