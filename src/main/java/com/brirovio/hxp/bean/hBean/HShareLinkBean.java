/*
 * Holds the four text values of a link share, each null until the page's JSON sets it; nothing is
 * checked, so imgUrl and link may be empty or malformed.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

/**
 * A link a web page asks to share (JSON from the page).
 */
public class HShareLinkBean implements Serializable {
    private String title;
    private String desc;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
