package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.ShopListResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
/**
 * Cart rows: select mark, cover, title and price. Courses taken off the shelf (isPutaway 0) show
 * the off-shelf label. A tap on the select mark reaches the list's item-child click listener.
 */
public class ShopAdapter extends BaseBindingAdapter<ShopListResponse.DataBean, BaseViewHolder<ShopListResponse.DataBean>> {
    public Context context;

    public ShopAdapter(Context context) {
        super(R.layout.item_shop);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder<ShopListResponse.DataBean> holder, Object item, int position) {
        ShopListResponse.DataBean dataBean = (ShopListResponse.DataBean) item;
        ((ImageView) holder.getView(R.id.img_select)).setImageResource(dataBean.isChecked() ? R.drawable.select : R.drawable.unselect);
        holder.addOnClickListener(R.id.img_select);

        Glide.with(context)
                .load("https://media.example/api/" + dataBean.getCoverUrl())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .into((ImageView) holder.getView(R.id.img_content));

        holder.setText(R.id.tv_title, dataBean.getLessonTitle());
        holder.setText(R.id.tv_price, "¥" + dataBean.getPrice());
        holder.setGone(R.id.tv_status, dataBean.getIsPutaway() != null && dataBean.getIsPutaway() == 0);
    }
}
