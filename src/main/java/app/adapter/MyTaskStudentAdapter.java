/*
 * Binds one student row of a task: the student's avatar, loaded from a fixed base URL plus the
 * avatar path, and the student's real name.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MyTaskStudentResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
public class MyTaskStudentAdapter extends BaseBindingAdapter {
    public Context context;

    public MyTaskStudentAdapter(Context context) {
        super(R.layout.item_my_task_student);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Items must be student records; any other type throws ClassCastException here.
        MyTaskStudentResponse.DataBean.UsersBean mData = (MyTaskStudentResponse.DataBean.UsersBean) item;

        // 学生头像
        Glide.with(context)
                .load("https://server.example/api/" + mData.getAvatar())
                .placeholder(R.mipmap.icon_default_head)
                .error(R.mipmap.icon_default_head)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(100)))
                .into((ImageView) holder.getView(R.id.img_head));

        // 学生姓名
        holder.setText(R.id.tv_name, mData.getRealName());
    }
}
