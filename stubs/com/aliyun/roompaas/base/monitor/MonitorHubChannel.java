// Stand-in for the RoomPaaS SDK monitor (not served by the registry): the reports only go to the log.
package com.aliyun.roompaas.base.monitor;

import com.aliyun.roompaas.base.log.Logger;

public class MonitorHubChannel {
    private static final String TAG = "MonitorHubChannel";

    public static void reportEnterClass(int code, String msg) {
        Logger.i(TAG, "enterClass: code=" + code + ", msg=" + msg);
    }

    public static void reportExitClass(int code, String msg) {
        Logger.i(TAG, "exitClass: code=" + code + ", msg=" + msg);
    }
}
