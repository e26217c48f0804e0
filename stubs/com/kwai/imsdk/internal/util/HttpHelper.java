// Stand-in for the IM SDK's HTTP helper (outside code, not served): the resource host of a sub-biz,
// URL builders for the resource and KTP (large file) APIs, one shared OkHttp client, a blocking
// execute that parses a JSON answer with Gson, and the rules that sort an HTTP code into server or
// network errors and pick a file's download-verify type.
package com.kwai.imsdk.internal.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.kwai.imsdk.internal.ResourceConfigManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpHelper {
    private static final String TAG = "HttpHelper";

    /** Anyone with the URL may download the file. */
    public static final int VERIFY_TYPE_NONE = 0;
    /** Only members of the chat that the file was sent in may download it. */
    public static final int VERIFY_TYPE_CHAT = 1;
    /** As VERIFY_TYPE_CHAT, and the file is stored encrypted. */
    public static final int VERIFY_TYPE_ENCRYPT = 2;

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private HttpHelper() {
    }

    /** The resource host that this sub-biz uploads to. */
    public static String getHost(String subBiz) {
        return ResourceConfigManager.getInstance(subBiz).getResourceHost();
    }

    /** host of a URL, or "" when it is not an http(s) URL. */
    public static String getHostByUrl(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? "" : httpUrl.host();
    }

    /** A host name (with an optional port) that an https URL can be built on. */
    public static boolean isHostValid(String host) {
        return !TextUtils.isEmpty(host) && HttpUrl.parse("https://" + host) != null;
    }

    /** https://host/path, with the sub-biz as a query parameter when there is one. */
    public static HttpUrl.Builder getUrlBuilder(String subBiz, String path, String host) {
        HttpUrl.Builder builder = getKtpUrlBuilder(host, path);
        if (!TextUtils.isEmpty(subBiz)) {
            builder.addQueryParameter("subBiz", subBiz);
        }
        return builder;
    }

    /** https://host/path; host may carry a scheme of its own. */
    public static HttpUrl.Builder getKtpUrlBuilder(String host, String path) {
        String base = host != null && (host.startsWith("http://") || host.startsWith("https://"))
                ? host : "https://" + host;
        HttpUrl url = HttpUrl.parse(base);
        if (url == null) {
            throw new IllegalArgumentException("invalid host: " + host);
        }
        HttpUrl.Builder builder = url.newBuilder();
        if (!TextUtils.isEmpty(path)) {
            builder.addPathSegments(path.startsWith("/") ? path.substring(1) : path);
        }
        return builder;
    }

    public static OkHttpClient getHttpClient() {
        return CLIENT;
    }

    /**
     * Runs the request on the calling thread and parses the body into cls. Null when the request
     * fails, the code is not 2xx or the body is not the expected JSON; the reason is logged.
     */
    @Nullable
    public static <T> T execute(OkHttpClient client, Request request, Class<T> cls) {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                android.util.Log.w(TAG, "request " + request.url() + " failed: " + response.code());
                return null;
            }
            return GSON.fromJson(response.body().string(), cls);
        } catch (IOException | RuntimeException e) {
            android.util.Log.w(TAG, "request " + request.url() + " failed", e);
            return null;
        }
    }

    /** A 5xx answer. */
    public static boolean isServerError(int code) {
        return code >= 500 && code < 600;
    }

    /** No HTTP answer at all (the code is not an HTTP status). */
    public static boolean isNetworkError(int code) {
        return code < 100;
    }

    /** Files sent in a public group need no verify; all others are checked against the chat. */
    public static int matchVerifyType(int targetType, boolean isPublicGroup) {
        return isPublicGroup ? VERIFY_TYPE_NONE : VERIFY_TYPE_CHAT;
    }

    public static int matchVerifyType(int chatType, boolean needVerify, boolean needEncrypt) {
        if (needEncrypt) {
            return VERIFY_TYPE_ENCRYPT;
        }
        return needVerify ? VERIFY_TYPE_CHAT : VERIFY_TYPE_NONE;
    }
}
