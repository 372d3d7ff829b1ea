/*
 * Carries the bank lookup result as four text fields, each with a plain getter and setter and no
 * checking. A field that is never set stays null.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * Bank lookup result for a card number (parsed from "resultJson").
 */
public class BankNameBean implements Serializable {
    private String bankId;
    private String bankName;
    private String brand;
    /**
     * Held only as text; the bean neither loads nor validates it.
     */
    private String imageUrl;

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
