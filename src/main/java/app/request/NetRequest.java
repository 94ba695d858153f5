/*
 * Sends the builder's parameters as a form POST through one shared OkHttpClient and turns the
 * outcome into a NetResult. execute runs the call synchronously, so it blocks its thread until the
 * answer or the failure arrives.
 */
package app.request;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts the builder's parameters as a form to its URL.
 */
public class NetRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Builder builder;

    public NetRequest(Builder builder) {
        this.builder = builder;
    }

    public NetResult execute() {
        FormBody.Builder form = new FormBody.Builder();
        // Keys and values go through String.valueOf, so a null value is sent as the text null. The
        // map's insertion order is the field order.
        for (Map.Entry<?, ?> entry : builder.params.entrySet()) {
            form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        Request request = new Request.Builder().url(builder.url).post(form.build()).build();
        // The response is closed by try-with-resources once its body has been read as text.
        try (Response response = CLIENT.newCall(request).execute()) {
            return new NetResult(response.code(), response.body().string());
        } catch (IOException e) {
            return new NetResult(-1, e.getMessage());
        }
    }

    public static class Builder {
        private final String url;
        /**
         * Adding a key again replaces its value but keeps the key's first position.
         */
        private final LinkedHashMap<Object, Object> params = new LinkedHashMap<>();

        public Builder(String url) {
            this.url = url;
        }

        public Builder addParams(LinkedHashMap params) {
            this.params.putAll(params);
            return this;
        }
    }
}
