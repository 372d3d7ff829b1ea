package com.brirovio.hxp.custom.WheelView;

/**
 * One row of a WheelView: key is the area id, value the text shown.
 */
public class WheelEntity {
    public String key;
    public String value;

    public WheelEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
