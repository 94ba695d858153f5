package com.alvitra.ttcloudapp.activity;

import android.app.Dialog;

import app.dialog.DialogClickListener;

/**
 * Confirm button of StartTestActivity's hand-in dialog: closes the dialog and submits the paper.
 */
public class RefreshListener implements DialogClickListener {
    public final StartTestActivity activity;

    public RefreshListener(StartTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(String text, Dialog dialog) {
        dialog.dismiss();
        activity.submitPaper("交卷中...");
    }
}
