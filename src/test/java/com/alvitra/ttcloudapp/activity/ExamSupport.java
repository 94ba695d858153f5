package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.fragment.StartTestFragment;
import com.alvitra.ttcloudapp.fragment.StudyFragment;
import com.alvitra.ttcloudapp.fragment.StudyTestFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.prefs.SpUtils;

/** For the tests of the study tab and the tests: the launcher, the study tab, rows, the test screen. */
public final class ExamSupport {
    private ExamSupport() {
    }

    /** The launcher (privacy terms accepted earlier) on the study tab, showing the tab at index. */
    public static StudyFragment studyTab(int index) {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_study);
        TestSupport.idleUntil(() -> main.currentFragment instanceof StudyFragment && main.currentFragment.isVisible());
        StudyFragment study = (StudyFragment) main.currentFragment;
        study.binding.tabLayout.getTabAt(index).select();
        TestSupport.idleUntil(() -> study.getChildFragmentManager().findFragmentByTag("f" + index) != null
                && study.getChildFragmentManager().findFragmentByTag("f" + index).isResumed());
        return study;
    }

    /** The launcher (privacy terms accepted earlier) on the Me tab, its row tapped; returns the screen it opens. */
    public static <T extends Activity> T fromMeTab(int row, Class<T> screen) {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_me);
        TestSupport.idleUntil(() -> main.currentFragment.getView() != null && main.currentFragment.isVisible());
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /** The fragment shown by the study tab at index. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(StudyFragment study, int index) {
        return (T) study.getChildFragmentManager().findFragmentByTag("f" + index);
    }

    /** The "my tests" page of the study tab, its first list loaded. */
    public static StudyTestFragment testsTab() {
        StudyTestFragment tests = page(studyTab(2), 2);
        TestSupport.idleUntil(() -> tests.adapter.items.size() > 0 || ((View) tests.binding.button).isShown());
        return tests;
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        return TestSupport.find(root, text);
    }

    /** The list row under root showing text, once it is shown. */
    public static View row(View root, String text) {
        TestSupport.idleUntil(() -> {
            layout(root);
            return find(root, text) != null;
        });
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Lays the views out as a phone screen would, so lists bind their rows. */
    public static void layout(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 480, 800);
    }

    /** Taps the button of the row showing text, and confirms the warning that shows. */
    public static void tapAndConfirm(View root, String text, int button) {
        row(root, text).findViewById(button).performClick();
        confirm();
    }

    /** Taps the confirm button of the dialog shown last. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(R.id.dialog_confirm).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** Taps the cancel button of the dialog shown last. */
    public static void cancel() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** The message of the dialog shown last. */
    public static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString();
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

    /** The test screen opened last from from, its paper loaded. */
    public static StartTestActivity startedTest(Activity from) {
        StartTestActivity test = next(from, StartTestActivity.class);
        TestSupport.idleUntil(() -> test.questions != null);
        return test;
    }

    /** Shows page index of the paper (test or review) and returns its question. */
    public static StartTestFragment question(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        TestSupport.idleUntil(() -> true);
        StartTestFragment page = (StartTestFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestSupport.idleUntil(() -> page.binding != null);
        layout(page.binding.root);
        return page;
    }

    /** Picks the options of a choice question at these positions, as a tap on each would. */
    public static void pick(StartTestFragment page, int... positions) {
        for (int position : positions) {
            layout(page.binding.root);
            page.binding.recyclerView.getChildAt(position).performClick();
        }
    }
}
