/*
 * Holds the layout's views in final fields that are set once by the constructor and then read
 * directly or through getRoot; nothing here inflates, finds or checks a view.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

/**
 * Views of a course's reviews page.
 */
public final class CourseAppraiseBinding {
    public final LinearLayout root;
    public final ImageView imgPj;
    public final ImageView ivNoContant;
    public final LinearLayout layoutPj;
    public final ByRecyclerView recyclerView;
    /**
     * emptyLayout and ivNoContant sit beside recyclerView with no link between them in this class,
     * so whatever shows the list or the empty state has to set each one's visibility itself.
     */
    public final LinearLayout emptyLayout;
    public final TextView tvNoTest;
    public final TextView tvPj;

    public CourseAppraiseBinding(LinearLayout root, ImageView imgPj, ImageView ivNoContant,
            LinearLayout layoutPj, ByRecyclerView recyclerView, LinearLayout emptyLayout, TextView tvNoTest,
            TextView tvPj) {
        this.root = root;
        this.imgPj = imgPj;
        this.ivNoContant = ivNoContant;
        this.layoutPj = layoutPj;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.tvNoTest = tvNoTest;
        this.tvPj = tvPj;
    }

    /**
     * Returns the same object passed in as root, so it is null only if null was passed.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
