/*
 * Wraps a Retrofit call and, on execute or enqueue, rewrites the wrapped call's Request in place
 * before delegating. The url gains the extra query parameters. When an antispam token is set, a
 * form or multipart body is rebuilt with the original fields first, then the body parameters, then
 * the token under captcha_token. All other Call methods forward to the wrapped call, and a clone
 * shares this wrapper's parameter maps.
 */
package com.kwai.module.component.network.call;

import android.text.TextUtils;
import android.util.Log;

import com.kwai.common.reflect.ReflectSetter;
import com.kwai.common.reflect.FieldSetter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a Retrofit Call. Before execute or enqueue it adds extra query and body parameters by
 * rewriting the wrapped call's Request through reflection.
 */
public class KwaiCall<T> implements Call<T> {

  private static final String KEY_CAPTCHA_TOKEN = "captcha_token";
  private final Call<T> mRawCall;
  /**
   * Body parameters reach the request only while this is non-empty; without it they are ignored.
   */
  private String mAntispamToken;
  /**
   * Both maps are HashMaps, so the order in which extra parameters are appended is unspecified,
   * and a repeated key keeps only its last value.
   */
  private Map<String, String> mBodyParams = new HashMap<>();
  private Map<String, String> mAdditionalQueryParams = new HashMap<>();

  public KwaiCall(Call<T> call) {
    mRawCall = call;
  }

  public void addQueryParams(String key, String value) {
    mAdditionalQueryParams.put(key, value);
  }

  /**
   * Sees only keys added through addQueryParams, not parameters already present in the request
   * url.
   */
  public boolean hasAdditionalQueryParams(String key) {
    return mAdditionalQueryParams.containsKey(key);
  }

  public void addBodyParams(String key, String value) {
    mBodyParams.put(key, value);
  }

  public void setAntispamToken(String antispamToken) {
    mAntispamToken = antispamToken;
  }

  @Override
  public Response<T> execute() throws IOException {
    applyExtraParams();
    return mRawCall.execute();
  }

  private void applyExtraParams() throws IOException {
    // Query parameters are applied before the token check, so they are added even when no token is
    // set.
    Request request = mRawCall.request();
    addAdditionalQueryParams(request);
    // Bodies that are neither FormBody nor MultipartBody, including a missing body, fall through
    // both branches unchanged.
    RequestBody body = request.body();
    if (TextUtils.isEmpty(mAntispamToken)) {
      return;
    } else if (body instanceof FormBody) {
      FormBody.Builder builder = new FormBody.Builder();
      FormBody originalBody = (FormBody) body;
      int size = originalBody.size();
      for (int i = 0; i < size; i++) {
        builder.a(originalBody.name(i), originalBody.value(i));
      }
      for (Map.Entry<String, String> entry : mBodyParams.entrySet()) {
        builder.a(entry.getKey(), entry.getValue());
      }
      if (!TextUtils.isEmpty(mAntispamToken)) {
        builder.a(KEY_CAPTCHA_TOKEN, mAntispamToken);
      }
      FieldSetter.setField(request, "body", builder.build());
      ReflectSetter.setField(request, "body", builder.build());
    } else if (body instanceof MultipartBody) {
      MultipartBody multipartBody = (MultipartBody) body;
      MultipartBody.Builder newBuilder = new MultipartBody.Builder();
      newBuilder.setType(multipartBody.a());
      List<MultipartBody.Part> depends = new ArrayList<>(multipartBody.parts());
      for (MultipartBody.Part part : depends) {
        newBuilder.addPart(part.headers(), part.body());
      }
      for (Map.Entry<String, String> entry : mBodyParams.entrySet()) {
        newBuilder.addFormDataPart(entry.getKey(), entry.getValue());
      }
      newBuilder.addFormDataPart(KEY_CAPTCHA_TOKEN, mAntispamToken);
      ReflectSetter.setField(request, "body", newBuilder.build());
    }
  }

  /**
   * A failure to set the url is only logged, and the call still proceeds with the original url.
   */
  private void addAdditionalQueryParams(Request request) {
    HttpUrl.Builder newBuilder = request.url().newBuilder();
    for (Map.Entry<String, String> entry : mAdditionalQueryParams.entrySet()) {
      newBuilder.a(entry.getKey(), entry.getValue());
    }
    // 通过反射替换请求的url
    try {
      // Replaces the url field of the same Request object that the wrapped call returned.
      ReflectSetter.setField(request, "url", newBuilder.build());
    } catch (Throwable throwable) {
      Log.e("KwaiCall", "addAdditionalQueryParams=" + request);
    }
  }

  @Override
  public void enqueue(Callback<T> callback) {
    try {
      // A failure while rewriting is reported to the callback with this wrapper as the call, and
      // the wrapped call is then never enqueued.
      applyExtraParams();
    } catch (IOException e) {
      callback.onFailure(this, e);
      return;
    }
    // Results are forwarded with the wrapped call, not this wrapper, as the call argument.
    mRawCall.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> call, Response<T> response) {
        callback.onResponse(call, response);
      }

      @Override
      public void onFailure(Call<T> call, Throwable t) {
        callback.onFailure(call, t);
      }
    });
  }

  @Override
  public boolean isExecuted() {
    return mRawCall.isExecuted();
  }

  @Override
  public void cancel() {
    mRawCall.cancel();
  }

  @Override
  public boolean isCanceled() {
    return mRawCall.isCanceled();
  }

  @Override
  public Call<T> clone() {
    KwaiCall<T> kwaiCall = new KwaiCall<>(mRawCall.clone());
    kwaiCall.setAntispamToken(mAntispamToken);
    // The maps are shared, not copied, so parameters added to either the clone or this call after
    // cloning show up in both.
    kwaiCall.mBodyParams = mBodyParams;
    kwaiCall.mAdditionalQueryParams = mAdditionalQueryParams;
    return kwaiCall;
  }

  @Override
  public Request request() {
    return mRawCall.request();
  }
}
