// Stand-in for the RoomPaaS SDK UI library (not served by the registry): confirm, tip and choice dialogs, and a
// dialog pinned to the bottom of the screen.
package com.aliyun.roompaas.uibase.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtil {
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /** Asks a yes/no question; onConfirm runs on yes. */
    public static Dialog confirm(Context context, String message, Runnable onConfirm) {
        return showCustomDialog(context, message, new Pair<>(OK, onConfirm), new Pair<>(CANCEL, null));
    }

    /** Shows a message with a single button; onClose runs when it is pressed. */
    public static Dialog tips(Context context, String message, Runnable onClose) {
        return showCustomDialog(context, message, new Pair<>(OK, onClose), null);
    }

    public static Dialog showCustomDialog(Context context, String message, Runnable positive, Runnable negative) {
        return showCustomDialog(context, message, new Pair<>(OK, positive), new Pair<>(CANCEL, negative));
    }

    /** A dialog with up to two labelled actions; a null negative pair gives a plain cancel button. */
    public static Dialog showCustomDialog(Context context, String message, Pair<CharSequence, Runnable> positive,
                                          Pair<CharSequence, Runnable> negative) {
        if (context == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message);
        if (positive != null) {
            builder.setPositiveButton(positive.first, (d, w) -> run(positive.second));
        }
        builder.setNegativeButton(negative != null ? negative.first : CANCEL, (d, w) -> run(negative != null ? negative.second : null));
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }

    private static void run(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /** A full-width dialog at the bottom of the screen showing layoutRes, height as given (e.g. WRAP_CONTENT). */
    public static Dialog createDialogOfBottom(Context context, int height, int layoutRes, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        return dialog;
    }
}
