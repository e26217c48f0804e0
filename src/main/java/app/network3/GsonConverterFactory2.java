/*
 * Retrofit converter factory that builds both JSON converters from one Gson instance. getDefault
 * uses the shared Gson from JsonUtils. Request bodies are encoded by JsonRequestBodyConverter
 * using the Gson and a type adapter. Response bodies are decoded by ApiResponseConverter, which
 * receives only the adapter. Every method first calls PatchProxy and returns its result whenever
 * that result is not the PatchProxyResult.class sentinel.
 */
package app.network3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util6.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.zalmevik.framework.dataclick.util.okhttp.ApiResponseConverter;
import com.zalmevik.framework.dataclick.util.okhttp.JsonRequestBodyConverter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** A {@linkplain Converter.Factory converter} which uses Gson for JSON. */
public class GsonConverterFactory2 extends Converter.Factory {

  public static GsonConverterFactory2 getDefault() {
    Object patchResult = PatchProxy.apply(null, null, GsonConverterFactory2.class, "1");
    // PatchProxyResult.class is the sentinel meaning no patch handled the call, so any other value
    // is returned as the factory.
    if (patchResult != PatchProxyResult.class) {
      return (GsonConverterFactory2) patchResult;
    }
    return create(JsonUtils.getGson());
  }

  public static GsonConverterFactory2 create(com.google.gson.Gson gson) {
    Object patchResult = PatchProxy.applyOneRefs(gson, null, GsonConverterFactory2.class, "2");
    if (patchResult != PatchProxyResult.class) {
      return (GsonConverterFactory2) patchResult;
    }
    // A null Gson fails here with NullPointerException "gson == null". The public constructor does
    // no such check, so constructing directly can store null.
    Objects.requireNonNull(gson, "gson == null");
    return new GsonConverterFactory2(gson);
  }

  public final com.google.gson.Gson gson;

  public GsonConverterFactory2(com.google.gson.Gson gson) {
    this.gson = gson;
  }

  /**
   * Annotated nullable, but the unpatched path always returns a converter for the requested type.
   */
  @Nullable
  @Override
  public Converter<?, RequestBody> requestBodyConverter(@NonNull Type type,
      @NonNull Annotation[] parameterAnnotations, @NonNull Annotation[] methodAnnotations,
      @NonNull Retrofit retrofit) {
    Object patchResult = PatchProxy.applyFourRefs(type, parameterAnnotations, methodAnnotations, retrofit, this, GsonConverterFactory2.class, "3");
    if (patchResult != PatchProxyResult.class) {
      return (Converter<?, RequestBody>) patchResult;
    }
    // The adapter is cast to TypeAdapter<Object> so the request converter can write any value of
    // the declared parameter type. The cast is unchecked.
    TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
    return new JsonRequestBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(@NonNull Type type,
      @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
    Object patchResult = PatchProxy.applyThreeRefs(type, annotations, retrofit, this, GsonConverterFactory2.class, "4");
    if (patchResult != PatchProxyResult.class) {
      return (Converter<ResponseBody, ?>) patchResult;
    }
    // The adapter is looked up from the full reflected Type, so generic response types such as
    // lists keep their element type.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new ApiResponseConverter<>(adapter);
  }
}
