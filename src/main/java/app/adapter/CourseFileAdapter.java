/*
 * Lists course files in item_course_file_layout rows, showing each file name with either a
 * download icon or a lock icon, depending on the file's download flag.
 */
package app.adapter;

import android.content.Context;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseFileResponse;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
public class CourseFileAdapter extends BaseBindingAdapter<CourseFileResponse.DataBean, BaseViewHolder<CourseFileResponse.DataBean>> {

    public CourseFileAdapter(Context mContext, List<CourseFileResponse.DataBean> mData) {
        super(R.layout.item_course_file_layout, mData);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        CourseFileResponse.DataBean dateBean = (CourseFileResponse.DataBean) item;

        holder.setText(R.id.tv_name, dateBean.getFileName());
        // Only downAble equal to 1 shows the download icon; 0 or any other value shows the lock.
        // Each branch sets both icons, so a recycled row never shows both.
        if(dateBean.getDownAble()==1){
            holder.setVisible(R.id.img_lock, false);
            holder.setVisible(R.id.img_down, true);
        }else{
            holder.setVisible(R.id.img_lock, true);
            holder.setVisible(R.id.img_down, false);
        }
    }
}
