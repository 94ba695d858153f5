package app.dialog;

import android.app.Dialog;

/**
 * The cancel button of a ConfirmDialog: text is what was typed in its input ("" without one).
 */
public interface DialogCancelListener {
    void onCancel(String text, Dialog dialog);
}
