/*
 * Re-signs every request. It gathers the caller's parameters, asks ParamsUtils.obtainParams to
 * combine them with the configured ones into URL parameters and extra body parameters, and
 * rebuilds the request. For GET the query parameters are the body input and the body is kept. For
 * other methods the form or multipart text fields are the body input, the query parameters are the
 * URL input, and the extra parameters are merged into a JSON body or a JSON multipart part.
 * Checksums from the Params config join the URL parameters as _body and __clientSign, and the
 * forwarded request also carries the original method and body parameters as tags.
 */
package com.velbeno.retrofit.interceptor;

import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Pair;

import com.velbeno.retrofit.RetrofitConfig;
import com.velbeno.retrofit.multipart.StreamRequestBody;
import com.velbeno.retrofit.utils.JsonBodyUtils;
import com.velbeno.retrofit.utils.ParamsUtils;
import com.velbeno.retrofit.utils.RequestTagUtils;
import com.velbeno.utility.io.IOUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class ParamsInterceptor implements Interceptor {

    /**
     * Tag keys under which the original method and the snapshot of the caller's body parameters
     * are stored on the forwarded request.
     */
    public static final String KEY_ORIGIN_METHOD = "origin_method";
    public static final String KEY_ORIGIN_PARAMS = "origin_params";
    /**
     * Marker that precedes the field name inside a Content-Disposition value;
     * extractMultipartParams cuts the key out right after it.
     */
    private static final String NAME = "name=\"";
    private final RetrofitConfig.Params mConfig;

    public ParamsInterceptor(RetrofitConfig.Params config) {
        this.mConfig = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originUrl = request.url();

        // queryParameter returns only the first value of a repeated name, so repeated query
        // parameters collapse to one entry in the maps below.
        Set<String> encodeNames = originUrl.queryParameterNames();
        Map<String, String> bodyParams = new HashMap<>();
        Map<String, String> urlParams = new HashMap<>();
        boolean isGet = "GET".equalsIgnoreCase(request.method());
        if (isGet) {
            if (encodeNames != null && !encodeNames.isEmpty()) {
                for (String name : encodeNames) {
                    // For GET, the query parameters go to obtainParams as body input and urlParams
                    // stays empty.
                    bodyParams.put(name, originUrl.queryParameter(name));
                }
            }
        } else {
            if (request.body() != null) {
                // Only FormBody and MultipartBody bodies yield body parameters; a JSON or other
                // body contributes none at this step.
                if (request.body() instanceof FormBody) {
                    extractFormParams(request, bodyParams);
                } else if (request.body() instanceof MultipartBody) {
                    bodyParams.putAll(extractMultipartParams(request));
                }
            }
            if (encodeNames != null && !encodeNames.isEmpty()) {
                for (String name : encodeNames) {
                    urlParams.put(name, originUrl.queryParameter(name));
                }
            }
        }
        Map<String, String> signatureParams;
        // Snapshot of the caller's body parameters taken before obtainParams runs; this copy is
        // what gets stored under KEY_ORIGIN_PARAMS.
        Map<String, String> signatureParamsCopy = new HashMap<>(bodyParams);
        // first holds the parameters bound for the URL query and later collects the checksums;
        // second holds the extra parameters that each non-GET branch below writes into the body.
        Pair<Map<String, String>, Map<String, String>> urlParamsAndBodyParamsPair = ParamsUtils.obtainParams(mConfig, bodyParams, urlParams, isGet);
        signatureParams = urlParamsAndBodyParamsPair.first;
        Map<String, String> addBodyParams = urlParamsAndBodyParamsPair.second;
        Headers headers = request.headers();

        // The new builder starts from the original tag and copies each header value one at a time,
        // so repeated headers keep every value.
        Request.Builder builder = new Request.Builder().tag(request.tag());
        if (headers != null && headers.size() > 0) {
            for (String name : headers.names()) {
                for (String value : headers.values(name)) {
                    builder.addHeader(name, value);
                }
            }
        }
        if (!isGet) {
            if (request.body() instanceof MultipartBody) {
                MultipartBody multipartBody = (MultipartBody) request.body();
                // Keeps the original boundary and type. Only parts that are not form text fields
                // are copied: stream bodies, parts with a filename, parts without headers or
                // without form-data. Text fields are dropped here because their values were read
                // into bodyParams earlier.
                MultipartBody.Builder multipartBuilder = new MultipartBody.Builder(((MultipartBody) request.body()).boundary());
                multipartBuilder.setType(multipartBody.type());
                List<MultipartBody.Part> parts = new ArrayList<>(multipartBody.parts());
                for (MultipartBody.Part part : parts) {
                    if (!isFormTextPart(part)) {
                        multipartBuilder.addPart(part.headers(), part.body());
                    }
                }

                // addBodyParams(extra params) should be sent to server in new added json part.
                Writer writer;
                Buffer buffer = new Buffer();
                writer = new OutputStreamWriter(buffer.outputStream(), JsonBodyUtils.UTF_8);
                JsonWriter jsonWriter = new JsonWriter(writer);
                jsonWriter.beginObject();
                // The json part is always added and holds {} when there are no extra parameters;
                // values are written as JSON strings, so an extra a=1 gives {"a":"1"}.
                if (addBodyParams != null && !addBodyParams.isEmpty()) {
                    for (Map.Entry<String, String> entry : addBodyParams.entrySet()) {
                        jsonWriter.name(entry.getKey()).value(entry.getValue());
                    }
                }
                jsonWriter.endObject();
                jsonWriter.close();
                final String addJsonBody = buffer.readString(JsonBodyUtils.UTF_8);
                // The checksum is taken over the same string that is sent as the json part, so the
                // two must stay identical.
                String bodyChecksum = mConfig.computeJsonBodySignature(addJsonBody);
                if (!TextUtils.isEmpty(bodyChecksum)) {
                    signatureParams.put("_body", bodyChecksum);
                }
                multipartBuilder.addFormDataPart("json", addJsonBody);

                builder.method(request.method(), multipartBuilder.build());
            } else if (request.body() != null && JsonBodyUtils.MEDIA_TYPE.equals(request.body().contentType())) {
                String jsonBody = extractJsonBody(request.body());
                try {
                    JSONObject jsonObject = new JSONObject(jsonBody);
                    // extra params never override keys already in the json body
                    for (Map.Entry<String, String> entry : addBodyParams.entrySet()) {
                        if (!jsonObject.has(entry.getKey())) {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                    }
                    builder.method(request.method(), RequestBody.create(JsonBodyUtils.MEDIA_TYPE, jsonObject.toString()));
                    // The checksum is computed from the same toString output that was just sent as
                    // the body.
                    String bodyChecksum = mConfig.computeJsonBodySignature(jsonObject.toString());
                    if (!TextUtils.isEmpty(bodyChecksum)) {
                        signatureParams.put("_body", bodyChecksum);
                    }
                } catch (Exception e) {
                    // A body that doesn't parse as a JSON object, including the empty string from
                    // extractJsonBody, is sent unchanged, with no extra parameters and no _body
                    // checksum.
                    builder.method(request.method(), request.body());
                }
            } else {
                // Every remaining non-GET body is replaced by JSON: form fields are copied into
                // it, while a null body or a body of any other type contributes nothing but the
                // extra parameters.
                Writer writer;
                Buffer buffer = new Buffer();
                writer = new OutputStreamWriter(buffer.outputStream(), JsonBodyUtils.UTF_8);
                JsonWriter jsonWriter = new JsonWriter(writer);
                jsonWriter.beginObject();
                if (request.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) request.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        String name = formBody.b(i);
                        String value = formBody.d(i);
                        // skip extra params that the form already has with the same value
                        if (addBodyParams != null && addBodyParams.containsKey(name) && TextUtils.equals(value, addBodyParams.get(name))) {
                            addBodyParams.remove(name);
                        }
                        // client_salt is left out of the JSON body even when the form carries it.
                        if (!"client_salt".equals(name)) {
                            jsonWriter.name(name).value(value);
                        }
                    }
                }
                // addBodyParams(extra params) are appended to the json body.
                if (addBodyParams != null) {
                    // A name whose form value differs from its extra value stays in addBodyParams,
                    // so it is written a second time here, after the form's value.
                    for (Map.Entry<String, String> entry : addBodyParams.entrySet()) {
                        jsonWriter.name(entry.getKey()).value(entry.getValue());
                    }
                }
                jsonWriter.endObject();
                jsonWriter.close();
                String jsonBody = buffer.readString(JsonBodyUtils.UTF_8);
                String bodyChecksum = mConfig.computeJsonBodySignature(jsonBody);
                if (!TextUtils.isEmpty(bodyChecksum)) {
                    signatureParams.put("_body", bodyChecksum);
                }
                // The body becomes this JSON whatever the original content type was, and _body was
                // computed from this exact string.
                builder.method(request.method(), RequestBody.create(JsonBodyUtils.MEDIA_TYPE, jsonBody));
            }
        } else {
            // A GET keeps its original body; its signed parameters travel only in the URL.
            builder.method(request.method(), request.body());
        }
        // The client signature is computed after _body is added, so the body checksum is among the
        // signed parameters; __clientSign itself is added afterwards and is not part of its own
        // input.
        String clientChecksum = mConfig.computeClientSignature(request.method(), originUrl.i(), signatureParams);
        if (!TextUtils.isEmpty(clientChecksum)) {
            signatureParams.put("__clientSign", clientChecksum);
        }
        // The URL is built only now, so it carries _body and __clientSign along with the other
        // signature parameters.
        HttpUrl newUrl = buildUrl(originUrl, signatureParams);
        builder.url(newUrl);
        // keep the original method and params as request tags
        Request taggedRequest = RequestTagUtils.setTag(builder.build(), KEY_ORIGIN_METHOD, request.method());
        taggedRequest = RequestTagUtils.setTag(taggedRequest, KEY_ORIGIN_PARAMS, signatureParamsCopy);
        return chain.proceed(taggedRequest);
    }

    /**
     * The first value wins for a repeated form name, and later values of that name are skipped; a
     * name already in the map is never overwritten.
     */
    private void extractFormParams(Request request, Map<String, String> map) {
        FormBody formBody = (FormBody) request.body();
        for (int i = 0, size = formBody.size(); i < size; i++) {
            if (map.containsKey(formBody.b(i))) {
                continue;
            }
            map.put(formBody.b(i), formBody.d(i));
        }
    }

    /**
     * Reads the text parts into a name-to-value map. It skips stream bodies, parts without headers
     * and parts whose disposition value mentions filename. Each remaining body is written into a
     * buffer, copied into an array sized from its contentLength and decoded as UTF-8, and a later
     * part with the same name overwrites an earlier one.
     */
    private Map<String, String> extractMultipartParams(Request request) throws IOException {
        MultipartBody multipartBody = (MultipartBody) request.body();
        Map<String, String> multipartParams = new HashMap<>();
        int partCount = multipartBody.size();
        for (int i = 0; i < partCount; i++) {
            MultipartBody.Part part = multipartBody.part(i);
            if (part.body() instanceof StreamRequestBody) {
                // file part
                continue;
            }
            if (part.headers() == null) {
                continue;
            }
            String contentDisposition = part.headers().get(part.headers().a(0));
            if (contentDisposition.contains("filename")) {
                // text with filename, treat as file part
                continue;
            }
            // Takes the text after name=" up to the last character, e.g. form-data; name="uid"
            // gives uid; this relies on the name being the final attribute with the closing quote
            // at the end.
            String key = contentDisposition.substring(contentDisposition.indexOf(NAME) + NAME.length(), contentDisposition.length() - 1);
            Buffer buffer = new Buffer();
            byte[] content = new byte[(int) part.body().contentLength()];
            part.body().writeTo(buffer);
            buffer.a(content);
            String value = new String(content, Charset.forName("UTF-8"));
            multipartParams.put(key, value);
            IOUtils.closeQuietly(buffer);
        }

        return multipartParams;
    }

    /**
     * Returns the body's bytes as a UTF-8 string, or the empty string if writing the body throws
     * IOException; the empty string then fails JSON parsing, so the caller falls back to the
     * original body.
     */
    private String extractJsonBody(RequestBody postBody) {
        String json = "";
        try {
            final Buffer buffer = new Buffer();
            final byte[] content = new byte[(int) postBody.contentLength()];
            postBody.writeTo(buffer);
            buffer.a(content);
            IOUtils.closeQuietly(buffer);
            json = new String(content, JsonBodyUtils.UTF_8);
        } catch (IOException e) {
        }
        return json;
    }

    /**
     * A form text field is a non-stream part whose Content-Disposition contains form-data and no
     * filename; anything else, including a part without headers, counts as non-text and is copied
     * unchanged.
     */
    private boolean isFormTextPart(MultipartBody.Part part) {
        if (part.body() instanceof StreamRequestBody) {
            return false;
        } else if (part.headers() != null) {
            String contentDisposition = part.headers().get("Content-Disposition");
            if (contentDisposition.contains("form-data")) {
                return !contentDisposition.contains("filename");
            }
        }

        return false;
    }

    /**
     * Adds each parameter to the query, using one builder call for names absent from the original
     * URL and another for names already present; a null or empty map returns the original URL as
     * is.
     */
    private HttpUrl buildUrl(HttpUrl originUrl, Map<String, String> params) {
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder builder = originUrl.newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (originUrl.queryParameter(entry.getKey()) == null) {
                    builder.a(entry.getKey(), entry.getValue());
                } else {
                    builder.c(entry.getKey(), entry.getValue());
                }
            }
            return builder.build();
        }
        return originUrl;
    }
}
