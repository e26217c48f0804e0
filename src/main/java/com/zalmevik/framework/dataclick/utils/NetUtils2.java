/*
 * Opens and configures URLConnections and reads a URL's body as text. fetchText calls
 * openConnection2, which applies fixed 10-second connect and 60-second read timeouts through
 * openConfiguredConnection. That method sets headers, caching and, for HTTPS, a socket factory
 * from SslUtils, then returns the connection without connecting it. fetchText reads the body with
 * IoUtils and releases the stream and the connection in its finally block.
 */
package com.zalmevik.framework.dataclick.utils;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util4.AppEnvironment;
import common.AsyncRunner;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class NetUtils2 {
    public static final int CONNECT_TIMEOUT_MS = 10 * 1000;
    public static final int READ_TIMEOUT_MS = 60 * 1000;

    public interface ResponseSink extends Closeable {
        public void onResponseHeaders(int resultCode, Map<String, List<String>> headers) throws IOException;
        public void setLength(long length) throws IOException;
        public void write(byte[] buffer, int offset, int size) throws IOException;
    }

    public static URLConnection openConnection2(String originUrl) throws IOException {
        Object result = PatchProxy.applyOneRefs(originUrl,null,NetUtils2.class,"1");
        if (result != PatchProxyResult.class) {
            return (URLConnection) result;
        }
        return openConfiguredConnection(originUrl, CONNECT_TIMEOUT_MS, READ_TIMEOUT_MS, false, true);
    }

    public static URLConnection openConfiguredConnection(String originUrl, int connectTimeout, int readTimeout, boolean useCache, boolean ssl) throws IOException {
        if (PatchProxy.isSupport(NetUtils2.class)) {
            Object result = PatchProxy.apply(new Object[]{originUrl,connectTimeout,readTimeout,useCache,ssl},null,NetUtils2.class,"2");
            if (result != PatchProxyResult.class) {
                return (URLConnection) result;
            }
        }
        URLConnection connection;
        try {
            connection = new URL(originUrl).openConnection();
            connection.setRequestProperty("Accept-Language", AsyncRunner.d());
            // Zero or negative timeouts leave the connection's own defaults in place.
            if (connectTimeout > 0) {
                connection.setConnectTimeout(connectTimeout);
            }
            if (readTimeout > 0) {
                connection.setReadTimeout(readTimeout);
            }
            connection.setUseCaches(useCache);

            // With ssl false, or for plain HTTP, the default socket factory is kept; if building
            // the custom one throws, the error is printed and the connection still goes out with
            // the default.
            if (connection instanceof HttpsURLConnection && ssl) {
                try {
                    HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                    httpsConnection.setSSLSocketFactory(SslUtils.createSslSocketFactory());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            connection.setDoInput(true);
            connection.setRequestProperty("User-Agent", AppEnvironment.processName);
            connection.setRequestProperty("Connection", "keep-alive");
            return connection;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public static String fetchText(String url) throws IOException {
        Object result = PatchProxy.applyOneRefs(url,null,NetUtils2.class,"7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        URLConnection conn = null;
        InputStream in = null;
        try {
            conn = openConnection2(url);
            // Turns the null returned for a malformed URL into an exception, so callers see a
            // single failure type.
            if (conn == null) {
                throw new IOException("Malformed URL: " + url);
            }
            in = conn.getInputStream();
            String out = IoUtils.readString(in, "UTF-8");
            return out;
        } finally {
            // The stream is closed before the connection is disconnected, and both calls run even
            // when reading failed; a null stream from an early failure is ignored.
            IoUtils.closeStreamQuietly(in);
            if (conn != null) {
                IoUtils.disconnectQuietly(conn);
            }
        }
    }
}
