/*
 * Static helpers that pass the network check on to NetworkUtils and read the app's own version
 * name from the package manager.
 */
package com.telmevan.develop.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telmevan.develop.network.NetworkUtils;

public class NetUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * The versionName of the app's manifest, or "" when it can't be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for the bare package info, which already carries versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
