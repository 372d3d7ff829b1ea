/*
 * Holds no fields, and each call to create returns a new instance.
 */
package com.brirovio.hxp.eventbus;

/**
 * @desc: 微信登录回调
 */


public class WXEntryResultEvent {

    public static WXEntryResultEvent create() {
        return new WXEntryResultEvent();
    }

}
