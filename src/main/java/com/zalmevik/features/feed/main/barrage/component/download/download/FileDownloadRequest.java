/*
 * Downloads one file with OkHttp, writes the response bytes to the barrage disk cache under key,
 * and checks the saved file against md5. Each outcome is reported through HttpDispatcher, which
 * delivers it to the Callback2 on the main thread. execute prepares the request, keeps the live
 * Call in currentCall and enqueues it. onResponse either saves the body through readBody or closes
 * the error body. When readBody returns null it leaves a reason in errorMessage, and onResponse
 * puts that reason in the failure text; onComplete cancels whatever call is held in currentCall.
 */
package com.zalmevik.features.feed.main.barrage.component.download.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalmevik.features.feed.main.barrage.module.feed.barrage.downloader.request.BarrageDownError;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.network4.Callback2;
import app.network4.GetRequest;

import barrage.voice.BarrageDiskCacheManager;
import barrage.voice.VoiceBarrageCacheHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 声明：文件保存请求
 */
public class FileDownloadRequest extends GetRequest {

    /**
     * Key handed to BarrageDiskCacheManager.putBytes, so it decides which cache entry the
     * downloaded bytes go into.
     */
    public String key;
    /**
     * Expected digest that isFileMd5Match compares with the saved file; a mismatch turns an
     * otherwise good download into a failure.
     */
    public String md5;
    /**
     * Only readBody assigns this, when it returns null; if putBytes instead returns an empty path,
     * the failure text is built from whatever value is already here.
     */
    public String errorMessage = "";
    /**
     * Null until execute runs; afterwards it holds the latest enqueued call so onComplete can
     * cancel it.
     */
    public Call currentCall;

    public FileDownloadRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String key, String md5) {
        super(url, tag, params, headers);
        this.key = key;
        this.md5 = md5;
    }

    @Override
    public Request buildRequest() {
        // When PatchProxy supplies a result, that Request is returned and the body below is
        // skipped; every method in this file opens with the same kind of check.
        Object result = PatchProxy.apply(null, this, FileDownloadRequest.class, "3");
        if (result != PatchProxyResult.class) {
            return (Request) result;
        }
        // An empty url is thrown to the caller here rather than reported through a callback.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty!");
        }
        // The url field is replaced by the result of appendParams, so the success and failure
        // reports later in execute carry this rewritten url.
        url = appendParams(url, params);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        addHeaders(builder, headers);
        builder.url(url).tag(tag);
        return builder.build();

    }

    @Override
    public void onComplete() {
        if (PatchProxy.applyVoid(null, this, FileDownloadRequest.class, "5")) {
            return;
        }
        // The base completion runs first, then any in-flight call is cancelled; OkHttp reports
        // such a call to onFailure with isCanceled true, which postFailure routes to
        // onRequestStart instead of onError.
        super.onComplete();
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public void execute(final Callback2 callback) {
        if (PatchProxy.applyVoidOneRefs(callback, this, FileDownloadRequest.class, "1")) {
            return;
        }
        // prepare runs before client and request are read on the next line.
        prepare(callback);
        currentCall = client.newCall(request);
        // The callbacks below run on an OkHttp worker thread; every result goes back through
        // HttpDispatcher, which posts it to the main looper.
        currentCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call,
                                  @NonNull IOException e) {
                if (PatchProxy.applyVoidTwoRefs(call, e, this, getClass(), "1")) {
                    return;
                }
                // Connection errors and cancellations end here, always with id 0.
                HttpDispatcher.getInstance().postFailure(url, request,
                        e, call.isCanceled(),0,callback);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call,
                                   Response response) {
                if (PatchProxy.applyVoidTwoRefs(call, response, this, getClass(), "2")) {
                    return;
                }
                try {
                    //保存到本地
                    if (response == null) {
                        HttpDispatcher.getInstance().postFailure(url, request,
                                new NullPointerException(),
                                call.isCanceled(),0,callback);
                        return;
                    }
                    int code = response.code();
                    // isSuccessful covers codes 200 to 299, so a 206 is saved while a 404 takes
                    // the else branch.
                    if(response.isSuccessful()){
                        String resultPath = readBody(response);
                        if (!TextUtils.isEmpty(resultPath)) {
                            // The bytes are written to the cache before this check, so a file
                            // whose digest does not match still stays in the cache under key.
                            if (VoiceBarrageCacheHelper.INSTANCE.isFileMd5Match(resultPath, md5)) {
                                HttpDispatcher.getInstance().postSuccess(url, resultPath, callback, false);
                            } else {
                                HttpDispatcher.getInstance().postFailure(url, request,
                                        new HttpDownloadException(BarrageDownError.MD5_NOT_EQUAL.getMessage()),
                                        call.isCanceled(),0,callback);
                            }
                        } else {
                            HttpDispatcher.getInstance().postFailure(url, request,
                                    new HttpDownloadException("save file Error:" + errorMessage),
                                    call.isCanceled(),0,callback);
                        }
                    }else{
                        // The unread error body is closed before reporting; a 404 with message Not
                        // Found is reported as "download error:404-Not Found".
                        ResponseBody errorBody = response.body();
                        if (errorBody != null) {
                            errorBody.close();
                        }
                        HttpDispatcher.getInstance().postFailure(url, request,
                                new HttpDownloadException("download error:" + code + "-" + response.message()),
                                call.isCanceled(),0,callback);
                    }
                } catch (Exception e) {
                    // Catches IOException from reading the body and any runtime exception from the
                    // cache or md5 helpers, so the callback is always told.
                    HttpDispatcher.getInstance().postFailure(url, request,
                            e, call.isCanceled(),0,callback);
                }
            }
        });
    }

    /**
     * 读取响应字节并写入磁盘缓存
     */
    public final String readBody(Response response) throws IOException {
        Object result = PatchProxy.applyOneRefs(response, this, FileDownloadRequest.class, "2");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            errorMessage = "response body is null";
            return null;
        }
        // bytes() loads the whole body into memory before anything is written, so the file size is
        // limited by available heap.
        byte[] bytes = responseBody.bytes();
        if (bytes == null) {
            errorMessage = "source is null";
            return null;
        } else {
            // The path from putBytes is returned as is; execute treats a null or empty path as a
            // save failure.
            return BarrageDiskCacheManager.INSTANCE.putBytes(key, bytes);
        }
    }

}
