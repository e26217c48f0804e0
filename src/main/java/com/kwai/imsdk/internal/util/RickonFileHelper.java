/*
 * Uploads a local file for an IM chat in two stages: prepareUpload posts the file's metadata to
 * the applyToken endpoint and gets back a file token, a resource id and HTTP upload endpoints,
 * then upload hands the file to a KSUploaderKit pointed at the first endpoint and reports
 * progress, success or failure through an UploadManager.UploadCallback. The resource id is saved
 * in the key-value store under the file token before the transfer, and on success a value stored
 * under the file token the uploader reports is read back, used and deleted. Several methods first
 * ask PatchProxy and return its value whenever it is anything other than the
 * PatchProxyResult.class marker.
 */
package com.kwai.imsdk.internal.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.gson.annotations.SerializedName;
import com.ks.ksapi.RickonTokenResponse;
import com.ks.ksuploader.KSUploader;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.ks.ksuploader.KSUploaderLogLevel;
import com.kwai.chat.components.utils.FileUtils;
import com.kwai.chat.components.utils.MD5Utils;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.imsdk.internal.KwaiIMManagerInternal;
import com.kwai.imsdk.internal.UploadManager;
import com.kwai.imsdk.internal.biz.KeyValueTypeBiz;
import com.kwai.imsdk.internal.entity.KeyValue;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.utils.NetworkUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;
import com.kwai.video.ksuploaderkit.UploadResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tasks.BackgroundTasks;

import log.LogUtils2;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RickonFileHelper {
    public static final String TAG = "RickonFileHelper";

    public static final String TOKEN_API = "rest/v2/applyToken";
    public static final String RESUME_API = "api/upload/resume";

    // @ApplyTokenResponse.mCode
    public static final int APPLY_TOKEN_OK = 0;
    /**
     * A reply with this code means the server already holds the file, so upload reports the
     * returned resource id as success without transferring anything.
     */
    public static final int APPLY_TOKEN_FILE_ALREADY_EXISTS = 5;

    /**
     * Only this first entry of httpEndpoints is read, both to validate the token reply and as the
     * uploader's server address.
     */
    public static final int HTTP_ENDPOINT_INDEX = 0;
    /**
     * Format of the success log line; its single %s takes the resource id that is handed to
     * onSuccess.
     */
    public static final String UPLOAD_RESOURCE_SUCCESS = "upload resourceId success=%s";

    static {
        // Runs once when the class is loaded, so uploader logging is configured before any upload
        // starts; the level is set to Warn and each log event goes to LogUtils2 tagged with the
        // event name, with the message length appended.
        KSUploader.setLogLevel(KSUploaderLogLevel.KSUploaderLogLevel_Warn);
        KSUploader.setLogListener((logEvent, msg, logMsgLength) -> LogUtils2.debugTagged(logEvent.name(), msg + ",size:" + logMsgLength));
    }

    public static final class EndPoint {
        @SerializedName("port")
        public short mPort;
        /**
         * Gson fills this from either a "host" or an "ip" key.
         */
        @SerializedName(alternate = "ip", value = "host")
        public String mHost;
        @SerializedName("protocol")
        public String mProtocol;
    }

    /**
     * Gson mapping of the applyToken reply; upload needs mFileToken, mResourceId and a non-empty
     * first httpEndpoints entry, unless mCode says the file already exists.
     */
    public static final class ApplyTokenResponse {
        @SerializedName("code")
        public int mCode;
        @SerializedName("token")
        public String mFileToken;
        @SerializedName("uri")
        public String mResourceId;
        @SerializedName("endPoints")
        public List<EndPoint> mEndPoints = new ArrayList<>();
        // HTTP 上传服务地址列表
        @SerializedName("httpEndpointList")
        public List<String> httpEndpoints;
    }

    /**
     * Gson mapping of the reply to the resume query built by getResumeInfo.
     */
    public static final class ResumeResponse {
        public static final int RESULT_OK = 1;

        @SerializedName("result")
        public int mResult;
        @SerializedName("fragment_index")
        public int mFragIndex;
        @SerializedName("endpoint")
        public List<EndPoint> mEndPoints;
    }

    /**
     * Converts a token reply into the uploader library's RickonTokenResponse, carrying only the
     * file token and the converted endpoint list; mResourceId and httpEndpoints are not copied.
     */
    public static RickonTokenResponse adaptRickon(ApplyTokenResponse response) {
        Object proxyResult = PatchProxy.applyOneRefs(response, null, RickonFileHelper.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (RickonTokenResponse) proxyResult;
        }
        RickonTokenResponse rickonTokenResponse = new RickonTokenResponse();
        rickonTokenResponse.mToken = response.mFileToken;
        rickonTokenResponse.mServers = convertEndPoints(response.mEndPoints);

        return rickonTokenResponse;
    }

    /**
     * Maps each EndPoint to a ServerInfo in list order; a null list yields an empty list, so the
     * unpatched path never returns null.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static List<RickonTokenResponse.ServerInfo> convertEndPoints(List<EndPoint> endPoints) {
        Object proxyResult = PatchProxy.applyOneRefs(endPoints, null, RickonFileHelper.class, "5");
        if (proxyResult != PatchProxyResult.class) {
            return (List<RickonTokenResponse.ServerInfo>) proxyResult;
        }
        List<RickonTokenResponse.ServerInfo> servers = new ArrayList<>();
        if (endPoints != null) {
            for (EndPoint endPoint : endPoints) {
                servers.add(new RickonTokenResponse.ServerInfo(endPoint.mHost, endPoint.mPort, endPoint.mProtocol));
            }
        }
        return servers;
    }

    /**
     * Builds the uploader task id from the Base64 (no line wraps) MD5 digest of the file content,
     * "_" and the timestamp, e.g. digest D and timestamp 1700 give "D_1700". If the digest cannot
     * be computed, the current clock in milliseconds takes its place, so the id is then no longer
     * tied to the content.
     */
    public static String createTaskId(File file, long timestamp) {
        if (PatchProxy.isSupport(RickonFileHelper.class)) {
            Object proxyResult = PatchProxy.applyTwoRefs(file, timestamp, null, RickonFileHelper.class, "6");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        try {
            String md5 = Base64.encodeToString(MD5Utils.getFileMD5Digest(file), Base64.NO_WRAP);
            return md5 + "_" + timestamp;
        } catch (NoSuchAlgorithmException e) {
            LogUtils2.errorWithThrowable(TAG, e);
        } catch (IOException e) {
            LogUtils2.errorWithThrowable(TAG, e);
        }
        return System.currentTimeMillis() + "_" + timestamp;
    }

    public static ResumeResponse getResumeInfo(String rktHost, String rktToken) {
        Object proxyResult = PatchProxy.applyTwoRefs(rktHost, rktToken, null, RickonFileHelper.class, "7");
        if (proxyResult != PatchProxyResult.class) {
            return (ResumeResponse) proxyResult;
        }
        // A GET to rktHost plus RESUME_API, with the upload token as the upload_token query
        // parameter; it uses the plain HttpHelper client, without the cookies that prepareUpload
        // sends.
        HttpUrl httpUrl = HttpHelper.getKtpUrlBuilder(rktHost, RESUME_API)
                .addQueryParameter("upload_token", rktToken)
                .build();
        Request req = new Request.Builder()
                .url(httpUrl)
                .build();
        OkHttpClient client = HttpHelper.getHttpClient();
        return HttpHelper.execute(client, req, ResumeResponse.class);
    }

    /**
     * 准备上传文件
     *
     * @param subBiz        子业务
     * @param imHost        groupId/uid/ztUid
     * @param chatType      #ChatType
     * @param needVerify    客户端是否需要认证
     * @param file          文件
     * @return token
     */
    @Nullable
    public static ApplyTokenResponse prepareUpload(String subBiz, String imHost, int chatType, boolean needVerify, File file,
            boolean isOriginalImage, boolean needEncrypt) {
        if (PatchProxy.isSupport(RickonFileHelper.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{subBiz, imHost, chatType, needVerify, file, isOriginalImage,
                    needEncrypt}, null, RickonFileHelper.class, "1");
            if (proxyResult != PatchProxyResult.class) {
                return (ApplyTokenResponse) proxyResult;
            }
        }
        // The host is chosen per sub-business by HttpHelper.getHost, and the whole request is
        // built before any network call is made.
        HttpUrl httpUrl = HttpHelper.getUrlBuilder(subBiz, TOKEN_API, HttpHelper.getHost(subBiz)).build();
        Request req;
        // Building the request reads the whole file for its MD5 header, so an unreadable file or
        // any other exception here ends in null instead of propagating.
        try {
            req = tokenRequest(httpUrl, KwaiIMManagerInternal.getInstance().getAppId(), subBiz, imHost, chatType,
                    HttpHelper.matchVerifyType(chatType, needVerify, needEncrypt), file, isOriginalImage).build();
        } catch (Exception e) {
            LogUtils2.errorWithThrowable(TAG, e);
            return null;
        }
        // The token request carries cookies made from the IM manager's token, uid and device id.
        OkHttpClient client = FileResourceHelper.getOkHttpClientWithCookie(KwaiIMManagerInternal.getInstance().getToken(),
                KwaiIMManagerInternal.getInstance().getUid(), KwaiIMManagerInternal.getInstance().getDeviceId());
        return HttpHelper.execute(client, req, ApplyTokenResponse.class);
    }

    /** The token request of a file at httpUrl (a web page's upload adds its own login cookie). */
    public static Request.Builder tokenRequest(HttpUrl httpUrl, String appId, String subBiz, String imHost, int chatType,
            int verifyType, File file, boolean isOriginalImage) throws Exception {
            // All metadata travels in headers and the POST body is an empty form. The file name is
            // passed through NetworkUtils.encode before use as a header value, file-type is the
            // extension with a leading dot (report.pdf gives ".pdf"), and Content-Md5 is the
            // Base64 MD5 of the content, which means reading the entire file.
            Request.Builder builder = new Request.Builder().url(httpUrl.url())
                    .post(new FormBody.Builder()
                            .build())
                    .addHeader("target", imHost)
                    .addHeader("chat-type", String.valueOf(chatType))
                    .addHeader("app-id", appId)
                    .addHeader("origin-name", NetworkUtils.encode(file.getName()))
                    .addHeader("download-verify-type", String.valueOf(verifyType))
                    .addHeader("file-type", '.' + FileUtils.getFileExt(file.getName()))
                    .addHeader("file-len", String.valueOf(file.length()))
                    .addHeader("Content-Md5", Base64.encodeToString(MD5Utils.getFileMD5Digest(file), Base64.NO_WRAP))
                    .addHeader("appver", a_2.d().e().getAppVersion())
                    .addHeader("sys", a_2.d().e().getSysRelease())
                    .addHeader("imsdkver", "11081005")
                    .addHeader("isOriginalImage", Boolean.toString(isOriginalImage));
            // A null or empty subBiz leaves this header out entirely.
            if (!TextUtils.isEmpty(subBiz)) {
                builder.addHeader("sub-biz", subBiz);
            }
            return builder;
    }

    /**
     * 上传文件.
     *
     * @param subBiz     子业务
     * @param target     groupId/uid
     * @param chatType   #ChatType
     * @param needVerify 上传时，客户端是否需要校验
     * @param filePath   source file path or url
     * @param callback   上传回调
     */
    @Nullable
    @Deprecated
    public static Cancellable upload(final String subBiz, final String target, final int chatType, boolean needVerify, String filePath,
            UploadManager.UploadCallback callback) {
        // Uses the current time as the timestamp, so every call gives the same file a different
        // task id.
        return upload(subBiz, target, chatType, System.currentTimeMillis(), needVerify, filePath, callback);
    }

    /**
     * 上传文件.
     *
     * @param subBiz     子业务
     * @param imHost     groupId/uid
     * @param chatType   #ChatType
     * @param timeStamp  时间戳
     * @param needVerify 上传时，客户端是否需要校验
     * @param filePath   source file path or url
     * @param callback   上传回调
     */
    @Nullable
    public static Cancellable upload(final String subBiz, final String imHost, final int chatType, final long timeStamp,
            boolean needVerify, String filePath, UploadManager.UploadCallback callback) {
        if (PatchProxy.isSupport(RickonFileHelper.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{subBiz, imHost, chatType, timeStamp, needVerify, filePath,
                    callback}, null, RickonFileHelper.class, "2");
            if (proxyResult != PatchProxyResult.class) {
                return (Cancellable) proxyResult;
            }
        }
        // Forwards with isOriginalImage and needEncrypt both false.
        return upload(subBiz, imHost, chatType, timeStamp, needVerify, filePath, callback, false, false);
    }

    /**
     * 上传文件.
     *
     * @param subBiz     子业务
     * @param imHost     groupid/uid
     * @param chatType   #ChatType
     * @param timeStamp  时间戳
     * @param needVerify 上传时，客户端是否需要校验
     * @param filePath   source file path or url
     * @param callback   上传回调
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Nullable
    public static Cancellable upload(final String subBiz, final String imHost, final int chatType, final long timeStamp,
            boolean needVerify, String filePath, UploadManager.UploadCallback callback, boolean isOriginalImage, boolean needEncrypt) {
        if (PatchProxy.isSupport(RickonFileHelper.class)) {
            Object proxyResult = PatchProxy.apply(new Object[]{subBiz, imHost, chatType, timeStamp, needVerify, filePath,
                    callback, isOriginalImage, needEncrypt}, null, RickonFileHelper.class, "3");
            if (proxyResult != PatchProxyResult.class) {
                return (Cancellable) proxyResult;
            }
        }
        // Every early exit below returns null, so callers must accept a null Cancellable; the path
        // helper receives the callback too.
        final File file = FileResourceHelper.parsePathToFile(filePath, callback);
        if (file == null) {
            return null;
        }
        // prepareUpload returns the parsed reply directly, so this call waits until the token
        // request has finished.
        final ApplyTokenResponse response = prepareUpload(subBiz, imHost, chatType, needVerify, file, isOriginalImage, needEncrypt);
        if (response == null) {
            callback.onFailure(1008, "applyToken is null");
            LogUtils2.errorTagged(TAG, "applyToken is null");
            return null;
        }
        LogUtils2.infoTagged(TAG, "prepareUpload applyToken resourceId: " + response.mResourceId
                + " fileToken: " + response.mFileToken + " code: " + response.mCode);
        // The server already has the file: success is reported with its resource id at once and
        // null is returned, as there is no transfer to cancel.
        if (response.mCode == APPLY_TOKEN_FILE_ALREADY_EXISTS) {
            callback.onSuccess(response.mResourceId);
            return null;
        }

        // The endpoint check runs before the token check, so a reply lacking both reports
        // "httpEndpointList is empty".
        if (CollectionUtils.isEmpty(response.httpEndpoints) || TextUtils.isEmpty(response.httpEndpoints.get(HTTP_ENDPOINT_INDEX))) {
            LogUtils2.errorTagged(TAG, String.format(Locale.US, "applyToken return NULL httpEndpointList when code=%d", response.mCode));
            callback.onFailure(1008, "httpEndpointList is empty");
            return null;
        }

        if (TextUtils.isEmpty(response.mFileToken) || TextUtils.isEmpty(response.mResourceId)) {
            callback.onFailure(1008, "FileToken or ResourceId is null");
            LogUtils2.errorTagged(TAG, String.format(Locale.US, "FileToken or ResourceId is null code =%d", response.mCode));
            return null;
        }

        // remember the resource id issued for this file token (type 2003)
        KeyValueTypeBiz.insertKeyValue(new KeyValue(response.mFileToken, response.mResourceId, 2003));

        final String taskId = createTaskId(file, timeStamp);
        LogUtils2.infoTagged(TAG, "upload taskId: " + taskId);

        // The uploader receives the original filePath, not the parsed File, together with the file
        // token and the task id.
        KSUploaderKit ksUploaderKit = new KSUploaderKit(KwaiSignalManager.getInstance().getApplication(),
                new KSUploaderKitConfig(response.mFileToken, filePath, taskId, KSUploaderKitCommon.MediaType.File,
                        KSUploaderKitCommon.ServiceType.General));
        // This is a static setter, so the address is set on KSUploaderKitNetManager itself rather
        // than on this ksUploaderKit instance.
        KSUploaderKitNetManager.setOnlineServerAddress(response.httpEndpoints.get(HTTP_ENDPOINT_INDEX));
        // Mutable holder for the file token reported by onUploadFinished, needed because locals
        // captured by the anonymous listener must be effectively final; it stays empty until that
        // callback runs with a non-null response.
        final StringBuilder fileToken = new StringBuilder("");
        ksUploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {
            }

            @Override
            public void onProgress(double progress) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidOneRefs(progress, this, getClass(), "2")) {
                    return;
                }
                // Progress is multiplied by 100 before reaching the callback, e.g. 0.25 arrives as
                // 25.0.
                callback.onProgressChanged((float) (progress * 100));
            }

            @SuppressLint("CheckResult")
            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int errorCode, String mediaToken) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(status, errorCode, mediaToken, this, getClass(), "3")) {
                    return;
                }
                LogUtils2.infoTagged(TAG, "ksUploaderKit onComplete errorCode" + errorCode + " uploadToken: " + mediaToken
                        + " fileToken: " + fileToken.toString());
                // The extra map is set on the callback before success or failure is reported, so
                // both paths carry status, media token and task id. MEDIA_TOKEN takes the
                // uploader's mediaToken when non-empty, otherwise the token from onUploadFinished,
                // which may be an empty string.
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put(UploadKey.UPLOAD_STATUS, status);
                if (!TextUtils.isEmpty(mediaToken)) {
                    extraMap.put(UploadKey.MEDIA_TOKEN, mediaToken);
                } else {
                    extraMap.put(UploadKey.MEDIA_TOKEN, fileToken.toString());
                }

                extraMap.put(UploadKey.TASK_ID, taskId);
                callback.setExtraMap(extraMap);

                final String resourceId = response.mResourceId;
                // Only the UploadSucceeded close reason counts as success; every other code goes
                // to onFailure.
                if (KSUploaderCloseReason.valueOf(errorCode) == KSUploaderCloseReason.KSUploaderCloseReason_UploadSucceeded) {
                    // The lookup runs on the IM_DB scheduler and the result is delivered on the
                    // main thread. A non-empty value stored with type 2003 under the reported file
                    // token overrides response.mResourceId and is then deleted, so it is used
                    // once.
                    Observable.fromCallable(() -> {
                        // 若该 fileToken 已保存过 resourceId，则使用保存的值
                        String tmpResourceId = response.mResourceId;
                        if (!TextUtils.isEmpty(fileToken.toString())) {
                            KeyValue keyValue = KeyValueTypeBiz.getKeyValue(2003, fileToken.toString());
                            if (keyValue != null && !TextUtils.isEmpty(keyValue.getValue())) {
                                tmpResourceId = keyValue.getValue();
                                LogUtils2.infoTagged(TAG, "onComplete use last resourceId: " + tmpResourceId);
                                KeyValueTypeBiz.deleteKeyValue(2003, fileToken.toString());
                            }
                        }
                        LogUtils2.infoTagged(TAG, String.format(Locale.US, UPLOAD_RESOURCE_SUCCESS, tmpResourceId));
                        return tmpResourceId;
                    }).subscribeOn(KwaiSchedulers.IM_DB).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onSuccess, throwable -> {
                        // If the lookup fails, success is still reported, with the resource id
                        // from the token reply.
                        LogUtils2.errorTaggedThrowable(TAG, "update KVT_TYPE_MSG_FILE_UPLOAD_TOKEN failed ", throwable);
                        callback.onSuccess(resourceId);
                    });
                } else {
                    LogUtils2.errorTagged(TAG, String.format(Locale.US, "onComplete failed status=%s, errorCode=%d, mediaToken=%s",
                            status, errorCode, resourceId));
                    // A cancelled upload is reported with code -120 instead of the uploader's
                    // error code; in both cases the message is the status name.
                    if (KSUploaderKitCommon.Status.Cancel == status) {
                        callback.onFailure(-120, status.name());
                    } else {
                        callback.onFailure(errorCode, status.name());
                    }
                }
                // The uploader is released on a background task after either branch has been
                // started, so the asynchronous onSuccess may arrive after release.
                BackgroundTasks.execute(ksUploaderKit::release);
            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse uploadResponse) {
                if (PatchProxy.applyVoidTwoRefs(reason, uploadResponse, this, getClass(), "1")) {
                    return;
                }
                // Stores the server-reported file token for onComplete; with a null response the
                // holder stays empty.
                if (uploadResponse != null) {
                    LogUtils2.infoTagged(TAG, "ksUploaderKit onComplete taskId: " + uploadResponse.taskId() + " fileToken: "
                            + uploadResponse.fileToken() + " status: " + uploadResponse.status()
                            + " response: " + uploadResponse.response());
                    fileToken.append(uploadResponse.fileToken());
                }
            }
        });

        try {
            // onStart and setTaskId run before startUpload is called, so the callback has its task
            // id before the transfer begins.
            if (callback != null) {
                callback.onStart();
                callback.setTaskId(taskId);
            }
            ksUploaderKit.startUpload();
            // The returned handle only cancels the transfer; releasing the uploader is left to
            // onComplete.
            return ksUploaderKit::cancel;
        } catch (Exception e) {
            LogUtils2.errorWithThrowable(TAG, e);
            callback.onFailure(1008, "startUpload failed: " + e.getMessage());
            BackgroundTasks.execute(ksUploaderKit::release);
        }
        return null;
    }

    /**
     * Keys of the map passed to callback.setExtraMap in onComplete; SOURCE retention means the
     * annotation is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface UploadKey {
        String UPLOAD_STATUS = "status";
        String MEDIA_TOKEN = "mediaToken";
        String TASK_ID = "taskId";
    }

}
