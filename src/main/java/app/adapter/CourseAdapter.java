/*
 * Binds course lessons into item_course rows. Each bind loads the cover through Glide, fills in
 * the title and learner count, and picks the price text from the lesson price string. It shows the
 * original price struck through and, only when the adapter was built with showLabel true, shows or
 * hides the label. HomeContentAdapter builds one of these for each section with showLabel true.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseModelBean;
import com.alvitra.ttcloudapp.widght.MoneyTextView;

import java.util.List;

import app.prefs.StringUtils;
import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
public class CourseAdapter extends BaseBindingAdapter {
    public Context context;
    /**
     * When false, convert never touches tv_label, so it keeps the visibility the layout gives it.
     */
    public boolean showLabel=false;//是否显示标签

    public CourseAdapter(Context context,List<CourseModelBean.DataBean.LessonListBean> mData,boolean showLabel) {
        super(R.layout.item_course, mData);
        this.context=context;
        this.showLabel=showLabel;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        CourseModelBean.DataBean.LessonListBean dataBean = (CourseModelBean.DataBean.LessonListBean) item;

        // The cover path is appended to a fixed base address; icon_img_error shows while loading
        // and when the load fails.
        Glide.with(context)
                .load("https://media.example/api/"+dataBean.getCoverUrl())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .into((ImageView) holder.getView( R.id.img_content));

         holder.setText(R.id.tv_title, dataBean.getLessonTitle());
         // Learner count followed by a fixed suffix, e.g. a buy base of 120 shows 120人在学习.
         holder.setText(R.id.tv_content, dataBean.getBuyBase()+"人在学习");

        // Price is compared as a string. "0" or "0.00" shows 免费, "-1" shows the original price
        // instead, and any other value, e.g. "99.00", shows ¥99.00. "0.0" matches neither test and
        // shows ¥0.0.
        if("0".equals(dataBean.getLessonPrice())||"0.00".equals(dataBean.getLessonPrice())){
            holder.setText(R.id.tv_price, "免费");
        }else if("-1".equals(dataBean.getLessonPrice())){
            holder.setText(R.id.tv_price, "¥"+dataBean.getLessonOriginPrice());
        }else{
            holder.setText(R.id.tv_price, "¥"+dataBean.getLessonPrice());
        }

        holder.setText(R.id.tv_oldPrice, "¥"+dataBean.getLessonOriginPrice());
        // The cast needs tv_oldPrice in item_course to be a MoneyTextView, or it throws
        // ClassCastException.
        MoneyTextView tvOldPrice=  (MoneyTextView) holder.getView(R.id.tv_oldPrice);
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//添加中划线


        if(showLabel){


            // A label id that StringUtils.isEmpty judges empty hides the label; otherwise the id
            // itself becomes the label text.
            if(!StringUtils.isEmpty(dataBean.getLabelId())){
                holder.setText(R.id.tv_label, dataBean.getLabelId());
                holder.setVisible(R.id.tv_label, true);
            }else{
                holder.setVisible(R.id.tv_label, false);
            }
        }

    }
}
