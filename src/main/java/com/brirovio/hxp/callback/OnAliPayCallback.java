package com.brirovio.hxp.callback;

/**
 * 支付回调
 */

public interface OnAliPayCallback {

    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付失败
     */
    void payFail();

}
