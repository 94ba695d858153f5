/*
 * Confirm callback for the order dialogs: it closes the dialog, looks up the order at the stored
 * list position and passes its id as a string to the activity's handleOrderAction. Kind 0 or 1 is
 * sent as it is and every other kind is sent as 2. The three branches are otherwise the same, so
 * the action type is the only thing kind changes.
 */
package app.ui.listener;

import android.app.Dialog;

import com.alvitra.ttcloudapp.activity.MyOrderActivity;

import app.dialog.DialogClickListener;

/**
 * Confirm callback of the order dialogs; {@code kind} is passed on as the action type.
 */
public final class OrderActionListener implements DialogClickListener {
    /**
     * Action type; for example, kind 5 falls to the default branch and reaches handleOrderAction
     * as 2.
     */
    public final int kind;
    public final MyOrderActivity activity;
    /**
     * Index into the adapter's items, captured when the dialog is built and read again only at
     * confirm time.
     */
    public final int position;

    public OrderActionListener(MyOrderActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(String res, Dialog dialog) {
        switch (kind) {
            case 0: {
                MyOrderActivity activity = this.activity;
                int position = this.position;
                int initialStatus = MyOrderActivity.initialStatus;
                dialog.dismiss();
                // position must still be a valid index into adapter.items when the user
                // confirms. The dialog closes before the action runs.
                activity.handleOrderAction(0, String.valueOf(activity.adapter.items.get(position).getOrderId()));
                break;
            }
            case 1: {
                MyOrderActivity activity = this.activity;
                int position = this.position;
                int initialStatus = MyOrderActivity.initialStatus;
                dialog.dismiss();
                activity.handleOrderAction(1, String.valueOf(activity.adapter.items.get(position).getOrderId()));
                break;
            }
            default: {
                MyOrderActivity activity = this.activity;
                int position = this.position;
                int initialStatus = MyOrderActivity.initialStatus;
                dialog.dismiss();
                activity.handleOrderAction(2, String.valueOf(activity.adapter.items.get(position).getOrderId()));
                break;
            }
        }
    }
}
