/*
 * Keeps a LinearLayout root, a ByRecyclerView list and a RelativeLayout container, tagged with the
 * variant the caller passes.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

public final class RecyclerPanelBinding {

    public final int variant;

    public final LinearLayout root;

    public final ByRecyclerView list;

    public final RelativeLayout container;

    public RecyclerPanelBinding(final LinearLayout root, final android.widget.ImageView view, final ByRecyclerView list, final android.widget.RelativeLayout container, final TextView refreshLayout, final int variant) {
        this.variant = variant;
        // The default branch covers every value except 1 and does the same work. Each branch must
        // set all three final fields or the constructor will not compile.
        switch (variant) {
            case 1:
                this.root = root;
                this.list = list;
                this.container = container;
                break;
            default:
                this.root = root;
                this.list = list;
                this.container = container;
                break;
        }
    }
}
