/*
 * Reads a JSON envelope from a response body, checks its result and code fields, and hands the
 * data part, or the whole envelope, to a Gson TypeAdapter. A result other than 1, a nonzero code
 * or any parse failure ends in ApiError.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

final class GsonResponseBodyConverter2<T>
    implements Converter {
  private final TypeAdapter<T> typeAdapter;

  GsonResponseBodyConverter2(TypeAdapter<T> typeAdapter) {
    this.typeAdapter = typeAdapter;
  }
  public T parseBody(ResponseBody value) {
    int result = Integer.MIN_VALUE;
    int errorCode = Integer.MIN_VALUE;
    String errorMsg = "";
    String errorMsg2 = "";
    T obj = null;
    try {
      String str = value.string();
      JSONObject json__ = new JSONObject(str);

      // A missing result counts as success (1), and "error_msg" overrides "errorMsg" when both are
      // present.
      result = json__.has("result")? json__.getInt("result") : 1;
      if (json__.has("errorMsg")) {
        errorMsg = json__.getString("errorMsg");
      }

      if (json__.has("error_msg")) {
        errorMsg = json__.getString("error_msg");
      }

      if (result != 1) {
        throw new ApiError(result, errorMsg, null);
      } else {
        if (json__.has("data")) {
          if (json__.get("data") instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) json__.get("data");
            obj = typeAdapter.fromJson(jsonArray.toString());
          }else if(json__.get("data") instanceof JSONObject){
            JSONObject jsonObject = (JSONObject) json__.get("data");
            obj = typeAdapter.fromJson(jsonObject.toString());

          } else {
            // Data that is neither an array nor an object, such as a string or number, falls back
            // to parsing the whole envelope.
            obj = typeAdapter.fromJson(json__.toString());
          }
        }else{
          obj = typeAdapter.fromJson(json__.toString());
        }

        // 业务错误码，非 0 视为失败
        if (json__.has("code")) {
          errorCode = json__.getInt("code");
          if (json__.has("msg")) {
            errorMsg2 = json__.getString("msg");
          }
          if (errorCode != 0) {
            // obj is already parsed here, so the error carries it: {"code":5,"msg":"x","data":{}}
            // throws ApiError(5, "x", obj).
            throw new ApiError(errorCode, errorMsg2, obj);
          }
        } else {
          errorCode = 0;
        }
        return obj == null ? (T) new NONE() : obj;
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Invalid JSON leaves result at Integer.MIN_VALUE and gives ApiError(MIN_VALUE, "", null); a
      // failure after result 1 reports errorCode and msg, with errorCode still MIN_VALUE unless
      // code was read.
      if (result == 1) {
        throw new ApiError(errorCode, errorMsg2, obj);
      } else {
        throw new ApiError(result, errorMsg, obj);
      }
    }
  }

  @Override
  public Object convert(Object value)
      throws IOException {
    return parseBody((ResponseBody) value);
  }
}
