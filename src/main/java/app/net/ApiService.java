/*
 * Declares Retrofit endpoints that return RxJava Observables. Generic GET and POST calls go to a
 * relative path given by the caller, and each comes in a Gson JsonObject response form and a
 * LinkedHashMap response form. One fixed verify-info lookup completes the set.
 */
package app.net;

import com.zalmevik.features.common.setting.model.VerifyInfo;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * HTTP请求定义
 */
public interface ApiService {

    /**
     * encoded = true inserts the path unescaped, so "a/b" stays two segments, and both query maps
     * are added to the URL.
     */
    @NotNull
    @GET("{path}")
    Observable<JsonObject> getJson(
            @Path(value = "path", encoded = true) @Nullable String path,
            @QueryMap @Nullable Map<String, Object> params,
            @QueryMap @Nullable Map<String, Object> extraParams
    );

    /**
     * The JsonObject body is serialized by the configured converter, while extraParams still go
     * into the query string.
     */
    @NotNull
    @POST("{path}")
    Observable<JsonObject> postJson(
            @Path(value = "path", encoded = true) @Nullable String path,
            @Body @Nullable JsonObject body,
            @QueryMap @Nullable Map<String, Object> extraParams
    );

    @NotNull
    @GET("{path}")
    Observable<LinkedHashMap<String, Object>> doGet(
            @Path(value = "path", encoded = true) @Nullable String path,
            @QueryMap @Nullable Map<String, Object> params,
            @QueryMap @Nullable Map<String, Object> extraParams
    );

    @NotNull
    @POST("{path}")
    Observable<LinkedHashMap<String, Object>> doPost(
            @Path(value = "path", encoded = true) @Nullable String path,
            @Body @Nullable JsonObject body,
            @QueryMap @Nullable Map<String, Object> extraParams
    );

    /**
     * The leading slash resolves against the base URL's host root, dropping any base path.
     */
    @NotNull
    @GET("/hey-server/api/v4/identity/getVerifyInfo")
    Observable<VerifyInfo> getVerifyInfo(
            @Query("biz") @NotNull String bizId
    );
}
