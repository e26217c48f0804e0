/*
 * Publishes a video post in stages. startUploadFlow queues a cover step and a video step, each
 * only when its token is still missing. For each step, uploadNextStep fetches a server signature
 * and uploadFile sends the file through KSUploaderKit. Each success stores the returned token on
 * the shared request and moves to the next step. Once the queue is empty, publishVideo sends the
 * finish call with the tokens and post metadata. Status and progress go to the listener set in
 * start. The static updateDraftUploadResult separately records the upload outcome on a cached
 * draft.
 */
package com.kwai.sun.hisense.ui.upload;

import android.text.TextUtils;
import android.util.Log;

import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.editor.video_edit.model.DraftInfo2;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.logger.KwaiLog;
import com.kwai.module.component.common.utils.GlobalData;
import com.kwai.sun.hisense.ui.editor.draft.DraftExtraInfoService;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor.draft.ImportVideoDraftService;
import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.kwai.sun.hisense.ui.mine.model.ProfileResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadV3Response;
import com.kwai.sun.hisense.ui.upload.model.UploadV3VideoParams;
import com.kwai.sun.hisense.util.okhttp.ApiError;
import com.kwai.sun.hisense.util.okhttp.ErrorHandler;
import com.kwai.sun.hisense.util.okhttp.HttpClientHolder;
import com.kwai.sun.hisense.util.user.UserInfoManager;
import com.kwai.sun.hisense.util.util.CollectionUtils;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.KSUploaderKitLog;
import com.kwai.video.ksuploaderkit.KSUploaderKitLogger;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;
import com.kwai.video.ksuploaderkit.UploadResponse;
import com.velbeno.bugly.BuglyReportHelper;
import com.velbeno.bugly.CustomException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.UUID;

public class VideoUploader extends NoteUploader {

    /**
     * One file to send. Type 1 is sent as an image (the cover); any other type is sent as video.
     * onStepUploaded saves a type 2 result as the video token, and a type 3 result changes
     * nothing.
     */
    public static class UploadStep {
        public int type;
        public String path;

        public UploadStep(int type, String path) {
            this.type = type;
            this.path = path;
        }

        public KSUploaderKitCommon.MediaType getMediaType() {
            return type == 1 ? KSUploaderKitCommon.MediaType.Image : KSUploaderKitCommon.MediaType.Video;
        }
    }

    /**
     * Remaining steps in the order they are sent, cover before video. startUploadFlow fills it,
     * uploadNextStep takes from its head, and onStepUploaded checks it to choose between the next
     * step and publishing.
     */
    private final LinkedList<UploadStep> pendingSteps = new LinkedList<>();
    /**
     * The current signature or finish request. It is disposed before a flow restarts and before
     * the finish call, so an older request's callbacks cannot act on the new flow.
     */
    private Disposable uploadDisposable;

    public VideoUploader(UploadRequest request) {
        super(request);
    }

    /**
     * Sets draftStatus to 2 when a task id is given, or to 0 when it is empty, then saves the
     * draft. A successful save starts the extra-info upload. A failed lookup or save is ignored.
     */
    public static void updateDraftUploadResult(String draftId, String videoTaskId) {
        MVDraftService.getInstance().getDraftFromCache(draftId, new DraftService.IOperateListener() {
            @Override
            public void onSucceed(DraftInfo2 draft) {
                if (draft != null) {
                    // The cached draft is expected to be a BrileDexData; any other draft type
                    // would throw ClassCastException here.
                    BrileDexData editData = (BrileDexData) draft;
                    editData.draftStatus = TextUtils.isEmpty(videoTaskId) ? 0 : 2;
                    editData.videoTaskId = videoTaskId;
                    MVDraftService.getInstance().update(editData, new DraftService.IOperateListener() {
                        @Override
                        public void onSucceed(DraftInfo2 draft) {
                            DraftExtraInfoService.getInstance().beginUpload();
                        }

                        @Override
                        public void onFailed(DraftInfo2 draft) {
                        }
                    });
                }
            }

            @Override
            public void onFailed(DraftInfo2 draft) {
            }
        });
        // This notification runs as soon as the cache lookup is requested; it does not wait for
        // the draft update above to finish.
        if (TextUtils.isEmpty(videoTaskId)) {
            ImportVideoDraftService.getInstance().onUploadFailed(draftId);
        } else {
            ImportVideoDraftService.getInstance().onUploadSucceed(draftId);
        }
    }

    /**
     * Clearing the queue keeps a restart from repeating old steps. Tokens already on the request
     * are reused: if the cover succeeded but the video failed, a retry queues only the video. If
     * both tokens are set, the queue is empty and uploadNextStep goes straight to publishVideo.
     */
    public void startUploadFlow() {
        pendingSteps.clear();
        // The cover is queued only when there is a non-empty path to an existing file. Otherwise
        // publishing goes ahead with whatever coverToken already holds.
        if (TextUtils.isEmpty(request.coverToken) && !TextUtils.isEmpty(request.coverPath)
                && new File(request.coverPath).exists()) {
            // Need to upload cover first
            UploadStep step = new UploadStep(1, request.coverPath);
            pendingSteps.offer(step);
        }

        // The video step is queued whenever there is no video token; its path is not checked at
        // this point.
        if (TextUtils.isEmpty(request.videoToken)) {
            UploadStep step = new UploadStep(2, request.videoPath);
            pendingSteps.offer(step);
        }

        KwaiLog.log("Upload", "publish video begin:"+request.videoPath);

        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        uploadNextStep();
    }

    /**
     * Every step requests a fresh signature. The request runs on the io scheduler, and its result
     * is handled on the main thread.
     */
    private void uploadNextStep() {
        UploadStep step = pendingSteps.poll();
        if (step == null) {
            // nothing left to upload
            publishVideo();
        } else {
            uploadDisposable = HttpClientHolder.getInstance().uploadService.getVideoSignature()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uploadSignatureResponse -> onSignatureReceived(step, uploadSignatureResponse), e -> onSignatureFailed(e));
        }
    }

    /**
     * A null response is only logged, so no status change is reported and no later step or publish
     * runs.
     */
    private void onSignatureReceived(UploadStep step,
            UploadV3Response signatureResponse) throws Exception {
        if (signatureResponse == null) {
            KwaiLog.log("Upload", "getVideoSignature response is null");
        } else {
            if (!CollectionUtils.isEmpty(signatureResponse.endpointUrls)) {
                // The first endpoint becomes the uploader kit's global server address, set before
                // uploadFile creates the kit for this step.
                KSUploaderKitNetManager.setOnlineServerAddress(signatureResponse.endpointUrls.get(0));
            }
            listener.onStatusChanged(Status.UPLOADING, request);
            uploadFile(step, signatureResponse.getSignature());
        }
    }

    /**
     * Sets errorMessage to "signature:" plus the exception's simple class name, e.g.
     * "signature:IOException". An ApiError is reported with its code appended to the tag; any
     * other error is reported under the network tag.
     */
    private void onSignatureFailed(Throwable e) throws Exception {
        KwaiLog.log("Upload", "getVideoSignature error");
        request.errorMessage = "signature:"+e.getClass().getSimpleName();
        listener.onStatusChanged(Status.FAILED, request);
        ErrorHandler.showError(e);
        if (e instanceof ApiError) {
            BuglyReportHelper.buglyReportException(new CustomException("upload/video/tokens"+((ApiError) e).getErrorCode(), e));
        } else {
            BuglyReportHelper.buglyReportException(new CustomException("upload/video/tokens network", e));
        }
    }

    /**
     * Each step builds its own config and kit instance, with a random UUID as its task id. The
     * event listener and the logger are both installed before startUpload is called.
     */
    private void uploadFile(UploadStep step, String signature) {
        KSUploaderKitConfig mConfig = new KSUploaderKitConfig(signature, step.path, step.getMediaType());
        mConfig.setTaskID(UUID.randomUUID().toString());
        KSUploaderKit mKSUploaderKit = new KSUploaderKit(GlobalData.getApplication(), mConfig);
        mKSUploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(final KSUploaderKitCommon.Status status) {
            }

            @Override
            public void onProgress(double v) {
                // With total fixed at 1, the division leaves v unchanged. A value from 0 to 1 is
                // mapped to 0–0.1 for the cover and 0.1–1 for the video. For example, 0.5 reported
                // during the cover gives 0.05, and 0.5 during the video gives 0.1 + 0.45 = 0.55.
                // With no cover step, progress still starts at 0.1.
                double total = 1;
                if (step.type == 1) {
                    // cover progress 0~0.1
                    v = v / total * 0.1;
                } else {
                    // video progress 0.1~1.0
                    v = 0.1 + v / total * 0.9;
                }
                listener.onProgressChanged((float) v, request, true);
            }

            @Override
            public void onComplete(final KSUploaderKitCommon.Status status, int err,
                    final String response) {
                // On success, the response string becomes the token. onStepUploaded runs before
                // cancel, so the next step's signature request is already issued. release runs in
                // both branches.
                if (status == KSUploaderKitCommon.Status.Success) {
                    KwaiLog.log("Upload", "UploaderKit onComplete Success");
                    onStepUploaded(step, response);
                    mKSUploaderKit.cancel();
                } else {
                    KwaiLog.log("Upload",
                            "UploaderKit onComplete Error " + status.toString() + ";"
                                    + "error " + err);
                    // The kit's error code is kept as, for example, "upload:" followed by err, so
                    // the listener can show which upload failed.
                    request.errorMessage = "upload:"+err;
                    listener.onStatusChanged(Status.FAILED, request);
                    BuglyReportHelper.buglyReportException(new CustomException("upload video error"+err));
                }
                mKSUploaderKit.release();
            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason ksUploaderCloseReason,
                    UploadResponse uploadResponse) {

            }
        });
        KwaiLog.log("Upload", "UploaderKit real startUpload");
        // setKSUploaderKitLogger is static, so each step replaces the previously installed logger.
        // The error variant logs only the message, not the throwable.
        KSUploaderKitLog.setKSUploaderKitLogger(new KSUploaderKitLogger() {
            @Override
            public void v(String tag, String msg) {
                Log.v(tag,msg);
            }

            @Override
            public void d(String tag, String msg) {
                Log.d(tag,msg);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i(tag,msg);
            }

            @Override
            public void w(String tag, String msg) {
                Log.w(tag,msg);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                Log.e(tag,msg);
            }
        });
        mKSUploaderKit.startUpload();
    }

    /**
     * Stores the response as the token that matches the step type, then publishes if no steps
     * remain or starts the next upload.
     */
    private void onStepUploaded(UploadStep step, String response) {
        switch (step.type) {
            case 1:
                // cover
                request.coverToken = response;
                break;
            case 2:
                // video
                request.videoToken = response;
                break;
            case 3:
                break;
            default:
                KwaiLog.log("Upload", "UploaderKit unknown type");
                break;
        }
        if (pendingSteps.isEmpty()) {
            publishVideo();
        } else {
            uploadNextStep();
        }
    }

    /**
     * Booleans are sent as 1 or 0. Gallery ids become 0 when no gallery image is set. Sing times
     * are clamped to zero or more, so -1 becomes 0.
     */
    private void publishVideo() {
        UploadV3VideoParams params = new UploadV3VideoParams();
        params.title = request.title;
        params.introduction = request.introduction;
        params.videoToken = request.videoToken;
        params.coverToken = request.coverToken;
        params.musicId = request.musicId;
        params.referItemId = request.referItemId;
        params.privacy = request.privacy ? 1 : 0;
        params.galleryId = request.galleryImage != null ? request.galleryImage.galleryId : 0;
        params.galleryImageId = request.galleryImage != null ? request.galleryImage.id : 0;
        params.singBeginMs = request.singBeginMs > 0 ? request.singBeginMs : 0;
        params.singEndMs = request.singEndMs > 0 ? request.singEndMs : 0;
        params.videoType = request.videoType;
        params.shareToKs = request.shareToKs ? 1 : 0;
        params.height = request.height;
        params.width = request.width;

        // This disposes the last signature request (or, on the straight-to-publish path, any
        // earlier one) before the finish call replaces it.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        uploadDisposable = HttpClientHolder.getInstance().uploadService.finishVideoUpload(params)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> onPublished(response), e -> onPublishFailed(e));
    }

    /**
     * A null response is only logged, and no COMPLETE or FAILED status is sent. On success, the
     * item id and the reward and feed info are copied onto the request before COMPLETE, so the
     * listener can read them. The cached profile's published count is raised locally only if a
     * profile is loaded.
     */
    private void onPublished(UploadV3FinishResponse finishResponse) throws Exception {
        if (finishResponse == null) {
            KwaiLog.log("Upload", "uploadV2VideoFinish response is null");
        } else {
            KwaiLog.log("Upload", "uploadV2VideoFinish success ");
            request.itemId = finishResponse.itemId;
            request.rewardInfo = finishResponse.rewardInfo;
            request.feedInfo = finishResponse.feedInfo;
            listener.onStatusChanged(Status.COMPLETE, request);
            ProfileResponse profile = UserInfoManager.getInstance().getProfile();
            if (profile != null) {
                profile.totalPublished++;
            }
        }
    }

    /**
     * Same reporting as onSignatureFailed, but errorMessage uses the "finish:" prefix and the tags
     * name the finish endpoint.
     */
    private void onPublishFailed(Throwable e) throws Exception {
        KwaiLog.log("Upload", "uploadV2VideoFinish error");
        request.errorMessage = "finish:"+e.getClass().getSimpleName();
        listener.onStatusChanged(Status.FAILED, request);
        ErrorHandler.showError(e);
        if (e instanceof ApiError) {
            BuglyReportHelper.buglyReportException(new CustomException("upload/video/finish "+((ApiError) e).getErrorCode(), e));
        } else {
            BuglyReportHelper.buglyReportException(new CustomException("upload/video/finish network", e));
        }
    }

    /**
     * The listener must be set before the flow starts, because every signature, upload and publish
     * callback reports through it.
     */
    @Override
    public void start(NoteUploader.UploadListener listener) {
        this.listener = listener;
        startUploadFlow();
    }
}
