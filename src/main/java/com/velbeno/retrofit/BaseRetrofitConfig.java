package com.velbeno.retrofit;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Call;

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

    @Override
    public Gson buildGson() {
        return new Gson();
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
