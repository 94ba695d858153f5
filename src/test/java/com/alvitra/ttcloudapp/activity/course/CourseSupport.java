package com.alvitra.ttcloudapp.activity.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.fragment.CourseTaskFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.prefs.SpUtils;

/** For the tests of the course screens: the launcher, a course opened from the home tab, taps by text. */
public final class CourseSupport {
    /** The screen next() started last. */
    public static ActivityController<? extends Activity> last;

    private CourseSupport() {
    }

    /** The launcher with the privacy terms accepted earlier, its home courses loaded. */
    public static MainActivity startMain() {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idleUntil(() -> find(main.getWindow().getDecorView(), "安全生产基础") != null);
        return main;
    }

    /** From the launcher, opens the course of the home tab with this title. */
    public static CourseContentActivity openCourse(String title) {
        return openCourse(startMain(), title);
    }

    /** From the shown launcher, opens the course of the home tab with this title. */
    public static CourseContentActivity openCourse(MainActivity home, String title) {
        tap(home, title);
        CourseContentActivity course = next(home, CourseContentActivity.class);
        TestSupport.idleUntil(() -> course.binding.viewPager.getAdapter() != null);
        return course;
    }

    /** Shows a tab of the course screen (0 summary, 1 tasks, 2 files, 3 reviews). */
    public static void tab(CourseContentActivity course, int index) {
        course.binding.tabLayout.getTabAt(index).select();
        TestSupport.idleUntil(() -> true);
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        return TestSupport.find(root, text);
    }

    /** Taps the list row showing text (or the view itself when it is in no list). */
    public static void tap(Activity screen, String text) {
        TestSupport.idleUntil(() -> find(screen.getWindow().getDecorView(), text) != null);
        View view = find(screen.getWindow().getDecorView(), text);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (row.getParent() instanceof RecyclerView ? row : view).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** Starts the screen that from opened last; it must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        last = Robolectric.buildActivity(screen, intent).setup();
        TestSupport.idleUntil(() -> true);
        return screen.cast(last.get());
    }

    /** From the course screen, taps a task of the tasks tab (its chapter opened first). */
    public static void tapTask(CourseContentActivity course, String chapter, String task) {
        tab(course, 1);
        tap(course, chapter);
        tap(course, task);
    }

    /** The tasks tab of the course screen, or null before it is made. */
    public static CourseTaskFragment tasks(CourseContentActivity course) {
        for (Fragment f : course.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseTaskFragment) {
                return (CourseTaskFragment) f;
            }
        }
        return null;
    }

    /** Runs action and waits until the tasks tab has loaded its list again (chapters closed). */
    public static void reloaded(CourseContentActivity course, Runnable action) {
        TestSupport.idleUntil(() -> tasks(course) != null && tasks(course).taskAdapter != null);
        Object before = tasks(course).taskAdapter;
        action.run();
        TestSupport.idleUntil(() -> tasks(course).taskAdapter != before);
    }

    /** Waits for a toast with this text. */
    public static void toast(String text) {
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
