/*
 * Lists first-level categories in item_parent_menu rows. One row at a time is highlighted, chosen
 * by comparing each bound position with selectedPosition.
 */
package app.adapter;

import android.graphics.Color;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MenuResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
/**
 * First-level categories. The row at selectedPosition is shown white with red text, the others
 * grey with black text.
 */
public class ParentMenuAdapter extends BaseBindingAdapter {
    /**
     * The default of 0 highlights the first row; after changing this value the caller must rebind
     * the rows, for example through notifyDataSetChanged, before the highlight moves.
     */
    public int selectedPosition = 0;

    public ParentMenuAdapter() {
        super(R.layout.item_parent_menu);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        holder.setText(R.id.tv_name, ((MenuResponse.DataBean) item).getClassifyName());
        // Both branches set the background and the text colour, so a recycled row that was
        // highlighted loses the highlight.
        if (position == selectedPosition) {
            holder.getView(R.id.tv_name).setBackgroundColor(Color.WHITE);
            holder.setTextColor(R.id.tv_name, holder.itemView.getResources().getColor(R.color.theme_red));
        } else {
            holder.getView(R.id.tv_name).setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.setTextColor(R.id.tv_name, Color.BLACK);
        }
    }
}
