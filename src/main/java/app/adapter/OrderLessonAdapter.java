/*
 * Lists the lessons of an order in item_deal_pic rows, with cover, title and price. The row's
 * tv_picture view is passed to setGone with true and is still registered for child clicks through
 * the base adapter.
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
public class OrderLessonAdapter extends BaseBindingAdapter<MyOrderDetailResponse.DataBean.OrderLessonBean, BaseViewHolder<MyOrderDetailResponse.DataBean.OrderLessonBean>> {
    public Context context;

    public OrderLessonAdapter(Context context,List<MyOrderDetailResponse.DataBean.OrderLessonBean> mData) {
        super(R.layout.item_deal_pic, mData);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        MyOrderDetailResponse.DataBean.OrderLessonBean dateBean = (MyOrderDetailResponse.DataBean.OrderLessonBean) item;

        holder.setGone(R.id.tv_picture, true);
        holder.addOnClickListener(R.id.tv_picture);

        // The cover path follows a fixed base address, falls back to icon_img_error, and gets
        // 20-pixel rounded corners.
        Glide.with(context)
                .load("https://media.example/api/"+dateBean.getLessonCover())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .apply(new RequestOptions().transform(new RoundedCorners(20)))
                .into((ImageView) holder.getView( R.id.img_content));

         holder.setText(R.id.tv_name, dateBean.getLessonTitle());

        // Same string rules as CourseAdapter: "0" or "0.00" shows 免费, "-1" falls back to
        // getLessonOriginalPrice (e.g. an original price of 199 shows ¥199), and any other value
        // is shown after ¥ unchanged.
        if("0".equals(dateBean.getLessonPrice())||"0.00".equals(dateBean.getLessonPrice())){
            holder.setText(R.id.tv_price, "免费");
        }else if("-1".equals(dateBean.getLessonPrice())){
            holder.setText(R.id.tv_price, "¥"+dateBean.getLessonOriginalPrice());
        }else{
            holder.setText(R.id.tv_price, "¥"+dateBean.getLessonPrice());
        }
    }
}
