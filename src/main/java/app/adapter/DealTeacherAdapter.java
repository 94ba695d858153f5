/*
 * Shows teachers from deal picture data in the same item_course_teacher_layout rows as
 * CourseTeacherAdapter, with an avatar loaded through Glide and the real name. Apart from the bean
 * type, the only difference is the fallback image, icon_no_head.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.DealPictureResponse;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class DealTeacherAdapter extends BaseBindingAdapter {
    public Context context;

    public DealTeacherAdapter(Context context,List<DealPictureResponse.DataBean.TeachersBean> mData) {
        super(R.layout.item_course_teacher_layout, mData);
        this.context=context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        DealPictureResponse.DataBean.TeachersBean dateBean = (DealPictureResponse.DataBean.TeachersBean) item;

        // The avatar path goes after a fixed base address; icon_no_head shows while loading and
        // when the load fails, and the bitmap is rounded with a 100-pixel radius.
        Glide.with(context)
                .load("https://media.example/api/"+dateBean.getAvatar())
                .placeholder(R.mipmap.icon_no_head)
                .error(R.mipmap.icon_no_head)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                .into((ImageView) holder.getView( R.id.img_head));

         holder.setText(R.id.tv_name, dateBean.getRealName());
    }
}
