/*
 * Carries one advert as three strings (image, type and target URL) with getters and setters only.
 * Nothing ties the type to the URL, so any pairing of values is accepted, and unset fields read
 * back as null.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

public class FirstAdvertBean implements Serializable {
    private String advertisingImg;
    private String advertisingType;
    private String advertisingUrl;

    public String getAdvertisingImg() {
        return advertisingImg;
    }

    public void setAdvertisingImg(String advertisingImg) {
        this.advertisingImg = advertisingImg;
    }

    public String getAdvertisingType() {
        return advertisingType;
    }

    public void setAdvertisingType(String advertisingType) {
        this.advertisingType = advertisingType;
    }

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }
}
