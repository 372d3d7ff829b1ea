/*
 * Stand-in for the outside library cn.jiguang.share (JShare sharing), which no registry serves: the
 * WeChat moments platform.
 */
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class WechatMoments extends Platform {

    public static final String Name = "WechatMoments";

    public WechatMoments() {
        super(Name);
    }
}
