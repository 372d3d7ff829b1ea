/*
 * Sets up the toast and HTTP helpers once when the application starts, and keeps a static set of
 * live activities that BaseActivity fills in onCreate and empties in onDestroy.
 */
package com.telmevan.develop.base;

import android.app.Activity;
import android.app.Application;

import com.telmevan.develop.network.HttpUtil;
import com.telmevan.develop.util.ToastUtils;

import java.util.HashSet;
import java.util.Set;

public class BaseApplication extends Application {

    public static Set<Activity> activitySet = new HashSet<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        HttpUtil.init();
    }

    public static void addActivity(Activity activity){
        activitySet.add(activity);
    }

    public static void removeActivity(Activity activity){
        activitySet.remove(activity);
    }
}
