/*
 * Carries a boolean result flag and a prepay id string together in public fields, built by the
 * constructor or by the equivalent static create.
 */
package com.brirovio.hxp.eventbus;

/**
 * @desc: 微信支付结果事件
 */


public class WXPayResultEvent {
    public boolean result;
    public String prepayId;

    public WXPayResultEvent(boolean result, String prepayId) {
        this.result = result;
        this.prepayId = prepayId;
    }

    public static WXPayResultEvent create(boolean result, String prepayId) {
        return new WXPayResultEvent(result, prepayId);
    }
}
