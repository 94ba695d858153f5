/*
 * Shows a course's teachers in item_course_teacher_layout rows, each with an avatar loaded through
 * Glide and the teacher's real name. DealTeacherAdapter fills the same layout from a different
 * bean type.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseDetailResponse;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class CourseTeacherAdapter extends BaseBindingAdapter {
    public Context context;

    public CourseTeacherAdapter(Context context,List<CourseDetailResponse.DataBean.TeachersBean> mData) {
        super(R.layout.item_course_teacher_layout, mData);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be TeachersBean from CourseDetailResponse, or the cast throws
        // ClassCastException.
        CourseDetailResponse.DataBean.TeachersBean dateBean = (CourseDetailResponse.DataBean.TeachersBean) item;

        // The avatar path is appended to a fixed base address; icon_default_head covers loading
        // and failure, and the loaded bitmap gets a 100-pixel corner radius.
        Glide.with(context)
                .load("https://media.example/api/"+dateBean.getAvatar())
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                .into((ImageView) holder.getView( R.id.img_head));

         holder.setText(R.id.tv_name, dateBean.getRealName());

    }
}
