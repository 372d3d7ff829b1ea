/*
 * Holds one tracking step, when it was recorded and where, both as text with plain accessors.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One tracking step of a shipment (an entry of "data").
 */
public class LogisticsInfoBean implements Serializable {
    /**
     * Not parsed. The bean gives no ordering, so steps keep whatever order their list holds them
     * in.
     */
    private String acceptTime;
    private String acceptStation;

    public String getAcceptTime() {
        return acceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        this.acceptStation = acceptStation;
    }
}
