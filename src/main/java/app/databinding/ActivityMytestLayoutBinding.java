package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of the tests list with its two tabs (tasks and records). variant tags the layout that
 * built it and does not change which views are kept.
 */
public final class ActivityMytestLayoutBinding {
    public final int variant;
    public final LinearLayout rootView;
    public final ImageView imgBack;
    public final ImageView ivNoContant;
    public final ByRecyclerView recyclerView;
    public final RelativeLayout rlNoContent;
    public final TextView tvNoTest;
    public final TextView tvTestRecord;
    public final TextView tvTestTask;

    public ActivityMytestLayoutBinding(LinearLayout rootView, ImageView imgBack, ImageView ivNoContant,
            ByRecyclerView recyclerView, RelativeLayout rlNoContent, TextView tvNoTest, TextView tvTestRecord,
            TextView tvTestTask, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.ivNoContant = ivNoContant;
        this.recyclerView = recyclerView;
        this.rlNoContent = rlNoContent;
        this.tvNoTest = tvNoTest;
        this.tvTestRecord = tvTestRecord;
        this.tvTestTask = tvTestTask;
    }
}
