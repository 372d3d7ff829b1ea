package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

/**
 * The WeChat user of a WeChat login ("wxUserInfo"), passed on to bind a phone number.
 */
public class WXUserInfoBean implements Serializable {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
