/*
 * Covers sign-up in two screens. SendMsCodeActivity checks the phone and the SMS code, then
 * RegisterActivity takes the account and password and logs the new user in. The helpers submitCode
 * and fill tick each screen's agreement box before submitting, so the checks behind it are
 * reached. codeScreen opens the code step directly, while the first test reaches it from the login
 * screen of the Me tab.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.AccountsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvitra.ttcloudapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Registration (job 59): phone and SMS code, then account and password, then an automatic login. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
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
     * Opens the code step with no login screen in front, using the Type extra of 1 that these
     * tests use.
     */
    private static SendMsCodeActivity codeScreen() {
        Intent intent = new Intent().putExtra("Type", 1);
        return Robolectric.buildActivity(SendMsCodeActivity.class, intent).setup().get();
    }

    /** Sends a code to phone and enters it (agreement ticked), then submits. */
    private static void submitCode(SendMsCodeActivity screen, String phone, String code) {
        type(screen, R.id.edit_phone, phone);
        click(screen, R.id.tv_send_message);
        // The send has to succeed before the issued code can be looked up.
        toastShown("验证码已发送");
        // A null code means the right one: smsCode reads the code the backend issued for this
        // phone. The wrong-code test passes its own value instead.
        type(screen, R.id.edit_message, code != null ? code : smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        click(screen, R.id.btn_button);
    }

    /**
     * again goes into the second password field; making it differ is how the mismatch check is
     * reached.
     */
    private static void fill(RegisterActivity screen, String account, String password, String again) {
        type(screen, R.id.edit_user, account);
        type(screen, R.id.edit_password, password);
        type(screen, R.id.edit_password2, again);
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        click(screen, R.id.btn_register);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewAccountIsRegisteredAndLoggedIn() {
        MainActivity main = startOnMeTab();
        LoginActivity login = loginFromMe(main);
        click(login, R.id.tv_register);
        SendMsCodeActivity code = next(login, SendMsCodeActivity.class);
        submitCode(code, "13900000009", null);
        RegisterActivity register = next(code, RegisterActivity.class);
        fill(register, "newuser", "abc12345", "abc12345");
        // session() stays null until the automatic login after registration stores one.
        waitFor(() -> session() != null);
        assertEquals("newuser", session().account);
        assertEquals("13900000009", session().phone);
        // The login screen the flow began on is closed and the main screen is started, so the user
        // lands past both sign-up screens.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // Shows the password itself was stored on the server, not just a session.
        assertTrue(canLogIn("newuser", "abc12345"));
        backToMain();
        assertEquals("newuser", text(main, R.id.tv_name));
    }

    @Test
    public void thePhoneMustBeNewAndTheCodeRight() {
        SendMsCodeActivity screen = codeScreen();
        click(screen, R.id.tv_send_message);
        assertEquals("请输入手机号码", toast());
        type(screen, R.id.edit_phone, "13800000001");
        click(screen, R.id.tv_send_message);
        toastShown("该号码已经注册！");
        // A registered number gets no code issued.
        assertNull(smsCode("13800000001"));

        submitCode(screen, "13900000008", "000000");
        // The wrong code is refused but the screen stays, so the issued code can be tried next.
        toastShown("验证码错误或已过期");
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(false);
        type(screen, R.id.edit_message, smsCode("13900000008"));
        click(screen, R.id.btn_button);
        assertEquals("请先阅读并同意协议", toast());
        // Nothing was started during this whole test, since no earlier call took an intent off the
        // queue.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theFormIsCheckedAndATakenAccountRefused() {
        SendMsCodeActivity code = codeScreen();
        submitCode(code, "13900000007", null);
        RegisterActivity screen = next(code, RegisterActivity.class);
        fill(screen, "ab", "abc12345", "abc12345");
        // "ab" is under the four-character minimum. The message goes to tv_notice_user, not to a
        // toast.
        assertEquals("账号格式：4-20位字符", text(screen, R.id.tv_notice_user));
        fill(screen, "newuser", "abc12345", "abc12346");
        assertEquals("您输入的密码与第一次不相符", text(screen, R.id.tv_notice_pwd2));
        // An existing account is refused by the server, the spinner goes away and no session is
        // stored. canLogIn returning false shows the old account's password was not replaced.
        fill(screen, "student", "abc12345", "abc12345");
        toastShown("注册失败");
        assertFalse(spinnerShown());
        assertNull(session());
        assertFalse(canLogIn("student", "abc12345"));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        SendMsCodeActivity code = codeScreen();
        click(code, R.id.tv_agreement);
        WebViewActivity page = next(code, WebViewActivity.class);
        assertEquals("用户协议", text(page, R.id.tv_title));
        // Both links open WebViewActivity with different addresses. The second next call works
        // because the first intent was already taken off the queue.
        assertEquals("https://app.example/statement", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(code, R.id.tv_privacy);
        page = next(code, WebViewActivity.class);
        assertEquals("https://app.example/Privacy", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
