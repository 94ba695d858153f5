/*
 * Handles item taps, pull-to-refresh and load-more for CourseFragment's course list, keeping the
 * current page in the fragment's pageNum.
 */
package app.study;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.fragment.CourseFragment;

import me.jingbin.library.ByRecyclerView;

/**
 * 事件监听
 */
public final class CourseFragmentListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {
    public final CourseFragment fragment;

    public CourseFragmentListener(CourseFragment fragment, int INITIAL_VALUE) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(fragment.getActivity(), CourseContentActivity.class);
        // The tapped position indexes the adapter's items, and the boxed lesson id is unboxed into
        // an int extra.
        intent.putExtra("lessonId", fragment.courseAdapter.items.get(position).getLessonId().intValue());
        fragment.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The page advances before loading, so from page 1 the request asks for page 2.
        ++fragment.pageNum;
        fragment.loadCourses(true);
    }

    @Override
    public void onRefresh() {
        fragment.pageNum = 1;
        // If no menu entries exist yet, the menu is loaded instead of the courses.
        if (fragment.menuItems.size() > 0) {
            fragment.loadCourses(false);
        } else {
            fragment.loadMenu();
        }
        // The refresh spinner is cleared right away, without waiting for the load to finish.
        fragment.viewBinding.recyclerView.setRefreshing(false);
    }
}
