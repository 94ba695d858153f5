/*
 * Renders course filter labels as chips styled by each bean's checked flag. Checked labels get the
 * red background with white text, and the rest get the white background with black text.
 */
package app.adapter;

import android.graphics.Color;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.CourseScreenResponse;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
public class CourseScreenAdapter extends BaseBindingAdapter {

    public CourseScreenAdapter(List mData) {
        super(R.layout.item_course_screen, mData);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        CourseScreenResponse.DataBean dateBean = (CourseScreenResponse.DataBean) item;

        holder.setText(R.id.tv_name, dateBean.getLabelName());
        // Each branch sets both the background and the text colour, so a recycled row switches
        // style fully when the checked flag changes.
        if(dateBean.isIfChecked()){
            holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_radius_red);
            holder.setTextColor(R.id.tv_name, Color.WHITE);
        }else{
            holder.setBackgroundRes(R.id.tv_name, R.drawable.bg_radius_white);
            holder.setTextColor(R.id.tv_name, Color.BLACK);
        }
    }
}
