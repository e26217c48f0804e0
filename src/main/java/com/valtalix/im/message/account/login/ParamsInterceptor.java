/*
 * Adds sid and app to every outgoing request, placed by request shape: query parameters for GET,
 * extra parts for a multipart body, form fields otherwise. The rebuilt request then continues down
 * the chain.
 */
package com.valtalix.im.message.account.login;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 处理sid和appId
 */
public class ParamsInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl url = request.url();
    Request newRequest = null;

    if ("GET".equalsIgnoreCase(request.method())) {
      // Existing query parameters are kept; if sid or app is already present, a second copy is
      // appended.
      HttpUrl newUrl = url.newBuilder()
          .addQueryParameter("sid", "imv.api")
          .addQueryParameter("app", "app_id_placeholder").build();

      newRequest = request.newBuilder().url(newUrl).build();
    } else if (request.body() instanceof MultipartBody) {
      MultipartBody oldBody = (MultipartBody) request.body();
      // Reusing the old boundary and type and copying the parts in order keeps the original
      // content, with the two new fields last.
      MultipartBody.Builder newBuilder = new MultipartBody.Builder(oldBody.boundary());
      newBuilder.setType(oldBody.type());
      for (MultipartBody.Part part : oldBody.parts()) {
        newBuilder.addPart(part.headers(), part.body());
      }

      newBuilder.addFormDataPart("sid", "imv.api");
      newBuilder.addFormDataPart("app", "app_id_placeholder");
      newRequest = request.newBuilder().method(request.method(), newBuilder.build()).build();
    } else {
      // sid and app go first, then any existing form fields are copied; a body of another kind, or
      // none, is not copied, so the request carries only these two fields.
      FormBody.Builder newBuilder = new FormBody.Builder();
      newBuilder.add("sid", "imv.api");
      newBuilder.add("app", "app_id_placeholder");

      if (request.body() instanceof FormBody) {
        FormBody fb = (FormBody) request.body();
        for (int i = 0; i < fb.size(); ++i) {
          newBuilder.add(fb.name(i), fb.value(i));
        }
      }

      newRequest = request.newBuilder().method(request.method(), newBuilder.build()).build();
    }

    return chain.proceed(newRequest);
  }
}
