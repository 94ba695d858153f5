/*
 * Sets a TextView's background to color resource i, resolved through the given activity's
 * resources.
 */
package v4;

import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.SettingUserActivity;

public final class ActivityViewUtils {
    public static void setViewBackgroundColor(SettingUserActivity settingUserActivity, int i, TextView textView) {
        textView.setBackgroundColor(settingUserActivity.getResources().getColor(i));
    }
}
