/*
 * Binds one task row: a rounded cover image loaded from a fixed base URL plus the record's cover
 * path, then the lesson title, task title, task type and start time, each copied as returned.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyTaskResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class MyTaskAdapter extends BaseBindingAdapter<MyTaskResponse.DataBean, BaseViewHolder<MyTaskResponse.DataBean>> {
    public Context context;

    public MyTaskAdapter(Context context) {
        super(R.layout.item_my_task);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be task records; any other type throws ClassCastException here.
        MyTaskResponse.DataBean mData = (MyTaskResponse.DataBean) item;

        // 课程图片
        Glide.with(context)
                .load("https://server.example/api/" + mData.getCoverUrl())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .apply(new RequestOptions().transform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.img_content));

        // 课程标题
        holder.setText(R.id.tv_title, mData.getLessonTitle());

        // 任务标题
        holder.setText(R.id.tv_task, mData.getTaskTitle());

        // 任务类型
        holder.setText(R.id.tv_type, mData.getTaskType());

        // 开始时间
        holder.setText(R.id.tv_time, mData.getStartTime());
    }
}
