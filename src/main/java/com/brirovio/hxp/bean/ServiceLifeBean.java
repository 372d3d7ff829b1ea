/*
 * Holds one entry of UserInfoBean's lifeList as three text fields (a name, an image URL and a
 * path), each with a plain getter and setter.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

public class ServiceLifeBean implements Serializable {
    private String lifeName;
    private String imgUrl;
    private String servicePath;

    public String getLifeName() {
        return lifeName;
    }

    public void setLifeName(String lifeName) {
        this.lifeName = lifeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getServicePath() {
        return servicePath;
    }

    public void setServicePath(String servicePath) {
        this.servicePath = servicePath;
    }
}
