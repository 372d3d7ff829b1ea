/*
 * Listener with one no-argument method for reacting to a completed add-to-cart.
 */
package com.brirovio.hxp.callback;

/**
 * 加入购物车回调
 */

public interface OnAddCartCallBack {
    void onAddCartSuccess();
}
