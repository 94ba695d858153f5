package app.loading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * State of the one loading dialog the activities share. currentName is the activity (its
 * toString()) that showed it last and previousName the one before; counter counts the shows not
 * yet hidden. Once the count is back at zero the dialog is dismissed after delay by DismissTask,
 * unless it is shown again first (dismissPending is then cleared).
 */
public class LoadingManager {
    public static String currentName = "";
    public static String previousName = "";
    public static final AtomicInteger counter = new AtomicInteger();
    public static LoadingDialog dialog;
    public static boolean dismissPending;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static long delay = 300;

    /** Dismisses and drops the dialog, cancelling a pending delayed dismiss. */
    public static void reset() {
        handler.removeCallbacks(DismissTask.instance);
        dismissPending = false;
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
