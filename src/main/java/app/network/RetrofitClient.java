/*
 * Builds one Retrofit from a base URL read from resources, with Gson for bodies and RxJava 3 call
 * adapters, so service methods can return reactive types. Subclasses pass their own OkHttpClient
 * to the constructor and keep their own singleton. create turns a service interface into calls.
 */
package app.network;

import android.content.Context;

import com.alvitra.ttcloudapp.R;
import com.alvitra.ttcloudapp.application.TTApplication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the app's backend at @string/api_base_url. This plain one adds no token:
 * its callers pass Blade-Auth themselves.
 */
public class RetrofitClient {
    private static RetrofitClient instance;
    private final Retrofit retrofit;

    /**
     * Package-private, so only classes in app.network, such as the subclasses, can supply the
     * client.
     */
    RetrofitClient(Context context, OkHttpClient client) {
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            // TTApplication.instance must be set before the first call.
            instance = new RetrofitClient(TTApplication.instance, new OkHttpClient());
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
