package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * What the mini program hands back after paying: status "0" is success, "1" failure; desc is shown.
 */
public class WXLaunchMiniProgramBean implements Serializable {
    private String status;
    private String desc;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
