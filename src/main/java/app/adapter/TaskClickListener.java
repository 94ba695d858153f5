/*
 * Handles taps on CourseTaskAdapter rows. Chapter and unit rows toggle their nested task list. Any
 * other task records its list position on the bean and publishes the bean on the course_task_live
 * event bus channel for observers.
 */
package app.adapter;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseListResponse;

import me.jingbin.library.ByRecyclerView;
import app.base.BaseViewHolder;
// Click listener class for CourseTaskAdapter
public final class TaskClickListener implements View.OnClickListener {

    public final CourseTaskAdapter adapter;
    public final CourseListResponse.DataBean bean;
    public final int position;
    /**
     * Holder captured at bind time; the toggle acts on this holder's nested list.
     */
    public final BaseViewHolder holder;

    public TaskClickListener(CourseTaskAdapter adapter, CourseListResponse.DataBean bean, int position, BaseViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if ("chapter".equals(bean.getTaskType()) || "unit".equals(bean.getTaskType())) {
            // This is the adapter's shared flag as of click time, set by the latest convert call.
            if (adapter.isExpanded) {
                // toggle the child list
                holder.setVisible(R.id.recyclerView,
                        ((ByRecyclerView) holder.getView(R.id.recyclerView)).getVisibility() == View.GONE);
            }
        } else {
            // The position is stored before posting, so observers find the tapped index on the
            // bean itself.
            bean.setMyListPosition(position);
            LiveEventBus.get("course_task_live").post(bean);
        }
    }
}
