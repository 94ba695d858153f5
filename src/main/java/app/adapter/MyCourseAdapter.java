/*
 * Lists the user's enrolled courses in item_my_course rows with a cover, title, subtask count and
 * study progress.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyCourseResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class MyCourseAdapter extends BaseBindingAdapter<MyCourseResponse.DataBean.RecordsBean, BaseViewHolder<MyCourseResponse.DataBean.RecordsBean>> {
    public Context context;

    public MyCourseAdapter(Context context) {
        super(R.layout.item_my_course);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        MyCourseResponse.DataBean.RecordsBean dateBean = (MyCourseResponse.DataBean.RecordsBean) item;

        // The cover path follows a fixed base address. The transforms run in order, a circle crop
        // first and then 20-pixel rounded corners.
        Glide.with(context)
                .load("https://media.example/api/"+dateBean.getCoverUrl())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .apply(new RequestOptions().transform(new CircleCrop(), new RoundedCorners(20)))
                .into((ImageView) holder.getView( R.id.img_content));

         holder.setText(R.id.tv_name, dateBean.getLessonTitle());

        holder.setText(R.id.tv_task, "课程子任务："+dateBean.getTaskCount());
        // intValue drops the fraction, so a process of 66.7 shows 学习进度：66%; a null process throws
        // NullPointerException.
        holder.setText(R.id.tv_progress, "学习进度："+dateBean.getProcess().intValue()+"%");
    }
}
