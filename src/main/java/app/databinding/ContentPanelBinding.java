/*
 * Keeps references to the views of four layouts that share a LinearLayout root, an image and title
 * and subtitle text views. Each constructor records its layout in variant (0 to 3). It also fills
 * button, list and extra, which are typed Object, with whatever widget class that layout uses
 * there, so callers must cast those three fields according to variant.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ContentPanelBinding {

    /**
     * Tag from 0 to 3, fixed by the constructor used; it is the only way to know the runtime class
     * of button, list and extra.
     */
    public final int variant;

    public final LinearLayout root;

    public final Object button;

    public final ImageView image;

    public final Object list;

    public final TextView title;

    public final TextView subtitle;

    public final Object extra;

    /**
     * Variant 2: extra, button and list all hold TextViews.
     */
    public ContentPanelBinding(final LinearLayout root, final android.widget.ImageView image, final android.widget.TextView title, final android.widget.TextView subtitle, final android.widget.TextView extra, final android.widget.TextView button, final android.widget.TextView list) {
        this.variant = 2;
        this.root = root;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
        this.button = button;
        this.list = list;
    }

    /**
     * Returns the root view of this binding.
     */
    public LinearLayout getRootLayout() {
        // All four branches return root, so variant has no effect on the result.
        switch (variant) {
            case 1:
                return root;
            case 2:
                return root;
            case 3:
                return root;
            default:
                return root;
        }
    }

    /**
     * Variant 0: button is a Button and list a ByRecyclerView.
     */
    public ContentPanelBinding(final LinearLayout root, final android.widget.Button button, final ImageView image, final ByRecyclerView list, final TextView title, final TextView subtitle, final TextView extra) {
        this.variant = 0;
        this.root = root;
        this.button = button;
        this.image = image;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    /**
     * Variant 1: extra holds an HtmlTextView, button an ImageView and list a RelativeLayout.
     */
    public ContentPanelBinding(final LinearLayout root, final ImageView image, final android.widget.ImageView button, final RelativeLayout list, final HtmlTextView extra, final TextView title, final TextView subtitle) {
        this.variant = 1;
        this.root = root;
        this.image = image;
        this.button = button;
        this.list = list;
        this.extra = extra;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Variant 3: button is a RelativeLayout and list a ByRecyclerView, with extra a plain
     * TextView.
     */
    public ContentPanelBinding(final LinearLayout root, final ImageView image, final ByRecyclerView list, final RelativeLayout button, final TextView title, final TextView subtitle, final TextView extra) {
        this.variant = 3;
        this.root = root;
        this.image = image;
        this.list = list;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.extra = extra;
    }
}
