/*
 * Drives the launcher under Robolectric against a backend replacement that is started before each
 * test and stopped after it. The tests cover what the application sets up at start, both outcomes
 * of the privacy prompt, switching between the five bottom-navigation tabs, and the shop and
 * notice badges for logged-in and logged-out users. Consent is read back from the "showPrivacy"
 * preference, and push registration from the log line that pushRegistered looks for.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.fragment.CourseFragment;
import com.alvitra.ttcloudapp.fragment.HomeFragment;
import com.alvitra.ttcloudapp.fragment.MeFragment;
import com.alvitra.ttcloudapp.fragment.ShopFragment;
import com.alvitra.ttcloudapp.fragment.StudyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.SpUtils;
import backend.Backend;
import okhttp3.FormBody;

/** The start: application, privacy prompt, the five tabs and their badges. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new one is made for each test, so no test sees the carts, orders or read flags another
     * test left.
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
     * True once any captured log message contains the push success text; the tests take this as
     * the sign that registration ran.
     */
    private static boolean pushRegistered() {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("init cloudchannel success"));
    }

    @Test
    public void applicationOpensTheDatabaseAndChannelButRegistersPushOnlyAfterConsent() {
        // The application object exists before any activity is built, so its database session and
        // notification channel are checked straight away, and push must not be registered yet.
        assertNotNull(TTApplication.daoSession.userEntityDao);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("android"));
        assertFalse(pushRegistered());
    }

    @Test
    public void acceptingThePrivacyPromptStoresConsentAndRegistersPush() {
        // setup() takes the activity to resumed; with no consent stored, it starts the privacy
        // prompt, which is read here as the next started intent rather than actually launched.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent prompt = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PrivacyDiaActivity.class.getName(), prompt.getComponent().getClassName());
        // The prompt is built from that same intent, so it runs as the app would start it.
        PrivacyDiaActivity privacy = Robolectric.buildActivity(PrivacyDiaActivity.class, prompt).setup().get();
        privacy.findViewById(R.id.tv_yes).performClick();
        // Registration can finish later on the looper, so the test waits for the log line instead
        // of asserting at once.
        TestSupport.idleUntil(MainActivityTest::pushRegistered);
        // The default passed is true, so reading false proves the accept button wrote the
        // preference.
        assertFalse(SpUtils.getInstance().preferences.getBoolean("showPrivacy", true));
        assertTrue(privacy.isFinishing());

        // the next start shows no prompt
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void refusingThePrivacyPromptLeavesTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PrivacyDiaActivity privacy = Robolectric.buildActivity(PrivacyDiaActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The previous manager is kept so the finally block can put it back whatever the click
        // does.
        SecurityManager before = System.getSecurityManager();
        // Starts at -1, so the final check for 0 proves exit was actually requested, and with
        // status 0.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Lets every permission check pass, so Robolectric and the restore in finally are not
            // refused under the new manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            // Records the exit status and throws instead of letting the JVM stop, which would end
            // the whole test run.
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            privacy.findViewById(R.id.tv_cancel).performClick();
        } catch (SecurityException expected) {
            // System.exit was called
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(0, status[0]);
        // Refusing must not store consent, so the prompt would show again on the next start.
        assertTrue(SpUtils.getInstance().preferences.getBoolean("showPrivacy", true));
    }

    @Test
    public void theFiveTabsEachShowTheirScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.bottom_layout);
        // Home is the tab shown first, so it comes last; each selection then changes the tab, and
        // Home is checked after it has been hidden.
        int[] items = {R.id.nav_course, R.id.nav_study, R.id.nav_shop, R.id.nav_me, R.id.nav_home};
        Class<?>[] screens = {CourseFragment.class, StudyFragment.class, ShopFragment.class, MeFragment.class, HomeFragment.class};
        assertTrue(main.currentFragment instanceof HomeFragment);
        for (int i = 0; i < items.length; i++) {
            nav.setSelectedItemId(items[i]);
            // The condition is already true, so this waits on no state; it is there only for the
            // idling the helper does before it returns.
            TestSupport.idleUntil(() -> true);
            assertTrue(screens[i].isInstance(main.currentFragment));
            assertTrue(main.currentFragment.isVisible());
            // Fragments never added are skipped; those added earlier must now be hidden rather
            // than removed.
            for (androidx.fragment.app.Fragment other : main.fragments) {
                if (other != main.currentFragment && other.isAdded()) {
                    assertTrue(other.isHidden());
                }
            }
        }
    }

    @Test
    public void loggedInUserSeesCartAndNoticeCounts() {
        // The cart item is added through the app's own API client before the screen starts, so the
        // shop badge has exactly one item to count.
        TestSupport.login("student", "123456");
        ApiService api = CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class);
        api.addShopCart(new FormBody.Builder().add("lessonId", "4").build()).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both badges are filled in after network replies, so the test waits until both are
        // visible.
        TestSupport.idleUntil(() -> main.shopBadgeView.getVisibility() == View.VISIBLE
                && main.meBadgeView.getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) main.shopBadgeView).getText().toString());
        // 3 matches the three unread notices that the notice tests list for the same student.
        assertEquals("3", ((TextView) main.meBadgeView).getText().toString());
    }

    @Test
    public void aMainScreenMadeAgainStillShowsTheCounts() {
        TestSupport.login("student", "123456");
        // recreate() destroys and rebuilds the activity after setup, so the badge must be filled
        // again on the new instance; the null check covers the moment before it is bound.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();
        TestSupport.idleUntil(() -> main.meBadgeView != null && main.meBadgeView.getVisibility() == View.VISIBLE);
        assertEquals("3", ((TextView) main.meBadgeView).getText().toString());
    }

    @Test
    public void loggedOutUserGetsNoCounts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> true);
        // With no login, the badge may be either hidden or gone; only visible fails.
        assertTrue(main.shopBadgeView.getVisibility() != View.VISIBLE);
    }
}
