/*
 * Binds one lesson of an order's detail view from its own layout: a cover image, the title, a
 * price text, the lesson ID and the task count. The data list is passed to the base class at
 * construction, and both the ID and count lines are shown on every bind.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyOrderDetailResponse;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class OrderDetailCourseAdapter extends BaseBindingAdapter<MyOrderDetailResponse.DataBean.OrderLessonBean, BaseViewHolder<MyOrderDetailResponse.DataBean.OrderLessonBean>> {
    public Context context;

    public OrderDetailCourseAdapter(Context context, List<MyOrderDetailResponse.DataBean.OrderLessonBean> data) {
        super(R.layout.item_order_detail_course, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        MyOrderDetailResponse.DataBean.OrderLessonBean mData = (MyOrderDetailResponse.DataBean.OrderLessonBean) item;

        // The cover path is appended to a fixed base URL. The error image shows while loading and
        // on failure, and corners are rounded at a 20 pixel radius.
        Glide.with(context)
                .load("https://server.example/api/" + mData.getLessonCover())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .apply(new RequestOptions().transform(new RoundedCorners(20)))
                .into((ImageView) holder.getView(R.id.img_content));

        // 课程名称
        holder.setText(R.id.tv_name, mData.getLessonTitle());

        // 课程价格
        if ("0".equals(mData.getLessonPrice()) || "0.00".equals(mData.getLessonPrice())) {
            holder.setText(R.id.tv_price, "免费");
        } else if ("-1".equals(mData.getLessonPrice())) {
            holder.setText(R.id.tv_price, "¥" + mData.getLessonOriginalPrice());
        } else {
            holder.setText(R.id.tv_price, "¥" + mData.getLessonPrice());
        }

        // 课程ID
        holder.setText(R.id.tv_id, "课程ID：" + mData.getLessonId());
        // Visibility is set on every bind, unlike OrderCourseListAdapter, which blanks these lines
        // when the task count is null.
        holder.setVisible(R.id.tv_id, true);

        // 任务数量
        holder.setText(R.id.tv_task_number, "任务数量：" + mData.getTaskNum());
        // Made visible on every bind so that a recycled row never keeps a hidden task line.
        holder.setVisible(R.id.tv_task_number, true);
    }
}
