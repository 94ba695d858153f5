/*
 * Routes item taps, pull-to-refresh and load-more for the course list in MyCourseActivity. A tap
 * opens CourseContentActivity with the tapped item's lessonId. Refresh resets pageNum to 1,
 * reloads with false and clears the spinner.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyCourseActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import me.jingbin.library.ByRecyclerView;

public final class MyCourseItemListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final MyCourseActivity activity;

    public MyCourseItemListener(MyCourseActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(activity, CourseContentActivity.class);
        // position is used directly as an index into adapter.items.
        intent.putExtra("lessonId", activity.adapter.items.get(position).getLessonId());
        activity.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The page number only advances when adapter.b already holds items; an empty list calls
        // loadMoreComplete() instead.
        if (activity.adapter.items.size() > 0) {
            activity.pageNum += 1;
            activity.loadCourses(true);
        } else {
            // Ends the load-more state without sending a request, so pageNum stays unchanged.
            activity.binding.list.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        activity.pageNum = 1;
        activity.loadCourses(false);
        // The refresh spinner is cleared as soon as loadCourses returns.
        activity.binding.list.setRefreshing(false);
    }
}
