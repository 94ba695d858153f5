/*
 * Feeds a notification_state intent for id 5 through StatusMessageHandler, posts a real
 * notification 5, and then calls PushManager.checkAccess. It checks that the notification is
 * cancelled and that "5" has left the package's cached id set.
 */
package app.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alvitra.ttcloudapp.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import push.handler.StatusMessageHandler;
import push.notification.NotificationCache;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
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
    public void clearingNotificationsRemovesThemAndTheirStoredIds() {
        Context app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        // A null callback and 0 are enough here because only matches, parseMessage and
        // dispatchMessage are used.
        StatusMessageHandler state = new StatusMessageHandler(app, null, 0);
        Intent shown = new Intent("com.meizu.flyme.push.intent.MESSAGE").putExtra("message_type", "notification_state")
                .putExtra("flyme:notification_id", 5);
        assertTrue(state.matches(shown));
        // Dispatch must create the package's id set in NotificationCache; otherwise the final
        // get(pkg) returns null and the contains call throws.
        state.dispatchMessage(state.parseMessage(shown), null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted with the same id 5 that the state intent carried, so
        // checkAccess has a real notification to remove.
        manager.notify(5, new Notification.Builder(app, "android").setContentTitle("Notice").build());

        assertTrue(PushManager.getInstance(app).checkAccess(pkg, 5));
        // The shadow returns null for id 5 once it has been cancelled.
        assertNull(shadowOf(manager).getNotification(5));
        assertFalse(NotificationCache.notifyIdMap.get(pkg).contains("5"));
    }
}
