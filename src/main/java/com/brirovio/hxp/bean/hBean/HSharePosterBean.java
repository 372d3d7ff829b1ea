package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

/**
 * A poster image a web page asks to share or save (JSON from the page).
 */
public class HSharePosterBean implements Serializable {
    private String imgUrl;
    private String goodsId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
