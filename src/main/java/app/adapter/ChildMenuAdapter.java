/*
 * Starts with no rows, so the caller supplies MenuResponse.DataBean items through the base
 * adapter's setData or addData; each row shows only the item's classify name.
 */
package app.adapter;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.bean.MenuResponse;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
/**
 * Second-level categories of the selected first-level one.
 */
public class ChildMenuAdapter extends BaseBindingAdapter {

    public ChildMenuAdapter() {
        super(R.layout.item_child_menu);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        holder.setText(R.id.tv_name, ((MenuResponse.DataBean) item).getClassifyName());
    }
}
