package com.brirovio.hxp.ui.other.upgradeConfirm.bean;

import com.brirovio.hxp.bean.WXPayBean;

import java.io.Serializable;

/**
 * The "result" of an upgrade order: the WeChat pay parameters or the Alipay order string, and what
 * the success screen shows. isCoupon "1" shows the coupon image. Passed as a Serializable extra.
 */
public class GiftSuccessBean implements Serializable {
    private WXPayBean resultPay;
    private String orderInfo;
    private String imageUrl;
    private String isCoupon;

    public WXPayBean getResultPay() {
        return resultPay;
    }

    public void setResultPay(WXPayBean resultPay) {
        this.resultPay = resultPay;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }
}
