/*
 * Paints a text view's background with a color resource resolved through the register activity's
 * resources.
 */
package app.ui.listener;

import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.RegisterActivity;

public final class RegisterColorHelper {
    public static void applyBackgroundColor(RegisterActivity activity, int colorRes, TextView target) {
        target.setBackgroundColor(activity.getResources().getColor(colorRes));
    }
}
