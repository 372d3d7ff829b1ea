package com.telmevan.develop.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtils {

    /**
     * Dark text and icons on the status bar when dark is true, light ones otherwise.
     */
    public static void setDarkStatusBarText(Activity activity, boolean dark) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
