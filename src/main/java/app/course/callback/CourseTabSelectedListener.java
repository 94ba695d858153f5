/*
 * When a tab is selected, looks up the fragment at the same index and, if its view exists, posts a
 * ViewPostRunnable with that view and the pager, as the layout listener does for the current page.
 * Reselect and unselect are ignored.
 */
package app.course.callback;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import java.util.List;
import java.util.Objects;

import app.ui.runnable.ViewPostRunnable;

public class CourseTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final CourseContentActivity activity;
    public final List tabFragments;

    public CourseTabSelectedListener(CourseContentActivity activity, List tabFragments) {
        this.activity = activity;
        this.tabFragments = tabFragments;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CourseContentActivity libraryFragment = this.activity;
        // Tab position is used as the fragment index, so the list must follow tab order. A
        // fragment not yet created has a null view and is skipped.
        View currentFragment = ((Fragment) tabFragments.get(tab.getPosition())).getView();
        ViewPager2 libraryViewPager = this.activity.binding.viewPager;
        Objects.requireNonNull(libraryFragment);
        if (currentFragment != null) {
            currentFragment.post(new ViewPostRunnable(currentFragment, libraryViewPager));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
