/*
 * Holds one bean record line as four text fields with plain accessors.
 */
package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One line of the bean balance record; outIn "12" is income, "13" is spending.
 */
public class BeanRecordBean implements Serializable {
    private String title;
    private String time;
    /**
     * Kept as a String, so "12" and "13" must be matched by string equality. Any other value, or
     * null, is neither income nor spending.
     */
    private String outIn;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOutIn() {
        return outIn;
    }

    public void setOutIn(String outIn) {
        this.outIn = outIn;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
