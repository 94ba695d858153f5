/*
 * Covers the forgotten-password flow: a phone number and an SMS code on the code screen (Type 0),
 * then a new password entered twice on the reset screen. The tests check the strength meter, the
 * rule messages, the screen reached on success, and which passwords log in afterwards. Each test
 * runs against its own backend.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.AccountsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** A forgotten password (job 60): phone and SMS code, then a new password with its strength meter. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The reset screen for student's phone, reached through the code screen (type 0). */
    private static ForgetPwdActivity resetScreen(SendMsCodeActivity code) {
        // The code must be sent before it is typed, because smsCode reads the code the backend
        // issued for this phone, and the confirm click then moves on to the reset screen.
        type(code, R.id.edit_phone, "13800000001");
        click(code, R.id.tv_send_message);
        toastShown("验证码已发送");
        type(code, R.id.edit_message, smsCode("13800000001"));
        click(code, R.id.btn_button);
        return next(code, ForgetPwdActivity.class);
    }

    private static void submit(ForgetPwdActivity screen, String password, String again) {
        type(screen, R.id.edit_password, password);
        type(screen, R.id.edit_password2, again);
        click(screen, R.id.btn_submit);
    }

    /**
     * Maps a bar's colour to a level: hot_red 1, hot_yellow 2, green 3, any other colour 0. For
     * "abcd1234" the bars read 1, 2, 0.
     */
    private int bar(ForgetPwdActivity screen, int id) {
        int colour = ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
        return colour == screen.getColor(R.color.hot_red) ? 1 : colour == screen.getColor(R.color.hot_yellow) ? 2
                : colour == screen.getColor(R.color.green) ? 3 : 0;
    }

    @Test
    public void theNewPasswordWorksAndTheOldOneNoLonger() {
        LoginActivity login = loginFromMe(startOnMeTab());
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity screen = resetScreen(next(login, SendMsCodeActivity.class));
        submit(screen, "newpass123", "newpass123");
        toastShown("修改成功");
        // On success the screen starts the login screen, which the intent's class name shows.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(canLogIn("student", "newpass123"));
        assertFalse(canLogIn("student", "123456"));
    }

    @Test
    public void anUnknownPhoneGetsNoCode() {
        // Opens the code screen directly with Type 0, the forgotten-password mode, without going
        // through the login screen.
        SendMsCodeActivity code = Robolectric.buildActivity(SendMsCodeActivity.class,
                new Intent().putExtra("Type", 0)).setup().get();
        type(code, R.id.edit_phone, "13900000009");
        click(code, R.id.tv_send_message);
        toastShown("该号码没有注册！");
        // smsCode returns null here, so the backend issued no code for the unregistered number.
        assertNull(smsCode("13900000009"));
    }

    @Test
    public void theMeterShowsTheStrengthAndTheRulesAreChecked() {
        ForgetPwdActivity screen = resetScreen(Robolectric.buildActivity(SendMsCodeActivity.class,
                new Intent().putExtra("Type", 0)).setup().get());
        View meter = screen.findViewById(R.id.layout_hint);
        String[] passwords = {"abcdefgh", "abcd1234", "abc123!@"};
        // Password n (1-based) should light n bars. Level 1 "abcdefgh" gives 1,0,0; level 2
        // "abcd1234" gives 1,2,0; level 3 "abc123!@" gives 1,2,3. The first bar is red at every
        // level.
        for (int level = 1; level <= 3; level++) {
            type(screen, R.id.edit_password, passwords[level - 1]);
            assertEquals(View.VISIBLE, meter.getVisibility());
            assertEquals(1, bar(screen, R.id.tv_d));
            assertEquals(level >= 2 ? 2 : 0, bar(screen, R.id.tv_h));
            assertEquals(level == 3 ? 3 : 0, bar(screen, R.id.tv_m));
        }
        // "abc" is shorter than 8 characters, so the meter hides and the format notice appears
        // under the first field.
        submit(screen, "abc", "abc");
        assertEquals(View.GONE, meter.getVisibility());
        assertEquals("密码格式：8-16位数字、字母或符号的任意组合", ((TextView) screen.findViewById(R.id.tv_notice_pwd)).getText().toString());
        // The passwords differ only in their last digit, so the notice appears under the second
        // field, and "123456" still logs in because nothing was changed.
        submit(screen, "newpass123", "newpass124");
        assertEquals("您输入的密码与第一次不相符", ((TextView) screen.findViewById(R.id.tv_notice_pwd2)).getText().toString());
        assertTrue(canLogIn("student", "123456"));
    }
}
