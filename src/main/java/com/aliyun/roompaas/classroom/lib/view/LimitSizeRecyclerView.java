/*
 * Lets a RecyclerView be capped at a maximum width and height without changing how its parent asks
 * it to measure. Before each measure pass the incoming spec sizes are clamped to the caps while
 * their modes are kept. A cap at zero or below, the initial -1 included, disables clamping on that
 * axis.
 */
package com.aliyun.roompaas.classroom.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LimitSizeRecyclerView extends RecyclerView {
    private int maxWidth = -1;
    private int maxHeight = -1;

    public LimitSizeRecyclerView(Context context) {
        super(context);
    }

    public LimitSizeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitSizeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onMeasure(int widthSpec, int heightSpec) {
        if (this.maxWidth > 0) {
            int specWidth = MeasureSpec.getSize(widthSpec);
            if (specWidth > this.maxWidth) {
                // The mode is kept and only the size is lowered; for example an AT_MOST 1080 width
                // spec with maxWidth 600 becomes AT_MOST 600, while a spec of 500 passes through
                // unchanged.
                widthSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.getMode(widthSpec));
            }
        }

        if (this.maxHeight > 0) {

            int specHeight = MeasureSpec.getSize(heightSpec);
            if (specHeight > this.maxHeight) {
                heightSpec = MeasureSpec.makeMeasureSpec(this.maxHeight, MeasureSpec.getMode(heightSpec));
            }
        }

        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Only stores the cap; it takes effect on the next measure pass and does not itself request a
     * layout.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
