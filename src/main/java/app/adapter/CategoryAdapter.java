/*
 * Fills item_search_category rows from a list of strings that is passed once to the constructor
 * and shown in its given order.
 */
package app.adapter;

import com.alvitra.ttcloudapp.R;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
/**
 * Suggested search categories, one name per cell.
 */
public class CategoryAdapter extends BaseBindingAdapter {

    public CategoryAdapter(List<String> data) {
        super(R.layout.item_search_category, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        // Each item must be a String, because another type fails this cast when its row binds.
        holder.setText(R.id.tv_name, (String) item);
    }
}
