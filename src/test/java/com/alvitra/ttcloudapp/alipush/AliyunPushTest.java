/*
 * Checks the app's push handling under Robolectric. Pushed notifications and messages go straight
 * into MyMessageIntentService, and the tests judge them by the toasts and log lines they leave.
 * The tap, messaging-event and withdraw cases go through the package manager or a broadcast, so
 * the manifest entries are exercised as well. Each test gets its own backend, started in setUp and
 * stopped in tearDown, and every result is read from Robolectric shadows: toasts, logs, the
 * started-activity queue and the notification manager.
 */
package com.alvitra.ttcloudapp.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Aliyun push: registering once the privacy terms are accepted, receiving, tapping; Huawei and Meizu intents through the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AliyunPushTest {
    /**
     * Started fresh for each test and stopped in tearDown, so no test's server is left running
     * into the next.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * True when any line ShadowLog has captured so far in the test contains text, so a match can
     * come from any earlier step.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    /** What the push channel does with a pushed notification or message: start the app's service. */
    private static void deliver(Intent pushed) {
        // create() followed by handleIntent() runs the service's work on the test thread, so its
        // toast or log line can be asserted on the very next line.
        Robolectric.buildIntentService(MyMessageIntentService.class, pushed).create().handleIntent();
    }

    // Registration after the privacy terms are accepted: MainActivityTest.
    @Test
    public void pushedNotificationsAndMessagesAreShown() {
        // The expected toast joins title and summary with a newline; the courseId extra is carried
        // but nothing here checks it.
        deliver(new Intent().putExtra("title", "New course").putExtra("summary", "Java basics is open")
                .putExtra("courseId", "2"));
        assertEquals("New course\nJava basics is open", ShadowToast.getTextOfLatestToast());
        // A payload with content instead of summary gives a toast of the same title-newline-body
        // shape.
        deliver(new Intent().putExtra("title", "Notice").putExtra("content", "Class starts at 9"));
        assertEquals("Notice\nClass starts at 9", ShadowToast.getTextOfLatestToast());
        // The opened action must not toast: the count stays at the 2 from the deliveries above,
        // and only the onNotificationOpened log line shows it was handled.
        deliver(new Intent("com.alibaba.push2.action.NOTIFICATION_OPENED").putExtra("title", "Opened"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(logged("onNotificationOpened"));
    }

    @Test
    public void tappingAVendorNotificationOpensTheMainScreenWithItsTitle() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The intent names only a class, so resolveActivity below checks that the manifest
        // declares FZPushActivity and that it is exported, which lets a sender outside the app
        // start it.
        Intent tap = new Intent().setClassName(app, FZPushActivity.class.getName())
                .putExtra("title", "New course").putExtra("summary", "Java basics is open");
        ActivityInfo opens = app.getPackageManager().resolveActivity(tap, 0).activityInfo;
        assertTrue(opens.exported);
        // The activity class is loaded from the resolved name, not the literal, so the test
        // follows whatever the manifest maps the intent to.
        Activity popup = Robolectric.buildActivity(Class.forName(opens.name).asSubclass(Activity.class), tap).setup().get();
        // The popup must forward to MainActivity with the title extra and finish itself.
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("New course", opened.getStringExtra("title"));
        assertTrue(popup.isFinishing());
        // Starting MainActivity from the forwarded intent must reach the main screen with its
        // bottom navigation shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertTrue(main.findViewById(R.id.bottom_layout).isShown());
    }

    @Test
    public void aHuaweiMessageReachesOnMessageReceived() throws Exception {
        // setPackage limits resolution to this app, so resolveService can only find the app's own
        // manifest-declared handler for this action.
        Intent pushed = new Intent("com.huawei.push.action.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("message_id", "m-1");
        String service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(pushed, 0).serviceInfo.name;
        // startCommand(0, 1) delivers the intent as a start request with flags 0 and start id 1;
        // the handler's log line must carry the message_id, giving onMessageReceived:m-1.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), pushed).create().startCommand(0, 1);
        assertTrue(logged("onMessageReceived:m-1"));
    }

    @Test
    public void aMeizuWithdrawCancelsTheShownNotification() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 17 is posted first so the withdraw has something to cancel; the broadcast's
        // controlType 4 and notifyId 17 point at it.
        manager.notify(17, new Notification.Builder(app, "android").setContentTitle("New course").build());
        app.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName())
                .putExtra("mz_push_control_message", "{\"body\":{\"controlType\":4}}")
                .putExtra("pushMessage", "{\"notifyId\":17}"));
        // sendBroadcast only queues the delivery; idling the main looper runs the receiver before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(manager).getNotification(17));
    }
}
