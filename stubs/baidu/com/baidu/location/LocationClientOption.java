/*
 * Stand-in for the outside library com.baidu.location (Baidu location SDK), which no registry serves:
 * the settings of a LocationClient. Only the scan span changes what the stand-in client does; the
 * other settings are accepted (its fixes always carry what the hxp.location.* settings give).
 */
package com.baidu.location;

public class LocationClientOption {

    int scanSpan;

    /** Milliseconds between fixes while started; below 1000 the client reports a single fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
    }

    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }
}
