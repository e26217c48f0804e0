/*
 * Collects everything needed to assemble a Retrofit instance: base URL, OkHttp client, Gson, the
 * scheduler requests start on, and hooks that may replace each Call and the Observable built from
 * it. The nested Params supplies request maps and signature helpers.
 */
package com.velbeno.retrofit;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;

import retrofit2.Call;

import java.util.Map;

public interface RetrofitConfig {

    String buildBaseUrl();

    OkHttpClient buildClient();

    Gson buildGson();

    /**
     * Receives the Observable produced from the call that buildCall returned, together with that
     * call. Whatever it returns is what the service method hands to its caller.
     */
    Observable<?> buildObservable(Observable<?> observable, Call<Object> call);

    /**
     * 定制 executor（worker）线程，实现此方法可以定制请求发起线程；
     */
    Scheduler getExecuteScheduler();

    Call<Object> buildCall(Call<Object> call);

    Params buildParams();

    interface Params {

        Map<String, String> getBodyParams();

        Map<String, String> getUrlParams();

        Map<String, String> getHeaders();

        /**
         * like JSESSIONID or others;
         */
        Map<String, String> getCookies();

        /**
         * compute sign to verify inputs.
         *
         * @param bodyMap    body params
         * @param headersMap headers
         */
        String computeSignature(Map<String, String> bodyMap, Map<String, String> headersMap);

        String computeTokenSignature(String rawBody, String sessionKey);

        String computeClientSignature(String method, String url, Map<String, String> params);

        String computeJsonBodySignature(String body);
    }
}
