package com.alvitra.ttcloudapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvitra.ttcloudapp.bean.OauthToken;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.network.ApiService;
import app.network.CacheRetrofitClient;
import app.util.CommonUtils;
import app.util.PasswordUtils;
import backend.Backend;
import okhttp3.FormBody;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the backend replacement, waiting for the app's answers, logging in. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A fresh backend replacement on the port of @string/api_base_url, where the app calls it. */
    public static Backend startBackend() {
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
