/*
 * Handles a choice in a list dialog. The tapped index selects a string from options, and that
 * string is passed to activity.updateUserInfo with field code 1 when it differs from the text in
 * tvSex.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.alvitra.ttcloudapp.activity.UserInfoActivity;

public final class AvatarPickListener implements DialogInterface.OnClickListener {

    public final UserInfoActivity activity;
    public final String[] options;

    public AvatarPickListener(UserInfoActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the dialog's item index, so options must be in the same order as the dialog's
        // items.
        String option = options[which];
        // only submit when the choice differs from the shown value
        if (!activity.binding.tvSex.getText().toString().equals(option)) {
            activity.updateUserInfo(1, option);
        }
    }
}
