/*
 * Routes taps, refresh and load-more for the course list in TeacherActivity. Paging state is the
 * activity's page field, advanced by one for load-more and reset to 1 on refresh; loadTeacherInfo
 * then reloads the data.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.TeacherActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import me.jingbin.library.ByRecyclerView;

public final class TeacherCourseItemListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final TeacherActivity activity;

    /**
     * The int argument is not stored.
     */
    public TeacherCourseItemListener(TeacherActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(activity, CourseContentActivity.class);
        // lessonId is unboxed with intValue(), so the extra is put as an int.
        intent.putExtra("lessonId", activity.adapter.items.get(position).getLessonId().intValue());
        activity.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        activity.page += 1;
        activity.loadTeacherInfo(true);
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        // The refresh spinner is cleared as soon as loadTeacherInfo returns.
        activity.loadTeacherInfo(false);
        ((ByRecyclerView) activity.binding.recyclerView).setRefreshing(false);
    }
}
