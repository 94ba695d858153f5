package app.dialog;

import android.content.Context;

/**
 * Creates the confirm dialogs and remembers the last one until it is dismissed.
 */
public class DialogFactory {
    private static ConfirmDialog current;

    /** A ConfirmDialog showing message; the caller sets its buttons and shows it. */
    public static ConfirmDialog create(Context context, String message) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.message = message;
        dialog.setOnDismissListener(d -> {
            if (current == d) {
                current = null;
            }
        });
        current = dialog;
        return dialog;
    }

    /** Dismisses the last dialog created, if it is still open. */
    public static void dismiss() {
        if (current != null && current.isShowing()) {
            current.dismiss();
        }
        current = null;
    }
}
