// Stand-in for the RoomPaaS SDK UI library (not served by the registry): resources, screen size and window flags,
// read through the application context.
package com.aliyun.roompaas.uibase.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class AppUtil {
    /** The application context of the running process. */
    @SuppressLint("PrivateApi")
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }

    /** The string for resId, or "" for an id below 1 (callers pass -1 for "no text"). */
    public static String getString(int resId) {
        return resId > 0 ? getContext().getString(resId) : "";
    }

    public static int getDimenPixel(int dimenRes) {
        return getContext().getResources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimensionPixelOffset(int dimenRes) {
        return getContext().getResources().getDimensionPixelOffset(dimenRes);
    }

    /** The shorter screen side, so the value does not change with rotation. */
    public static int getDeviceWidth() {
        android.util.DisplayMetrics m = getContext().getResources().getDisplayMetrics();
        return Math.min(m.widthPixels, m.heightPixels);
    }

    /** The longer screen side. */
    public static int getDeviceHeight() {
        android.util.DisplayMetrics m = getContext().getResources().getDisplayMetrics();
        return Math.max(m.widthPixels, m.heightPixels);
    }

    public static int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isOrientationLandscape() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setFlagSecure(Activity activity) {
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Full screen in landscape, normal window in portrait. */
    public static void adjustFullScreenOrNotForOrientation(Window window, int orientation) {
        if (window == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void adjustFullScreenOrNotForOrientationAuto(Window window) {
        if (window != null) {
            adjustFullScreenOrNotForOrientation(window, window.getContext().getResources().getConfiguration().orientation);
        }
    }
}
