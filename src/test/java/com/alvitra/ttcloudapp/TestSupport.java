package com.alvitra.ttcloudapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvitra.ttcloudapp.bean.OauthToken;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.CommonUtils;
import app.util.PasswordUtils;
import backend.Backend;
import okhttp3.FormBody;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the backend replacement, waiting for the app's answers, logging in. */
public final class TestSupport {
    /** What the process prints, where the backend replacement logs the SMS codes it sends. */
    private static final StringBuilder OUT = new StringBuilder();

    static {
        PrintStream original = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                synchronized (OUT) {
                    OUT.append(new String(b, off, len));
                }
            }
        }, true));
    }

    private TestSupport() {
    }

    /**
     * A fresh backend replacement on the port of @string/api_base_url, where the app calls it; the
     * SMS codes of earlier tests are forgotten.
     */
    public static Backend startBackend() {
        synchronized (OUT) {
            OUT.setLength(0);
        }
        try {
            return Backend.start(java.net.URI.create(RuntimeEnvironment.getApplication()
                    .getString(R.string.api_base_url)).getPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs in with a password as the login screen does, and stores the session as the app does. */
    public static OauthToken login(String account, String password) {
        FormBody body = new FormBody.Builder().add("grant_type", "password").add("username", account)
                .add("password", PasswordUtils.encrypt(password)).add("scope", "all").add("tenantId", "000000").build();
        OauthToken token = CacheRetrofitClient.getInstance(RuntimeEnvironment.getApplication())
                .create(ApiService.class).requestOauthToken(body).blockingFirst();
        CommonUtils.saveUserSession(token);
        return token;
    }

    /** The SMS code the backend replacement sent to phone last (it writes it to its log). */
    public static String smsCode(String phone) {
        synchronized (OUT) {
            Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d+)").matcher(OUT);
            String code = null;
            while (m.find()) {
                code = m.group(1);
            }
            return code;
        }
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
