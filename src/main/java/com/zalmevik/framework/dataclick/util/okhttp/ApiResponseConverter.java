/*
 * Retrofit converter that reads a response body as JSON and returns the data part or throws
 * ApiError. The body is parsed once into a JSONObject, checked for a result code, converted to the
 * data value, and then checked for a status code. Errors from any step, including ApiErrors thrown
 * inside the try, are caught and rethrown as a new ApiError. That error's code and message depend
 * on whether the result check had already passed.
 */
package com.zalmevik.framework.dataclick.util.okhttp;

import androidx.annotation.NonNull;

import com.google.gson.TypeAdapter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import analytics.tracker.TrackerRegistry;
import analytics.tracker.UserConfig;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

public final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
    public static final int SUCCESS_RESULT = 1;
    public static final int SUCCESS_STATUS = 0;

    public final TypeAdapter<T> adapter;

    public ApiResponseConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(@NonNull ResponseBody value) {
        Object patchResult = PatchProxy.applyOneRefs(value, this, ApiResponseConverter.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (T) patchResult;
        }


        String message = "";
        Exception exception = null;
        // MIN_VALUE marks "not read yet"; the catch path uses result to choose which code and
        // message to report.
        int status = Integer.MIN_VALUE;
        int result = Integer.MIN_VALUE;
        String errorMessage = "";
        Object data = null;
        String contentString = null;

        try {
            contentString = value.string();

            JSONObject jsonObject = new JSONObject(contentString);

            // A body without a result field counts as a success, e.g. {"status":0,"data":{}}
            // passes this check.
            if (jsonObject.has("result")) {
                result = jsonObject.getInt("result");
            } else {
                result = SUCCESS_RESULT;
            }

            if (jsonObject.has("errorMsg")) {
                message = jsonObject.getString("errorMsg");
            }
            // When both errorMsg and error_msg are present, error_msg wins because it is read
            // second.
            if (jsonObject.has("error_msg")) {
                message = jsonObject.getString("error_msg");
            }

            if (result != SUCCESS_RESULT) {
                throw new ApiError(result, message, jsonObject);
            }

            if (jsonObject.has("data")) {
                // Arrays and objects are turned back into text and parsed by the Gson adapter for
                // T.
                if (jsonObject.get("data") instanceof JSONArray) {
                    JSONArray dataArray = (JSONArray) jsonObject.get("data");
                    String dataString = dataArray.toString();
                    data = adapter.fromJson(dataString);

                } else if (jsonObject.get("data") instanceof JSONObject) {

                    JSONObject dataJson = (JSONObject) jsonObject.get("data");
                    String dataString = dataJson.toString();
                    data = adapter.fromJson(dataString);

                } else if (jsonObject.get("data") instanceof Integer) {

                    // Integer and String data are returned as they are, without the adapter, so
                    // the cast to T at the return is unchecked.
                    int dataInt = jsonObject.getInt("data");
                    data = dataInt;

                } else if (jsonObject.get("data") instanceof String) {
                    String dataJsonStr = jsonObject.getString("data");
                    data = dataJsonStr;
                } else {
                    try {
                        // Any other data type, such as a boolean, double or JSON null, makes the
                        // adapter parse the whole object; a failure is ignored and leaves data
                        // null.
                        data = adapter.fromJson(jsonObject.toString()); // 为了兼容没有 data 直接返回 { "result": 1}
                    } catch (Exception e) {
                        //null
                    }
                }
            } else {
                data = adapter.fromJson(jsonObject.toString());  //  为了兼容没有 data 直接返回不符合 由反序列化保底处理
            }

            if (jsonObject.has("status")) {
                status = jsonObject.getInt("status");
                // A status equal to the app's version code or app id gets a fixed generic message
                // instead of the server's message text.
                if (status == TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getVersionCode() || status == TrackerRegistry.Companion.getInstance().getTracker(UserConfig.class).getAppId()) {
                    errorMessage = "网络数据异常";
                } else if (jsonObject.has("message")) {
                    errorMessage = jsonObject.getString("message");
                }
            } else {
                // A missing status counts as success, matching the result rule above.
                status = SUCCESS_STATUS;
            }

            if (status != SUCCESS_STATUS) {
                throw new ApiError(status, errorMessage, jsonObject);
            } else if (data == null) {
                // A success with no data returns a NONE instance, so callers get an object rather
                // than null.
                return (T) new NONE();
            }

            return (T) data;

        } catch (Exception e) {
            exception = e;
        }

        // Reached only after an exception, so exception is non-null here.
        exception.printStackTrace();

        // A result of 1 means the failure came after the result check, from data parsing or the
        // status check. For example, if the adapter throws on {"result":1,"data":{...}}, status is
        // still MIN_VALUE and errorMessage is "", so the rethrown error carries code MIN_VALUE.
        if (result == SUCCESS_RESULT) {
            ApiError successErr = new ApiError(status, errorMessage, exception instanceof ApiError ? ((ApiError) exception).getObj() : null);
            successErr.setInnerException(exception);
            throw successErr;
        }
        // This covers a result ApiError as well as failures before result was read, such as
        // malformed JSON; in the latter case the code is MIN_VALUE and the message is "".
        ApiError errResponse = new ApiError(result, message,exception instanceof ApiError ? ((ApiError) exception).getObj() : null);
        errResponse.setInnerException(exception);
        if (!(exception instanceof ApiError)) {
            try {
                // For errors that are not ApiErrors, the payload is the raw body text; if
                // value.string() itself failed, it is read again, and a second failure stores a
                // short message instead.
                errResponse.setObj(contentString != null ? contentString : value.string());
            } catch (Exception e) {
                errResponse.setObj("error--->> " + e.getMessage());
            }
        }
        throw errResponse;
    }
}
