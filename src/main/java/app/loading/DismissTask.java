package app.loading;

/**
 * The delayed dismiss of the shared loading dialog. It does nothing when the dialog was shown
 * again (dismissPending cleared) or counted up since it was posted.
 */
public class DismissTask implements Runnable {
    public static final DismissTask instance = new DismissTask();

    @Override
    public void run() {
        if (LoadingManager.dismissPending && LoadingManager.counter.get() <= 0
                && LoadingManager.dialog != null && LoadingManager.dialog.isShowing()) {
            LoadingManager.dialog.dismiss();
        }
        LoadingManager.dismissPending = false;
    }
}
