/*
 * Confirms the age picker dialog on the user info screen: a click closes the dialog and, only when
 * the picked number differs from the age text already shown, asks the activity to update field 2
 * with that number as a string.
 */
package app.ui.listener;

import android.view.View;
import android.widget.NumberPicker;

import com.alvitra.ttcloudapp.activity.UserInfoActivity;

/**
 * Click listener; {@code mode} selects the target.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object payload;

    // mode 0: age picker confirm in UserInfoActivity
    public ActionClickListener(UserInfoActivity activity, NumberPicker value) { this.mode = 0; this.target = activity; this.payload = value; }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                UserInfoActivity activity = (UserInfoActivity) target;
                NumberPicker value = (NumberPicker) payload;
                activity.ageDialog.dismiss();
                // The compare is done on text, so picking 25 while the label reads "25" sends no
                // update.
                if (!activity.binding.tvAge.getText().toString().equals(value.getValue() + "")) {
                    activity.updateUserInfo(2, (value.getValue()) + "");
                }
                break;
            }
        }
    }
}
