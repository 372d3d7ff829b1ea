/*
 * Shows short toasts in three ways: through a context stored once by init, at screen centre with a
 * given context, or on an Activity's UI thread with a cancel after a delay.
 */
package com.telmevan.develop.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Must be set by init before showShort, which uses it for every toast.
     */
    public static Context context;

    public static void init(Context context) {
        ToastUtils.context = context;
    }

    public static void showShort(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }


    /**
     * 显示toast
     * @param mContext
     * @param str
     */
    public static void showToast(Context mContext, String str) {
        // A null context, or null or empty text, shows nothing.
        if (mContext == null || TextUtils.isEmpty(str)){
            return ;
        }
        Toast toast = Toast.makeText(mContext, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 方法说明：Toast显示，delayMillis毫秒后取消
     * @param activity
     * @param msg 提示文本
     * @param delayMillis 取消前的延迟毫秒数
     */
    public static void showToastShort(final Activity activity, final String msg,final long delayMillis)
    {
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                final Toast toast = Toast.makeText(activity, msg, android.widget.Toast.LENGTH_SHORT);
                toast.show();
                // The Handler is created inside run, so it is tied to the UI thread's looper.
                // Cancelling after delayMillis can end the toast before LENGTH_SHORT would.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        toast.cancel();
                    }
                }, delayMillis);
            }
        });
    }
}
