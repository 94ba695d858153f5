/*
 * Handles the day/night mode dialog on SettingActivity. Type 0 calls setDayNightMode with -1,
 * types 1 and 2 pass their own value, and any other type cancels the dialog.
 */
package app.ui.listener;

import android.view.View;

import com.alvitra.ttcloudapp.activity.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int type;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int i) {
        // The type is fixed per instance, so each dialog button needs its own listener.
        type = i;
        activity = settingActivity;

    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.setDayNightMode(activity.dayModelDialog, -1);
                return;
            case 1:
                activity.setDayNightMode(activity.dayModelDialog, 1);
                return;
            case 2:
                activity.setDayNightMode(activity.dayModelDialog, 2);
                return;
            default:
                activity.dayModelDialog.cancel();
                return;
        }

    }

}
