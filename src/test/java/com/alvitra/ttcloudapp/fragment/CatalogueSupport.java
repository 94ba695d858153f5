package com.alvitra.ttcloudapp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.activity.MainActivity;
import com.alvitra.ttcloudapp.activity.SearchActivity;
import com.alvitra.ttcloudapp.widght.ClearEditText;
import com.youth.banner.Banner;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.prefs.SpUtils;

/** For the tests of the home tab, search and the course catalogue: the launcher, taps, next screens. */
public final class CatalogueSupport {
    private CatalogueSupport() {
    }

    /** The launcher with the privacy terms accepted earlier, its home page loaded. */
    public static MainActivity startMain() {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's three requests answer in any order: wait for the courses and both banners.
        TestSupport.idleUntil(() -> find(main.getWindow().getDecorView(), "安全生产基础") != null
                && ((Banner) ((HomeFragment) main.currentFragment).binding.banner).getAdapter() != null
                && ((Banner) ((HomeFragment) main.currentFragment).binding.sidePanel).getAdapter() != null);
        return main;
    }

    /** The launcher on the course tab, its first page of courses shown. */
    public static CourseFragment startOnCourseTab() {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_course);
        TestSupport.idleUntil(() -> main.currentFragment instanceof CourseFragment
                && ((CourseFragment) main.currentFragment).courseAdapter.items.size() > 0);
        return (CourseFragment) main.currentFragment;
    }

    /** The search screen opened from the home tab's search bar. */
    public static SearchActivity openSearch() {
        MainActivity main = startMain();
        ((View) ((HomeFragment) main.currentFragment).binding.header).performClick();
        return next(main, SearchActivity.class);
    }

    /** Types keyword and presses the keyboard's search key. */
    public static void search(SearchActivity search, String keyword) {
        ClearEditText edit = (ClearEditText) search.binding.listView;
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil(() -> true);
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        return TestSupport.find(root, text);
    }

    /** Taps the list row showing text, or the view itself when it is in no list. */
    public static void tap(View screen, String text) {
        TestSupport.idleUntil(() -> find(screen, text) != null);
        View view = find(screen, text);
        View row = view;
        while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        (row.getParent() instanceof RecyclerView ? row : view).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** The texts of the rows a list shows, each row's texts joined by "|". */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(String.join("|", TestSupport.texts(list.getChildAt(i))));
        }
        return out;
    }

    /** Scrolls a list to its end, where it loads more, waits for more rows and shows the last. */
    public static void loadMore(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > before);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.idleUntil(() -> true);
    }

    /** Lets time pass on the main looper (delayed messages, animations). */
    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the screen that from opened last; it must be of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return started;
    }
}
