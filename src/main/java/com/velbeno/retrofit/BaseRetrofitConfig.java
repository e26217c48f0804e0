package com.velbeno.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velbeno.retrofit.model.Response;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * A RetrofitConfig that runs requests on the scheduler it is given. A subclass names the base url
 * and may add a logging interceptor; calls, observables and params pass through unchanged.
 */
public abstract class BaseRetrofitConfig implements RetrofitConfig {

    private final Scheduler mScheduler;

    public BaseRetrofitConfig(Scheduler scheduler) {
        mScheduler = scheduler;
    }

    /** The interceptor that logs the requests, or null for none. */
    public abstract Interceptor getLoggingInterceptor();

    @Override
    public OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Interceptor logging = getLoggingInterceptor();
        if (logging != null) {
            builder.addInterceptor(logging);
        }
        return builder.build();
    }

    /**
     * Reads a service's Response&lt;T&gt; from an API reply: "result" is its code, "error_msg" its
     * message, and the body is the whole reply read as T (the reply's own JSON is kept too).
     */
    @Override
    public Gson buildGson() {
        return new GsonBuilder().registerTypeHierarchyAdapter(Response.class,
                (JsonDeserializer<Response<?>>) (json, type, context) -> {
                    JsonObject reply = json.getAsJsonObject();
                    Type bodyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    JsonElement result = reply.get("result");
                    JsonElement message = reply.get("error_msg");
                    return new Response<>(context.deserialize(reply, bodyType),
                            result == null || result.isJsonNull() ? 0 : result.getAsInt(),
                            message == null || message.isJsonNull() ? null : message.getAsString(), null, reply);
                }).create();
    }

    @Override
    public Observable<?> buildObservable(Observable<?> observable, Call<Object> call) {
        return observable;
    }

    @Override
    public Scheduler getExecuteScheduler() {
        return mScheduler;
    }

    @Override
    public Call<Object> buildCall(Call<Object> call) {
        return call;
    }

    @Override
    public Params buildParams() {
        return new EmptyParams();
    }

    /** Params that add nothing to a request and sign nothing. */
    private static final class EmptyParams implements Params {
        @Override
        public Map<String, String> getBodyParams() {
            return new HashMap<>();
        }

        @Override
        public Map<String, String> getUrlParams() {
            return new HashMap<>();
        }

        @Override
        public Map<String, String> getHeaders() {
            return new HashMap<>();
        }

        @Override
        public Map<String, String> getCookies() {
            return new HashMap<>();
        }

        @Override
        public String computeSignature(Map<String, String> bodyMap, Map<String, String> headersMap) {
            return "";
        }

        @Override
        public String computeTokenSignature(String rawBody, String sessionKey) {
            return "";
        }

        @Override
        public String computeClientSignature(String method, String url, Map<String, String> params) {
            return "";
        }

        @Override
        public String computeJsonBodySignature(String body) {
            return "";
        }
    }
}
