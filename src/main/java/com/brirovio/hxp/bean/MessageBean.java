/*
 * Holds one message as title, creation time and body text, each with a plain getter and setter.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One message of a message type list (an entry of "resultArray").
 */
public class MessageBean implements Serializable {
    private String title;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String createTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
