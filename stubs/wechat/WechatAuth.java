// Stand-in for the WeChat sign-in (the WeChat app and its open SDK; a sign-in service, not in the
// tree and not served by the registry). There the WeChat app asks its user to authorise this app
// and answers a one-time code that the app's server exchanges for the user's WeChat identity. Here
// the device keeps one WeChat identity of its own (made on first use), and authorize answers, later
// on the main thread, a code that carries it for the backend replacement to find.
package wechat;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class WechatAuth {
    /** Receives the authorisation code. */
    public interface Listener {
        void onAuthorized(String code);
    }

    private WechatAuth() {
    }

    public static void authorize(Context context, Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences("wechat", Context.MODE_PRIVATE);
        String openId = prefs.getString("openId", "");
        if (openId.isEmpty()) {
            openId = UUID.randomUUID().toString();
            prefs.edit().putString("openId", openId).apply();
        }
        String code = Base64.encodeToString(openId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAuthorized(code));
    }
}
