/*
 * Listener that reports a payment outcome through separate success and error methods.
 */
package com.brirovio.hxp.callback;

/**
 * 支付回调
 */

public interface OnPayAgainCallBack {
    void onPaySuccess();

    void onPayError();
}
