/*
 * Base for HTTP requests sent through HttpDispatcher. execute calls prepare, which builds the
 * body, passes it through processBody and then builds the Request; only after that are url,
 * request and callback handed to enqueue2. Subclasses supply buildRequestBody and buildRequest,
 * and the nested Builder makes a FileDownloadRequest and executes it at once. execute, prepare,
 * addHeaders and Builder.build first ask PatchProxy and return early when it reports the call
 * handled.
 */
package app.network4;

import com.zalmevik.features.feed.main.barrage.component.download.download.FileDownloadRequest;
import com.zalmevik.features.feed.main.barrage.component.download.download.HttpDispatcher;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;

import app.bridge6.AppFeatureApi;
import service.ServiceLocator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class ApiRequest {

    public String url;
    public Object tag;
    public Map<String, String> headers;
    public Map<String, String> params;
    public RequestBody body;
    public HttpDispatcher clientFactory;
    public OkHttpClient client;
    public Request request;


    /**
     * The dispatcher and client come from HttpDispatcher.getInstance(), not from the caller.
     */
    public ApiRequest(String url, Object tag
            , Map<String, String> headers, Map<String, String> params) {
        clientFactory = HttpDispatcher.getInstance();
        this.client = clientFactory.getClient();
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.params = params;
    }

    /**
     * prepare must run first because it is what fills the request field that enqueue2 receives.
     */
    public void execute(Callback2 callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, ApiRequest.class, "2")) {
            return;
        }
        prepare(callback);
        clientFactory.enqueue2(url, request, callback);
    }

    public void prepare( Callback2 callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, ApiRequest.class, "1")) {
            return;
        }
        body = buildRequestBody();
        body = processBody(body, callback);
        // The body is assigned before buildRequest, so a subclass building the Request can read
        // the body field.
        request = buildRequest();
    }

    /**
     * Final and returns its input unchanged, so the body prepare keeps is exactly the one
     * buildRequestBody made.
     */
    public final RequestBody processBody(RequestBody body, Callback2 callback) {
        return body;
    }

    public void onComplete() {
    }

    public abstract Request buildRequest();

    public abstract RequestBody buildRequestBody();

    /**
     * A null builder throws IllegalArgumentException. Even with a null or empty map, the
     * User-Agent header is still added first. addHeader appends, so a User-Agent key in the map
     * adds a second value instead of replacing it.
     */
    public void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (PatchProxy.applyVoidTwoRefs(builder, headers, this, ApiRequest.class, "4")) {
            return;
        }
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        builder.addHeader(USER_AGENT, ServiceLocator.get(AppFeatureApi.class).getUserAgent());
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.addHeader(key, headers.get(key));
            }
        }
    }

    public static class Builder {

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFilePath(String url) {
            this.filePath = url;
            return this;
        }

        public Builder setName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Starts the FileDownloadRequest before returning it, so the caller gets a request that is
         * already enqueued. headers and params have no setters and are set only by direct field
         * assignment.
         */
        public ApiRequest build(Callback2 callback) {
            Object proxyResult = PatchProxy.applyOneRefs(callback, this, Builder.class, "7");
            if (proxyResult != PatchProxyResult.class) {
                return (ApiRequest) proxyResult;
            }
            ApiRequest downloadRequest = new FileDownloadRequest

                    (url, tag, headers, params, filePath, fileName);
            downloadRequest.execute(callback);
            return downloadRequest;
        }

        public String url;
        public Object tag;
        public Map<String, String> params;
        public Map<String, String> headers;
        public String key;
        public String filePath;
        public String fileName;
    }

    public static final String USER_AGENT = "User-Agent";
}
