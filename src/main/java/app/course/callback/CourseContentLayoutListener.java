/*
 * Each time the course view pager lays out, looks up the fragment for the current page and, if its
 * view exists, posts a ViewPostRunnable with that view and the pager. The fragment list must be in
 * the same order as the pager's pages.
 */
package app.course.callback;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import java.util.List;

import app.ui.runnable.ViewPostRunnable;

public final class CourseContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CourseContentActivity activity;
    public final List fragments;

    public CourseContentLayoutListener(CourseContentActivity activity, List fragments) {
        this.activity = activity;
        this.fragments = fragments;
    }

    @Override
    public final void onGlobalLayout() {
        CourseContentActivity libraryFragment = this.activity;
        View currentFragment = ((Fragment) fragments.get(libraryFragment.binding.viewPager.getCurrentItem())).getView();
        ViewPager2 libraryViewPager = libraryFragment.binding.viewPager;
        // A fragment that has not been created yet has no view, so that layout pass is skipped.
        if (currentFragment != null) {
            currentFragment.post(new ViewPostRunnable(currentFragment, libraryViewPager));
        }
    }
}
