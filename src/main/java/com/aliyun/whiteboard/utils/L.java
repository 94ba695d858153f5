package com.aliyun.whiteboard.utils;

import android.util.Log;

/**
 * The board SDK's log, under the tag "AliyunWhiteBoard" unless a tag is given.
 */
public class L {
    private static final String TAG = "AliyunWhiteBoard";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
