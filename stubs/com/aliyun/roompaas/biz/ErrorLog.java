// Stand-in for the RoomPaaS SDK (not served by the registry): writes a message and a value to the log.
package com.aliyun.roompaas.biz;

import android.util.Log;

public class ErrorLog {
    public static void e(String msg, Object value, String tag) {
        Log.e(tag, msg + value);
    }

    public static void log(String msg, Object value, String tag) {
        Log.i(tag, msg + value);
    }
}
