/*
 * Fills item_course cards with a teacher's lesson records, which are supplied later through
 * setData or addData. Each bind loads the cover through Glide tied to the owning TeacherActivity,
 * then sets the title, the learner count and the price. Only those four views are set, so
 * tv_oldPrice and tv_label keep whatever the inflated layout holds.
 */
package app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.activity.TeacherActivity;
import com.alvitra.ttcloudapp.bean.TeacherInfoRes;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

/**
 * A teacher's lessons, as course cards: cover, title, learner count and price.
 */
public class LessonAdapter extends BaseBindingAdapter<TeacherInfoRes.DataBean.LessonsBean.RecordsBean,
        BaseViewHolder<TeacherInfoRes.DataBean.LessonsBean.RecordsBean>> {
    /**
     * Glide.with(activity) ties each cover load to this activity's lifecycle.
     */
    public final TeacherActivity activity;

    public LessonAdapter(TeacherActivity activity) {
        super(R.layout.item_course);
        this.activity = activity;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        TeacherInfoRes.DataBean.LessonsBean.RecordsBean lesson = (TeacherInfoRes.DataBean.LessonsBean.RecordsBean) item;
        // The cover address is the fixed media base address plus coverUrl, so coverUrl is expected
        // to be a relative path.
        Glide.with(activity)
                .load("https://media.example/api/" + lesson.getCoverUrl())
                .placeholder(R.mipmap.icon_img_error)
                .error(R.mipmap.icon_img_error)
                .into((ImageView) holder.getView(R.id.img_content));
        holder.setText(R.id.tv_title, lesson.getLessonTitle());
        // For example, a buyBase of 8 gives "8人在学习".
        holder.setText(R.id.tv_content, lesson.getBuyBase() + "人在学习");
        // Price "0" or "0.00" shows as free, "-1" as the original price, anything else as given.
        if ("0".equals(lesson.getLessonPrice()) || "0.00".equals(lesson.getLessonPrice())) {
            holder.setText(R.id.tv_price, "免费");
        } else if ("-1".equals(lesson.getLessonPrice())) {
            // For example, a price of "-1" with an original price of "30.00" shows "¥30.00", and a
            // price of "12.50" falls through to "¥12.50".
            holder.setText(R.id.tv_price, "¥" + lesson.getLessonOriginPrice());
        } else {
            holder.setText(R.id.tv_price, "¥" + lesson.getLessonPrice());
        }
    }
}
