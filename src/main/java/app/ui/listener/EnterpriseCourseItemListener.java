/*
 * Routes item taps, pull-to-refresh and load-more from the enterprise-course list to
 * MyEnterpriseCourseActivity. A tap opens CourseContentActivity with the item's lessonId.
 * Load-more advances pageNum by one, and refresh resets it to 1; both then call loadCourses.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyEnterpriseCourseActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import me.jingbin.library.ByRecyclerView;

public final class EnterpriseCourseItemListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final MyEnterpriseCourseActivity activity;

    /**
     * The int argument is not stored.
     */
    public EnterpriseCourseItemListener(MyEnterpriseCourseActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(activity, CourseContentActivity.class);
        intent.putExtra("lessonId", activity.adapter.items.get(position).getLessonId());
        activity.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        activity.pageNum += 1;
        // Load-more passes true and refresh passes false; that flag is the only difference between
        // the two calls.
        activity.loadCourses(true);
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadCourses(false);
        // The refresh spinner is cleared as soon as loadCourses returns.
        activity.binding.list.setRefreshing(false);
    }
}
