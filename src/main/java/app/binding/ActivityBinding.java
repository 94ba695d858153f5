package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of a page with a header and one content view: PayActivity passes back button, title and web view, PrivacyDiaActivity its three texts.
 */
public final class ActivityBinding {
    public final LinearLayout root;
    public final View firstView;
    public final View secondView;
    public final View thirdView;

    public ActivityBinding(LinearLayout root, View firstView, View secondView, View thirdView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
