/*
 * Stand-in for the outside library cn.jiguang.share (JShare sharing), which no registry serves: the
 * WeChat chat platform.
 */
package cn.jiguang.share.wechat;

import cn.jiguang.share.android.api.Platform;

public class Wechat extends Platform {

    public static final String Name = "Wechat";

    public Wechat() {
        super(Name);
    }
}
