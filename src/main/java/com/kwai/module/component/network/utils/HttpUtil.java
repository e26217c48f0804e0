/*
 * Fetches a URL's body as a UTF-8 string over a URLConnection. get asks the one-argument
 * createUrlConnection for a connection, and that method passes 10 s connect and 60 s read
 * timeouts, no caching and SSL on to the five-argument overload, which opens and configures it. A
 * null from that overload, which means a malformed URL, becomes a MalformedURLException in get.
 * Each method first offers its arguments to PatchProxy and returns that value in place of its own
 * body when it is not the PatchProxyResult.class sentinel.
 */
package com.kwai.module.component.network.utils;

import com.zalmevik.framework.dataclick.utils.IoUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import locale.LocaleUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import app.util8.AppContextHolder;

public final class HttpUtil {

    /**
     * Both values are in milliseconds: 10 * 1000 gives a 10 s connect timeout and 60 * 1000 gives
     * a 60 s limit on each read.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int SOCKET_TIMEOUT = 60 * 1000;

    public static String get(String remoteUrl) throws IOException {
        Object patchResult = PatchProxy.applyOneRefs(remoteUrl, null, HttpUtil.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }

        URLConnection urlConnection = null;
        InputStream inputStream = null;
        String result = null;
        try {
            urlConnection = createUrlConnection(remoteUrl);
            // createUrlConnection returns null only when the URL is malformed, so that case is
            // turned back into an exception instead of a null result.
            if (urlConnection == null) {
                throw new MalformedURLException(remoteUrl);
            }
            inputStream = urlConnection.getInputStream();
            result = IoUtils.readString(inputStream, "UTF-8");
        } finally {
            IoUtils.closeQuietly(inputStream);
            if (urlConnection != null) {
                IoUtils.disconnectQuietly(urlConnection);
            }
        }
        return result;
    }

    public static URLConnection createUrlConnection(String url) throws IOException {
        Object result = PatchProxy.applyOneRefs(url, null, HttpUtil.class, "2");
        if (result != PatchProxyResult.class) {
            return (URLConnection) result;
        }
        return createUrlConnection(url, CONNECT_TIMEOUT, SOCKET_TIMEOUT, false, true);
    }

    /**
     * Builds and configures a connection but does not connect it; other IOExceptions from
     * openConnection reach the caller.
     */
    public static URLConnection createUrlConnection(final String url, int connectTimeoutMs, int readTimeoutMs,
                                                    boolean useCaches, boolean enableSsl) throws IOException {
        if (PatchProxy.isSupport(HttpUtil.class)) {
            Object result = PatchProxy.apply(new Object[]{url, connectTimeoutMs, readTimeoutMs, useCaches, enableSsl},
                    null, HttpUtil.class, "3");
            if (result != PatchProxyResult.class) {
                return (URLConnection) result;
            }
        }
        try {
            URL u = new URL(url);
            URLConnection urlConnection = u.openConnection();
            urlConnection.setRequestProperty("Accept-Language", LocaleUtils.getAcceptLanguage());
            // Values of zero or less skip the setter and leave the connection's default timeout,
            // which is 0 (no limit) for a plain URLConnection.
            if (connectTimeoutMs > 0) {
                urlConnection.setConnectTimeout(connectTimeoutMs);
            }
            if (readTimeoutMs > 0) {
                urlConnection.setReadTimeout(readTimeoutMs);
            }
            urlConnection.setUseCaches(useCaches);

            // The socket factory is set only for HTTPS and only when enableSsl is true; if
            // SSLUtils throws, the stack trace is printed and the connection keeps its default
            // factory.
            if (urlConnection instanceof HttpsURLConnection) {
                if (enableSsl) {
                    try {
                        ((HttpsURLConnection) urlConnection).setSSLSocketFactory(SSLUtils.getSocketFactoryOrThrow(AppContextHolder.getAppContext()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            urlConnection.setDoInput(true);
            urlConnection.setRequestProperty("Connection", "keep-alive");
            return urlConnection;
        } catch (MalformedURLException e) {
            // Invalid URL: no connection is returned
        }
        return null;
    }

}
