/*
 * Stores the list's views and an int tag in final fields set by a single constructor; the tag is
 * the last argument but the first field assigned.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of the notices list. bindingType tags the layout that built it and does not change which
 * views are kept.
 */
public final class MyNoticeLayoutBinding {
    /**
     * Stored exactly as given, with no range check, and no other field depends on its value.
     */
    public final int bindingType;
    /**
     * Named rootLayout rather than root, and there is no getRoot, so code written against the root
     * field of other bindings will not find it here.
     */
    public final LinearLayout rootLayout;
    public final ImageView imgBack;
    public final ImageView noContentIcon;
    public final ByRecyclerView recyclerView;
    public final RelativeLayout noContentLayout;
    public final TextView clearButton;
    public final TextView noNoticeText;
    public final TextView titleText;

    /**
     * Nine arguments: the eight views first and bindingType last. clearButton, noNoticeText and
     * titleText are adjacent TextViews whose order must match.
     */
    public MyNoticeLayoutBinding(LinearLayout rootLayout, ImageView imgBack, ImageView noContentIcon,
            ByRecyclerView recyclerView, RelativeLayout noContentLayout, TextView clearButton, TextView noNoticeText,
            TextView titleText, int bindingType) {
        this.bindingType = bindingType;
        this.rootLayout = rootLayout;
        this.imgBack = imgBack;
        this.noContentIcon = noContentIcon;
        this.recyclerView = recyclerView;
        this.noContentLayout = noContentLayout;
        this.clearButton = clearButton;
        this.noNoticeText = noNoticeText;
        this.titleText = titleText;
    }
}
