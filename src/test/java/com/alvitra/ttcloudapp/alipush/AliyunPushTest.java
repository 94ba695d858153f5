package com.alvitra.ttcloudapp.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.huawei.hms.push.RemoteMessage;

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

/** Aliyun push: registering once the privacy terms are accepted, receiving, tapping; Huawei callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AliyunPushTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    /** What the push channel does with a pushed notification or message: start the app's service. */
    private static void deliver(Intent pushed) {
        Robolectric.buildIntentService(MyMessageIntentService.class, pushed).create().handleIntent();
    }

    // Registration after the privacy terms are accepted: MainActivityTest.
    @Test
    public void pushedNotificationsAndMessagesAreShown() {
        deliver(new Intent().putExtra("title", "New course").putExtra("summary", "Java basics is open")
                .putExtra("courseId", "2"));
        assertEquals("New course\nJava basics is open", ShadowToast.getTextOfLatestToast());
        deliver(new Intent().putExtra("title", "Notice").putExtra("content", "Class starts at 9"));
        assertEquals("Notice\nClass starts at 9", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAVendorNotificationOpensTheMainScreenWithItsTitle() {
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), FZPushActivity.class)
                .putExtra("title", "New course").putExtra("summary", "Java basics is open");
        FZPushActivity popup = Robolectric.buildActivity(FZPushActivity.class, tap).setup().get();
        Intent opened = shadowOf(popup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("New course", opened.getStringExtra("title"));
        assertTrue(popup.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        assertTrue(main.findViewById(R.id.bottom_layout).isShown());
    }

    @Test
    public void huaweiCallbacksAreLogged() {
        MyHmsMessageService service = Robolectric.buildService(MyHmsMessageService.class).create().get();
        service.onMessageReceived(new RemoteMessage("m-1"));
        service.onMessageSent("m-2");
        service.onMessageDelivered("m-3", null);
        service.onDeletedMessages();
        assertTrue(logged("onMessageReceived:m-1"));
        assertTrue(logged("onMessageSent:m-2"));
        assertTrue(logged("onMessageDelivered:m-3"));
        assertTrue(logged("onDeletedMessages"));
    }
}
