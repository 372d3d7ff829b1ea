/*
 * Carries an integer result code in a public field, and instances are made only through the static
 * create factory.
 */
package com.brirovio.hxp.eventbus;

/**
 * @desc: 绑定手机结果事件
 */


public class BindPhoneResultEvent {
    public int result;

    private BindPhoneResultEvent(int result) {
        this.result = result;
    }

    public static BindPhoneResultEvent create(int result) {
        return new BindPhoneResultEvent(result);
    }
}
