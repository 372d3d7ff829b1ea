/*
 * Holds the five WeChat pay values of an order as text, copied in by setters and read back
 * unchanged; no value is formed or checked here.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * The WeChat pay parameters of an order ("resultPay"), handed to PayReq.
 */
public class WXPayBean implements Serializable {
    /**
     * Field names keep mixed styles as they stand (an underscore here, lowercase partnerid, camel
     * case nonceStr), and the accessors follow them, e.g. getPrepay_id.
     */
    private String prepay_id;
    private String partnerid;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
