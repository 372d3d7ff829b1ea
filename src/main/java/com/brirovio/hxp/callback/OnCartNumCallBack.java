/*
 * Listener that receives a cart count, passed as a String, through onCartNum.
 */
package com.brirovio.hxp.callback;

public interface OnCartNumCallBack {
    void onCartNum(String num);
}
