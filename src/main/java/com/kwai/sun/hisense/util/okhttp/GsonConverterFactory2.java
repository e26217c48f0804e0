/*
 * Retrofit converter factory that looks up a Gson TypeAdapter for each declared body or return
 * type. It passes the adapter to GsonRequestBodyConverter for outgoing bodies and to
 * GsonResponseBodyConverter for responses. The response converter unwraps the server's result
 * envelope, so service methods declare the inner data type rather than the envelope.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory2 extends Converter.Factory {

  private final Gson gson;

  private GsonConverterFactory2(Gson gson) {
    // A null Gson fails here at construction rather than at the first request.
    if (gson == null) {
      throw new NullPointerException("gson == null");
    }
    this.gson = gson;
  }

  /**
   * Uses a default Gson with no custom type adapters.
   */
  public static GsonConverterFactory2 create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON and decoding from JSON
   * (when no charset is specified by a header) will use UTF-8.
   */
  public static GsonConverterFactory2 create(Gson gson) {
    return new GsonConverterFactory2(gson);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Only the adapter is passed on; the response side needs no Gson instance.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(adapter);
  }
}
