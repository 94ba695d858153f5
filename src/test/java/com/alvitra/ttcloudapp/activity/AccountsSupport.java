package com.alvitra.ttcloudapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.TestSupport;
import com.alvitra.ttcloudapp.application.TTApplication;
import com.alvitra.ttcloudapp.fragment.MeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.entity.UserEntity;
import app.loading.LoadingManager;
import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.prefs.SpUtils;
import app.util.CommonUtils;
import app.util.PasswordUtils;
import backend.Backend;
import okhttp3.FormBody;

/** For the account tests: the launcher on the Me tab, the next screen, SMS codes, toasts, session. */
final class AccountsSupport {
    private static ActivityController<MainActivity> main;

    private AccountsSupport() {
    }

    /** A fresh backend replacement; the SMS codes of earlier tests are forgotten. */
    static Backend startBackend() {
        return TestSupport.startBackend();
    }

    /** The launcher (privacy terms accepted earlier) switched to the Me tab. */
    static MainActivity startOnMeTab() {
        SpUtils.getInstance().preferences.edit().putBoolean("showPrivacy", false).apply();
        AccountsSupport.main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = AccountsSupport.main.get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_layout)).setSelectedItemId(R.id.nav_me);
        TestSupport.idleUntil(() -> main.currentFragment instanceof MeFragment && main.currentFragment.isVisible());
        return main;
    }

    /** The login screen, opened from the Me tab's header while nobody is logged in. */
    static LoginActivity loginFromMe(MainActivity main) {
        main.findViewById(R.id.layout_user).performClick();
        AccountsSupport.main.pause().stop();
        return next(main, LoginActivity.class);
    }

    /** The main screen shown again, as when the screens above it have closed. */
    static MainActivity backToMain() {
        main.restart().start().resume();
        TestSupport.idleUntil(() -> true);
        return main.get();
    }

    /** Starts the screen that from opened last (waiting for it); it must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.idleUntil(() -> true);
        return started;
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /**
     * Runs the main looper, its clock going on, until the condition holds (the backend's answers
     * arrive on other threads), then half a second more, past the spinner's delayed dismiss.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Waits for the toast that tells of a request the backend refused (HTTP 400). */
    static void refused() {
        waitFor(() -> toast() != null && toast().contains("HTTP 400"));
    }

    /** Waits for the toast with this text. */
    static void toastShown(String text) {
        waitFor(() -> text.equals(toast()));
    }

    static boolean spinnerShown() {
        return LoadingManager.dialog != null && LoadingManager.dialog.isShowing();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The SMS code the backend replacement sent to phone last (it writes it to its log). */
    static String smsCode(String phone) {
        return TestSupport.smsCode(phone);
    }

    /** The stored session: the local user row, when the Blade-Auth token is there too. */
    static UserEntity session() {
        UserEntity user = TTApplication.daoSession.userEntityDao.queryBuilder().unique();
        String token = SpUtils.getInstance().preferences.getString("Blade-Auth", "");
        return token.isEmpty() ? null : user;
    }

    /** Whether the backend replacement grants a token for this account and password. */
    static boolean canLogIn(String account, String password) {
        FormBody body = new FormBody.Builder().add("grant_type", "password").add("username", account)
                .add("password", PasswordUtils.encrypt(password)).add("scope", "all").add("tenantId", "000000").build();
        try {
            return CacheRetrofitClient.getInstance(TTApplication.instance).create(ApiService.class)
                    .requestOauthToken(body).blockingFirst().getAccess_token() != null;
        } catch (RuntimeException refused) {
            return false;
        }
    }

    /** The line number the device reports (the one-click sign-in stand-in answers with it). */
    static void lineNumber(String number) {
        shadowOf(TTApplication.instance.getSystemService(TelephonyManager.class)).setLine1Number(number);
    }

    /** Logs in with an SMS code as the login screen does, and stores the session as the app does. */
    static void smsLogin(String phone) {
        ApiService api = CacheRetrofitClient.getInstance(TTApplication.instance).create(ApiService.class);
        api.sendSmsCode(phone).blockingFirst();
        FormBody body = new FormBody.Builder().add("grant_type", "captcha").add("type", "phone").add("phone", phone)
                .add("code", smsCode(phone)).add("scope", "all").add("tenantId", "000000").build();
        CommonUtils.saveUserSession(api.requestToken(body).blockingFirst());
    }
}
