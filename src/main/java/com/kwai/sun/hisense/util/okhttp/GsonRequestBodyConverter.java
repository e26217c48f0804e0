/*
 * Serialises a request object to UTF-8 JSON using the given Gson's writer settings and wraps the
 * bytes as an application/json request body.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public RequestBody convert(T value) throws IOException {
    return convertToBody(value);
  }

  public RequestBody convertToBody(T object) throws IOException {
    Buffer buffer = new Buffer();
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
    // newJsonWriter applies this Gson instance's settings, such as null serialisation and pretty
    // printing.
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, object);
    // Closing the JsonWriter also closes and flushes the OutputStreamWriter, so characters still
    // held in the writer reach the buffer before it is read.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
  }
}
