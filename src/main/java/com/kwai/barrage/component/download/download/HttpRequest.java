/*
 * Base for requests sent through the shared HttpClient: the constructor takes the singleton and
 * its OkHttpClient, prepare builds the body and then the Request, and execute enqueues it via
 * enqueue2. Subclasses supply buildRequest and buildBody; Builder always creates a
 * FileDownloadRequest and starts it at once.
 */
package com.kwai.barrage.component.download.download;

import com.kwai.sun.hisense.HisenseApplication;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.w;

public abstract class HttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> queryParams;
    protected Request request;
    Map<String, String> headers;
    private w body;

    HttpClient downloader;
    OkHttpClient client;

    HttpRequest(String url, Object tag, Map<String, String> queryParams, Map<String, String> headers) {
        downloader = HttpClient.getInstance();
        client = downloader.getClient();

        this.url = url;
        this.tag = tag;
        this.queryParams = queryParams;
        this.headers = headers;
    }

    /**
     * Must run before request is used; buildRequest also rewrites url, so execute passes the
     * updated url to enqueue2.
     */
    void prepare(final DownloadCallback callback) {
        body = buildBody();
        body = attachBody(body, callback);
        request = buildRequest();
    }

    public void execute(final DownloadCallback callback) {
        prepare(callback);
        downloader.enqueue2(url, request, callback);
    }

    public void cancel() {
    }

    void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (builder == null) {
            throw new IllegalArgumentException("builder can not be empty!");
        }
        // User-Agent, taken from HisenseApplication's j(), goes to builder.b first, then each
        // header entry in keySet order; a null or empty map adds nothing more.
        builder.b("User-Agent", HisenseApplication.getInstance().j());
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.b(key, headers.get(key));
            }
        }
    }

    private w attachBody(w body, final DownloadCallback callback) {
        return body;
    }

    protected abstract Request buildRequest();

    protected abstract w buildBody();

    public static class Builder {
        private String url;
        private String filePath;
        private Object tag;
        private Map<String, String> headers;
        private Map<String, String> queryParams;
        private String md5;

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Creates and executes in one step and returns the request so the caller can cancel it.
         * The builder never sets queryParams or headers, so both go in null: the URL gets no query
         * and only User-Agent is added.
         */
        public HttpRequest build(
                final DownloadCallback callback
        ) {
            HttpRequest request = new FileDownloadRequest(url, tag, queryParams, headers, filePath, md5);
            request.execute(callback);
            return request;
        }
    }
}
