/*
 * Drives the login screen opened from the Me tab in each of its modes: password, SMS code,
 * one-click and WeChat, plus its agreement links. It also checks how the Me and study tabs look
 * after a login. Each test runs against a fresh backend and checks the stored session, the spinner
 * and whether the screen closed. The one-click test feeds the LoginTokenResultListener its answers
 * directly, as JSON strings. The last test checks which Me-tab rows need a login and which do not.
 */
package com.alvitra.ttcloudapp.activity;

import static com.alvitra.ttcloudapp.activity.AccountsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.fragment.StudyCourseFragment;
import com.alvitra.ttcloudapp.fragment.StudyFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.entity.UserEntity;
import backend.Backend;
import v4.LoginTokenResultListener;

/** The login screen (job 57), opened from the Me tab: password, SMS code, one-click, WeChat, agreements; the study tab after a login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void passwordLoginStoresTheSessionAndTheMeTabShowsTheUser() {
        MainActivity main = startOnMeTab();
        LoginActivity login = loginFromMe(main);
        type(login, R.id.et_account, "student");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        // The login answer arrives asynchronously; the screen finishes only after the session has
        // been saved.
        waitFor(login::isFinishing);
        UserEntity user = session();
        assertNotNull(user);
        assertEquals("student", user.account);
        assertFalse(spinnerShown());
        // Back on the main screen, the Me tab shows the name the backend returns for the account.
        backToMain();
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aLoginFillsTheStudyTabOpenedBeforeWithoutAPull() {
        MainActivity main = startOnMeTab();
        BottomNavigationView nav = main.findViewById(R.id.bottom_layout);
        nav.setSelectedItemId(R.id.nav_study);
        // Logged out, page 0 of the study tab (the course list) has no items. The study fragment
        // is kept so its page can be checked after the login.
        StudyFragment study = (StudyFragment) main.currentFragment;
        TestSupport.idleUntil(() -> ExamSupport.page(study, 0) != null && ExamSupport.page(study, 0).isResumed());
        assertEquals(0, ((StudyCourseFragment) ExamSupport.page(study, 0)).adapter.items.size());
        nav.setSelectedItemId(R.id.nav_me);
        LoginActivity login = loginFromMe(main);
        type(login, R.id.et_account, "student");
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        backToMain();
        nav.setSelectedItemId(R.id.nav_study);
        // the tab shows the page it rebuilt at the login, once laid out
        TestSupport.idleUntil(() -> ExamSupport.page(study, 0).getView().isShown());
        assertNotNull(ExamSupport.row(ExamSupport.page(study, 0).getView(), "安全生产基础"));
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessageAndTheSpinnerGoes() {
        LoginActivity login = loginFromMe(startOnMeTab());
        // Clicking with both fields empty is refused locally with a toast, before any request is
        // made.
        click(login, R.id.btn_login);
        assertEquals("请输入账号", toast());
        type(login, R.id.et_account, "student");
        type(login, R.id.et_password, "wrongpw77");
        click(login, R.id.btn_login);
        // The backend's error message is shown as the toast, no session is stored and the screen
        // stays open.
        toastShown("用户名或密码错误");
        assertNull(session());
        assertFalse(login.isFinishing());
        assertFalse(spinnerShown());
    }

    @Test
    public void smsCodeLoginNeedsAPhoneAndTheRightCode() {
        LoginActivity login = loginFromMe(startOnMeTab());
        // Switches the screen to SMS-code mode; asking for a code with no phone number is refused
        // with a toast.
        click(login, R.id.tv_code_login);
        click(login, R.id.tv_get_code);
        assertEquals("请输入手机号码", toast());

        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_get_code);
        toastShown("验证码已发送");
        // After a code is sent, the button shows a countdown ending in the resend text.
        assertTrue(((TextView) login.findViewById(R.id.tv_get_code)).getText().toString().endsWith("s后重新获取"));
        String code = smsCode("13800000001");
        // Types a code that is surely wrong: "222222" if the real code is "111111", otherwise
        // "111111".
        type(login, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(login, R.id.btn_login);
        toastShown("验证码错误或已过期");
        assertNull(session());
        assertFalse(login.isFinishing());
        assertFalse(spinnerShown());

        // The real code then logs in, and the session carries the phone number.
        type(login, R.id.et_code, code);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("13800000001", session().phone);
    }

    @Test
    public void anUnregisteredPhoneIsSentToRegistration() {
        LoginActivity login = loginFromMe(startOnMeTab());
        click(login, R.id.tv_code_login);
        type(login, R.id.et_phone, "13900000009");
        click(login, R.id.tv_get_code);
        // For an unknown phone the screen moves to the code screen in mode 1 (registration), and
        // the backend sent no code.
        toastShown("您还未注册，请注册");
        SendMsCodeActivity register = next(login, SendMsCodeActivity.class);
        assertEquals(1, register.type);
        assertNull(smsCode("13900000009"));
    }

    @Test
    public void oneClickWithANumberThatHasNoAccountNameAsksForOne() {
        // The line number is set before the login screen opens, so aliPhoneAuthEnabled is true
        // when the screen starts.
        lineNumber("13800000003");
        LoginActivity login = loginFromMe(startOnMeTab());
        assertTrue(login.aliPhoneAuthEnabled);
        click(login, R.id.tv_one_click);
        // This number has no account name yet, so one-click login stores the session and opens the
        // screen for choosing one, passing the token with the phone.
        SettingUserActivity account = next(login, SettingUserActivity.class);
        assertEquals("13800000003", account.oauthToken.getPhone());
        assertEquals("13800000003", session().phone);
        assertFalse(spinnerShown());
    }

    @Test
    public void weChatLoginBindsAPhoneAndLogsIn() {
        MainActivity main = startOnMeTab();
        LoginActivity login = loginFromMe(main);
        click(login, R.id.tv_wechat);
        SendMsCodeActivity bind = next(login, SendMsCodeActivity.class);
        // WeChat login opens the code screen in mode 2 to bind a phone; skipping the account name
        // still completes the login.
        assertEquals(2, bind.type);
        type(bind, R.id.edit_phone, "13900000021");
        click(bind, R.id.tv_send_message);
        toastShown("验证码已发送");
        type(bind, R.id.edit_message, smsCode("13900000021"));
        click(bind, R.id.btn_button);
        click(next(bind, SettingUserActivity.class), R.id.tv_skip);
        waitFor(login::isFinishing);
        assertEquals("13900000021", session().phone);
        backToMain();
        // The Me tab then shows the name the backend gives a WeChat account.
        assertEquals("微信用户", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void oneClickLoginIsUnavailableAndItsAnswersAreHandled() {
        LoginActivity login = loginFromMe(startOnMeTab());
        // the device reports no line number: the sign-in service stand-in answers "unavailable"
        assertFalse(login.aliPhoneAuthEnabled);
        click(login, R.id.tv_one_click);
        assertEquals("当前环境不支持一键登录，请使用其他方式登录", toast());

        // the page's answers, as the service would give them
        login.showLoading("正在唤起授权页");
        new LoginTokenResultListener(login).onTokenFailed("{\"code\":\"700000\",\"msg\":\"user cancelled\"}");
        waitFor(() -> true);
        assertFalse(spinnerShown());
        assertFalse(login.isFinishing());
        // A success answer with a token the backend never issued ends in refusal: no session is
        // stored and the screen stays open.
        new LoginTokenResultListener(login).onTokenSuccess("{\"code\":\"600000\",\"token\":\"carrier-token\"}");
        // a token the service did not issue: the backend replacement finds no number in it
        refused();
        assertNull(session());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementsShowTheTextsTheBackendAnswers() {
        LoginActivity login = loginFromMe(startOnMeTab());
        // The agreement texts are loaded into TTApplication in the background, so the test waits
        // for them before tapping the links.
        waitFor(() -> TTApplication.agreement != null);
        click(login, R.id.tv_agreement);
        AgreementActivity agreement = next(login, AgreementActivity.class);
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().contains("使用本平台即表示同意遵守平台规则"));
        // The privacy link opens a second agreement screen, read with a new next() call, whose
        // content starts with the policy title.
        click(login, R.id.tv_privacy);
        agreement = next(login, AgreementActivity.class);
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().startsWith("隐私政策"));
    }

    @Test
    public void theMeTabSendsALoggedOutUserToLogInForPersonalRowsOnly() {
        MainActivity main = startOnMeTab();
        assertEquals(main.getString(R.string.screens_not_logged_in), ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // Logged out, a personal row such as the orders row starts the login screen, while the
        // about row opens its own screen directly.
        main.findViewById(R.id.tv_my_order).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
