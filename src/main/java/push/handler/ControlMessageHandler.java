/*
 * Handles four kinds of push control intents, chosen once by the type passed to the constructor:
 * withdrawing a shown notification, a notification response, an unregister status and unregister
 * feedback. Each overridden method switches on that same type. For one instance, matches decides
 * whether an intent belongs to it, parseMessage turns the intent extras into a message object,
 * dispatchMessage acts on that object or hands it to the callback, and reportMessageEvent sends
 * statistics. Dispatch and reporting cast the message to the class their type expects, so they
 * must receive what parseMessage of the same instance returned.
 */
package push.handler;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushinternal.DebugLogger;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.PushStatusParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.style.NotificationStyle;
import push.callback.PushCallback;
import push.core.AbstractMessageHandler;
import push.message.ControlMessageBody;
import push.message.ControlMessageParser;
import push.message.UnRegisterMessage;
import push.platform.PlatformManager;
import push.tracker.NotificationTracker;
import push.util.PushPreferences;
import push.util.StatisticsReporter;

/**
 * 控制消息类push指令的回调实现类。
 */
public class ControlMessageHandler extends AbstractMessageHandler {

    // 0: withdraw, 1: notification response, 2: unregister status, otherwise: unregister feedback
    private final int type;

    /**
     * The type stays fixed for the handler's lifetime, and any value other than 0, 1 or 2 selects
     * the unregister feedback variant.
     */
    public ControlMessageHandler(Context context, PushCallback pushCallback, int type) {
        super(context, pushCallback);
        this.type = type;
    }

    @Override
    public boolean matches(Intent intent) {
        boolean result;
        switch (type) {
            case 0:
                DebugLogger.i("AbstractMessageHandler", "start WithDrawMessageHandler match");
                String pushMessage = intent.getStringExtra("mz_push_control_message");
                // This stays 0 when the control extra is null or empty or the parsed message has
                // no body, so such intents never match as a withdraw.
                int angleSign = 0;
                if (!TextUtils.isEmpty(pushMessage)) {
                    ControlMessageBody controlMessageBody = ControlMessageParser.parse(pushMessage).body;
                    if (null != controlMessageBody) {
                        angleSign = controlMessageBody.controlType;
                    }
                }
                // control type 4 marks a withdraw message
                result = "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "4".equals(String.valueOf(angleSign));
                break;
            case 1:
                DebugLogger.i("AbstractMessageHandler", "start ReceiveNotifyMessageHandler match");
                result = "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "response_notification_message".equals(getMessageType(intent));
                break;
            case 2:
                DebugLogger.i("AbstractMessageHandler", "start UnRegisterStatusHandler match");
                result = "com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())
                        && "un_register_status".equals(getMessageType(intent));
                break;
            default:
                DebugLogger.i("AbstractMessageHandler", "start UnRegisterMessageHandler match");
                // Because && binds tighter than ||, any intent with the feedback action matches,
                // while the c2dm unregister action matches only when its "unregistered" extra is
                // null or empty.
                result = "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK".equals(intent.getAction())
                        || "com.meizu.c2dm.intent.UNREGISTER".equals(intent.getAction())
                        && TextUtils.isEmpty(intent.getStringExtra("unregistered"));
                break;
        }
        return result;
    }

    @Override
    public Object parseMessage(Intent intent) {
        Object message = null;
        switch (type) {
            case 0:
                String pushMessage = intent.getStringExtra("mz_push_control_message");
                String seqId = intent.getStringExtra("extra_app_push_seq_Id");
                String deviceId = intent.getStringExtra("statistics_imei_key");
                String messageText = intent.getStringExtra("pushMessage");
                String targetPackage = getTargetPackage(intent);
                // Dispatch later reads notifyId from this object and reporting reads
                // controlMessage.statistics, so both depend on what is built here from the raw
                // control message text.
                message = new UnRegisterMessage(messageText, targetPackage, pushMessage, deviceId, seqId);
                break;
            case 1:
                // The response is passed on as the raw extra string, which may be null, and in
                // that case dispatch skips the callback.
                message = intent.getStringExtra("extra_app_push_response_notification_message");
                break;
            case 2:
                message = new UnRegisterStatus();
                // JSON text in messageValue takes precedence, and the serialized UnRegisterStatus
                // extra is read only when that text is null or empty.
                String statusText = intent.getStringExtra("messageValue");
                if (!TextUtils.isEmpty(statusText)) {
                    DebugLogger.i("StatusSerialize", "register status serialize stringToUnregisterStatus start, statusText=" + statusText);
                    try {
                        JSONObject jsonObject = new JSONObject(statusText);
                        // The shared parser fills the common status fields and returns the object
                        // used from here on. is_unregister_success is applied only when the key is
                        // present and not JSON null.
                        message = PushStatusParser.parse(jsonObject, (UnRegisterStatus) message);
                        if (!jsonObject.isNull("is_unregister_success")) {
                            ((UnRegisterStatus) message)
                                    .setIsUnRegisterSuccess(jsonObject.getBoolean("is_unregister_success"));
                        }
                        DebugLogger.i("StatusSerialize", "register status serialize stringToUnregisterStatus success, UnRegisterStatus=" + message.toString());
                    } catch (JSONException e) {
                        DebugLogger.e("StatusSerialize", "register status serialize stringToUnregisterStatus error, " + e.getMessage());
                        e.printStackTrace();
                        // Malformed JSON yields null, which skips the push id reset below and
                        // makes dispatch skip the callback.
                        message = null;
                    }
                } else {
                    message = (UnRegisterStatus) intent.getSerializableExtra("extra_app_push_un_register_status");
                }

                // On a successful unregister, the stored push id for this app's own package is
                // overwritten with an empty string.
                if (message != null && ((UnRegisterStatus) message).isUnRegisterSuccess()) {
                    String packageName = context.getPackageName();
                    PushPreferences.savePushId(context, "", packageName);
                }
                break;
            default:
                boolean isSuccess = intent.getBooleanExtra("extra_app_is_unregister_success", false);
                String errorText = intent.getStringExtra("registration_error");
                String subscribedTextId = intent.getStringExtra("unregistered");
                DebugLogger.i("AbstractMessageHandler", "processUnRegisterCallback 5.0:" + isSuccess + " 4.0:" + errorText + " 3.0:" + subscribedTextId);
                // The result counts as success when there is no error text, when the success flag
                // is set, or when an unregistered value is present. For example, errorText "x",
                // flag false and no unregistered value gives false, and only a true result clears
                // the stored push id.
                if (TextUtils.isEmpty(errorText) || isSuccess || !TextUtils.isEmpty(subscribedTextId)) {
                    String packageName2 = context.getPackageName();
                    PushPreferences.savePushId(context, "", packageName2);
                    message = true;
                } else {
                    message = false;
                }
                break;
        }
        return message;
    }

    @Override
    public int getHandlerType() {
        switch (type) {
            case 0:
                return 262144;
            case 1:
                return 16384;
            case 2:
                return 1024;
            default:
                return 32;
        }
    }

    @Override
    public void dispatchMessage(Object message, NotificationStyle notificationStyle) {
        switch (type) {
            case 0:
                UnRegisterMessage unRegisterMessage = (UnRegisterMessage) message;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Cancelling the notification and removing it from the platform's notification
                // tracker both happen only when the notification service is available, and both
                // use the same id.
                if (notificationManager != null) {
                    DebugLogger.e("AbstractMessageHandler", "start cancel notification id " + unRegisterMessage.notifyId);
                    notificationManager.cancel(unRegisterMessage.notifyId);

                    NotificationTracker tracker = PlatformManager.getInstance(context).notificationTracker;
                    if (tracker != null) {
                        tracker.removeNotification(unRegisterMessage.notifyId);
                    }
                }
                break;
            case 1:
                String rspMessage = (String) message;
                if (this.callback != null && rspMessage != null) {
                    this.callback.onNotificationResponse(context, rspMessage);
                }
                break;
            case 2:
                UnRegisterStatus status2 = (UnRegisterStatus) message;
                if (this.callback != null && status2 != null) {
                    this.callback.onUnRegisterStatus(context, status2);
                }
                break;
            default:
                // parseMessage always returns a Boolean for this variant, so the cast holds when
                // this same handler produced the message.
                Boolean success = (Boolean) message;
                if (this.callback != null) {
                    this.callback.onUnRegister(context, success);
                }
                break;
        }
    }

    @Override
    public void reportMessageEvent(Object message) {
        // Only the withdraw variant reports an event. It sends "rpe" with the ids and timestamp
        // carried in the control message statistics, and the other three types report nothing.
        switch (type) {
            case 0:
                UnRegisterMessage unRegisterMessage = (UnRegisterMessage) message;
                StatisticsReporter.trackEvent(context, false,
                        unRegisterMessage.packageName, unRegisterMessage.controlMessage.statistics.deviceId,
                        unRegisterMessage.controlMessage.statistics.taskId, unRegisterMessage.controlMessage.statistics.seqId,
                        "rpe", unRegisterMessage.controlMessage.statistics.pushTimestamp);
                break;
            default:
                break;
        }
    }
}
