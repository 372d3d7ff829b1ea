package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One discount line of an order detail (an entry of "orderDis"); outIn true adds the amount, false deducts it.
 */
public class DiscountBean implements Serializable {
    private String structureName;
    private String structurePrice;
    private boolean outIn;

    public String getStructureName() {
        return structureName;
    }

    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }

    public String getStructurePrice() {
        return structurePrice;
    }

    public void setStructurePrice(String structurePrice) {
        this.structurePrice = structurePrice;
    }

    public boolean isOutIn() {
        return outIn;
    }

    public void setOutIn(boolean outIn) {
        this.outIn = outIn;
    }
}
