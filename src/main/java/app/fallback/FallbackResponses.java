/*
 * Builds synthetic OkHttp responses whose JSON body carries an error code and an optional message,
 * so a caller can return a degraded answer in place of a real one.
 */
package app.fallback;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 便于进行HTTP接口降级，自行组装降级响应。
 */
public class FallbackResponses {

    /**
     * For example, (-1, "x") gives {"result":-1,"error_msg":"x"}, while a null errorMsg leaves out
     * the field and gives {"result":-1}.
     */
    public static String buildErrorJson(int result, String errorMsg) {
        JsonObject json = new JsonObject();
        json.addProperty("result", result);
        if (errorMsg != null) {
            json.addProperty("error_msg", errorMsg);
        }
        return json.toString();
    }

    /**
     * 构建一个模拟的降级响应，响应代码为 200。
     *
     * @param request  请求
     * @param result   响应中 `result` 字段定义的错误码
     * @param errorMsg 响应中 `error_msg` 字段定义的错误描述
     * @return 降级响应
     */
    public static Response fakeDegradedResponse(@NonNull Request request, int result, String errorMsg) {
        // The status is always 200 even when the body reports an error, so consumers must read the
        // result field to detect degradation.
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("Fake response due to degradation.")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), buildErrorJson(result, errorMsg)))
                .build();
    }
}
