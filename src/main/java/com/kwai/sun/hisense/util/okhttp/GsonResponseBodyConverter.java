/*
 * Unwraps the server's JSON envelope. It checks a result code, decodes the data field with the
 * TypeAdapter, then checks an optional status code, and throws ApiError on any failure. A
 * successful parse that decodes to null yields a NONE instance.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(TypeAdapter<T> adapter) {
    this.adapter = adapter;
  }

  public T parseResponse(ResponseBody value) {
    int errorCode = Integer.MIN_VALUE;
    String errorMsg = "";
    String message = "";
    Object data = null;
    int result = Integer.MIN_VALUE;
    try {
      String body = value.string();
      JSONObject jsonObject = new JSONObject(body);
      // A missing result field counts as success, 1.
      if (jsonObject.has("result")) {
        result = jsonObject.getInt("result");
      } else {
        result = 1;
      }
      if (jsonObject.has("errorMsg")) {
        errorMsg = jsonObject.getString("errorMsg");
      }
      // When both errorMsg and error_msg are present, error_msg wins because it is read last.
      if (jsonObject.has("error_msg")) {
        errorMsg = jsonObject.getString("error_msg");
      }

      if (result != 1) {
        throw new ApiError(result, errorMsg, data);
      }

      // Example: {"result":1,"data":{"id":5}} decodes {"id":5}; when data is absent or is neither
      // an array nor an object, including JSON null, the whole envelope is decoded instead.
      if (jsonObject.has("data")) {
        if (jsonObject.get("data") instanceof JSONArray) {
          JSONArray array = (JSONArray) jsonObject.get("data");
          data = adapter.fromJson(array.toString());
        } else if (jsonObject.get("data") instanceof JSONObject) {
          JSONObject object = (JSONObject) jsonObject.get("data");
          data = adapter.fromJson(object.toString());
        } else {
          data = adapter.fromJson(jsonObject.toString());
        }
      } else {
        data = adapter.fromJson(jsonObject.toString());
      }

      // status is a second failure check: status 3 with message "x" throws ApiError(3, "x", data)
      // with the already decoded data attached.
      if (jsonObject.has("status")) {
        errorCode = jsonObject.getInt("status");
        if (jsonObject.has("message")) {
          message = jsonObject.getString("message");
        }
        if (errorCode != 0) {
          throw new ApiError(errorCode, message, data);
        }
      } else {
        errorCode = 0;
      }

      // This keeps a successful parse from returning null.
      if (data == null) {
        return (T) new NONE();
      }
    } catch (Exception e) {
      // Every exception, including the ApiErrors thrown above, is rethrown as a new ApiError:
      // status code and message when result was 1, otherwise result code and errorMsg. A body that
      // is not JSON leaves result at Integer.MIN_VALUE.
      e.printStackTrace();
      if (result == 1) {
        throw new ApiError(errorCode, message, data);
      } else {
        throw new ApiError(result, errorMsg, data);
      }
    }
    return (T) data;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    return parseResponse(value);
  }
}
