/*
 * Binds one review per item_course_appraise row. Every row loads the avatar through Glide into
 * img_head, picks a display name, and fills the time, the star rating and the advice text from the
 * same DataBean. Rows are given once through the constructor list.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseAppraiseResponse;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import app.prefs.StringUtils;
/**
 * Course reviews: the reviewer's avatar and name, the time, the star level and the advice text.
 */
public class CourseAppraiseAdapter extends BaseBindingAdapter {
    /**
     * Glide.with uses this context, so image loads follow the lifecycle of whatever is passed in.
     */
    public Context context;

    public CourseAppraiseAdapter(Context context, List<CourseAppraiseResponse.DataBean> data) {
        super(R.layout.item_course_appraise, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        CourseAppraiseResponse.DataBean dataBean = (CourseAppraiseResponse.DataBean) item;
        // The user may be null, so the avatar and the name below both guard against it.
        CourseAppraiseResponse.DataBean.UserBean user = dataBean.getUser();
        // With a null model Glide shows its error image, here the default head icon, so a review
        // without a user still gets a head image.
        Glide.with(context)
                .load(user == null ? null : user.getAvatar())
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .into((ImageView) holder.getView(R.id.img_head));
        // The name stays an empty string when there is no user, which clears any text left in a
        // recycled row.
        String name = "";
        if (user != null) {
            // The real name wins, and the account is the fallback only when the real name is
            // empty.
            name = StringUtils.isEmpty(user.getRealName()) ? user.getAccount() : user.getRealName();
        }
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_time, dataBean.getAppraiseTime());
        ((RatingBar) holder.getView(R.id.rating_bar)).setRating(dataBean.getStartLevel() == null ? 0 : dataBean.getStartLevel());
        holder.setText(R.id.tv_content, dataBean.getImproveAdvise());
    }
}
