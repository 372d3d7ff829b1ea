/*
 * Wraps one WXLaunchMiniProgramBean in a public field so it can travel as a single event object,
 * and create is a static shorthand for the constructor.
 */
package com.brirovio.hxp.eventbus;

import com.brirovio.hxp.bean.WXLaunchMiniProgramBean;

/**
 * @desc: 跳转小程序
 */


public class SmallProgressEvent {
    public WXLaunchMiniProgramBean bean;

    public SmallProgressEvent(WXLaunchMiniProgramBean bean) {
        this.bean = bean;
    }

    public static SmallProgressEvent create(WXLaunchMiniProgramBean bean) {
        return new SmallProgressEvent(bean);
    }
}
