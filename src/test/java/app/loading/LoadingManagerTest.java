/*
 * Drives the loading calls on a set-up AboutActivity and checks LoadingManager's static dialog.
 * The main looper is idled past LoadingManager.delay so any deferred dismissal gets to run.
 */
package app.loading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alvitra.ttcloudapp.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The shared loading dialog of BaseActivity: shown once per showLoading, dismissed after the last hide. */
@RunWith(RobolectricTestRunner.class)
public class LoadingManagerTest {

    @Test
    public void dialogStaysUntilEveryShowIsHiddenThenGoesAfterTheDelay() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.showLoading("加载中");
        activity.showLoading("加载中");
        assertTrue(LoadingManager.dialog.isShowing());

        activity.hideLoading();
        // Idling past the delay while one show is still outstanding shows that a hide only counts
        // down and does not dismiss.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingManager.delay + 100));
        assertTrue(LoadingManager.dialog.isShowing());

        activity.hideLoading();
        // Right after the last hide the dialog is still up, because dismissal waits out the delay.
        assertTrue(LoadingManager.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingManager.delay + 100));
        assertFalse(LoadingManager.dialog.isShowing());
    }

    @Test
    public void showingAgainBeforeTheDelayKeepsTheDialog() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.showLoading("加载中");
        activity.hideLoading();
        // A show within the delay keeps the dialog, so it is still showing after the idle.
        activity.showLoading("加载中");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LoadingManager.delay + 100));
        assertTrue(LoadingManager.dialog.isShowing());
    }
}
