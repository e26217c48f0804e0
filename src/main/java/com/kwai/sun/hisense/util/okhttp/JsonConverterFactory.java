/*
 * Retrofit converter factory that serializes request bodies and parses response bodies with Gson,
 * using the shared GsonUtils instance by default. Each call looks up a TypeAdapter for the
 * declared type and wraps it in RequestBodyConverter or ResponseBodyConverter.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.kwai.sun.hisense.util.util.GsonUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    public static JsonConverterFactory create() {
        return create(GsonUtils.getGson());
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    private JsonConverterFactory(Gson gson) {
        // A null Gson is rejected at construction, so the converters never meet a missing instance
        // later.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter(this.gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the adapter is passed on, because ResponseBodyConverter unwraps the server envelope
        // itself before parsing the payload.
        TypeAdapter adapter = this.gson.getAdapter(TypeToken.get(type));
        return new ResponseBodyConverter(adapter);
    }
}
