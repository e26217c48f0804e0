/*
 * Downloads a file with a GET request, stores the body through DiskCacheManager and checks its MD5
 * before reporting success. execute builds the request with prepare, keeps the Call so cancel can
 * abort it, and enqueues it itself rather than through HttpClient.enqueue2. Each outcome,
 * including exceptions while saving or verifying, goes to HttpClient's dispatchSuccess or
 * dispatchError, which post to the callback on the main thread.
 */
package com.kwai.barrage.component.download.download;

import android.text.TextUtils;

import com.kwai.barrage.module.feed.barrage.downloader.request.BarrageDownError;
import com.kwai.barrage.module.feed.barrage.downloader.cache.BarrageFileHelper;
import com.kwai.barrage.module.feed.barrage.downloader.cache.DiskCacheManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadRequest extends GetRequest {
    private String filePath;
    /**
     * Set by saveResponse right before it returns null and read when building the save failure
     * text; it starts empty, so a null or empty path from putBytes gives just "save file Error:".
     */
    private String errorMessage = "";
    private String md5;
    /**
     * Kept so cancel can reach the in-flight call; null until execute runs.
     */
    private Call call;

    FileDownloadRequest(String url, Object tag, Map<String, String> queryParams, Map<String, String> headers,
                        String filePath, String md5) {
        super(url, tag, queryParams, headers);
        this.filePath = filePath;
        this.md5 = md5;
    }

    @Override
    public void execute(
            final DownloadCallback callback
    ) {
        prepare(callback);
        call = client.a(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // isCanceled makes the callback get onCancel instead of onFailure; every dispatch
                // in this class passes a time of 0.
                HttpClient.getInstance().dispatchError(url, request, e, call.isCanceled(), 0, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response != null) {
                        int status = response.b();
                        if (response.c()) {
                            // The path returned by putBytes, not filePath, is what gets verified
                            // and passed to onSuccess.
                            String resultPath = saveResponse(response);
                            if (!TextUtils.isEmpty(resultPath)) {
                                // A mismatch reports BarrageDownError.MD5_NOT_EQUAL's message
                                // instead of success.
                                boolean verifyResult = BarrageFileHelper.INSTANCE.verifyFileMd5(resultPath, md5);
                                if (verifyResult) {
                                    HttpClient.getInstance()
                                            .dispatchSuccess(url, resultPath, callback, false);
                                } else {
                                    HttpClient.getInstance().dispatchError(url, request,
                                            new HttpDownloadException(BarrageDownError.MD5_NOT_EQUAL
                                                    .getMessage()),
                                            call.isCanceled(), 0, callback);
                                }
                            } else {
                                HttpClient.getInstance().dispatchError(url, request,
                                        new HttpDownloadException("save file Error:" + errorMessage),
                                        call.isCanceled(), 0, callback);
                            }
                        } else {
                            // This branch never reads the body, so it is closed here before
                            // reporting.
                            ResponseBody errorBody = response.g();
                            if (errorBody != null) {
                                errorBody.close();
                            }
                            String message = response.d();
                            // Joins the values in status and message, e.g. status 500 with message
                            // x gives "download error:500-x".
                            HttpClient.getInstance().dispatchError(url, request,
                                    new HttpDownloadException("download error:" + status + "-" + message),
                                    call.isCanceled(), 0, callback);
                        }
                    } else {
                        HttpClient.getInstance().dispatchError(url, request,
                                new NullPointerException(),
                                call.isCanceled(), 0, callback);
                    }
                } catch (Exception e) {
                    HttpClient.getInstance().dispatchError(url, request, e, call.isCanceled(), 0, callback);
                }
            }
        });
    }

    /**
     * Reads the whole body into memory with bytes() and writes it with putBytes, returning that
     * path; a missing body returns null with errorMessage set, and an IOException from reading
     * reaches onResponse's catch.
     */
    private String saveResponse(Response response) throws IOException {
        ResponseBody body = response.g();
        if (body == null) {
            errorMessage = "response body is null";
            return null;
        }

        byte[] bytes = body.bytes();

        if (bytes == null) {
            errorMessage = "source is null";
            return null;
        }

        String resultPath = DiskCacheManager.INSTANCE.putBytes(filePath, bytes);
        return resultPath;
    }

    @Override
    protected Request buildRequest() {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }

        url = appendQuery(url, queryParams);
        Request.Builder builder = new Request.Builder();
        addHeaders(builder, headers);
        builder.a(url).a(tag);
        return builder.d();
    }

    @Override
    public void cancel() {
        // super.cancel does nothing; copying the field to a local makes the null check and the
        // cancel use the same reference, and before execute the field is null so nothing happens.
        super.cancel();
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

}
