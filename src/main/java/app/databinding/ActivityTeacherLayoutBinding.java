/*
 * Keeps the views of a teacher's profile: the head area with avatar, name, tag and qualifications,
 * the expandable introduction, and the lesson list. The list comes with an empty-state group, so
 * screen code can show the list or the empty-state views.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import me.jingbin.library.ByRecyclerView;

/**
 * Views of a teacher's profile page.
 */
public final class ActivityTeacherLayoutBinding {
    public final LinearLayout root;
    public final ImageView imgBack;
    public final ImageView imgHead;
    /**
     * ivNoContant, rlNoContent and tvNoCourse make up the empty state; the ivNoContant spelling
     * must be kept, since it is the field name.
     */
    public final ImageView ivNoContant;
    public final LinearLayout layoutHead;
    public final ByRecyclerView recyclerView;
    public final RelativeLayout rlNoContent;
    public final ConstraintLayout titleTop;
    public final TextView tvQualifications;
    /**
     * The introduction is an ExpandableTextView, a library widget, and has a different text API
     * than the TextView fields.
     */
    public final ExpandableTextView tvContent2;
    public final TextView tvName;
    public final TextView tvNoCourse;
    public final TextView tvTag;

    /**
     * Each argument is stored as given in the field of the same name, so the order of the
     * ImageView and TextView parameters must be kept.
     */
    public ActivityTeacherLayoutBinding(LinearLayout root, ImageView imgBack, ImageView imgHead,
            ImageView ivNoContant, LinearLayout layoutHead, ByRecyclerView recyclerView,
            RelativeLayout rlNoContent, ConstraintLayout titleTop, TextView tvQualifications,
            ExpandableTextView tvContent2, TextView tvName, TextView tvNoCourse, TextView tvTag) {
        this.root = root;
        this.imgBack = imgBack;
        this.imgHead = imgHead;
        this.ivNoContant = ivNoContant;
        this.layoutHead = layoutHead;
        this.recyclerView = recyclerView;
        this.rlNoContent = rlNoContent;
        this.titleTop = titleTop;
        this.tvQualifications = tvQualifications;
        this.tvContent2 = tvContent2;
        this.tvName = tvName;
        this.tvNoCourse = tvNoCourse;
        this.tvTag = tvTag;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
