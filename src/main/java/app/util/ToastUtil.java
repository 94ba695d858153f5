package app.util;

import android.widget.Toast;

import com.alvitra.ttcloudapp.application.TTApplication;

/**
 * Toasts through the application context. One shared toast is reused, so a new message replaces
 * the text of the one on screen instead of stacking. Nothing is shown while
 * TTApplication.instance is null.
 */
public class ToastUtil {
    public static Toast toast;

    public static void show(String message) {
        TTApplication application = TTApplication.instance;
        if (application == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(application, message, Toast.LENGTH_LONG);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showInfo(String message) {
        show(message);
    }

    public static void showTip(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }
}
