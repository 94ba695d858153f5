/*
 * Click handler that ends the whole process with exit status 0.
 */
package app.ui.listener;

import android.view.View;

public final class PrivacyExitListener implements View.OnClickListener {
    /**
     * The handler has no state, so one shared instance serves every view.
     */
    public static final PrivacyExitListener instance = new PrivacyExitListener();

    @Override
    public final void onClick(View view) {
        System.exit(0);
    }
}
