/*
 * Serializable record of one withdrawal entry, holding the apply type, amounts, tax details, an
 * invExp name and number, a creation time and an id; every value passes through plain accessors
 * untouched.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

public class WithdrawResultBean implements Serializable {

    /**
     * Numeric type code paired with the display text in applyTypeName, and nothing here keeps the
     * two consistent.
     */
    private int applyType;
    private String invExpName;
    private String applyTypeName;
    private String invExpNum;
    /**
     * Kept as text with no parsing or format check.
     */
    private String createTime;
    /**
     * Primitive int status defaulting to 0 when absent, and Gson binds it only from a key spelled
     * exactly taxStutas.
     */
    private int taxStutas;
    /**
     * actualAmount, taxAmount and applyAmount are all strings, so any sum or comparison needs
     * parsing first.
     */
    private String actualAmount;
    private String id;
    private String taxAmount;
    private String taxName;
    private String applyAmount;

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getInvExpName() {
        return invExpName;
    }

    public void setInvExpName(String invExpName) {
        this.invExpName = invExpName;
    }


    public String getApplyTypeName() {
        return applyTypeName;
    }

    public void setApplyTypeName(String applyTypeName) {
        this.applyTypeName = applyTypeName;
    }

    public String getInvExpNum() {
        return invExpNum;
    }

    public void setInvExpNum(String invExpNum) {
        this.invExpNum = invExpNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTaxStutas() {
        return taxStutas;
    }

    public void setTaxStutas(int taxStutas) {
        this.taxStutas = taxStutas;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }
}
