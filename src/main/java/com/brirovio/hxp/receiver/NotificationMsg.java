/*
 * Holds the fields of one push message as plain strings with getters and setters. It is
 * Serializable, which lets it travel as an Intent or Bundle extra.
 */
package com.brirovio.hxp.receiver;

import java.io.Serializable;

/**
 * A push message's content (the push EXTRA or MESSAGE JSON). showType "1"/"2" load iconPath as a picture;
 * contentType "msglist" opens the message list of msgType with msgTitle.
 */
public class NotificationMsg implements Serializable {
    /**
     * Every field starts null and changes only through its setter. Nothing here checks or converts
     * the values, so type codes such as showType stay raw strings.
     */
    private String title;
    private String message;
    private String showType;
    private String iconPath;
    private String contentType;
    private String msgType;
    private String msgTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }
}
