package com.brirovio.hxp.bean;

import java.io.Serializable;

/**
 * One news line of the sharing page marquee (an entry of "resultList").
 */
public class SharingNewsBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
