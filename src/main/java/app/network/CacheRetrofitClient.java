/*
 * Supplies the token-carrying Retrofit client as a lazily made singleton. It reuses
 * RetrofitClient's setup and only adds an OkHttp interceptor.
 */
package app.network;

import android.content.Context;

import app.prefs.SpUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The default client: every request carries the saved "Blade-Auth" token (SpUtils), when there
 * is one.
 */
public class CacheRetrofitClient extends RetrofitClient {
    private static CacheRetrofitClient instance;

    private CacheRetrofitClient(Context context) {
        super(context, new OkHttpClient.Builder().addInterceptor(chain -> {
            // The token is read on every request, so a token saved or cleared later takes effect
            // without rebuilding the client. The empty default means no header is sent.
            String token = SpUtils.getInstance().preferences.getString("Blade-Auth", "");
            Request request = chain.request();
            if (!token.isEmpty()) {
                request = request.newBuilder().header("Blade-Auth", token).build();
            }
            return chain.proceed(request);
        }).build());
    }

    public static synchronized CacheRetrofitClient getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton holds no activity.
            instance = new CacheRetrofitClient(context.getApplicationContext());
        }
        return instance;
    }
}
