/*
 * Serialises a value through a Gson TypeAdapter into a JSON object with a single key and returns
 * it as a request body with JsonBodyUtils.MEDIA_TYPE. For example, key "user" and a value that
 * serialises to {"id":1} give {"user":{"id":1}}.
 */
package com.velbeno.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.velbeno.retrofit.utils.JsonBodyUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

class RequestBodyConverter <T> implements Converter<T, RequestBody> {

    Gson gson;
    TypeAdapter<T> adapter;
    String key;

    RequestBodyConverter(Gson gson, TypeAdapter<T> adapter, String key) {
        this.gson = gson;
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), JsonBodyUtils.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);

        // wrap the value in an object under the annotation's key
        jsonWriter.beginObject().name(key);
        adapter.write(jsonWriter, value);
        jsonWriter.endObject();
        // Closing flushes the JsonWriter and the OutputStreamWriter into the buffer; reading the
        // buffer before this could miss bytes still held in the writer.
        jsonWriter.close();
        return RequestBody.create(JsonBodyUtils.MEDIA_TYPE, buffer.readByteString());
    }
}
