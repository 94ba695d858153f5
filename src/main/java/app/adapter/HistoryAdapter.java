/*
 * Shows SearchHistory entries in item_search_history rows, with each row's tv_name set to the
 * entry's content field, in the order of the list passed to the constructor.
 */
package app.adapter;

import com.alvitra.ttcloudapp.R;

import java.util.List;

import app.base.BaseBindingAdapter;
import app.base.BaseViewHolder;
import app.entity.SearchHistory;
/**
 * Past search keywords, newest rows as stored.
 */
public class HistoryAdapter extends BaseBindingAdapter {

    public HistoryAdapter(List<SearchHistory> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        holder.setText(R.id.tv_name, ((SearchHistory) item).content);
    }
}
