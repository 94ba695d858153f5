/*
 * Keeps the root, the cancel text and the login text of the guest prompt, exactly as passed in.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the sign-in prompt shown to a guest.
 */
public final class ActivityNoLoginBinding {
    public final LinearLayout root;
    public final TextView tvCancel;
    public final TextView tvLogin;

    public ActivityNoLoginBinding(LinearLayout root, TextView tvCancel, TextView tvLogin) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvLogin = tvLogin;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
