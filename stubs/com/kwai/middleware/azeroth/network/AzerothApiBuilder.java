// Stand-in for the middleware SDK's API client builder (outside code, not served):
// a_2.d().s(component).o(baseUrl).i(headers).a() gives a client whose u(path, params, cls, callback)
// posts the params as a form to baseUrl + path with the headers, and hands the parsed response
// (the "data" object of a {result, error_msg, data} envelope, or the whole body without one) to
// the callback on the main thread. A result other than 1 is an AzerothResponseException.
package com.kwai.middleware.azeroth.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kwai.middleware.azeroth.utils.Callback;

import java.io.IOException;
import java.util.Map;

import network.HeaderProvider;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class AzerothApiBuilder {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    private final String mComponent;
    private String mBaseUrl = "";
    private HeaderProvider mHeaders = new HeaderProvider();

    public AzerothApiBuilder(String component) {
        mComponent = component;
    }

    /** Base URL that request paths are appended to. */
    public AzerothApiBuilder o(String baseUrl) {
        mBaseUrl = baseUrl == null ? "" : baseUrl;
        return this;
    }

    public AzerothApiBuilder i(HeaderProvider headers) {
        mHeaders = headers;
        return this;
    }

    public Api a() {
        return new Api(mComponent, mBaseUrl, mHeaders);
    }

    public static final class Api {
        private final String mComponent;
        private final String mBaseUrl;
        private final HeaderProvider mHeaders;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());

        Api(String component, String baseUrl, HeaderProvider headers) {
            mComponent = component;
            mBaseUrl = baseUrl;
            mHeaders = headers;
        }

        public String getComponent() {
            return mComponent;
        }

        public <T> void u(String path, Map<String, String> params, final Class<T> cls,
                final Callback<T> callback) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            Request.Builder request = new Request.Builder();
            try {
                request.url(mBaseUrl + path).post(form.build());
                for (Map.Entry<String, String> header : mHeaders.getHeaders().entrySet()) {
                    request.addHeader(header.getKey(), header.getValue() == null ? "" : header.getValue());
                }
            } catch (IllegalArgumentException e) {
                deliverFailure(callback, e);
                return;
            }
            CLIENT.newCall(request.build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverFailure(callback, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        T result = parse(response, cls);
                        mMainHandler.post(() -> callback.onSuccess(result));
                    } catch (Exception e) {
                        deliverFailure(callback, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        private <T> void deliverFailure(Callback<T> callback, Throwable throwable) {
            mMainHandler.post(() -> callback.onFailure(throwable));
        }

        static <T> T parse(Response response, Class<T> cls) throws Exception {
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new AzerothResponseException(response.code(), response.message());
            }
            JsonElement json = JsonParser.parseString(body);
            if (json.isJsonObject() && json.getAsJsonObject().has("result")) {
                JsonObject envelope = json.getAsJsonObject();
                int result = envelope.get("result").getAsInt();
                if (result != 1) {
                    String message = envelope.has("error_msg") ? envelope.get("error_msg").getAsString() : "";
                    throw new AzerothResponseException(result, message);
                }
                JsonElement data = envelope.get("data");
                return GSON.fromJson(data == null ? new JsonObject() : data, cls);
            }
            return GSON.fromJson(json, cls);
        }
    }
}
