/*
 * Reads a remote resource over HTTP with OkHttp for the proxy. open() builds a request from the
 * constructor's headers, the provider's headers, an optional Host value and a byte range. It then
 * runs that request through followRedirects(), which follows 3xx responses by hand up to a depth
 * limit and records each hop in redirects. A successful response yields total length, body length,
 * content type and a header value in a SourceResponse, and its body stream is buffered for read().
 * call and inputStream hold per-open state; close() cancels the current call and closes the
 * stream.
 */
package com.velbeno.video.proxy.source;

import android.text.TextUtils;

import com.velbeno.utility.ThreadUtils2;
import com.velbeno.utility.io.IOUtils;
import com.velbeno.video.proxy.tools.ProxyHttpException;
import com.velbeno.video.proxy.tools.ProxyUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ao;

public class HttpDataSource implements DataSource {
    private final ao client;
    public final String url;
    public final String host;
    private final HeaderProvider headerProvider;
    private final Map<String, String> headers;
    public final List<RedirectInfo> redirects = new ArrayList<>();

    private Call call;
    private InputStream inputStream;

    public HttpDataSource(ao client, String url, String host, Map<String, String> headers,
                          HeaderProvider headerProvider) {
        this.client = client;
        this.url = ThreadUtils2.requireNonNull(url);
        this.host = host;
        this.headers = headers;
        this.headerProvider = headerProvider;
    }

    @Override
    public SourceResponse open(long p, long q) throws IOException {
        call = buildRequest(p, q);
        // followRedirects replaces this.call with each redirected call, so close() cancels the
        // latest one in the chain.
        Response response = followRedirects(call, 0);
        if (!response.isSuccessful()) {
            throw new ProxyHttpException(response.code());
        }
        // A -1 total from ProxyUtils flows into CacheFetchTask, which then never marks the cache
        // complete.
        long sourceTotalLength = ProxyUtils.getTotalLength(response);
        long bodyLength = ProxyUtils.getBodyLength(response);
        String contentType = response.body().contentType() != null
                ? response.body().contentType().toString() : null;
        String sourceKey = response.header("kwaisign");
        inputStream = new BufferedInputStream(response.body().byteStream(), 65536);
        return new SourceResponse(sourceTotalLength, bodyLength, contentType, sourceKey);
    }

    private Call buildRequest(long p, long q) throws IOException {
        HttpUrl httpUrl = HttpUrl.f(url);
        Request.Builder builder = new Request.Builder().url(httpUrl);
        // Constructor headers are applied first, then the provider's headers for this url. The
        // provider is asked again on every open, and its map must not be null because it is
        // iterated directly.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        if (headerProvider != null) {
            Map<String, String> providerHeader = headerProvider.getHeaders(url);
            for (Map.Entry<String, String> entry : providerHeader.entrySet()) {
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        if (!TextUtils.isEmpty(host)) {
            builder.a("Host", " " + host);
        }

        // q is an exclusive end and q <= 0 means read to the end, so an end at or before the start
        // is rejected; p=100, q=100 throws.
        if (q > 0 && q <= p) {
            throw new RuntimeException("rangeEnd must larger than offset! (rangeEnd=" + q + ", offset=" + p + ")");
        }

        // HTTP ranges are inclusive, hence q - 1. p=100, q=200 gives bytes=100-199; p=100, q=0
        // gives bytes=100-; p=0, q=200 gives bytes=0-199; p=0, q=0 builds no Range value.
        if (p > 0 && q <= 0) {
            builder.a("Range", "bytes=" + p + "-");
        }
        if (p > 0 && q > 0) {
            builder.a("Range", "bytes=" + p + "-" + (q - 1));
        }
        if (p <= 0 && q > 0) {
            builder.a("Range", "bytes=0-" + (q - 1));
        }
        return client.a(builder.build());
    }

    private Response followRedirects(Call call, int redirectTimes) throws IOException {
        // Depth counts redirects already followed, so at most 20 are followed and a 21st throws
        // ProtocolException before its request runs.
        if (redirectTimes > 20) {
            throw new ProtocolException("Too many follow-up requests: " + redirectTimes);
        }
        Response response = call.execute();
        int responseCode = response.code();
        Response redirectedResponse = response;
        String method = redirectedResponse.request().method();
        switch (responseCode) {
            case 307:
            case 308:
                // "If the 307 or 308 status code is received in response to a request other
                // than GET or HEAD, the user agent MUST NOT automatically redirect the
                // request"
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    return null;
                }

                // fall-through
            case HttpURLConnection.HTTP_MULT_CHOICE:
            case HttpURLConnection.HTTP_MOVED_PERM:
            case HttpURLConnection.HTTP_MOVED_TEMP:
            case HttpURLConnection.HTTP_SEE_OTHER: {
                String url = response.header("Location");
                // Without a usable Location, the 3xx response itself is returned, and open() then
                // throws ProxyHttpException because isSuccessful() is false outside 2xx.
                if (url == null) {
                    return response;
                }
                HttpUrl httpUrl = response.request().url().resolve(url);
                if (httpUrl == null) {
                    return response;
                }
                // The raw Location value is recorded rather than the resolved URL, so relative
                // locations stay relative in redirects.
                redirects.add(new RedirectInfo(responseCode, url));
                Request.Builder requestBuilder = response.request().newBuilder();
                if (okhttp3.internal.b.h.c(method)) {
                    boolean maintainBody = okhttp3.internal.b.h.d(method);
                    if (okhttp3.internal.b.h.e(method)) {
                        requestBuilder.method("GET", null);
                    } else {
                        requestBuilder.method(method, maintainBody ? response.request().body() : null);
                    }
                    if (!maintainBody) {
                        requestBuilder.removeHeader("Transfer-Encoding");
                        requestBuilder.removeHeader("Content-Length");
                        requestBuilder.removeHeader("Content-Type");
                    }
                }

                // 去掉自定义的 Host 头，由重定向地址决定
                requestBuilder.removeHeader("Host");

                // The redirect response is closed before it is followed, and the previous call is
                // cancelled before this.call is replaced.
                response.close();

                if (this.call != null) {
                    this.call.cancel();
                }

                this.call = client.a(requestBuilder.url(httpUrl).build());
                // The recursion returns the last response of the chain, which becomes this level's
                // result.
                redirectedResponse = followRedirects(this.call, redirectTimes + 1);
                break;
            }
            default:
                // Do nothing.
        }
        return redirectedResponse;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // read() needs a successful open() first. It returns -1 at the end of the stream, as
        // InputStream.read does.
        if (inputStream == null) {
            throw new IOException("Error reading data from " + url + ": connection is absent!");
        }
        return inputStream.read(buffer, 0, buffer.length);
    }

    @Override
    public void close() throws IOException {
        // The call is cancelled first so a response still in flight is aborted. Unchecked
        // exceptions from closing the stream are printed instead of passed on.
        if (call != null) {
            call.cancel();
        }
        if (inputStream != null) {
            try {
                IOUtils.closeQuietly(inputStream);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
