/*
 * Binds one lesson row of an order lesson list, reusing the order lesson layout. Each row shows a
 * cover image, the title, a price derived from the price string, and lesson ID and task count
 * lines that appear only when a task count is present. The list is handed to the base class at
 * construction.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.OrderCourseListRes;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class OrderCourseListAdapter extends BaseBindingAdapter {
    public Context context;

    public OrderCourseListAdapter(Context context, List<OrderCourseListRes.DataBean> data) {
        super(R.layout.item_order_course, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        OrderCourseListRes.DataBean mData = (OrderCourseListRes.DataBean) item;

        // The cover path is appended to a fixed base URL, with 20 pixel rounded corners and the
        // error image as placeholder and failure image.
        Glide.with(context)
                .load("https://server.example/api/" + mData.getCoverUrl())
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
            holder.setText(R.id.tv_price, "¥" + mData.getLessonOriginPrice());
        } else {
            holder.setText(R.id.tv_price, "¥" + mData.getLessonPrice());
        }

        // 课程ID
        if (mData.getTaskNum() != null) {
            holder.setText(R.id.tv_id, "课程ID：" + mData.getLessonId());

            // 课程任务
            holder.setText(R.id.tv_task_number, "课程任务：" + mData.getTaskNum());
        } else {
            // Writing empty text rather than skipping the call keeps a recycled row from showing
            // another lesson's ID and task count.
            holder.setText(R.id.tv_id, "");

            // 课程任务
            holder.setText(R.id.tv_task_number, "");
        }


    }
}
