/*
 * Unwraps the server's JSON envelope. A result field other than 1, or a nonzero status, becomes an
 * ApiError. Otherwise the data member, or the whole object, is parsed with the type's adapter.
 * Every failure path ends in an ApiError, so callers see one exception type.
 */
package com.kwai.sun.hisense.util.okhttp;

import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;

    public T parseResponse(ResponseBody response) {
        String serverMessage = "";
        int result = Integer.MIN_VALUE;
        int errCode = Integer.MIN_VALUE;
        String errMsg = "";
        T data = null;
        try {
            String responseStr = response.string();
            JSONObject object = new JSONObject(responseStr);
            // A missing result counts as success, so plain objects without the envelope still
            // parse.
            if (object.has("result")) {
                result = object.getInt("result");
            } else {
                result = 1;
            }
            if (object.has("errorMsg")) {
                errMsg = object.getString("errorMsg");
            }
            // error_msg is read after errorMsg, so it wins when both are present.
            if (object.has("error_msg")) {
                errMsg = object.getString("error_msg");
            }
            if (result != 1) {
                throw new ApiError(result, errMsg);
            } else {
                if (object.has("data")) {
                    if (object.get("data") instanceof JSONArray) {
                        JSONArray array = (JSONArray)object.get("data");
                        data = this.adapter.fromJson(array.toString());
                    } else if (object.get("data") instanceof JSONObject) {
                        JSONObject array = (JSONObject)object.get("data");
                        data = this.adapter.fromJson(array.toString());
                    } else {
                        // When data is neither an object nor an array (for example a number or a
                        // string), the whole envelope is parsed instead, just as when data is
                        // absent.
                        data = this.adapter.fromJson(object.toString());
                    }
                } else {
                    data = this.adapter.fromJson(object.toString());
                }
                if (object.has("status")) {
                    errCode = object.getInt("status");
                    // Status 5 or 102 gets a fixed message instead of the server's, and a missing
                    // status counts as 0, meaning success.
                    if (errCode != 5
                        && errCode != 102) {
                        if (object.has("message")) {
                            serverMessage = object.getString("message");
                        }
                    } else {
                        serverMessage = "网络数据异常";
                    }
                } else {
                    errCode = 0;
                }

                if (errCode != 0) {
                    // The parsed data travels with the error and can be read back through
                    // getObj().
                    throw new ApiError(errCode, serverMessage, data);
                }

                if (data == null) {
                    BaseItem defaultData = new NONE();
                    return (T) defaultData;
                } else {
                    return data;
                }
            }
        } catch (Exception e) {
            // Both parse failures and the ApiErrors thrown above land here and are rethrown from
            // whichever stage was reached. For example, invalid JSON leaves result at MIN_VALUE
            // and gives that code with an empty message. An adapter failure after result 1 gives
            // errCode MIN_VALUE.
            e.printStackTrace();
            if (result == 1) {
                throw new ApiError(errCode, serverMessage, data);
            } else {
                throw new ApiError(result, errMsg, data);
            }
        }
    }

    ResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return this.parseResponse(value);
    }
}
