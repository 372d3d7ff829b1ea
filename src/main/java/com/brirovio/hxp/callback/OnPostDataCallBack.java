/*
 * Listener that receives data as a single JSON string through onPostData.
 */
package com.brirovio.hxp.callback;

/**
 * 返回props通用回调
 */
public interface OnPostDataCallBack {

    void onPostData(String json);
}
