/*
 * Renders home page sections. Each row shows a section title, a more button and a two-column grid
 * of the section's lessons, drawn by a CourseAdapter with labels on. Clicks on grid items go to an
 * ItemClickDispatcher that holds this adapter and the section bean.
 */
package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseModelBean;

import me.jingbin.library.ByRecyclerView;
import app.course.callback.ItemClickDispatcher;
import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
public class HomeContentAdapter extends BaseBindingAdapter<CourseModelBean.DataBean, BaseViewHolder<CourseModelBean.DataBean>> {

    public Context context;

    public HomeContentAdapter(Context context) {
        // No initial list is given here; rows come from data set on the adapter later.
        super(R.layout.item_home_content_layout);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        CourseModelBean.DataBean dataBean = (CourseModelBean.DataBean) item;
        holder.setText(R.id.tv_title, dataBean.getTitle());

        // 添加点击事件
        holder.addOnClickListener(R.id.tv_more);

        // Each bind creates a new CourseAdapter and grid manager for the row's lesson list, so a
        // recycled row view shows only the new section's lessons.
        CourseAdapter courseAdapter = new CourseAdapter(context,dataBean.getLessonList(),true);
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        ByRecyclerView recyclerView = (ByRecyclerView) holder.getView( R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(courseAdapter);

        recyclerView.setOnItemClickListener(new ItemClickDispatcher(this,dataBean));
    }
}
