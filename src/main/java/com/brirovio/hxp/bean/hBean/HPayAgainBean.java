/*
 * Holds one pay request from a web page as thirteen text fields: order and price values, and the
 * details of a mobile or utility bill. The bean itself requires no field; whatever the page's JSON
 * leaves out stays null, so the code reading it must check the fields its case uses.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

/**
 * What a web page sends to pay an unpaid order again or to pay a service bill (JSON from the page).
 * rechargeType "3" is a utility bill, any other a mobile bill.
 */
public class HPayAgainBean implements Serializable {
    private String orderNum;
    private String payType;
    /**
     * Amounts are text, not numbers; payPrice, rechargeAmount and balaBean must be parsed before
     * any arithmetic, and a blank or null value fails a plain parse.
     */
    private String payPrice;
    private String rechargeAmount;
    private String balaBean;
    private String itemID;
    /**
     * Text, so the test for "3" is a string match; calling a method on a null rechargeType would
     * throw, while "3".equals(null) is simply false.
     */
    private String rechargeType;
    private String mobileNo;
    private String flow;
    private String account;
    private String itemNumber;
    private String billCycle;
    private String contractNo;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }
}
