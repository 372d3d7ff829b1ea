/*
 * Serializable holder for the same five values as the matching fields of ComOrderConfirmBean
 * (balaBean, maxBean, balaBeanProportion, price, money), with plain accessors and no other
 * behaviour.
 */
package com.brirovio.hxp.bean.group;

import java.io.Serializable;

public class ComOrderResultBean implements Serializable {

    private String balaBean;
    private String maxBean;
    /**
     * Primitive double, so it reads 0.0 rather than null when never set, unlike the String fields.
     */
    private double balaBeanProportion;
    private String price;
    private String money;

    public String getBalaBean() {
        return balaBean;
    }

    public void setBalaBean(String balaBean) {
        this.balaBean = balaBean;
    }

    public String getMaxBean() {
        return maxBean;
    }

    public void setMaxBean(String maxBean) {
        this.maxBean = maxBean;
    }

    public double getBalaBeanProportion() {
        return balaBeanProportion;
    }

    public void setBalaBeanProportion(double balaBeanProportion) {
        this.balaBeanProportion = balaBeanProportion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
