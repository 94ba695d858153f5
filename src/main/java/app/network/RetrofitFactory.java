package app.network;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Client for calls made before there is a session (registration): no token is added.
 */
public class RetrofitFactory extends RetrofitClient {
    private static RetrofitFactory instance;

    private RetrofitFactory(Context context) {
        super(context, new OkHttpClient());
    }

    public static synchronized RetrofitFactory getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitFactory(context.getApplicationContext());
        }
        return instance;
    }
}
