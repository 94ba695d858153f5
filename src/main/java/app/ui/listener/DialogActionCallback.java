/*
 * Provides a shared dialog and HTML-link callback keyed by an integer action code, with one preset
 * instance for each code from 0 to 7. Button clicks and cancels both dismiss the dialog passed in,
 * whatever the action. Link taps return false for every code.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import app.dialog.DialogCancelListener;
import app.dialog.DialogClickListener;
import org.sufficientlysecure.htmltextview.OnClickATagListener;

/**
 * 对话框按钮回调
 */
public final class DialogActionCallback implements OnClickATagListener, DialogCancelListener, DialogClickListener {

    /**
     * Action code fixed by the preset constants below; only the switch statements read it.
     */
    public final int action;

    public DialogActionCallback(int action) {
        this.action = action;
    }

    /**
     * Each preset holds nothing but its code, so one instance can be passed to any number of
     * dialogs.
     */
    public static final DialogActionCallback AGREEMENT = new DialogActionCallback(0);
    public static final DialogActionCallback MY_ORDER = new DialogActionCallback(1);
    public static final DialogActionCallback MY_ORDER_DETAIL = new DialogActionCallback(2);
    public static final DialogActionCallback ORDER_DETAIL_DISMISS = new DialogActionCallback(3);
    public static final DialogActionCallback SETTING = new DialogActionCallback(4);
    public static final DialogActionCallback START_TEST = new DialogActionCallback(5);
    public static final DialogActionCallback OTHER_DIALOG = new DialogActionCallback(6);
    public static final DialogActionCallback COURSE_INFO = new DialogActionCallback(7);

    @Override
    public void onClick(String content, Dialog dialog) {
        // Every branch, including the one for 3, dismisses the dialog, so the action code does not
        // change the outcome here.
        switch (action) {
            case 3:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public void onCancel(String content, Dialog dialog) {
        // Cases 1, 2 and 4 and the default all dismiss the dialog in the same way.
        switch (action) {
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }

    @Override
    public boolean onClick(View view, String content, String tag) {
        // The result is false for every action code, including 0.
        switch (action) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
