/*
 * Holds a FrameLayout, a ByRecyclerView and a LinearLayout panel, with variant recording the tag
 * the caller passes.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.jingbin.library.ByRecyclerView;

public final class FrameRecyclerBinding {

    public final int variant;

    public final FrameLayout frame;

    public final ByRecyclerView list;

    public final LinearLayout panel;

    public FrameRecyclerBinding(final FrameLayout frame, final android.widget.ImageView view, final ByRecyclerView list, final LinearLayout panel, final TextView refreshLayout, final int variant) {
        this.variant = variant;
        // Both branches make the same assignments. Every path must set each final field exactly
        // once or the class will not compile, so a new case needs all three lines.
        switch (variant) {
            case 1:
                this.frame = frame;
                this.list = list;
                this.panel = panel;
                break;
            default:
                this.frame = frame;
                this.list = list;
                this.panel = panel;
                break;
        }
    }
}
