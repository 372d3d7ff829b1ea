/*
 * Shows short, centered toasts built from a custom layout with an icon and a message. Every call
 * builds a new Toast. success and info show the finish icon, and error shows the error icon. The
 * resource-id overloads resolve their string before joining the same showMsg path. The context is
 * read from MyApplication.getInstance() once, when the class is first loaded.
 */
package com.brirovio.hxp.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brirovio.hxp.MyApplication;
import com.brirovio.hxp.R;

import java.lang.reflect.Field;

public class ToastWithIconUtil {

    private static Context mContext = MyApplication.getInstance();

    private static Toast getToast() {
        Toast mToast = new Toast(mContext);
        // The view is inflated with no parent, because the Toast owns it and sets its own window
        // parameters.
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_layout_toast, null);
        mToast.setView(view);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setDuration(Toast.LENGTH_SHORT);
        return mToast;
    }

    public static void success(@StringRes int resId) {
        showMsg(R.drawable.ic_toast_finish, mContext.getResources().getString(resId));
    }

    public static void info(@StringRes int resId) {
        showMsg(R.drawable.ic_toast_finish, mContext.getResources().getString(resId));
    }

    public static void error(@StringRes int resId) {
        showMsg(R.drawable.ic_toast_error, mContext.getResources().getString(resId));
    }

    public static void success(String str) {
        showMsg(R.drawable.ic_toast_finish, str);
    }

    public static void info(String str) {
        showMsg(R.drawable.ic_toast_finish, str);
    }

    public static void error(String str) {
        showMsg(R.drawable.ic_toast_error, str);
    }


    public static void showMsg(int iconId, String msg) {
        Toast toast = getToast();
        // The custom layout must contain iv_icon and tv_message. showMsg fills both views on the
        // fresh toast before showing it.
        ImageView ivIcon = (ImageView) toast.getView().findViewById(R.id.iv_icon);
        ivIcon.setImageResource(iconId);
        TextView tvMessage = (TextView) toast.getView().findViewById(R.id.tv_message);
        tvMessage.setText(msg);
        toast.show();
    }

    /**
     * Reads a field declared on obj's own class, not an inherited one, and makes it accessible
     * first. getDeclaredField throws NoSuchFieldException when the name is absent.
     */
    private static Object getField(Object obj, String name) throws IllegalAccessException, NoSuchFieldException {
        Field field = obj.getClass().getDeclaredField(name);
        if (field != null) {
            field.setAccessible(true);
            Object tempInterface = field.get(obj);
            return tempInterface;
        }
        return null;
    }
}
