/*
 * Static helpers that turn a bitmap into PNG bytes, decode an app resource into a bitmap, and
 * report how much pixel memory a bitmap holds.
 */
package com.telmevan.develop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not change the output, and every pixel is
        // kept.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap getBitmapFormResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Bytes the bitmap's pixels take.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getAllocationByteCount();
    }
}
