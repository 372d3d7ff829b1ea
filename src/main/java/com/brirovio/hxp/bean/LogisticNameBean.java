/*
 * Pairs a courier id with its display name as two plain strings. The class checks neither, and
 * unset fields read back as null.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

public class LogisticNameBean implements Serializable{
    private String expId;
    private String expressName;

    public String getExpId() {
        return expId;
    }

    public void setExpId(String expId) {
        this.expId = expId;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }
}
