/*
 * Binds one lesson of an order inside the nested list built by MyOrderAdapter: a cover image, the
 * title, and a price text derived from the price string.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyOrderResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class MyOrderCourseAdapter extends BaseBindingAdapter {
    public Context context;

    public MyOrderCourseAdapter(Context context) {
        super(R.layout.item_order_course);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        MyOrderResponse.DataBean.RecordsBean.OrderLessonBean mData = (MyOrderResponse.DataBean.RecordsBean.OrderLessonBean) item;

        // The cover path is appended to a fixed base URL. The same error image serves as both
        // placeholder and failure image, and corners are rounded with a 20 pixel radius.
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
    }
}
