// Stand-in for the Meizu push SDK (not served by the registry): whether the system can build
// notifications with expanded styles (API 16 and up).
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MinSdkChecker {
    public static boolean isSupportNotificationBuild() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
