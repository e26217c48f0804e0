package com.kwai.sun.hisense.download.connection;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Makes FileDownloader's connections go through OkHttp, with the client that the builder
 * describes (its timeouts, interceptors, socket factory and DNS). The client is built once and
 * shared by every download.
 */
public class ConnectionCreator implements FileDownloadHelper.ConnectionCreator {
    private final OkHttpClient mClient;

    public ConnectionCreator(OkHttpClient.Builder builder) {
        mClient = builder.build();
    }

    @Override
    public FileDownloadConnection create(String url) throws IOException {
        return new OkHttpConnection(mClient, url);
    }

    /** One request: headers and method are set first, then execute sends it. */
    public static class OkHttpConnection implements FileDownloadConnection {
        private final OkHttpClient mClient;
        private final Request.Builder mRequestBuilder;
        private Request mRequest;
        private Response mResponse;

        OkHttpConnection(OkHttpClient client, String url) {
            mClient = client;
            mRequestBuilder = new Request.Builder().url(url);
        }

        @Override
        public void addHeader(String name, String value) {
            mRequestBuilder.addHeader(name, value);
        }

        /** The resume offset goes as a Range header, which FileDownloader adds itself. */
        @Override
        public boolean dispatchAddResumeOffset(String etag, long offset) {
            return false;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            ResponseBody body = requireResponse().body();
            if (body == null) {
                throw new IOException("No response body");
            }
            return body.byteStream();
        }

        @Override
        public Map<String, List<String>> getRequestHeaderFields() {
            if (mRequest == null) {
                mRequest = mRequestBuilder.build();
            }
            return mRequest.headers().toMultimap();
        }

        @Override
        public Map<String, List<String>> getResponseHeaderFields() {
            return mResponse == null ? null : mResponse.headers().toMultimap();
        }

        @Override
        public String getResponseHeaderField(String name) {
            return mResponse == null ? null : mResponse.header(name);
        }

        @Override
        public boolean setRequestMethod(String method) {
            mRequestBuilder.method(method, null);
            return true;
        }

        @Override
        public void execute() throws IOException {
            if (mRequest == null) {
                mRequest = mRequestBuilder.build();
            }
            mResponse = mClient.newCall(mRequest).execute();
        }

        @Override
        public int getResponseCode() throws IOException {
            return requireResponse().code();
        }

        @Override
        public void ending() {
            if (mResponse != null) {
                mResponse.close();
            }
            mResponse = null;
            mRequest = null;
        }

        private Response requireResponse() throws IOException {
            if (mResponse == null) {
                throw new IllegalStateException("execute() has not run");
            }
            return mResponse;
        }
    }
}
