// Stand-in for the Meizu push SDK (not served by the registry): a pushed message. Its text is
// JSON with "title", "content" and an optional "style" object ("expandableText",
// "expandableImageUrl"); a text that is not such JSON gives a message without them. The
// statistics fields come from the intent that carried the message.
package com.meizu.cloud.pushsdk.handler;

import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageV3 {
    private String title;
    private String content;
    private Style notificationStyle;
    private String uploadDataPackageName;
    private String deviceId;
    private String taskId;
    private String seqId;
    private String pushTimestamp;
    private long delayedReportMillis;

    /** The expanded look of a message's notification. */
    public static class Style {
        private String expandableText;
        private String expandableImageUrl;

        public String getExpandableText() {
            return expandableText;
        }

        public String getExpandableImageUrl() {
            return expandableImageUrl;
        }
    }

    /** Statistics go to the target package, or to the app's own when the intent names none. */
    public static MessageV3 parse(String packageName, String targetPackage, String pushTimestamp, String deviceId,
                                  String taskId, String seqId, String message, boolean whiteList,
                                  long delayedReportMillis) {
        MessageV3 messageV3 = new MessageV3();
        messageV3.uploadDataPackageName = TextUtils.isEmpty(targetPackage) ? packageName : targetPackage;
        messageV3.pushTimestamp = pushTimestamp;
        messageV3.deviceId = deviceId;
        messageV3.taskId = taskId;
        messageV3.seqId = seqId;
        messageV3.delayedReportMillis = delayedReportMillis;
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject json = new JSONObject(message);
                messageV3.title = json.optString("title", null);
                messageV3.content = json.optString("content", null);
                JSONObject style = json.optJSONObject("style");
                if (style != null) {
                    messageV3.notificationStyle = new Style();
                    messageV3.notificationStyle.expandableText = style.optString("expandableText", null);
                    messageV3.notificationStyle.expandableImageUrl = style.optString("expandableImageUrl", null);
                }
            } catch (JSONException e) {
                DebugLogger.e("MessageV3", "parse message error " + e.getMessage());
            }
        }
        return messageV3;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Style getNotificationStyle() {
        return notificationStyle;
    }

    public String getUploadDataPackageName() {
        return uploadDataPackageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getPushTimestamp() {
        return pushTimestamp;
    }

    public long getDelayedReportMillis() {
        return delayedReportMillis;
    }
}
