package com.brirovio.hxp.custom.WheelView;

import java.io.Serializable;

/**
 * One province, city or district of the address pickers (an entry of "resultArray").
 */
public class AddressEntity implements Serializable {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
