/*
 * Sets a text view's background to the color resource i, resolved through ForgetPwdActivity's
 * resources.
 */
package app.ui.listener;

import android.widget.TextView;

import com.alvitra.ttcloudapp.activity.ForgetPwdActivity;

public final class ViewColors {
    public static void setViewColor(ForgetPwdActivity forgetPwdActivity, int i, TextView view) {
        view.setBackgroundColor(forgetPwdActivity.getResources().getColor(i));
    }
}
