// Stand-in for the one-click phone-number login SDK (not served by the registry). That SDK is a
// sign-in service that asks the mobile carrier for the number of the SIM in the device; here the
// device itself answers: when it reports its own line number (TelephonyManager), the environment is
// available (600024) and a token request answers 600000 with a token that carries that number for
// the backend replacement to find; otherwise every check and request answers unavailable (600008).
// Answers reach the listener the code sets; token answers come later on the main thread, as the
// service's do.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class PhoneNumberAuthHelper {
    static final String UNAVAILABLE = "{\"code\":\"600008\",\"msg\":\"one-click login is not available on this device\"}";

    private final Context context;
    private TokenResultListener listener;

    private PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    public Reporter getReporter() {
        return new Reporter();
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) {
            if (lineNumber().isEmpty()) {
                listener.onTokenFailed(UNAVAILABLE);
            } else {
                listener.onTokenSuccess("{\"code\":\"600024\",\"msg\":\"available\"}");
            }
        }
    }

    public void getLoginToken(Context context, int timeout) {
        String number = lineNumber();
        String token = Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && number.isEmpty()) {
                listener.onTokenFailed(UNAVAILABLE);
            } else if (listener != null) {
                listener.onTokenSuccess("{\"code\":\"600000\",\"msg\":\"ok\",\"token\":\"" + token + "\"}");
            }
        });
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (lineNumber().isEmpty()) {
            preLoginListener.onTokenFailed("", UNAVAILABLE);
        } else {
            preLoginListener.onTokenSuccess("");
        }
    }

    public void quitLoginPage() {
    }

    /** The device's own line number, or "" when it reports none (or may not be asked). */
    private String lineNumber() {
        try {
            String number = context.getSystemService(TelephonyManager.class).getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The SDK's log switch. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {
        }
    }
}
