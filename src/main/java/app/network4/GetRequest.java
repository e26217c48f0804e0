/*
 * GET request: buildRequest checks the url, appends params as a query string, adds headers through
 * ApiRequest.addHeaders and attaches the tag. buildRequestBody returns null because no body is
 * sent.
 */
package app.network4;

import android.text.TextUtils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends ApiRequest {

    public GetRequest(String url, Object tag, Map<String, String> headers
            , Map<String, String> params) {
        super(url, tag, headers, params);
    }
    @Override
    public Request buildRequest() {
        Object proxyResult = PatchProxy.apply(null, this, GetRequest.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (Request) proxyResult;
        }
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        // The url with its query is stored back into the field, and that field is what
        // ApiRequest.execute passes to enqueue2.
        this.url = appendParams(url, params);

        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        return builder.url(url).tag(tag).build();
    }

    public String appendParams(String url, Map<String, String> params) {
        Object proxyResult = PatchProxy.applyTwoRefs(url, params, this, GetRequest.class, "2");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }

        // Example: url "/p" with params {a=1, b=2} builds "/p?a=1&b=2&" and returns "/p?a=1&b=2".
        // Pairs follow the map's iteration order.
        StringBuilder builder = new StringBuilder();
        builder.append(url).append("?");
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                builder.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        // Drops the trailing "&", or the "?" when there are no parameters
        return builder.deleteCharAt(builder.length() - 1).toString();
    }

    @Override
    public RequestBody buildRequestBody() {
        return null;
    }
}
