/*
 * Holds the figures and flags for an order result: total price, payment amount, coupon amount, a
 * support flag and two int flags, each with a plain accessor pair.
 */
package com.brirovio.hxp.ui.f_community.orderConfirm.bean;

import java.io.Serializable;

public class ComOrderResultBean implements Serializable {

    /**
     * A boolean named isSupport gets the accessor isIsSupport, following the is-prefix getter rule
     * applied to the full field name.
     */
    private boolean isSupport;
    private String price;//总金额
    private String orderFee;//支付金额
    //优惠劵
    private String couponAmount;
    /**
     * Int flags stored without range checks, matching the confirmation bean's fields.
     */
    private int isGroupBooking;
    private int isSnapped;


    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public int getIsGroupBooking() {
        return isGroupBooking;
    }

    public void setIsGroupBooking(int isGroupBooking) {
        this.isGroupBooking = isGroupBooking;
    }

    public int getIsSnapped() {
        return isSnapped;
    }

    public void setIsSnapped(int isSnapped) {
        this.isSnapped = isSnapped;
    }


    public boolean isIsSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }
}
