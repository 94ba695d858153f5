/*
 * Keeps its own list of the caller's camera views and places each one in a separate FrameLayout
 * cell. setData replaces that list and setToAdjustPoint changes the size of every cell, and both
 * redraw the whole row. Until a size is set, cells wrap their content.
 */
package com.aliyun.roompaas.classroom.lib.activity;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.roompaas.uibase.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of link-mic videos: one cell per member camera view, each cell sized to the point the layout gives.
 */
public class StudentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<View> views = new ArrayList<>();
    private Point cellSize;

    public void setData(List<View> renderViews) {
        // Clearing first means a null argument empties the row instead of keeping the old views.
        views.clear();
        if (renderViews != null) {
            views.addAll(renderViews);
        }
        notifyDataSetChanged();
    }

    /**
     * Also true for an empty list. Null entries are kept by setData and count here as empty slots.
     */
    public boolean isDataAllNullOrEmpty() {
        for (View view : views) {
            if (view != null) {
                return false;
            }
        }
        return true;
    }

    /** Cell width and height in px. */
    public void setToAdjustPoint(Point size) {
        cellSize = size;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        // With a point of (300, 400), each cell is exactly 300 by 400 px. Without a point, cells
        // use WRAP_CONTENT both ways.
        cell.setLayoutParams(new RecyclerView.LayoutParams(cellSize != null ? cellSize.x : ViewGroup.LayoutParams.WRAP_CONTENT,
                cellSize != null ? cellSize.y : ViewGroup.LayoutParams.WRAP_CONTENT));
        // A recycled cell may still hold the view it showed before, so it is emptied before the
        // view for this position goes in.
        cell.removeAllViews();
        ViewUtil.addChildMatchParentSafely(true, cell, 0, views.get(position));
    }

    @Override
    public int getItemCount() {
        return views.size();
    }
}
