package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.fragment.MeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.prefs.SpUtils;
import backend.Backend;

/**
 * Base of the tests of the screens reached from the Me tab: a fresh backend replacement for each
 * test, the launcher on the Me tab, the screens it opens, what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MeTabSupport {
    private static ActivityController<MainActivity> main;
    Backend backend;

    @Before
    public void startBackend() {
        backend = TestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The launcher with the privacy terms accepted earlier, on the Me tab. */
    static MainActivity startOnMeTab() {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        MeTabSupport.main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = MeTabSupport.main.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_me);
        TestSupport.idleUntil(() -> main.currentFragment instanceof MeFragment && main.currentFragment.isVisible());
        return main;
    }

    /** The main screen shown again, as when the screen above it closes. */
    static MainActivity backToMain() {
        main.pause().stop().restart().start().resume();
        TestSupport.idleUntil(() -> true);
        return main.get();
    }

    /** Taps a row of the Me tab and starts the screen it opens. */
    static <T extends Activity> T openFromMe(MainActivity main, int row, Class<T> screen) {
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /** Starts the screen that from opened last; it must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return started;
    }

    /** The view of row position of a list, once it is laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.idleUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Text of the last toast, or null. */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code the backend replacement sent to phone last (it writes it to its log). */
    static String smsCode(String phone) {
        return TestSupport.smsCode(phone);
    }
}
