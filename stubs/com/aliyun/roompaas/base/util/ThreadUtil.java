// Stand-in for the RoomPaaS SDK base library (not served by the registry): runs work on the main thread or on a
// background pool.
package com.aliyun.roompaas.base.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    /** Queues the runnable on the main thread, even when called from it. */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable != null) {
            MAIN.post(runnable);
        }
    }

    public static void runOnSubThread(Runnable runnable) {
        if (runnable != null) {
            WORKERS.execute(runnable);
        }
    }

    public static void postDelay(long delayMillis, Runnable runnable) {
        if (runnable != null) {
            MAIN.postDelayed(runnable, delayMillis);
        }
    }

    public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return SCHEDULER.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }
}
