package app.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: rows are bound by {@link #convert}, the shown items are the
 * public {@link #items}.
 */
public abstract class BaseBindingAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    public final int layoutId;
    public List<T> items;

    public BaseBindingAdapter(int layoutId) {
        this(layoutId, null);
    }

    public BaseBindingAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.items = data == null ? new ArrayList<>() : data;
    }

    /** Binds item, the row at position, to the views of holder. */
    public abstract void convert(VH holder, Object item, int position);

    /** Appends rows. */
    public void addData(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    /** Shows exactly these rows. */
    public void setData(List<T> data) {
        items = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (VH) new BaseViewHolder<T>(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
