/*
 * Holds a LinearLayout root, an ImageView and a ByRecyclerView list, plus the variant number the
 * caller passes.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

public final class RecyclerImageBinding {

    public final int variant;

    public final LinearLayout root;

    public final ImageView icon;

    public final ByRecyclerView list;

    public RecyclerImageBinding(final LinearLayout root, final ImageView icon, final ByRecyclerView list, final TextView amount, final int variant) {
        this.variant = variant;
        // Both branches assign the same fields; each must assign all three finals, so adding a
        // case means repeating them.
        switch (variant) {
            case 1:
                this.root = root;
                this.icon = icon;
                this.list = list;
                break;
            default:
                this.root = root;
                this.icon = icon;
                this.list = list;
                break;
        }
    }
}
