/*
 * Keeps a LinearLayout root and an ImageView icon, tagged with the variant number the caller
 * supplies.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearImageBinding {

    public final int variant;

    public final LinearLayout root;

    public final ImageView icon;

    public LinearImageBinding(final LinearLayout root, final ImageView icon, final TextView extra, final int variant) {
        this.variant = variant;
        // Every case assigns both final fields, because Java requires each final field to be set
        // on every path through the constructor; dropping one assignment from any branch fails to
        // compile.
        switch (variant) {
            case 1:
                this.root = root;
                this.icon = icon;
                break;
            case 2:
                this.root = root;
                this.icon = icon;
                break;
            default:
                this.root = root;
                this.icon = icon;
                break;
        }
    }

    /**
     * Returns the root view of this binding.
     */
    public LinearLayout getRootLayout() {
        // Each branch returns root, so variant never changes the result.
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
