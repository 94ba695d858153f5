/*
 * Connects a study-course list's item clicks, paging and pull-to-refresh to its fragment, driving
 * the fragment's page counter and course loading. The int constructor argument is not read.
 */
package app.study;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.course.CourseContentActivity;
import com.alvitra.ttcloudapp.fragment.StudyCourseFragment;

import me.jingbin.library.ByRecyclerView;

public final class StudyCourseListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener {

    public final StudyCourseFragment courseFragment;

    public StudyCourseListener(StudyCourseFragment courseFragment, int i) {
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
            // The page number moves on before loadCourses(true) runs; refresh passes false
            // instead.
            courseFragment.pageNumber++;
            courseFragment.loadCourses(true);
        } else {
            // With no items loaded, no page is requested, and the list is only told that loading
            // has finished.
            courseFragment.binding.list.loadMoreComplete();
        }
    }

    // Reloads from the first page
    @Override
    public void onRefresh() {
        courseFragment.pageNumber = 1;
        courseFragment.loadCourses(false);
        // The refresh indicator is switched off as soon as loading has been started here.
        courseFragment.binding.list.setRefreshing(false);
    }
}
