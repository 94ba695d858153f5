/*
 * Handles the course list's item taps, pull-to-refresh and load-more. A tap opens the course
 * content screen for the tapped lesson id. Refresh and load-more set the activity's currentPage
 * and call loadCourses, with false on refresh and true on load-more.
 */
package app.course.callback;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.activity.course.CourseListActivity;

import java.util.Objects;

import me.jingbin.library.ByRecyclerView;

public final class CourseListListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {
    public final CourseListActivity activity;

    public CourseListListener(CourseListActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onClick(View itemView, int position) {
        CourseListActivity courseListActivity = this.activity;
        Objects.requireNonNull(courseListActivity);
        Intent intent = new Intent(courseListActivity, CourseContentActivity.class);
        // position indexes the adapter's items directly, and a null lesson id would throw while
        // unboxing.
        intent.putExtra("lessonId", courseListActivity.courseAdapter.items.get(position).getLessonId().intValue());
        courseListActivity.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        CourseListActivity courseListActivity = this.activity;
        int nextPageNumber = courseListActivity.currentPage + 1;
        courseListActivity.currentPage = nextPageNumber;
        courseListActivity.loadCourses(true);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts paging at 1; the refresh indicator is cleared as soon as loadCourses
        // returns.
        this.activity.currentPage = 1;
        this.activity.loadCourses(false);
        ((ByRecyclerView) this.activity.binding.text5).setRefreshing(false);
    }
}
