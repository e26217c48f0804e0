/*
 * Retrofit converter that serializes a request value to JSON with the given Gson type adapter. The
 * text is written as UTF-8 into an okio Buffer and then wrapped in a RequestBody whose media type
 * is application/json with charset UTF-8.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The parsed media type is application/json with UTF-8, and it is used for every body this
     * converter creates.
     */
    public static final MediaType X_WWW_FORM_URLENCODE = MediaType.parse("application/json; charset=UTF-8");
    public static final Charset UTF8 = StandardCharsets.UTF_8;
    public final Gson gson;
    public final TypeAdapter<T> mTypeAdapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        mTypeAdapter = typeAdapter;
    }

    @Override
    public RequestBody convert(@NonNull T value) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(value, this, JsonRequestBodyConverter.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (RequestBody) patchResult;
        }

        Buffer buffer = new Buffer();

        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);

        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        mTypeAdapter.write(jsonWriter, value);
        // Closing the JsonWriter also flushes and closes the OutputStreamWriter, so every
        // character has reached the buffer before it is read; reading first could miss text still
        // held in the writer.
        jsonWriter.close();
        // readByteString drains the buffer into an immutable byte string for the body.
        return RequestBody.create(X_WWW_FORM_URLENCODE, buffer.readByteString());
    }
}
