// Stand-in for the RoomPaaS SDK UI library (not served by the registry): status bar colour.
package com.aliyun.roompaas.uibase.util;

import android.app.Activity;

public class ExStatusBarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
