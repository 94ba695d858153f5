package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyEnterpriseCourseActivity;
import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;

import me.jingbin.library.ByRecyclerView;

/**
 * One listener for all three ByRecyclerView callbacks. The int constructor argument is ignored.
 */
public final class EnterpriseCourseItemListener implements ByRecyclerView.j_2, ByRecyclerView.m_2, ByRecyclerView.l_2 {

    public final MyEnterpriseCourseActivity activity;

    public EnterpriseCourseItemListener(MyEnterpriseCourseActivity activity, int i) {
        this.activity = activity;
    }

    @Override
    public void a(View view, int position) {
        Intent intent = new Intent(activity, CourseContentActivity.class);
        intent.putExtra("lessonId", activity.adapter.b.get(position).getLessonId());
        activity.startActivity(intent);
    }

    @Override
    public void b() {
        // The page advances without checking whether the list holds any items.
        activity.pageNum += 1;
        activity.loadCourses(true);
    }

    @Override
    public void d() {
        activity.pageNum = 1;
        activity.loadCourses(false);
        // Refreshing is switched off right after the load starts, not when it finishes.
        activity.binding.recyclerView.setRefreshing(false);
    }
}
