// Stand-in for the RoomPaaS SDK base library (not served by the registry): ready-made callbacks.
package com.aliyun.roompaas.base.callback;

import com.aliyun.roompaas.base.exposable.Callback;
import com.aliyun.roompaas.base.log.Logger;

public class Callbacks {
    /** Writes the outcome of a call to the log under tag, prefixed with msg. */
    public static class Log<T> implements Callback<T> {
        private final String tag;
        private final String msg;

        public Log(String tag, String msg) {
            this.tag = tag;
            this.msg = msg;
        }

        @Override
        public void onSuccess(T data) {
            Logger.i(tag, msg + " onSuccess: " + data);
        }

        @Override
        public void onError(String errorMsg) {
            Logger.e(tag, msg + " onError: " + errorMsg);
        }
    }
}
