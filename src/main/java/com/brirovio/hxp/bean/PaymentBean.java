/*
 * Holds one payment channel as three text fields, payId, payName and payImg, each null until its
 * setter runs, with no checking or conversion of what is stored.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One payment channel (an entry of "channels"); payId "0" is WeChat, "1" Alipay.
 */
public class PaymentBean implements Serializable {
    private String payId;
    private String payName;
    private String payImg;

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayImg() {
        return payImg;
    }

    public void setPayImg(String payImg) {
        this.payImg = payImg;
    }
}
