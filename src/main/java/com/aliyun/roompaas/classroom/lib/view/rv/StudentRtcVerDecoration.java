/*
 * Adds vertical spacing around each item of a RecyclerView, like the horizontal variant but on the
 * top and bottom edges. Adjacent items end up 2·gap apart, and the list's outer top and bottom get
 * 2·gap, equal to generalGap().
 */
package com.aliyun.roompaas.classroom.lib.view.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StudentRtcVerDecoration extends RecyclerView.ItemDecoration {

    private final int gap;

    public StudentRtcVerDecoration(int gap) {
        this.gap = gap;
    }

    /**
     * gap applied at the outer edges of the list
     */
    public int generalGap() {
        return gap << 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Position -1 is RecyclerView.NO_POSITION; offsets are left as given for such views.
        if (pos == -1) {
            return;
        }
        outRect.top = (pos == 0) ? gap << 1 : gap;
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean isLastItem = adapter != null && pos == (adapter.getItemCount() - 1);
        // Without an adapter no item counts as last, so the bottom gets only gap; with gap 6 the
        // first item's top is 12.
        outRect.bottom = isLastItem ? gap << 1 : gap;
    }
}
