/*
 * Handles three kinds of status intents, selected by the type passed to the constructor, that all
 * arrive with the generic push message action: the display state of a notification, the push
 * switch status and the subscribed tags status. matches picks intents by message type,
 * parseMessage builds a typed object from extras, dispatchMessage consumes it and
 * reportMessageEvent sends statistics, each switching on the same type. The notification state
 * variant never calls the callback. Instead it records the notification id in the shared
 * NotificationCache map and reports a display event. The two status variants parse JSON text when
 * present and pass non-null results to the callback, and the switch variant also updates local
 * preferences on success.
 */
package push.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.PushStatusParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.push.style.NotificationStyle;
import push.callback.PushCallback;
import push.core.AbstractMessageHandler;
import push.message.NotificationStateMessage;
import push.notification.NotificationCache;
import push.util.PushPreferences;
import push.util.StatisticsReporter;

/**
 * 通知栏等消息推送回调的实现类。
 */
public class StatusMessageHandler extends AbstractMessageHandler {
    /**
     * The type stays fixed for the handler's lifetime: 0 and 1 pick the notification state and
     * switch status variants, and every other value picks the tags status.
     */
    public StatusMessageHandler(Context context, PushCallback pushCallback, int type) {
        super(context, pushCallback);
        this.type = type;
    }

    // 0: notification state, 1: push switch status, otherwise: subscribed tags status
    private final int type;

    @Override
    public boolean matches(Intent intent) {
        boolean result = false;
        switch (type) {
            case 0:
                DebugLogger.i("AbstractMessageHandler", "start NotificationStateMessageHandler match");
                // The action is compared first, so for an intent with another action
                // getMessageType is not consulted and the intent is rejected.
                result = "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "notification_state".equals(getMessageType(intent));
                break;
            case 1:
                DebugLogger.i("AbstractMessageHandler", "start PushSwitchStatusHandler match");
                result = "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "push_status".equals(getMessageType(intent));
                break;
            default:
                DebugLogger.i("AbstractMessageHandler", "start SubScribeTagsStatusHandler match");
                result = "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "sub_tags_status".equals(getMessageType(intent));
                break;
        }
        return result;
    }

    @Override
    public Object parseMessage(Intent intent) {
        Object message = null;
        switch (type) {
            case 0:
                // The statistics fields and the message text come from the notification_extra
                // extras and are handed to MessageV3.parse together with this app's own package
                // name. Dispatch and reporting later read them back through messageV3.
                String targetPackage = intent.getStringExtra("notification_extra_show_package_name");
                String taskId = intent.getStringExtra("notification_extra_task_id");
                String seqId = intent.getStringExtra("notification_extra_seq_id");
                String deviceId = intent.getStringExtra("notification_extra_device_id");
                String timestamp = intent.getStringExtra("notification_extra_push_timestamp");
                String messageText = intent.getStringExtra("notification_state_message");
                boolean whiteList = intent.getBooleanExtra("mz_push_white_list", false);
                long delayedReportMillis = intent.getLongExtra("mz_push_delayed_report_millis", 0L);
                DebugLogger.i("AbstractMessageHandler", "current taskId " + taskId + " seqId " + seqId + " deviceId " + deviceId + " packageName " + targetPackage);
                MessageV3 parsed = MessageV3.parse(context.getPackageName(), targetPackage, timestamp, deviceId, taskId, seqId, messageText, whiteList, delayedReportMillis);
                NotificationStateMessage notificationState = new NotificationStateMessage(parsed);
                String pkg = intent.getStringExtra("flyme:notification_pkg");
                // Missing flyme extras default to id 0 and state 0, so an intent without a state
                // extra is reported as the normal display state.
                int id = intent.getIntExtra("flyme:notification_id", 0);
                int state = intent.getIntExtra("flyme:notification_state", 0);

                notificationState.notifyId = id;
                notificationState.notificationPackage = pkg;
                notificationState.state = state;
                message = notificationState;
                break;
            case 1:
                message = new PushSwitchStatus();
                // JSON text in messageValue wins, and the serialized PushSwitchStatus extra is
                // used only when that text is null or empty.
                String statusText = intent.getStringExtra("messageValue");
                if (!TextUtils.isEmpty(statusText)) {
                    DebugLogger.i("StatusSerialize", "register status serialize stringToPushSwitchStatus start, statusText=" + statusText);
                    try {
                        JSONObject jsonObject = new JSONObject(statusText);
                        // The shared parser fills the common fields, such as the code that is
                        // checked below, and returns the object used afterwards. push_id and the
                        // two switch flags are set only when their keys are present and not JSON
                        // null.
                        message = PushStatusParser.parse(jsonObject, (PushSwitchStatus) message);
                        if (!jsonObject.isNull("push_id")) {
                            ((PushSwitchStatus) message).setPushId(jsonObject.getString("push_id"));
                        }
                        if (!jsonObject.isNull("is_switch_notification")) {
                            ((PushSwitchStatus) message)
                                    .setSwitchNotificationMessage(jsonObject.getBoolean("is_switch_notification"));
                        }

                        if (!jsonObject.isNull("is_switch_through")) {
                            ((PushSwitchStatus) message)
                                    .setSwitchThroughMessage(jsonObject.getBoolean("is_switch_through"));
                        }
                        DebugLogger.i("StatusSerialize", "register status serialize stringToPushSwitchStatus success, PushSwitchStatus=" + message.toString());
                    } catch (JSONException e) {
                        DebugLogger.e("StatusSerialize", "register status serialize stringToPushSwitchStatus error, " + e.getMessage());
                        e.printStackTrace();
                        // Any JSON error, including a flag value that cannot be read as a boolean,
                        // turns the whole status into null. Neither the stored switches nor the
                        // callback are then touched.
                        message = null;
                    }
                } else {
                    message = (PushSwitchStatus) intent.getSerializableExtra("extra_app_push_switch_status");
                }

                // Only a status whose code is "200" updates the stored notification and through
                // switches, keyed by the intent's target package rather than this app's package.
                // Any other code leaves the stored switches unchanged.
                if (message != null && "200".equals(((PushSwitchStatus) message).getCode())) {
                    String packageName = getTargetPackage(intent);
                    DebugLogger.e("AbstractMessageHandler", "PushSwitchStatusHandler update local " + packageName + " switch status " + message);
                    PushPreferences.setNotificationSwitch(context, packageName, ((PushSwitchStatus) message).isSwitchNotificationMessage());
                    PushPreferences.setThroughSwitch(context, packageName, ((PushSwitchStatus) message).isSwitchThroughMessage());
                }
                break;
            default:
                message = new SubTagsStatus();
                String statusText2 = intent.getStringExtra("messageValue");
                if (!TextUtils.isEmpty(statusText2)) {
                    DebugLogger.i("StatusSerialize", "register status serialize stringToSubTagsStatus start, statusText=" + statusText2);
                    try {
                        JSONObject jsonObject = new JSONObject(statusText2);
                        // After the common fields, push_id is set when present. When tag_list is
                        // present, the tag list is set from a freshly built list, which is empty
                        // for an empty array.
                        message = PushStatusParser.parse(jsonObject, (SubTagsStatus) message);
                        if (!jsonObject.isNull("push_id")) {
                            ((SubTagsStatus) message).setPushId(jsonObject.getString("push_id"));
                        }
                        if (!jsonObject.isNull("tag_list")) {
                            JSONArray tagListJSONArray = jsonObject.getJSONArray("tag_list");
                            ArrayList<SubTagsStatus.Tag> tagList = new ArrayList<>();
                            for (int i = 0; i < tagListJSONArray.length(); i++) {
                                JSONObject tagJSONObject = tagListJSONArray.getJSONObject(i);
                                // Each Tag is an inner class instance created on this status
                                // object. tag_id and tag_name are set only when present, so a tag
                                // may be added with default fields. An array element that is not a
                                // JSON object throws JSONException, and the whole status becomes
                                // null.
                                SubTagsStatus.Tag tag = ((SubTagsStatus) message).new Tag();
                                if (!tagJSONObject.isNull("tag_id")) {
                                    tag.setTagId(tagJSONObject.getInt("tag_id"));
                                }
                                if (!tagJSONObject.isNull("tag_name")) {
                                    tag.setTagName(tagJSONObject.getString("tag_name"));
                                }
                                tagList.add(tag);
                            }
                            ((SubTagsStatus) message).setTagList(tagList);
                        }
                        DebugLogger.i("StatusSerialize", "register status serialize stringToSubTagsStatus success, SubTagsStatus=" + message.toString());
                    } catch (JSONException e) {
                        DebugLogger.e("StatusSerialize", "register status serialize stringToSubTagsStatus error, " + e.getMessage());
                        e.printStackTrace();
                        message = null;
                    }
                } else {
                    // Without JSON text, the serialized extra is returned as it is, possibly null,
                    // and dispatch then skips the callback.
                    message = (SubTagsStatus) intent.getSerializableExtra("extra_app_push_sub_tags_status");
                }
                break;
        }
        return message;
    }

    @Override
    public void dispatchMessage(Object message, NotificationStyle notificationStyle) {
        switch (type) {
            case 0:
                NotificationStateMessage notificationStateMessage = (NotificationStateMessage) message;
                // Nothing goes to the callback for this variant. The id is stored as a string in
                // the set kept for the upload package name in the shared NotificationCache map,
                // and that set is created on first use. For example, id 3 stored twice for one
                // package leaves a single entry "3", since the set drops duplicates.
                DebugLogger.e("AbstractMessageHandler", "store notification id " + ((NotificationStateMessage) message).notifyId);
                String uploadDataPackageName = notificationStateMessage.messageV3.getUploadDataPackageName();
                int notifyId = notificationStateMessage.notifyId;
                ConcurrentHashMap notifyIdMap = (ConcurrentHashMap) NotificationCache.notifyIdMap;
                Set notifyIds = (Set) notifyIdMap.get(uploadDataPackageName);
                DebugLogger.i("NotificationUtils", "store notifyId " + notifyId);
                if (notifyIds == null) {
                    HashSet<String> newNotifyIds = new HashSet<>();
                    newNotifyIds.add(String.valueOf(notifyId));
                    notifyIdMap.put(uploadDataPackageName, newNotifyIds);
                } else {
                    notifyIds.add(String.valueOf(notifyId));
                }
                break;
            case 1:
                PushSwitchStatus status = (PushSwitchStatus) message;
                // Both status variants forward only non-null results, so a failed parse or a
                // missing extra produces no callback at all.
                if (this.callback != null && status != null) {
                    callback.onPushStatus(context, status);
                }
                break;
            default:
                SubTagsStatus subTagsStatus = (SubTagsStatus) message;
                if (this.callback != null && subTagsStatus != null) {
                    this.callback.onSubTagsStatus(context, subTagsStatus);
                }
                break;
        }
    }

    @Override
    public int getHandlerType() {
        // Each variant has its own handler type value, and these differ from one another and from
        // the values returned by ControlMessageHandler.
        switch (type) {
            case 0:
                return 32768;
            case 1:
                return 256;
            default:
                return 2048;
        }
    }

    @Override
    public void reportMessageEvent(Object message) {
        switch (type) {
            case 0:
                NotificationStateMessage notificationStateMessage = (NotificationStateMessage) message;
                // The display state chooses the event code: 0, -1, 1 and -2 map to the normal,
                // inbox, float and access-denied states named in the logs. Any other state reports
                // nothing, and so do both status variants.
                switch (notificationStateMessage.state) {
                    case 0:
                        DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_NORMAL");
                        // Every reported event carries the upload package name, the device, task
                        // and sequence ids, the push timestamp and the delayed-report millis from
                        // the parsed MessageV3.
                        StatisticsReporter.trackNotificationEvent(context, false,
                                notificationStateMessage.messageV3.getUploadDataPackageName(), notificationStateMessage.messageV3.getDeviceId(),
                                notificationStateMessage.messageV3.getTaskId(), notificationStateMessage.messageV3.getSeqId(),
                                "nspm", notificationStateMessage.messageV3.getPushTimestamp(), notificationStateMessage.messageV3.getDelayedReportMillis());
                        break;
                    case -1:
                        DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_INBOX");
                        StatisticsReporter.trackNotificationEvent(context, false,
                                notificationStateMessage.messageV3.getUploadDataPackageName(), notificationStateMessage.messageV3.getDeviceId(),
                                notificationStateMessage.messageV3.getTaskId(), notificationStateMessage.messageV3.getSeqId(),
                                "sipm", notificationStateMessage.messageV3.getPushTimestamp(), notificationStateMessage.messageV3.getDelayedReportMillis());
                        break;
                    case 1:
                        DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_FLOAT");
                        StatisticsReporter.trackNotificationEvent(context, false,
                                notificationStateMessage.messageV3.getUploadDataPackageName(), notificationStateMessage.messageV3.getDeviceId(),
                                notificationStateMessage.messageV3.getTaskId(), notificationStateMessage.messageV3.getSeqId(),
                                "fspm", notificationStateMessage.messageV3.getPushTimestamp(), notificationStateMessage.messageV3.getDelayedReportMillis());
                        break;
                    case -2:
                        DebugLogger.e("AbstractMessageHandler", "notification STATE_NOTIFICATION_SHOW_ACCESS_DENY");
                        StatisticsReporter.trackNotificationEvent(context, false,
                                notificationStateMessage.messageV3.getUploadDataPackageName(), notificationStateMessage.messageV3.getDeviceId(),
                                notificationStateMessage.messageV3.getTaskId(), notificationStateMessage.messageV3.getSeqId(),
                                "npm", notificationStateMessage.messageV3.getPushTimestamp(), notificationStateMessage.messageV3.getDelayedReportMillis());
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
