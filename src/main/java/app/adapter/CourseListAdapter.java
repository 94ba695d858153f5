/*
 * Builds item_course cards for CourseResponse records that arrive later through setData or
 * addData. Each bind loads the cover image, sets the title, the learner count and the price,
 * strikes through the original price and shows or hides the label. Every view is set in both
 * outcomes, so a recycled card never keeps the values of the row it showed before.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseResponse;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import app.prefs.StringUtils;
/**
 * Course cards of the catalogue and of the course list, on the same card as CourseAdapter.
 */
public class CourseListAdapter extends BaseBindingAdapter<CourseResponse.DataBean.RecordsBean, BaseViewHolder<CourseResponse.DataBean.RecordsBean>> {
    /**
     * Glide.with uses this context for the cover loads.
     */
    public Context context;

    public CourseListAdapter(Context context) {
        super(R.layout.item_course);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder<CourseResponse.DataBean.RecordsBean> holder, Object item, int position) {
        CourseResponse.DataBean.RecordsBean dataBean = (CourseResponse.DataBean.RecordsBean) item;

        // The cover address is a fixed media base address with the record's coverUrl appended, so
        // coverUrl must be a relative path; a null coverUrl ends the address with "null".
        Glide.with(context)
                .load("https://media.example/api/" + dataBean.getCoverUrl())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .into((ImageView) holder.getView(R.id.img_content));

        holder.setText(R.id.tv_title, dataBean.getLessonTitle());
        // buyBase is joined directly before the learner-count suffix, for example 25 gives
        // "25人在学习".
        holder.setText(R.id.tv_content, dataBean.getBuyBase() + "人在学习");
        // As in CourseAdapter: "0" is free, "-1" shows the original price.
        if ("0".equals(dataBean.getLessonPrice()) || "0.00".equals(dataBean.getLessonPrice())) {
            holder.setText(R.id.tv_price, "免费");
        } else if ("-1".equals(dataBean.getLessonPrice())) {
            holder.setText(R.id.tv_price, "¥" + dataBean.getLessonOriginPrice());
        } else {
            holder.setText(R.id.tv_price, "¥" + dataBean.getLessonPrice());
        }
        // The original price is always shown here, even on free or "-1" courses, so a "-1" card
        // shows the same amount twice.
        holder.setText(R.id.tv_oldPrice, "¥" + dataBean.getLessonOriginPrice());
        ((MoneyTextView) holder.getView(R.id.tv_oldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A missing label hides the view with INVISIBLE through setVisible, so it keeps its space;
        // the label text is the labelId value itself.
        if (!StringUtils.isEmpty(dataBean.getLabelId())) {
            holder.setText(R.id.tv_label, dataBean.getLabelId());
            holder.setVisible(R.id.tv_label, true);
        } else {
            holder.setVisible(R.id.tv_label, false);
        }
    }
}
