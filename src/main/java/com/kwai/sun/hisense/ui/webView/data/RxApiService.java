/*
 * Declares Retrofit endpoints that each return an RxJava Observable: two generic calls that reach
 * any path relative to the base URL, and one fixed prepay call.
 */
package com.kwai.sun.hisense.ui.webView.data;

import com.zalmevik.feature.api.ktv.model.PrepayInfoResponse;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface RxApiService {

    @GET("{path}")
    Observable<LinkedHashMap<String, Object>> doGet(@Path(value = "path", encoded = true) String path, @QueryMap Map<String, String> params,
                                                    @QueryMap Map<String, String> headers);

    @POST("{path}")
    Observable<LinkedHashMap<String, Object>> doPost(@Path(value = "path", encoded = true) String path, @Body JsonObject body,
                                                     @QueryMap Map<String, String> headers);

    /**
     * The leading slash makes this path resolve from the host root of the base URL.
     */
    @POST("/hey-server/api/v3/pay/prepay")
    Observable<PrepayInfoResponse> payPrepay(@Body Map<String, Object> body);

}
