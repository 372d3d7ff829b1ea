/*
 * Listener for two WebView events: the page finishing loading, and a request to log in.
 */
package com.brirovio.hxp.callback;

/**
 * 页面加载结束回调
 */
public interface OnWebviewLoadCallBack {

    void onPageFinished();

    void onToLogin();
}
