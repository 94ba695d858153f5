/*
 * Drives the password change as a user would: a login through TestSupport, the settings screen
 * opened from the Me tab, then the change screen filled in and submitted. Each test then checks
 * what the screen shows (toasts, the hint layout, the colours of the strength bars) and what
 * happened behind it: the stored session, the logout event, and which passwords the backend still
 * accepts. The helpers settings, submit and colour are shared by all three tests. submit sets
 * every field before its click, so each call replaces whatever an earlier call typed.
 */
package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.CommonUtils;
import okhttp3.FormBody;

/** Change the password (job 67): only with a password set; checked, then a new login is needed. */
public class ChangePwdActivityTest extends MeTabSupport {
    /**
     * Waits until the user-status label has text, so the settings screen has loaded the account
     * state. The no-password test reads that label, and the tap on the change row depends on it.
     */
    private static SettingActivity settings() {
        SettingActivity settings = openFromMe(startOnMeTab(), R.id.tv_setting, SettingActivity.class);
        TestSupport.idleUntil(() -> !settings.binding.tvUserStatus.getText().toString().isEmpty());
        return settings;
    }

    private static void submit(ChangePwdActivity screen, String old, String new1, String new2) {
        ((EditText) screen.findViewById(R.id.edit_pwd_old)).setText(old);
        ((EditText) screen.findViewById(R.id.edit_pwd_new)).setText(new1);
        ((EditText) screen.findViewById(R.id.edit_pwd_new2)).setText(new2);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Reads one strength bar's colour. The cast assumes the bar's background is a plain
     * ColorDrawable; any other drawable would throw ClassCastException here.
     */
    private static int colour(ChangePwdActivity screen, int bar) {
        return ((ColorDrawable) screen.findViewById(bar).getBackground()).getColor();
    }

    @Test
    public void aNewPasswordIsStoredAndTheUserMustLogInAgain() {
        TestSupport.login("student", "123456");
        // Every event posted on "out_login" is collected from here on, so the later size check
        // proves exactly one logout was sent, not just at least one.
        List<Object> loggedOut = new ArrayList<>();
        LiveEventBus.get("out_login").observeForever(loggedOut::add);
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout_change_pwd).performClick();
        ChangePwdActivity screen = next(settings, ChangePwdActivity.class);
        submit(screen, "123456", "abc12345!", "abc12345!");
        // The change goes through the backend asynchronously, so the screen closes only after the
        // answer arrives.
        TestSupport.idleUntil(screen::isFinishing);

        assertEquals(1, loggedOut.size());
        assertTrue(settings.isFinishing());
        // After the change the locally stored user row is gone, and unique() returns null when no
        // row matches.
        assertNull(TTApplication.daoSession.userEntityDao.queryBuilder().unique());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The old password is now refused: TestSupport.login throws RuntimeException for it, and
        // the new one returns the same account.
        assertThrows(RuntimeException.class, () -> TestSupport.login("student", "123456"));
        assertEquals("student", TestSupport.login("student", "abc12345!").getAccount());
    }

    @Test
    public void weakMismatchedOrWrongPasswordsAreRefused() {
        TestSupport.login("student", "123456");
        SettingActivity settings = settings();
        settings.findViewById(R.id.layout_change_pwd).performClick();
        ChangePwdActivity screen = next(settings, ChangePwdActivity.class);
        // "abc123" has only six characters, outside the 8-16 range in the toast, so it is refused
        // before the two new fields are compared, and the hint layout stays hidden.
        submit(screen, "123456", "abc123", "abc123");
        assertEquals("请输入密码（8-16位数字、字母或符号的任意组合）", toast());
        assertEquals(View.GONE, screen.binding.hintLayout.getVisibility());
        // the strength meter: letters only is weak, letters, digits and a symbol is strong
        submit(screen, "123456", "abcdefgh", "abcdefgh1");
        assertEquals("两次输入密码不一致", toast());
        assertEquals(View.VISIBLE, screen.binding.hintLayout.getVisibility());
        assertEquals(screen.getColor(R.color.hot_red), colour(screen, R.id.tv_d));
        assertEquals(screen.getColor(R.color.white_little2), colour(screen, R.id.tv_h));
        ((EditText) screen.findViewById(R.id.edit_pwd_new)).setText("abc123!@");
        assertEquals(screen.getColor(R.color.green), colour(screen, R.id.tv_m));

        // The new passwords are valid and match, but the old one ("654321") is wrong. The backend
        // refuses it, the screen stays open, and "123456" still logs in.
        submit(screen, "654321", "abc12345!", "abc12345!");
        TestSupport.idleUntil(() -> "修改失败".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals("student", TestSupport.login("student", "123456").getAccount());
    }

    @Test
    public void withoutAPasswordTheChangeIsNotOffered() {
        // Signs in with an SMS captcha token grant for a phone number instead of a password, so
        // the saved session belongs to an account that has no password.
        ApiService api = CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication()).create(ApiService.class);
        api.sendSmsCode("13800000003").blockingFirst();
        CommonUtils.saveUserSession(api.requestToken(new FormBody.Builder().add("grant_type", "captcha")
                .add("type", "phone").add("phone", "13800000003").add("code", smsCode("13800000003"))
                .add("scope", "all").add("tenantId", "000000").build()).blockingFirst());
        SettingActivity settings = settings();
        assertEquals("未设置", settings.binding.tvUserStatus.getText().toString());
        settings.findViewById(R.id.layout_change_pwd).performClick();
        // The change row only shows a toast for such an account; nothing is started, so the next
        // started activity is null.
        assertEquals("未设置密码", toast());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
