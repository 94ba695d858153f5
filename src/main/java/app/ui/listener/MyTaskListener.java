/*
 * Drives the task list on MyTaskActivity. Item clicks open the student view for that task.
 * Load-more advances the page counter and loads with true, while refresh resets the page to 1 and
 * loads with false.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.alvitra.ttcloudapp.activity.MyTaskActivity;
import com.alvitra.ttcloudapp.activity.MyTaskStudentActivity;

import me.jingbin.library.ByRecyclerView;

public final class MyTaskListener implements ByRecyclerView.OnItemClickListener, ByRecyclerView.OnRefreshListener, ByRecyclerView.OnLoadMoreListener  {

    public final MyTaskActivity activity;

    public MyTaskListener(MyTaskActivity myTaskActivity, int i) {
        activity = myTaskActivity;
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent = new Intent(activity, MyTaskStudentActivity.class);
        // position indexes adapter.items directly, so it must match the adapter's current rows.
        intent.putExtra("taskId", activity.adapter.items.get(position).getTaskId());
        activity.startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.loadTasks(true);

    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.loadTasks(false);
        ((ByRecyclerView) activity.binding.recyclerView).setRefreshing(false);

    }
}
