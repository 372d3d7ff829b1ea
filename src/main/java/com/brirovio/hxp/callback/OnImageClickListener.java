/*
 * Listener with two events: showing a given image File, and a request to add one.
 */
package com.brirovio.hxp.callback;

import java.io.File;

/**
 * 图片选择回调
 *
 */
public interface OnImageClickListener {
    void onShowImage(File bitmap);

    void onAddImage();
}
