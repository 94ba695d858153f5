package app.study;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.fragment.StudyCourseEnterpriseFragment;

import me.jingbin.library.ByRecyclerView;

/**
 * Item click, refresh and load-more of the enterprise course list. The int argument is not read.
 */
public final class StudyCourseEnterpriseListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final StudyCourseEnterpriseFragment courseFragment;

    public StudyCourseEnterpriseListener(StudyCourseEnterpriseFragment courseFragment, int i) {
        this.courseFragment = courseFragment;
    }

    // Opens the lesson of the clicked item
    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(courseFragment.getActivity(), CourseContentActivity.class);
        intent.putExtra("lessonId", courseFragment.adapter.items.get(position).getLessonId());
        courseFragment.startActivity(intent);
    }

    // Loads the next page, or ends loading when the list is empty
    @Override
    public void onLoadMore() {
        if (courseFragment.adapter.items.size() > 0) {
            courseFragment.pageNumber++;
            courseFragment.loadCourses(true);
        } else {
            courseFragment.binding.list.loadMoreComplete();
        }
    }

    // Reloads from the first page
    @Override
    public void onRefresh() {
        courseFragment.pageNumber = 1;
        courseFragment.loadCourses(false);
        courseFragment.binding.list.setRefreshing(false);
    }
}
