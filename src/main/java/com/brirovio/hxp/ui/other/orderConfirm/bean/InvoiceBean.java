/*
 * Holds the invoice details for an order as plain strings and carries no logic of its own. Because
 * it is Serializable and every field is a String, it can be written whole into an Intent or
 * Bundle. The setters store values exactly as given, with no checks; a field that is never set
 * stays null.
 */
package com.brirovio.hxp.ui.other.orderConfirm.bean;

import java.io.Serializable;

/**
 * The invoice chosen in WriteInvoiceDialog, sent with an order. isPaper is "true"/"false", isVat and
 * isComPany are "0"/"1".
 */
public class InvoiceBean implements Serializable {
    /**
     * Kept as text rather than boolean, so a caller compares it with the string value and not with
     * true.
     */
    private String isPaper;
    private String isVat;
    private String isComPany;
    private String invoiceTitle;
    /**
     * Tax number, company address, phone and bank details are held as entered; nothing here checks
     * their format or requires them to be present.
     */
    private String invoiceTaxNo;
    private String companyName;
    private String companyAddress;
    private String mobile;
    private String bankName;
    private String bankAccount;

    public String getIsPaper() {
        return isPaper;
    }

    public void setIsPaper(String isPaper) {
        this.isPaper = isPaper;
    }

    public String getIsVat() {
        return isVat;
    }

    public void setIsVat(String isVat) {
        this.isVat = isVat;
    }

    public String getIsComPany() {
        return isComPany;
    }

    public void setIsComPany(String isComPany) {
        this.isComPany = isComPany;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getInvoiceTaxNo() {
        return invoiceTaxNo;
    }

    public void setInvoiceTaxNo(String invoiceTaxNo) {
        this.invoiceTaxNo = invoiceTaxNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Written to the log when the invoice is confirmed; null fields print as the text null.
     */
    @Override
    public String toString() {
        // The string is built in field-declaration order, so adding a field means adding it here
        // as well if it should appear in the log.
        return "InvoiceBean{" +
                "isPaper='" + isPaper + '\'' +
                ", isVat='" + isVat + '\'' +
                ", isComPany='" + isComPany + '\'' +
                ", invoiceTitle='" + invoiceTitle + '\'' +
                ", invoiceTaxNo='" + invoiceTaxNo + '\'' +
                ", companyName='" + companyName + '\'' +
                ", companyAddress='" + companyAddress + '\'' +
                ", mobile='" + mobile + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankAccount='" + bankAccount + '\'' +
                '}';
    }
}
