/*
 * Builds a GET request from url, queryParams, headers and tag, with no body.
 */
package com.kwai.barrage.component.download.download;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.Request;
import okhttp3.w;

public class GetRequest extends HttpRequest {

    GetRequest(String url, Object tag, Map<String, String> queryParams, Map<String, String> headers) {
        super(url, tag, queryParams, headers);
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        // Overwrites the url field, so the url later passed to enqueue2 includes the query.
        url = appendQuery(url, queryParams);
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.a(url).a(tag);


        return builder.d();
    }

    /**
     * Adds "?" then key=value& per entry and drops the last character: {a=1, b=2} on base gives
     * base?a=1&b=2 in keySet order, while a null or empty map just drops the "?" and returns url
     * unchanged.
     */
    String appendQuery(String url, Map<String, String> queryParams) {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("?");
        if (queryParams != null && !queryParams.isEmpty()) {
            for (String key : queryParams.keySet()) {
                builder.append(key)
                        .append("=")
                        .append(queryParams.get(key))
                        .append("&");
            }
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    @Override
    protected w buildBody() {
        return null;
    }
}
