/*
 * Holds one delivery address as plain fields, each with a getter and setter. Nothing is checked or
 * derived: every setter stores its argument as given, null included, and every getter returns it
 * unchanged. Every field is a String or a boolean, so the whole object can be written out as the
 * Serializable extra with no further work.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * A delivery address (an entry of "addresses", or "address" of an order confirm reply). address
 * holds the region text, areaInfo the street detail. Passed between screens as a Serializable extra.
 */
public class AddressBean implements Serializable {
    private String id;
    private String trueName;
    private String mobPhone;
    private String address;
    private String areaInfo;
    /**
     * These are the region ids, kept apart from the matching names below. The bean never checks
     * that an id and its name agree.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    private String provinceName;
    private String cityName;
    private String regionName;
    /**
     * A primitive, so an address whose value is never set reads as not default (false) rather than
     * unknown.
     */
    private boolean isDefault;
    /**
     * Stored as text like every other field here, so no length or format is enforced.
     */
    private String buyerIdNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getMobPhone() {
        return mobPhone;
    }

    public void setMobPhone(String mobPhone) {
        this.mobPhone = mobPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaInfo() {
        return areaInfo;
    }

    public void setAreaInfo(String areaInfo) {
        this.areaInfo = areaInfo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getBuyerIdNo() {
        return buyerIdNo;
    }

    public void setBuyerIdNo(String buyerIdNo) {
        this.buyerIdNo = buyerIdNo;
    }
}
