package push.util;

import android.content.Context;

import com.meizu.cloud.pushinternal.DebugLogger;

/**
 * Records push events (the event code, e.g. "nspm" for a notification shown) with the
 * statistics of their message in the log; there is no statistics server to send them to.
 */
public class StatisticsReporter {

    public static void trackEvent(Context context, boolean immediately, String packageName, String deviceId,
                                  String taskId, String seqId, String eventType, String pushTimestamp) {
        DebugLogger.i("StatisticsReporter", describe(packageName, deviceId, taskId, seqId, eventType, pushTimestamp));
    }

    public static void trackNotificationEvent(Context context, boolean immediately, String packageName,
                                              String deviceId, String taskId, String seqId, String eventType,
                                              String pushTimestamp, long delayedReportMillis) {
        DebugLogger.i("StatisticsReporter", describe(packageName, deviceId, taskId, seqId, eventType, pushTimestamp)
                + " delayed " + delayedReportMillis + " ms");
    }

    private static String describe(String packageName, String deviceId, String taskId, String seqId,
                                   String eventType, String pushTimestamp) {
        return "event " + eventType + " package " + packageName + " deviceId " + deviceId + " taskId " + taskId
                + " seqId " + seqId + " pushTimestamp " + pushTimestamp;
    }
}
