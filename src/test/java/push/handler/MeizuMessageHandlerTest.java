/*
 * Feeds Meizu push intents through PushMessageReceiver.offer, which returns how many handlers took
 * each one. Three effects are checked: what reaches the recording PushCallback, what is written to
 * the push_preferences file, and what NotificationCache and the notification manager hold. The
 * callback appends every status, message and flag it gets to one list, so tests can check both the
 * order and the type of deliveries. NotificationCache's static map is cleared before each test so
 * that ids from one test do not carry into the next.
 */
package push.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alvitra.ttcloudapp.TestSupport;
import com.meizu.cloud.pushsdk.PushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import push.callback.PushCallback;
import push.notification.NotificationCache;
import push.util.PushPreferences;

/** Meizu push control and status intents, through the handlers as the push SDK runs them. */
@RunWith(RobolectricTestRunner.class)
public class MeizuMessageHandlerTest {
    /**
     * Control, status and withdraw messages all share this action; the message_type extra or the
     * control-message extra sets them apart.
     */
    private static final String MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";

    private Backend backend;
    private Context app;
    private String pkg;
    /**
     * Filled in arrival order by the callback below; tests cast entries by position, so the order
     * of deliveries matters.
     */
    private final List<Object> received = new ArrayList<>();

    private final PushCallback callback = new PushCallback() {
        @Override
        public void onNotificationResponse(Context context, String message) {
            received.add(message);
        }

        @Override
        public void onUnRegisterStatus(Context context, UnRegisterStatus status) {
            received.add(status);
        }

        @Override
        public void onUnRegister(Context context, boolean success) {
            received.add(success);
        }

        @Override
        public void onPushStatus(Context context, PushSwitchStatus status) {
            received.add(status);
        }

        @Override
        public void onSubTagsStatus(Context context, SubTagsStatus status) {
            received.add(status);
        }
    };

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        app = RuntimeEnvironment.getApplication();
        pkg = app.getPackageName();
        // The map is static, so it is emptied here or ids from an earlier test would remain.
        NotificationCache.notifyIdMap.clear();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** As the push SDK's receiver does: every handler is offered the intent; the one that matches handles it. */
    private int deliver(Intent intent) {
        // Returns the number of handlers that took the intent; the tests expect 1 for each
        // recognised message and 0 for a withdraw whose body is not JSON.
        return PushMessageReceiver.offer(app, intent, callback);
    }

    private static Intent message(String type) {
        return new Intent(MESSAGE).putExtra("message_type", type);
    }

    private SharedPreferences prefs() {
        // Keys in this file are prefixed with a package name, as in pkg + ".push_id".
        return app.getSharedPreferences("push_preferences", Context.MODE_PRIVATE);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void unRegisterStatusReachesTheCallbackAndOnlySuccessClearsThePushId() {
        PushPreferences.savePushId(app, "push-1", pkg);
        // A failed unregister (code 500, success false) still reaches the callback but leaves the
        // stored push id as it was.
        assertEquals(1, deliver(message("un_register_status")
                .putExtra("messageValue", "{\"code\":\"500\",\"message\":\"busy\",\"is_unregister_success\":false}")));
        assertEquals("push-1", prefs().getString(pkg + ".push_id", null));

        assertEquals(1, deliver(message("un_register_status")
                .putExtra("messageValue", "{\"code\":\"200\",\"message\":\"ok\",\"is_unregister_success\":true}")));
        // Success sets the id to an empty string rather than removing the key, so getString
        // returns "" and not the default null.
        assertEquals("", prefs().getString(pkg + ".push_id", null));

        UnRegisterStatus failed = (UnRegisterStatus) received.get(0);
        UnRegisterStatus done = (UnRegisterStatus) received.get(1);
        assertEquals("500", failed.getCode());
        assertFalse(failed.isUnRegisterSuccess());
        assertEquals("200", done.getCode());
        assertTrue(done.isUnRegisterSuccess());
        // This assertion pins down the exact toString format of the status.
        assertEquals("UnRegisterStatus{code=200, message=ok, isUnRegisterSuccess=true}", done.toString());
    }

    @Test
    public void notificationStateIsStoredAndReportedAndAWithdrawRemovesTheNotification() {
        // A state message with state -1 stores notification id 17 under the package in
        // NotificationCache and logs an sipm event built from the device, task, seq and timestamp
        // extras; the callback is never called.
        Intent state = message("notification_state")
                .putExtra("notification_extra_task_id", "task-7").putExtra("notification_extra_seq_id", "seq-7")
                .putExtra("notification_extra_device_id", "dev-1").putExtra("notification_extra_push_timestamp", "1700")
                .putExtra("notification_state_message", "{\"title\":\"New course\",\"content\":\"Java\"}")
                .putExtra("flyme:notification_id", 17).putExtra("flyme:notification_state", -1);
        assertEquals(1, deliver(state));
        assertEquals(Arrays.asList("17"), new ArrayList<>(NotificationCache.notifyIdMap.get(pkg)));
        assertTrue(logged("event sipm package " + pkg + " deviceId dev-1 taskId task-7 seqId seq-7 pushTimestamp 1700"));
        assertTrue(received.isEmpty());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(17, new Notification.Builder(app, "android").setContentTitle("New course").build());
        // The withdraw takes its task id from the control message's statistics block and the
        // device id from statistics_imei_key; both appear in the rpe log line.
        Intent withdraw = new Intent(MESSAGE)
                .putExtra("mz_push_control_message", "{\"body\":{\"controlType\":4},\"statistics\":{\"taskId\":\"task-7\"}}")
                .putExtra("pushMessage", "{\"notifyId\":17}").putExtra("statistics_imei_key", "dev-1");
        assertEquals(1, deliver(withdraw));
        assertNull(shadowOf(manager).getNotification(17));
        // Cancelling also removes 17 from the cache, leaving the package's set present but empty.
        assertTrue(NotificationCache.notifyIdMap.get(pkg).isEmpty());
        assertTrue(logged("event rpe package " + pkg + " deviceId dev-1 taskId task-7"));
    }

    @Test
    public void pushSwitchAndTagStatusReachTheCallbackAndOnlyCode200StoresTheSwitches() {
        // The status is addressed to another package, and its switches are stored under that
        // package's prefix, not the app's.
        Intent status = message("push_status").setPackage("com.example.other")
                .putExtra("messageValue", "{\"code\":\"200\",\"push_id\":\"p-9\",\"is_switch_notification\":true,"
                        + "\"is_switch_through\":false}");
        assertEquals(1, deliver(status));
        PushSwitchStatus on = (PushSwitchStatus) received.get(0);
        assertTrue(on.isSwitchNotificationMessage());
        assertFalse(on.isSwitchThroughMessage());
        assertTrue(on.toString().contains("pushId=p-9"));
        assertTrue(prefs().getBoolean("com.example.other.notification_switch", false));
        // contains is used instead of getBoolean because the stored through switch is false, and a
        // default of false would hide whether it was written.
        assertTrue(prefs().contains("com.example.other.through_switch"));

        // Code 500 still reaches the callback, making 2 entries, but stores no switch.
        deliver(message("push_status").putExtra("messageValue", "{\"code\":\"500\",\"is_switch_notification\":true}"));
        assertEquals(2, received.size());
        assertFalse(prefs().contains(pkg + ".notification_switch"));

        // A tag without a name prints as null in the tag list, as in 2:null.
        deliver(message("sub_tags_status").putExtra("messageValue",
                "{\"code\":\"200\",\"tag_list\":[{\"tag_id\":1,\"tag_name\":\"java\"},{\"tag_id\":2}]}"));
        assertEquals("SubTagsStatus{code=200, message=null, pushId=null, tagList=[1:java, 2:null]}",
                received.get(2).toString());
    }

    @Test
    public void notificationResponseAndUnregisterFeedbackReachTheCallback() {
        // The response message reaches the callback as its plain string.
        assertEquals(1, deliver(message("response_notification_message")
                .putExtra("extra_app_push_response_notification_message", "opened")));
        // Feedback with an error reports false; feedback with the success extra reports true and
        // clears the push id saved just before it to an empty string.
        assertEquals(1, deliver(new Intent("com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK")
                .putExtra("registration_error", "SERVICE_NOT_AVAILABLE")));
        PushPreferences.savePushId(app, "push-1", pkg);
        assertEquals(1, deliver(new Intent("com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK")
                .putExtra("extra_app_is_unregister_success", true)));
        assertEquals(Arrays.asList("opened", false, true), received);
        assertEquals("", prefs().getString(pkg + ".push_id", null));
    }

    @Test
    public void malformedMessagesReachNoCallbackAndChangeNothing() {
        PushPreferences.savePushId(app, "push-1", pkg);
        // Four malformed values: truncated JSON, a string where a boolean is expected for the
        // unregister flag and for the switch flag, and a tag list holding a bare number. Each is
        // still taken by one handler, but none reaches the callback or changes the stored
        // preferences.
        assertEquals(1, deliver(message("un_register_status").putExtra("messageValue", "{\"code\":")));
        assertEquals(1, deliver(message("un_register_status")
                .putExtra("messageValue", "{\"code\":\"200\",\"is_unregister_success\":\"yes\"}")));
        assertEquals(1, deliver(message("push_status")
                .putExtra("messageValue", "{\"code\":\"200\",\"is_switch_notification\":\"on\"}")));
        assertEquals(1, deliver(message("sub_tags_status").putExtra("messageValue", "{\"tag_list\":[3]}")));
        assertTrue(received.isEmpty());
        assertEquals("push-1", prefs().getString(pkg + ".push_id", null));
        assertFalse(prefs().contains(pkg + ".notification_switch"));

        // a withdraw whose control message is not JSON is taken by no handler
        assertEquals(0, deliver(new Intent(MESSAGE).putExtra("mz_push_control_message", "withdraw 17")));
    }
}
