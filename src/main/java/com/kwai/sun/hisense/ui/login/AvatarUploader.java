/*
 * Uploads a local image as the user's avatar in three network stages: an upload signature is
 * fetched, the file is pushed through KSUploaderKit, and the returned upload key is resolved into
 * a URL, task id and token. When a listener is registered the result goes to it; otherwise the URL
 * is written to the profile through updateUserInfo. Every stage's failure funnels into
 * onUploadFailed. The stages share the mIsUploading flag, the single mUploader instance,
 * mCallback, the toast switch mIsPauseUpload and the logging key mLogCacheKey. Most entry points
 * first ask PatchProxy and return early when it handles the call.
 */
package com.kwai.sun.hisense.ui.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.upload.UploadTokenParams;
import com.zalmevik.framework.common.model.upload.UploadTokenResponse;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.event.UpdateUserInfoEvent;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import app.crash.CrashReporter;
import app.network3.ErrorManager;
import app.service.api.NetworkClient;
import app.upload2.UploadController;
import app.upload2.UploadListener;
import app.util6.CollectionUtils2;
import analytics.BusinessStatusReporter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class AvatarUploader implements UploadController {
    /**
     * Holds at most one uploader at a time: a new upload cancels and releases the previous one,
     * and completion releases and nulls it on the main thread.
     */
    public KSUploaderKit mUploader;
    public UploadListener mCallback;
    /**
     * Set true when the signature request starts; cleared on any failure, when the listener
     * receives the result, or after the profile update succeeds.
     */
    public boolean mIsUploading = false;
    /**
     * Gates every toast in this class; it starts true, so toasts show until setPaused(false) is
     * called.
     */
    public boolean mIsPauseUpload = true;
    /**
     * Passed to BusinessStatusReporter on completion so success and failure reports share the key
     * given to startUpload.
     */
    public String mLogCacheKey = "";
    @Override
    public void setPaused(boolean paused) {
        mIsPauseUpload = paused;
    }

    /**
     * Only records the logging key; the transfer itself is begun by cancelUpload.
     */
    @Override
    public void startUpload(String key) {
        mLogCacheKey = key;
    }

    /**
     * Starts the whole pipeline despite its name: it fetches a signature on the io scheduler and
     * handles the reply or error on the main thread. An empty path returns without touching
     * mIsUploading.
     */
    @Override
    public void cancelUpload(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, AvatarUploader.class, "1")) {
            return;
        }
        if (TextUtils.isEmpty(path)) return;
        if (mIsPauseUpload) {
            ToastUtil.showToast("头像上传中");
        }
        mIsUploading = true;
        final String localPath = path;
        NetworkClient.getInstance()
                .apiService
                .getUploadSignature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> onSignatureReceived(localPath, token), this::onSignatureError);
    }

    @Override
    public void setListener(UploadListener listener) {
        mCallback = listener;
    }

    @Override
    public boolean isUploading() {
        return mIsUploading;
    }

    /**
     * Returns false when the signature or path is empty, which makes onSignatureReceived report a
     * failure. When a patch supplies a result, that value is returned instead of running the body.
     */
    public final boolean startKsUpload(String localPath, String signature) {
        Object result = PatchProxy.applyTwoRefs(localPath, signature, this, AvatarUploader.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (TextUtils.isEmpty(signature)){
            return false;
        }
        if (TextUtils.isEmpty(localPath)){
            return false;
        }
        if (mUploader != null) {
            mUploader.cancel();
            mUploader.release();
        }
        KSUploaderKitConfig config = new KSUploaderKitConfig(signature, localPath,
                KSUploaderKitCommon.MediaType.Image);
        mUploader = new KSUploaderKit(HisenseApplication.getInstance(), config);
        mUploader.setEventListener(new KSUploaderKitEventListener() {

            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {

            }

            @Override
            public void onProgress(double process) {

            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse response) {
            }

            // On Success the upload key moves on to fetchUploadTokens and success is logged; any
            // other status clears the flag, reports the error code and logs status 2. Cleanup is
            // always scheduled afterwards.
            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int errorCode, String uploadKey) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(status, errorCode, uploadKey, this, getClass(), "1")) {
                    return;
                }
                if (status == KSUploaderKitCommon.Status.Success) {
                    fetchUploadTokens(uploadKey);
                    //自己上报日志
                    BusinessStatusReporter.INSTANCE.reportSuccess(mLogCacheKey);
                } else {
                    mIsUploading = false;
                    CrashReporter.report(new CustomException("upload avatar error" + errorCode));
                    //自己上报日志
                    BusinessStatusReporter.INSTANCE.reportStatus(2, mLogCacheKey, String.valueOf(errorCode), "");
                }
                // Observable.empty completes at once, and observeOn moves that completion, and so
                // the cleanup, onto the main thread.
                Observable.empty().observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> onUploadCompleteCleanup(status)).subscribe();
            }

            /**
             * 在主线程运行
             */
            private void onUploadCompleteCleanup(KSUploaderKitCommon.Status status) throws Exception {
                // A failed status reaches onUploadFailed here, on the main thread, after
                // onComplete has already cleared mIsUploading.
                if (status != KSUploaderKitCommon.Status.Success) {
                    onUploadFailed();
                }
                if (mUploader != null) {
                    mUploader.release();
                    mUploader = null;
                }
            }
        });
        mUploader.startUpload();
        return true;
    }

    /**
     * Bridges the signature reply into the SDK upload; a false return from startKsUpload is
     * treated as a failed upload.
     */
    private void onSignatureReceived(String localPath, UploadV3Response signatureToken) throws Exception {
        if (!startKsUpload(localPath, signatureToken.getSignature())) {
            onUploadFailed();
        }
    }

    /**
     * The failure is reported first, then the error is handed to ErrorManager; the crash tag
     * carries the API error code when the throwable is an ApiError, otherwise a network label.
     */
    private void onSignatureError(Throwable throwable) throws Exception {
        onUploadFailed();
        ErrorManager.handleError(throwable);
        if (throwable instanceof ApiError) {
            CrashReporter.report(new CustomException("upload/img/tokens" + ((ApiError) throwable).getErrorCode(), throwable));
        } else {
            CrashReporter.report(new CustomException("upload/img/tokens network", throwable));
        }
    }

    /**
     * Wraps the single upload key in a one-element token list and asks the server to resolve it;
     * the reply is handled on the main thread.
     */
    public final void fetchUploadTokens(String uploadKey) {
        if (PatchProxy.applyVoidOneRefs(uploadKey, this, AvatarUploader.class, "3")) {
            return;
        }
        UploadTokenParams params = new UploadTokenParams();
        params.tokens = Collections.singletonList(uploadKey);
        NetworkClient.getInstance()
                .apiService
                .parseUploadTokens(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tokens -> onUploadTokensReceived(tokens), this::onTokenRequestError);
    }

    private void onTokenRequestError(Throwable throwable) throws Exception {
        onUploadFailed();
        ErrorManager.handleError(throwable);
        if (throwable instanceof ApiError) {
            CrashReporter.report(new CustomException("upload/img/finish" + ((ApiError) throwable).getErrorCode(), throwable));
        } else {
            CrashReporter.report(new CustomException("upload/img/finish network", throwable));
        }
    }

    /**
     * A null response or empty tokenInfos counts as failure. Only the first entry is used: its
     * url, taskId and token.
     */
    private void onUploadTokensReceived(UploadTokenResponse response) throws Exception {
        if (response == null || CollectionUtils2.isListEmpty(response.tokenInfos)) {
            onUploadFailed();
            return;
        }
        String key = response.tokenInfos.get(0).url;
        long taskId = response.tokenInfos.get(0).taskId;
        // With a listener the job ends here and the flag is cleared; without one, the flag stays
        // set until onProfileUpdated or a failure clears it.
        if (mCallback != null) {
            mIsUploading = false;
            mCallback.onUploadResult(key, taskId, response.tokenInfos.get(0).token);
        } else {
            updateHeadUrl(key, taskId);
        }
    }

    /**
     * Shared failure path: it clears the flag, drops the local temporary avatar, posts
     * UpdateUserInfoEvent so screens refresh, and tells any listener the upload finished.
     */
    public final void onUploadFailed() {
        if (PatchProxy.applyVoid(null, this, AvatarUploader.class, "4")) {
            return;
        }
        mIsUploading = false;
        if (mIsPauseUpload) {
            ToastUtil.showToast("头像上传失败，请在编辑资料页面重新上传");
        }
        AuthorInfo.localTempAvatar = "";
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        if (mCallback != null) {
            mCallback.onUploadFinished();
        }
    }

    public final void updateHeadUrl(String key, long taskId) {
        if (PatchProxy.isSupport(AvatarUploader.class)
                && PatchProxy.applyVoidTwoRefs(key, taskId, this, AvatarUploader.class, "5")) {
            return;
        }
        // The profile update sends the resolved URL as headUrl and the task id as headImgTaskId.
        Map<String, Object> params = new HashMap<>();
        params.put("headUrl", key);
        params.put("headImgTaskId", taskId);
        NetworkClient.getInstance().apiService.updateUserInfo(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> onProfileUpdated(profile), this::onProfileUpdateError);
    }

    /**
     * The returned profile is not read; success only toasts, clears the temporary avatar, posts a
     * refresh event and clears the flag.
     */
    private void onProfileUpdated(ProfileResponse profileResponse) throws Exception {
        if (mIsPauseUpload) {
            ToastUtil.showToast("头像上传成功");
        }
        AuthorInfo.localTempAvatar = "";
        EventBus.getDefault().post(new UpdateUserInfoEvent());
        mIsUploading = false;
    }

    private void onProfileUpdateError(Throwable throwable) throws Exception {
        onUploadFailed();
    }
}
