package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import me.jingbin.library.ByRecyclerView;

/**
 * One binding class serves two layouts: the task list and a course's summary page. Each
 * constructor sets the views of its layout; the others stay null.
 */
public final class FragmentCourseInfoBinding {
    public final LinearLayout root;
    // task list
    public final ImageView imgBack;
    public final ByRecyclerView recyclerView;
    public final TextView tvNotice;
    public final TextView tvTitle;
    // course summary
    public final ByRecyclerView recommendRecyclerView;
    public final ByRecyclerView recyclerViewTeacher;
    public final TextView tvCourseRecommend;
    public final HtmlTextView tvDescription;

    /** The task list (MyTaskActivity). */
    public FragmentCourseInfoBinding(LinearLayout root, ImageView imgBack, ByRecyclerView recyclerView,
            TextView tvNotice, TextView tvTitle) {
        this.root = root;
        this.imgBack = imgBack;
        this.recyclerView = recyclerView;
        this.tvNotice = tvNotice;
        this.tvTitle = tvTitle;
        this.recommendRecyclerView = null;
        this.recyclerViewTeacher = null;
        this.tvCourseRecommend = null;
        this.tvDescription = null;
    }

    /** A course's summary page (CourseInfoFragment). */
    public FragmentCourseInfoBinding(LinearLayout root, ByRecyclerView recommendRecyclerView,
            ByRecyclerView recyclerViewTeacher, TextView tvCourseRecommend, HtmlTextView tvDescription) {
        this.root = root;
        this.imgBack = null;
        this.recyclerView = null;
        this.tvNotice = null;
        this.tvTitle = null;
        this.recommendRecyclerView = recommendRecyclerView;
        this.recyclerViewTeacher = recyclerViewTeacher;
        this.tvCourseRecommend = tvCourseRecommend;
        this.tvDescription = tvDescription;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
