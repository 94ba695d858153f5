/*
 * Groups a LinearLayout root, an icon, a ByRecyclerView list and a RelativeLayout overlay, and
 * keeps whatever variant number the caller passes. The constructor's switch and getRootLayout both
 * branch on variant but give the same result in every case.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

public final class ListOverlayBinding {

    /**
     * Any int is accepted; values other than 1 and 2 fall to the default branch, which behaves the
     * same as the others.
     */
    public final int variant;

    public final LinearLayout root;

    public final ImageView icon;

    public final ByRecyclerView list;

    public final RelativeLayout overlay;

    public ListOverlayBinding(final LinearLayout root, final ImageView icon, final android.widget.ImageView view, final ByRecyclerView list, final RelativeLayout overlay, final TextView input, final TextView label, final int variant) {
        this.variant = variant;
        // All branches repeat the four assignments so each final field is definitely assigned
        // whichever case runs.
        switch (variant) {
            case 1:
                this.root = root;
                this.icon = icon;
                this.list = list;
                this.overlay = overlay;
                break;
            case 2:
                this.root = root;
                this.icon = icon;
                this.list = list;
                this.overlay = overlay;
                break;
            default:
                this.root = root;
                this.icon = icon;
                this.list = list;
                this.overlay = overlay;
                break;
        }
    }

    /**
     * Returns the root view of this binding.
     */
    public LinearLayout getRootLayout() {
        switch (variant) {
            case 1:
                return root;
            case 2:
                return root;
            default:
                return root;
        }
    }
}
