package app.dialog;

import android.app.Dialog;

/**
 * The confirm button of a ConfirmDialog: text is what was typed in its input ("" without one).
 */
public interface DialogClickListener {
    void onClick(String text, Dialog dialog);
}
