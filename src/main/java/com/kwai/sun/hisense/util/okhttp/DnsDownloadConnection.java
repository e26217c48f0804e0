/*
 * Adapts an OkHttp call to the download library's connection interface, first rewriting URLs on a
 * fixed list of hosts through KSSmartDns. Callers add headers and set the method on one shared
 * builder, then call execute() to build the request and run it. After that they read the status,
 * headers and input stream, and call ending() to reset state. Factory lazily builds one
 * OkHttpClient and passes it to every connection it creates.
 */
package com.kwai.sun.hisense.util.okhttp;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.kwai.video.smartdns.KSSmartDns;
import com.velbeno.utility.io.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DnsDownloadConnection implements com.liulishuo.filedownloader.a.b {
    /**
     * A URL that contains any of these host strings is resolved through KSSmartDns; every other
     * URL is used unchanged.
     */
    private static String[] DNS_HOSTS = new String[] {
            "cdn1.images.example"
            , "cdn2.video.example"
            , "cdn3.video.example"
            , "cdn4.packages.example"
            , "cdn5.app.example"
    };
    private final Request.Builder requestBuilder;
    private final OkHttpClient client;
    private Request request;
    private Response response;

    private DnsDownloadConnection(String url, OkHttpClient client) {
        String newUrl = url;
        // The loop stops at the first matching host, so a URL is resolved at most once.
        for (int i = 0; i < DNS_HOSTS.length; i++) {
            if (url.contains(DNS_HOSTS[i])) {
                newUrl = KSSmartDns.getInstance().resolveUrl(url);
                break;
            }
        }
        Log.d("DnsDownloadConnection", "DnsDownloadConnection->" + url + " ->" + newUrl);
        this.requestBuilder = new Request.Builder().a(newUrl);
        // When the URL was rewritten, the original host is sent as the Host header so the server
        // at the resolved address still sees the intended name. A parse failure is only logged,
        // and the request then goes out without that header.
        if (!TextUtils.equals(url, newUrl)) {
            try {
                Uri referUri = Uri.parse(url);
                Log.d("DnsDownloadConnection", "DnsDownloadConnection addHeader->" + referUri.getHost());
                this.requestBuilder.b("Host", referUri.getHost());
            } catch (Exception e) {
                Log.e("DnsDownloadConnection", "addHeader error", e);
            }
        }
        this.client = client;
    }

    public void addHeader(String name, String value) {
        this.requestBuilder.b(name, value);
    }

    public boolean setRequestMethod(String method) throws ProtocolException {
        // May be called before or after the request has been built by execute() or
        // getRequestHeaderFields(); the request is rebuilt with the new method.
        this.requestBuilder.method(method, this.request == null ? null : this.request.body());
        this.request = null;
        return true;
    }

    /**
     * Clears the cached request and the stored response, so the next execute() builds the request
     * again from the builder.
     */
    public void ending() {
        this.request = null;
        if (this.response != null && this.response.g() != null) {
            this.response.g().close();
        }

        this.response = null;
    }

    /**
     * The request is built from the builder only when none is cached. Headers added after
     * getRequestHeaderFields() or an earlier execute() are therefore ignored until
     * setRequestMethod() or ending() clears the cache.
     */
    public void execute() throws IOException {
        if (this.request == null) {
            this.request = this.requestBuilder.d();
        }

        this.response = this.client.newCall(this.request).execute();
    }

    /**
     * This method and getResponseCode require execute() to have stored a response first; otherwise
     * they throw IllegalStateException rather than IOException.
     */
    public InputStream getInputStream() throws IOException {
        if (this.response != null && this.response.g() != null) {
            return this.response.g().byteStream();
        } else {
            throw new IllegalStateException("Please invoke #execute first!");
        }
    }

    public int getResponseCode() throws IOException {
        if (this.response == null) {
            throw new IllegalStateException("Please invoke #execute first!");
        } else {
            return this.response.b();
        }
    }

    /**
     * Building the request here caches it, and execute() then reuses that same request.
     */
    public Map<String, List<String>> getRequestHeaderFields() {
        if (this.request == null) {
            this.request = this.requestBuilder.d();
        }

        return this.request.headers().d();
    }

    public Map<String, List<String>> getResponseHeaderFields() {
        return this.response == null ? null : this.response.f().d();
    }

    public String getResponseHeaderField(String name) {
        // For Content-Disposition, the server value is returned as is when the library helper
        // gives a non-empty result for it. Otherwise fileName takes the last entry of
        // pathSegments. Any exception, such as having no response yet, leaves the name empty.
        if ("Content-Disposition".equals(name)) {
            String fileName = "";

            try {
                if (!TextUtils.isEmpty(com.liulishuo.filedownloader.e.f.h(this.response.a(name)))) {
                    return this.response.a(name);
                }

                List<String> pathSegments = this.response.a().url().l();
                fileName = pathSegments.get(pathSegments.size() - 1);
            } catch (Exception e) {
            }

            return "attachment; filename=\"" + this.getFileName(fileName) + "\"";
        } else {
            return this.response == null ? null : this.response.a(name);
        }
    }

    public boolean dispatchAddResumeOffset(String etag, long newInstanceId) {
        return false;
    }

    /**
     * Keeps fileName when it already has an extension or no Content-Type is known; an empty name
     * in that case becomes "<millis>.apk". Otherwise the name is replaced by the current time plus
     * the MIME type's extension, with .apk as the fallback. For example, "video" with video/mp4
     * gives "<millis>.mp4".
     */
    private String getFileName(String fileName) {
        String contentType = this.getResponseHeaderField("Content-Type");
        String ext = FileUtils.getExtension(fileName);
        if (TextUtils.isEmpty(contentType) || !TextUtils.isEmpty(ext)) {
            return TextUtils.isEmpty(fileName) ? System.currentTimeMillis() + ".apk" : fileName;
        }

        String mimeTypeExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType);
        return System.currentTimeMillis() + (TextUtils.isEmpty(mimeTypeExt) ? ".apk" : "." + mimeTypeExt);
    }

    /**
     * Builds the client on the first create() call using double-checked locking on lock, so every
     * later connection from this factory shares one client.
     */
    public static class Factory implements com.liulishuo.filedownloader.e.c_2.b {
        private final Object lock = new Object();
        private OkHttpClient client;
        private OkHttpClient.Builder clientBuilder;

        public Factory() {
        }

        /**
         * Installs SmartDnsLookup on the given builder so clients built from it try KSSmartDns
         * before the system resolver; the no-argument constructor leaves DNS at its default.
         */
        public Factory(OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            clientBuilder.dns(new SmartDnsLookup());
        }

        public com.liulishuo.filedownloader.a.b create(String url) throws IOException {
            if (this.client == null) {
                synchronized (this.lock) {
                    if (this.client == null) {
                        // The builder reference is cleared once the client exists, so later
                        // changes to that builder do not affect this factory.
                        this.client = this.clientBuilder != null ? this.clientBuilder.b() : new OkHttpClient();
                        this.clientBuilder = null;
                    }
                }
            }

            return new DnsDownloadConnection(url, this.client);
        }
    }
}
