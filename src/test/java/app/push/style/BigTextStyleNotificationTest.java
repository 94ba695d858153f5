/*
 * Builds a notification through BigTextStyleNotification from a MessageV3 parsed from JSON with a
 * title and content, then reads the expanded-view extras. A Backend is started and stopped around
 * the test, like the other app tests.
 */
package app.push.style;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;

import com.alvitra.ttcloudapp.TestSupport;
import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BigTextStyleNotificationTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theExpandedNotificationShowsTheMessageTitleAndContent() {
        Context app = RuntimeEnvironment.getApplication();
        Notification.Builder builder = new Notification.Builder(app, "android");
        // Only the package and the JSON payload are given; the other parse arguments are null,
        // false or 0.
        new BigTextStyleNotification(app, new PushNotificationBuilder()).applyBigTextStyle(builder, MessageV3.parse(
                app.getPackageName(), null, null, null, null, null,
                "{\"title\":\"Notice\",\"content\":\"Class starts at 9 in room 204\"}", false, 0));
        Notification notification = builder.build();
        // EXTRA_TITLE_BIG and EXTRA_BIG_TEXT are written by Notification.BigTextStyle, so finding
        // the values here shows the big-text style was applied, not just a plain title.
        assertEquals("Notice", notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG).toString());
        assertEquals("Class starts at 9 in room 204",
                notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
    }
}
