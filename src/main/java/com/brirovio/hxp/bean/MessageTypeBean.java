/*
 * Holds one message entry with plain accessors: time, parent type, alert text and content as
 * strings, plus a read flag.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

public class MessageTypeBean implements Serializable {
    /**
     * Starts true, so a new entry counts as read until setRead(false) is called. Its getter is
     * named isIsRead.
     */
    private boolean isRead=true;
    private String time;
    private String parentType;
    private String alertMesg;
    private String content;

    public boolean isIsRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getAlertMesg() {
        return alertMesg;
    }

    public void setAlertMesg(String alertMesg) {
        this.alertMesg = alertMesg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
