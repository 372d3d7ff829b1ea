/*
 * Carries one withdraw or tax record: five text fields passed through unchanged, plus one int
 * status that decides how the record is coloured.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One withdraw/tax record (an entry of "resultTaxs"); taxStutas below 0 is shown in red.
 */
public class RecordBean implements Serializable {
    private String id;
    private String applyTypeName;
    private String createTime;
    /**
     * The amount stays text and is never parsed in this class, so it must be converted before any
     * arithmetic.
     */
    private String applyAmount;
    private String taxName;
    /**
     * A plain int, so a record whose status is never set reads 0 and is not drawn in red; only a
     * negative value such as -1 is.
     */
    private int taxStutas;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplyTypeName() {
        return applyTypeName;
    }

    public void setApplyTypeName(String applyTypeName) {
        this.applyTypeName = applyTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getApplyAmount() {
        return applyAmount;
    }

    public void setApplyAmount(String applyAmount) {
        this.applyAmount = applyAmount;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public int getTaxStutas() {
        return taxStutas;
    }

    public void setTaxStutas(int taxStutas) {
        this.taxStutas = taxStutas;
    }
}
