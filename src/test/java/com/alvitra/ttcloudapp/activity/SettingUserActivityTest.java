/*
 * Drives the screen where a user without an account name sets one. The screen is reached either
 * from the settings after a code login, or from the code screen once a phone is bound. Each test
 * runs against a fresh local backend that setUp starts and tearDown stops. Outcomes are checked
 * through the stored session and a real login attempt, not only through what the screen shows.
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

/**
 * Setting an account name and password for a user who has none (job 62), from the settings or
 * after a phone was bound to a third-party login (job 61, SendMsCodeActivity type 2).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingUserActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Types the account and then the same password into both password fields, so the confirmation
     * always matches, and taps the submit button. Checks on mismatched passwords cannot be made
     * through this helper.
     */
    private static void fill(SettingUserActivity screen, String account, String password) {
        type(screen, R.id.edit_user, account);
        type(screen, R.id.edit_password, password);
        type(screen, R.id.edit_password2, password);
        click(screen, R.id.btn_band);
    }

    /** The account screen after a phone was bound on the code screen (type 2), as a third-party login leads there. */
    private static SettingUserActivity afterBinding(String phone) {
        // Starts from an SMS-code session, and the phone bound below is a different number from
        // the one used for this login.
        smsLogin("13800000003");
        ActivityController<SendMsCodeActivity> controller = Robolectric.buildActivity(SendMsCodeActivity.class,
                new Intent().putExtra("Type", 2)).setup();
        SendMsCodeActivity code = controller.get();
        // A number that is already bound is tried first. The screen must reject it with a toast
        // and stay usable before the real number is sent.
        type(code, R.id.edit_phone, "13800000001");
        click(code, R.id.tv_send_message);
        toastShown("该号码已经被绑定！");
        type(code, R.id.edit_phone, phone);
        click(code, R.id.tv_send_message);
        toastShown("验证码已发送");
        type(code, R.id.edit_message, smsCode(phone));
        click(code, R.id.btn_button);
        // Once the code is accepted, the code screen hands over to the account screen and finishes
        // itself. Its controller is then driven through to destroyed, so it does not stay alive
        // next to the returned screen.
        SettingUserActivity screen = next(code, SettingUserActivity.class);
        assertTrue(code.isFinishing());
        controller.pause().stop().destroy();
        return screen;
    }

    @Test
    public void aUserWithoutAccountSetsOneFromTheSettings() {
        MainActivity main = startOnMeTab();
        LoginActivity login = loginFromMe(main);
        click(login, R.id.tv_code_login);
        type(login, R.id.et_phone, "13800000003");
        click(login, R.id.tv_get_code);
        toastShown("验证码已发送");
        type(login, R.id.et_code, smsCode("13800000003"));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        backToMain();
        // The name shown on the me tab confirms that the code login landed on the expected user
        // before the settings are opened.
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        main.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        // The settings load the account status asynchronously, so the test waits until it reads as
        // not set before tapping the row.
        waitFor(() -> "未设置".contentEquals(settings.binding.tvUserStatus.getText()));
        click(settings, R.id.layout_setting_user);
        SettingUserActivity screen = next(settings, SettingUserActivity.class);
        fill(screen, "wangfang", "abc12345");
        // A successful save returns to the main screen with the spinner gone. The proof is that
        // the new name and password can log in, while the session keeps its phone.
        next(screen, MainActivity.class);
        assertFalse(spinnerShown());
        assertTrue(canLogIn("wangfang", "abc12345"));
        assertEquals("13800000003", session().phone);
    }

    @Test
    public void aBoundPhoneLeadsToTheAccountWhichCanBeSkipped() {
        SettingUserActivity screen = afterBinding("13900000006");
        // The account screen carries the bound number in its token, handed over from the code
        // screen.
        assertEquals("13900000006", screen.oauthToken.getPhone());
        // Skipping finishes the screen but keeps the bound phone in the session, with the account
        // left as an empty string.
        click(screen, R.id.tv_skip);
        assertTrue(screen.isFinishing());
        assertEquals("13900000006", session().phone);
        assertEquals("", session().account);
    }

    @Test
    public void theAccountIsCheckedAndTheMeterShowsTheStrength() {
        SettingUserActivity screen = afterBinding("13900000005");
        // A two-character name is below the 4 to 20 range, so the notice under the field shows the
        // format and no next screen opens.
        fill(screen, "ab", "abc12345");
        assertEquals("账号格式：4-20位字符", ((TextView) screen.findViewById(R.id.tv_notice_user)).getText().toString());
        // A well-formed but taken name reaches the backend, which rejects it. The result is a
        // toast, no spinner left showing and no next screen started.
        fill(screen, "student", "abc12345");
        toastShown("该账号已注册！");
        assertFalse(spinnerShown());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // the bars in their order on screen: weak, medium, strong
        ViewGroup meter = screen.findViewById(R.id.layout_hint);
        // Letters plus digits light the medium bar in yellow while the strong bar keeps its idle
        // color. Adding symbols, as in abc123!@, turns the strong bar green.
        type(screen, R.id.edit_password, "abcd1234");
        assertEquals(screen.getColor(R.color.hot_yellow), ((ColorDrawable) meter.getChildAt(1).getBackground()).getColor());
        assertEquals(screen.getColor(R.color.white_little2), ((ColorDrawable) meter.getChildAt(2).getBackground()).getColor());
        type(screen, R.id.edit_password, "abc123!@");
        assertEquals(screen.getColor(R.color.green), ((ColorDrawable) meter.getChildAt(2).getBackground()).getColor());
    }
}
