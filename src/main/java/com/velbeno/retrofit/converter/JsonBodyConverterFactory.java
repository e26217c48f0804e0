/*
 * Retrofit converter factory that handles only request parameters carrying the Json annotation. It
 * finds the annotation, gets a Gson TypeAdapter for the parameter's type and returns a
 * RequestBodyConverter that writes the value under the annotation's value as its key. Returning
 * null for unannotated parameters lets Retrofit try the next registered factory.
 */
package com.velbeno.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.velbeno.retrofit.Json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonBodyConverterFactory extends Converter.Factory {

    private Gson gson;

    public static JsonBodyConverterFactory create(Gson gson) {
        return new JsonBodyConverterFactory(gson);
    }

    private JsonBodyConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Json jsonAnnotation = getJsonAnnotation(parameterAnnotations);
        if (jsonAnnotation == null) return null;
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestBodyConverter<>(gson, adapter, jsonAnnotation.value());
    }

    /**
     * Returns the first Json annotation in the array, or null when the array is null or empty or
     * holds none.
     */
    private Json getJsonAnnotation(Annotation[] annotations) {
        if (annotations == null || annotations.length == 0) {
            return null;
        }

        for (Annotation annotation : annotations) {
            if (annotation instanceof Json) {
                return (Json) annotation;
            }
        }
        return null;
    }
}
