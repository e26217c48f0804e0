/*
 * Publishes a work in stages. It queues the cover image and the video for whichever upload tokens
 * are still missing, fetches an upload signature for each queued item, uploads a cover through
 * KSUploaderKit and the video through a ClipPostManager export-and-upload task, then sends a
 * finish request carrying the tokens and the work's metadata. Each success stores its token
 * through applyUploadTokens, which either uploads the next queued source or, once the queue is
 * empty and running is set, calls prepare to submit the finish request. The uploading2 flag marks
 * a chain in progress so that startPublish, enqueueCoverUpload and finish don't start a second
 * one. Status and progress go to the listener, and outcomes are reported through UploadReporter
 * and CrashReporter.
 */
package com.kwai.sun.hisense.ui.upload;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.kwai.sun.hisense.ui.base.ActivityStack;
import app.util8.AppContextHolder;
import app.audio.dump.AudioDumper;
import app.crash.CrashReporter;
import draft.model.DraftSummary;
import editor.ColorAdapterFactory;
import draft.DraftServiceApi;
import app.network3.ErrorManager;
import app.bridge6.AppFeatureApi;
import app.bridge6.FeatureFlags;
import app.bridge6.UserProfileProvider;
import com.kwai.editor.video_edit.listener.ExternalFilterDispatcher;
import app.upload3.GoldCoinAwardHelper;
import app.progress.Md5Util;
import service.ServiceLocator;
import app.logging2.Logger2;
import app.logging2.ModuleLogger;
import app.model2.ModelConfig;
import app.switchconfig.SwitchConfigManagerImpl;
import app.util8.ThreadUtils2;
import app.util8.ThreadUtils2;
import uploadstate.UploadStateMonitor;
import app.util6.CollectionUtils2;
import app.common.util.UserWorkCache;
import app.common.util.WorkPublishCache;

import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.features.produce.publish.data.PublishDataClient;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.sun.hisense.ui.detail.model.CDNUrl;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.common.tools.bugly.CustomException;
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.zalmevik.framework.page.ui.base.activity.BaseActivity;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.editor.video_edit.helper.MvPreviewHelper;
import com.kwai.editor.video_edit.helper.StyleExternalFilterListener;
import com.kwai.editor.video_edit.listener.IVideoEditExternalFilterListener;
import com.kwai.incubation.videoengine.player.VideoCacheServerInstance;
import com.kwai.logger.KwaiLog;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor.draft.SaveDraftEvent;

import org.greenrobot.eventbus.EventBus;
import com.kwai.sun.hisense.ui.upload.model.UploadV3FinishResponse;
import com.kwai.sun.hisense.ui.upload.model.UploadV3VideoParams;
import com.kwai.video.clipkit.ClipExportException;
import com.kwai.video.clipkit.post.ClientExportConfig;
import com.kwai.video.clipkit.post.ClipPostException;
import com.kwai.video.clipkit.post.ClipPostInfo;
import com.kwai.video.clipkit.post.ClipPostListener;
import com.kwai.video.clipkit.post.ClipPostManager;
import com.kwai.video.clipkit.post.ClipPostResult;
import com.kwai.video.clipkit.post.ClipPostStatus;
import com.kwai.video.clipkit.post.ClipPostTask;
import com.kwai.video.editorsdk2.EditorSdk2InternalErrorException;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.KSUploaderKitNetManager;
import com.kwai.video.ksuploaderkit.UploadResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.io.FilesKt;

/*
 发布作品 edit/export/upload/token/finish
 */
public class WorkNoteUploader extends NoteUploader {

    /**
     * Export-and-upload description built by uploadWithEditorExport and read by the status
     * listener, fallbackToSoftEncoder and submitVideoFinish; it stays null until a video export
     * has been set up, and submitVideoFinish then sends no videoComment.
     */
    public ClipPostInfo clipPostInfo;
    /**
     * Set on the first status callback whose export succeeded; it gates the one-time copy of
     * export width, height and duration into uploadInfo, and isPendingEncode reads it.
     */
    public boolean encodeSuccess;
    /**
     * Set when the export or upload fails; finish resets it when ClipPostManager.retry returns
     * false.
     */
    public boolean uploadFailed;
    /**
     * True while a publish chain runs. getAndSet(true) is the entry guard in startPublish,
     * enqueueCoverUpload and finish, and the success, failure and cancel paths set it back to
     * false so a later call can start again.
     */
    public AtomicBoolean uploading2 = new AtomicBoolean(false);
    /**
     * Current signature or finish request subscription; it is disposed before a new one is made so
     * a stale response can't drive the chain.
     */
    public Disposable disposable;

    /**
     * Timing data sent with the success and failure reports: elapsed time since startTimeMs, and
     * elapsed time since endTimeMs unless endTimeMs is still 0, in which case 0 is reported.
     */
    public static class UploadTiming {
        /**
         * Label passed through to the reports; finish sets it to "retry".
         */
        public String stage;
        /**
         * Stamped when the export task has been handed to ClipPostManager.
         */
        public long startTimeMs;
        /**
         * Supplied through setEndTimeMs; 0 means unset.
         */
        public long endTimeMs = 0;
    }

    public UploadTiming timing = new UploadTiming();

    public WorkNoteUploader(UploadInfo uploadInfo) {
        super(uploadInfo);
    }

    /**
     * Keeps at most one storage dialog open at a time: reportExportFailure claims it with
     * getAndSet(true) and the dialog's dismiss listener releases it.
     */
    public AtomicBoolean storageDialogShown = new AtomicBoolean(false);
    /**
     * Receives ClipPostManager callbacks for the video task registered in uploadWithEditorExport
     * or retried in finish, and turns them into listener status changes, reports and token
     * handling.
     */
    public ClipPostListener clipPostListener = new ClipPostListener() {
        @Override
        public void onCancel(String id) {
            Logger2.ImLogger.verbose("WorkNoteUploader", "onCancel");
        }

        // Weights export progress at 95% and upload progress at 5%; for example encode 1.0 and
        // upload 0.2 give 0.95 + 0.01 = 0.96. The totalProgress argument is not used.
        @Override
        public void onProgress(String id, double encodeProgress, double uploadProgress, double totalProgress) {
            if (listener != null) {
                listener.onProgressChanged((float) (encodeProgress * 0.95 + uploadProgress * 0.05), uploadInfo);
            }
        }

        // The export-success check is separate from the chain below, so one callback can both
        // record export dimensions and complete the upload; within the chain, upload success is
        // tested before failure, then pending, then in-progress states.
        @Override
        public void onStatusChange(String sessionId, ClipPostStatus status, ClipPostResult clipPostResult, ClipPostException exception) {
            Logger2.ImLogger.verbose("onStatusChange", "sessionId:" + sessionId + " status:" + status +
                    " exception:" + (exception == null ? "null" : exception.toString()));

            // Guarded by encodeSuccess so the export dimensions are copied only on the first
            // callback that reports a finished export.
            if (!encodeSuccess && status.encodeStatus == 3) {
                Logger2.ImLogger.verbose("TAG", "sessionId:" + sessionId + "ENCODE_STATUS_SUCCESS");
                encodeSuccess = true;

                uploadInfo.width = clipPostResult.getPublishParam().exportWidth;
                uploadInfo.height = clipPostResult.getPublishParam().exportHeight;
                // exportDuration is in seconds; 12.5 becomes 12500 ms, with any fraction of a
                // millisecond dropped by the cast.
                uploadInfo.durationMs = (long) (clipPostResult.getPublishParam().exportDuration * 1000);
            }

            if (status.uploadStatus == 3) {
                Logger2.ImLogger.verbose("TAG", "sessionId:" + sessionId + "UPLOAD_STATUS_SUCCESS");
                String encodeType = "";
                // The encoder description only feeds the log and the success report; any failure
                // while reading it leaves an empty string.
                try {
                    encodeType = clipPostInfo.encodeInfo.exportOptionsFlag + ":type -> " + clipPostInfo.encodeInfo.exportOptions.videoEncoderType();
                } catch (Exception ignore) {
                }
                Logger2.ImLogger.verbose("WorkNoteUploader", "encodeType" + encodeType);
                UploadStateMonitor.INSTANCE.onStateChanged();

                // The second elapsed value is 0 while endTimeMs is unset, otherwise now minus
                // endTimeMs.
                UploadReporter.postReportUploadSuccess(uploadInfo.mClipExportProjectInfo.getSessionId(), timing.stage, System.currentTimeMillis() - timing.startTimeMs, timing.endTimeMs == 0 ? 0 : System.currentTimeMillis() - timing.endTimeMs, encodeType, uploadInfo, status.lastUploadType, status.isEnablePipeline);
                // The video token takes the same path as a cover token: the next queued source or,
                // when none remains, the finish request.
                applyUploadTokens(clipPostResult.getUploadToken(), null);
                // The completed task is dropped from ClipPostManager's task list, so hasPostTask
                // no longer finds this session.
                removePostTask();

            } else if (status.encodeStatus == 4 ||
                    status.uploadStatus == 4) {
                // On failure the task is removed from ClipPostManager's list before the failure is
                // reported and the listener is told.
                removePostTask();

                // Export errors go through reportExportFailure, which picks the report by error
                // code; upload errors are reported here directly. failMsg keeps a stage prefix,
                // for example "encode:-22" or "upload:" followed by the uploader's error code.
                if (exception.getExportException() != null) {
                    uploadInfo.failMsg = "encode:" + exception.getExportException().errorCode;
                    KwaiLog.c("Encode", "ClipPostTask onComplete Error " + uploadInfo.failMsg);

                    reportExportFailure(exception.getExportException(), status);
                } else if (exception.getUploadException() != null) {
                    uploadInfo.failMsg = "upload:" + exception.getUploadException().getErrorCode();
                    KwaiLog.c("Upload", "ClipPostTask onComplete Error " + uploadInfo.failMsg);

                    UploadStateMonitor.INSTANCE.onStateChanged();
                    UploadReporter.postReportUploadFailed(uploadInfo.mClipExportProjectInfo.getSessionId(), timing.stage, System.currentTimeMillis() - timing.startTimeMs, timing.endTimeMs == 0 ? 0 : System.currentTimeMillis() - timing.endTimeMs, "upload", String.valueOf(exception.getUploadException().getErrorCode()), "", exception.getUploadException().getMessage(), uploadInfo, status.lastUploadType, status.isEnablePipeline);
                }
                // The listener hears FAILED before any soft-encoder retry is requested, so a retry
                // begins after the failure state has been published.
                if (listener != null) {
                    listener.onStatusChanged(Status.FAILED, null, uploadInfo);
                }
                uploading2.set(false);

                //如果硬件编码出错，用软件编码重试
                uploadFailed = true;
                // Only export error -22 on an encoder other than type 1 leads to a retry; every
                // other failure ends the chain here.
                fallbackToSoftEncoder(exception);

            } else if (status.uploadStatus == 1 || status.encodeStatus == 1) {
                // Pending and in-progress states are taken from either the upload or the export
                // status, whichever matches.
                if (listener != null) {
                    listener.onStatusChanged(Status.PENDING, null, uploadInfo);
                }
            } else if (status.uploadStatus == 2 || status.encodeStatus == 2) {
                if (listener != null) {
                    listener.onStatusChanged(Status.UPLOADING, null, uploadInfo);
                }
            }
        }

        // Retries at most once with encoder type 1, the software encoder named in the comment
        // above the call. If the failing export already used type 1 it returns, so a repeated -22
        // does not loop. The flag and encoder type are changed on the shared clipPostInfo before
        // UploadManagerImpl.retryTask is asked to run the upload again.
        public final void fallbackToSoftEncoder(ClipPostException exception) {
            if (exception.getExportException() != null && exception.getExportException().errorCode == -22) {
                if (clipPostInfo.encodeInfo.exportOptions.videoEncoderType() == 1) {
                    return;
                }

                clipPostInfo.encodeInfo.exportOptionsFlag = 1;
                clipPostInfo.encodeInfo.exportOptions.setVideoEncoderType(1);

                UploadManagerImpl.getInstance().retryTask(uploadInfo);
            }
        }

        // Called only with a non-null export exception. Error -28 adds the storage dialog on top
        // of the failure report. Error -22 on an encoder other than type 1 is reported as a
        // hardware-encode failure, since fallbackToSoftEncoder retries that case. Error -22 on
        // type 1 and every other code get the general export-failure report.
        public final void reportExportFailure(ClipExportException exception, ClipPostStatus status) {
            Logger2.ImLogger.verbose("WorkNoteUploader", "onUploadFailed" + "exportException:" + (exception == null ? "null" : exception.toString()) + " status" + status);
            UploadStateMonitor.INSTANCE.onStateChanged();
            switch (exception.errorCode) {
                case -28:
                    // The dialog needs a foreground app and a free storageDialogShown slot;
                    // getAndSet claims the slot in the same step, so several failures in a row
                    // show one dialog. The dialog itself is built on the UI thread.
                    if (ServiceLocator.INSTANCE.get(AppFeatureApi.class).isAppOnForeground() && !storageDialogShown.getAndSet(true)) {
                        ThreadUtils2.runOnUiThread(() -> showStorageDialog());
                    }
                    UploadReporter.postReportUploadFailed(uploadInfo.mClipExportProjectInfo.getSessionId(), timing.stage, System.currentTimeMillis() - timing.startTimeMs, timing.endTimeMs == 0 ? 0 : System.currentTimeMillis() - timing.endTimeMs, "export", String.valueOf(exception.errorCode), String.valueOf(exception.errorType), exception.getMessage(), uploadInfo, status.lastUploadType, status.isEnablePipeline);
                    break;
                case -22:
                    //fallback檢測
                    if (clipPostInfo.encodeInfo.exportOptions.videoEncoderType() != 1) {
                        UploadReporter.postReportHardwareEncodeFailed(uploadInfo.mClipExportProjectInfo.getSessionId());
                    } else {
                        UploadReporter.postReportUploadFailed(uploadInfo.mClipExportProjectInfo.getSessionId(), timing.stage, System.currentTimeMillis() - timing.startTimeMs, timing.endTimeMs == 0 ? 0 : System.currentTimeMillis() - timing.endTimeMs, "export", String.valueOf(exception.errorCode), String.valueOf(exception.errorType), exception.getMessage(), uploadInfo, status.lastUploadType, status.isEnablePipeline);
                    }
                    break;
                default:
                    UploadReporter.postReportUploadFailed(uploadInfo.mClipExportProjectInfo.getSessionId(), timing.stage, System.currentTimeMillis() - timing.startTimeMs, timing.endTimeMs == 0 ? 0 : System.currentTimeMillis() - timing.endTimeMs, "export", String.valueOf(exception.errorCode), String.valueOf(exception.errorType), exception.getMessage(), uploadInfo, status.lastUploadType, status.isEnablePipeline);
            }
        }

        private void showStorageDialog() {
            // The dialog is attached to whatever activity is on top of ActivityStack at that
            // moment, with one confirm button and outside touches disabled.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ActivityStack.getInstance().getTopActivity());
            dialogBuilder.setTitle("存储空间不足")
                    .setMessage("可用存储空间不足，您需要释放一些存储空间，否则无法发布作品。您可以在设置中管理存储空间。")
                    .setCanceledOnTouchOutside(false)
                    .setNegativeButton("确定", null)
                    .setOnDismissListener(this::onStorageDialogDismissed);
            AlertDialog dialog = dialogBuilder.create();
            dialog.show();
        }

        // Releasing the flag on dismiss lets a later storage failure show the dialog again.
        private void onStorageDialogDismissed(DialogInterface dialog) {
            storageDialogShown.set(false);
        }
    };

    public boolean isUploadFailed() {
        return uploadFailed;
    }

    /**
     * One item in the upload queue. TYPE_IMAGE keeps its path in imagePath and any other type in
     * videoPath, so getPath always returns the path given to the constructor.
     */
    public static class UploadSource {
        public static final int TYPE_VIDEO = 2;
        public static final int TYPE_IMAGE = 1;

        public int type;
        public String imagePath;
        public String videoPath;

        public UploadSource(int sourceType, String path) {
            type = sourceType;
            if (sourceType == TYPE_IMAGE) {
                imagePath = path;
            } else {
                videoPath = path;
            }
        }

        public String getPath() {
            if (type == TYPE_IMAGE) {
                return imagePath;
            }
            return videoPath;
        }

        public int getType() {
            return type;
        }

        /**
         * dispatchUpload sends only image sources to KSUploaderKit, where this is read; other
         * types map to Unknown.
         */
        public KSUploaderKitCommon.MediaType getMediaType() {
            if (type == TYPE_IMAGE) {
                return KSUploaderKitCommon.MediaType.Image;
            }
            return KSUploaderKitCommon.MediaType.Unknown;
        }
    }

    /**
     * FIFO queue of sources still lacking tokens; startPublish fills it with the cover first and
     * the video second, and enqueueCoverUpload can append a cover while a chain is running.
     */
    public final LinkedList<UploadSource> pendingSources = new LinkedList<>();

    /**
     * Returns without effect when canceled or when a chain is already running. Otherwise it
     * rebuilds the queue from the tokens still missing, disposes any earlier request and starts
     * the chain. When both tokens already exist the queue stays empty, and uploadNextSource goes
     * straight to applyUploadTokens.
     */
    public void startPublish() {
        if (canceled) {
            return;
        }

        if (uploading2.getAndSet(true)) {
            return;
        }

        pendingSources.clear();
        // The cover is queued first, so the video, whose success callback supplies the last token,
        // is the final upload before the finish request.
        if (needsCoverUpload()) {
            pendingSources.offer(new UploadSource(UploadSource.TYPE_IMAGE, uploadInfo.mCoverPath));
        }
        // A stored video token means the video was uploaded already, so it is not queued again.
        if (TextUtils.isEmpty(uploadInfo.uploadWorkToken)) {
            pendingSources.offer(new UploadSource(UploadSource.TYPE_VIDEO, uploadInfo.mVideoPath));
        }

        KwaiLog.c("Upload", "publish video begin:" + uploadInfo.mVideoPath);

        if (disposable != null) {
            disposable.dispose();
        }

        uploadNextSource();
    }

    public final boolean needsCoverUpload() {
        return TextUtils.isEmpty(uploadInfo.uploadCoverToken)
                && !TextUtils.isEmpty(uploadInfo.mCoverPath)
                && !TextUtils.equals(ModelConfig.INSTANCE.getResourcePath(), uploadInfo.mCoverPath)
                && new File(uploadInfo.mCoverPath).exists();
    }

    public final void uploadNextSource() {
        // poll removes the head, so each queued source is uploaded once per queue fill.
        UploadSource source = pendingSources.poll();
        // An empty queue means every needed token is present: as after an upload, a running
        // uploader sends the finish request and one that is not running keeps the tokens.
        if (source == null) {
            applyUploadTokens(null, null);
            return;
        }

        // The signature is fetched on the io scheduler and handled on the main thread; the
        // subscription is kept in disposable so startPublish or submitVideoFinish can dispose it.
        disposable = PublishDataClient.INSTANCE.getDataClient().getUploadSignature()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadV3Response -> onSignatureReceived(source, uploadV3Response),
                        throwable -> onSignatureError(throwable));
    }

    /**
     * A cancel made while the request was in flight drops the response. When the response lists
     * endpoint URLs, the first one becomes the uploader's online server address before the upload
     * starts.
     */
    private void onSignatureReceived(UploadSource source, UploadV3Response uploadV3Response) throws Exception {
        if (canceled) {
            return;
        }
        if (!CollectionUtils2.isListEmpty(uploadV3Response.endpointUrls)) {
            KSUploaderKitNetManager.setOnlineServerAddress(uploadV3Response.endpointUrls.get(0));
        }
        if (listener != null) {
            listener.onStatusChanged(Status.UPLOADING, null, uploadInfo);
        }
        dispatchUpload(source, uploadV3Response.getSignature());
    }

    /**
     * A signature failure ends the chain. failMsg gets "signature:" plus the exception's simple
     * class name, for example "signature:IOException". Crash reports keep API errors, labelled by
     * code, apart from network errors. uploading2 is cleared so startPublish can run again.
     */
    private void onSignatureError(Throwable throwable) throws Exception {
        if (canceled) {
            return;
        }

        KwaiLog.c("Upload", "getVideoSignature error");
        uploadInfo.failMsg = "signature:" + throwable.getClass().getSimpleName();

        if (listener != null) {
            listener.onStatusChanged(Status.FAILED, null, uploadInfo);
        }

        ErrorManager.handleError(throwable);

        if (throwable instanceof ApiError) {
            CrashReporter.report(new CustomException("upload/video/tokens" + ((ApiError) throwable).getErrorCode(), throwable));
        } else {
            CrashReporter.report(new CustomException("upload/video/tokens network", throwable));
        }

        uploading2.set(false);
    }

    /**
     * Routes by source type: images go to KSUploaderKit and everything else to the editor export.
     */
    public final void dispatchUpload(UploadSource source, String signature) {
        if (source.getType() == UploadSource.TYPE_IMAGE) {
            uploadWithKsUploaderKit(source, signature);
        } else {
            uploadWithEditorExport(source, signature);
        }
    }

    /**
     * Uploads the file directly with KSUploaderKit under this session id and a fresh random task
     * id. On success the returned token is stored as the cover token. On failure failMsg is set,
     * FAILED is reported and uploading2 is cleared. In both cases the kit is released after
     * onComplete.
     */
    public final void uploadWithKsUploaderKit(UploadSource source, String signature) {
        KSUploaderKitConfig config = new KSUploaderKitConfig(signature, source.getPath(), source.getMediaType());
        config.setSessionID(this.uploadInfo.mClipExportProjectInfo.getSessionId());
        config.setTaskID(UUID.randomUUID().toString());
        KSUploaderKit uploaderKit = new KSUploaderKit(AppContextHolder.getApplication(), config);
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse uploadResponse) {

            }

            @Override
            public void onProgress(double percentage) {

            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int error, String token) {
                if (status == KSUploaderKitCommon.Status.Success) {
                    KwaiLog.c("Upload", "UploaderKit onComplete Success");

                    // The token is applied before the kit is cancelled and released, so the next
                    // source or the finish request starts from inside this callback.
                    applyUploadTokens(null, token);

                    uploaderKit.cancel();

                } else {
                    KwaiLog.c("Upload", "UploaderKit onComplete Error " + status.toString() + ";error " + error);

                    uploadInfo.failMsg = "upload:" + error;
                    if (listener != null) {
                        listener.onStatusChanged(NoteUploader.Status.FAILED, null, uploadInfo);
                    }

                    CrashReporter.report(new CustomException("upload video error" + error));
                    uploading2.set(false);
                }

                uploaderKit.release();
            }

            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {

            }
        });

        KwaiLog.c("Upload", "UploaderKit real startUpload");
        uploaderKit.startUpload();
    }

    /**
     * Builds the export-and-upload task for the video and hands it to ClipPostManager; results
     * come back through clipPostListener. Projects below 30 fps are exported at 30, videos whose
     * videoType is not 3 get a 720x960 client export size, and audio and filter hooks from the
     * project wrapper are attached. An EditorSdk2InternalErrorException while building the task
     * reports FAILED and clears uploading2.
     */
    public final void uploadWithEditorExport(UploadSource source, String signature) {
        // The upload target is built from the signature just received; no second argument is
        // passed.
        ClipPostInfo.ClipUploadInfo clipUploadInfo = ClipPostInfo.ClipUploadInfo.buildMediaCloudUploadInfo(signature, null);
        try {
            EditorSdk2.ExportOptions exportOptions = EditorSdk2Utils.createDefaultExportOptions();
            //确保合成的帧率是30
            if (EditorSdk2Utils.getComputedFps(uploadInfo.mClipExportProjectInfo.getProjectWrapper().project) < 30) {
                exportOptions.setVideoFrameRate(EditorSdk2Utils.createRational(30, 1));
            }

            // For videoType 3 the export carries the source's video comment, which is null unless
            // the project has exactly one track asset, and the AIGC info when the enableAigcTag
            // switch is on.
            if (uploadInfo.videoType == 3) {
                exportOptions.setComment(getVideoComment(uploadInfo.mClipExportProjectInfo.getProjectWrapper().project));
                final boolean tagConfig = SwitchConfigManagerImpl.getInstance().getBoolean("enableAigcTag", true);
                if (tagConfig) {
                    exportOptions.setAigcInfo(uploadInfo.sourceAiGcInfo);
                }
            }

            // The same switch key is checked again for AI sound-beautified works; both paths set
            // the same sourceAiGcInfo.
            boolean enableKtvTag = SwitchConfigManagerImpl.getInstance().getBoolean("enableAigcTag", true);
            if (uploadInfo.useAiSoundBeautify && enableKtvTag) {
                exportOptions.setAigcInfo(uploadInfo.sourceAiGcInfo);
            }

            // exportOptionsFlag starts at 0; fallbackToSoftEncoder sets it to 1 when it switches
            // encoders, and the success log prints it.
            ClipPostInfo.ClipEncodeInfo encodeInfo = new ClipPostInfo.ClipEncodeInfo(uploadInfo.mClipExportProjectInfo.getProjectWrapper().project,
                    exportOptions, 1);
            encodeInfo.exportOptionsFlag = 0;

            if (uploadInfo.videoType != 3) {
                // 指定导出尺寸
                encodeInfo.clientExportConfig = new ClientExportConfig(720, 960);
            }

            if (app.util6.AppContextHolder.isDebuggable()) {
                new StringBuilder().append("---------video path:").append(uploadInfo.mVideoPath);
            }

            // The task id is the session id: hasPostTask and removePostTask look the task up by
            // it, and cancel, retry and userWaitStart address it with the same value.
            clipPostInfo = new ClipPostInfo(uploadInfo.mClipExportProjectInfo.getSessionId(),
                    uploadInfo.mVideoPath,
                    encodeInfo,
                    clipUploadInfo,
                    null);
            // Only the first StyleExternalFilterListener in the chain receives raw PCM. Each audio
            // buffer is dumped through AudioDumper, then passed to that listener with its end
            // timestamp, and the processor returns false.
            if (uploadInfo.mClipExportProjectInfo.getProjectWrapper() != null &&
                    uploadInfo.mClipExportProjectInfo.getProjectWrapper().filterListenerProvider != null) {
                final ExternalFilterDispatcher externalFilterChain = uploadInfo.mClipExportProjectInfo.getProjectWrapper().filterListenerProvider.getFilterChain();
                if (externalFilterChain != null && !externalFilterChain.hasNoListeners()) {
                    clipPostInfo.setExternalFilterRequestListenerV2(externalFilterChain);

                    for (IVideoEditExternalFilterListener listener : externalFilterChain.getListeners()) {
                        if (listener instanceof StyleExternalFilterListener) {
                            clipPostInfo.setAudioExternalProcessor((pcmData, startTimestamp, endTimestamp) -> {
                                AudioDumper.INSTANCE.writeUploaderPlayerVocal(pcmData);
                                final StyleExternalFilterListener filterlistener = (StyleExternalFilterListener) listener;
                                filterlistener.onUpdatePcmData(pcmData, endTimestamp);
                                return false;
                            });

                            break;
                        }
                    }
                }
            }

            final MvPreviewHelper.HisenseEditSDKAudioFilterListener audioFilterListener = uploadInfo.mClipExportProjectInfo.getProjectWrapper().audioFilterListener;
            if (audioFilterListener != null) {
                clipPostInfo.setExternalAudioFilterListener(audioFilterListener);
            }

            // When the FeatureFlags check is true the export starts on encoder type 1, which the
            // log records as forced software coding, so a later -22 failure is not retried.
            if (ServiceLocator.INSTANCE.get(FeatureFlags.class).isHighlighted()) {
                clipPostInfo.encodeInfo.exportOptions.setVideoEncoderType(1);
                Logger2.ImLogger.verbose("WorkNoteUploader", "exportForceSoftCoding true");
            }

            ClipPostManager ls = ClipPostManager.getInstance();
            ClipPostInfo clipPostInfoTask = clipPostInfo;
            // Registering the task together with clipPostListener is what routes every export and
            // upload state back to this uploader.
            ls.add(clipPostInfoTask, clipPostListener);
            if (uploadInfo.mClipExportProjectInfo.getClipEditExtraInfo() != null) {
                ClipPostManager.getInstance().setExtraInfo(uploadInfo.mClipExportProjectInfo.getSessionId(),
                        uploadInfo.mClipExportProjectInfo.getClipEditExtraInfo());
            }

            // Uses the inherited running and uploading fields, not uploading2: the session's user
            // wait starts only when running is set, and getAndSet makes only the first such call
            // start it.
            if (running && !uploading.getAndSet(true)) {
                ClipPostManager.getInstance().userWaitStart(uploadInfo.mClipExportProjectInfo.getSessionId());
            }

            if (clipUploadInfo != null) {
                ClipPostManager.getInstance().updateUploadInfo(uploadInfo.mClipExportProjectInfo.getSessionId(), clipUploadInfo);

            }

            // Elapsed times in the reports are measured from this moment, after the task has been
            // queued.
            timing.startTimeMs = System.currentTimeMillis();
        } catch (EditorSdk2InternalErrorException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onStatusChanged(Status.FAILED, null, uploadInfo);
            }
            uploading2.set(false);
        }
    }

    /**
     * Returns the probed video comment of the project's only track asset, or null when the project
     * has zero or several track assets.
     */
    public final String getVideoComment(EditorSdk2.VideoEditorProject ve) {
        String ret = null;
        if (ve.trackAssetsSize() == 1) {
            ret = ve.trackAssets(0).probedAssetFile().videoComment();
        }
        return ret;
    }

    /**
     * Continuation point after each upload; it does nothing after a cancel. A null or empty
     * argument leaves the stored token unchanged. The next queued source is uploaded. When none
     * remains, the finish request is sent if running is set; otherwise only uploading2 is cleared,
     * and the tokens stay in uploadInfo.
     */
    public final void applyUploadTokens(String uploadVideoToken, String uploadCoverToken) {
        if (canceled) {
            return;
        }
        if (!TextUtils.isEmpty(uploadVideoToken)) {
            uploadInfo.uploadWorkToken = uploadVideoToken;
        }
        if (!TextUtils.isEmpty(uploadCoverToken)) {
            uploadInfo.uploadCoverToken = uploadCoverToken;
        }

        if (pendingSources.isEmpty()) {
            if (running) {
                prepare();
            } else {
                uploading2.set(false);
            }
        } else {
            uploadNextSource();
        }
    }

    /**
     * 如果封面修改，则上传
     *
     * @return 是否有参数上传封面
     */
    public boolean enqueueCoverUpload() {
        // When a chain is already running, the queued cover is picked up by applyUploadTokens
        // after the current upload, so only an idle uploader starts the chain here. Returns true
        // whenever a cover was queued.
        if (needsCoverUpload()) {
            pendingSources.offer(new UploadSource(UploadSource.TYPE_IMAGE, uploadInfo.mCoverPath));
            if (uploading2.getAndSet(true)) {
                return true;
            }
            uploadNextSource();
            return true;
        }
        return false;
    }

    /**
     * A null listener keeps the one set earlier, so a caller can restart without passing it again.
     */
    @Override
    public void startUpload(UploadListener listener) {
        if (listener != null) {
            this.listener = listener;
        }

        startPublish();
    }

    /**
     * Cancels through the parent, clears uploading2 and cancels the ClipPostManager session, then
     * reports CANCELED. The signature handlers and applyUploadTokens check canceled and stop.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        uploading2.set(false);

        UploadStateMonitor.INSTANCE.onStateChanged();
        ClipPostManager.getInstance().cancel(uploadInfo.mClipExportProjectInfo.getSessionId());

        if (listener != null) {
            listener.onStatusChanged(Status.CANCELED, null, uploadInfo);
        }
    }

    /**
     * Hands submitVideoFinish to ThreadUtils2.execute; applyUploadTokens calls this once the queue
     * is empty and running is set.
     */
    @Override
    public void prepare() {
        ThreadUtils2.execute(this::submitVideoFinish);
    }

    /**
     * Copies the tokens and the work's metadata into UploadV3VideoParams and sends the finish
     * request. Width, height and duration are the values recorded by the export-success callback.
     * videoComment is read only when an export task was built.
     */
    public final void submitVideoFinish() {
        UploadV3VideoParams params = new UploadV3VideoParams();
        params.produceTaskId = uploadInfo.produceTaskId;
        params.title = uploadInfo.mTitle;
        params.introduction = uploadInfo.mIntroduction;
        params.videoToken = uploadInfo.uploadWorkToken;
        params.coverToken = uploadInfo.uploadCoverToken;
        params.musicId = uploadInfo.musicId;
        params.musicVersion = uploadInfo.musicVersion;
        params.referItemId = uploadInfo.followVideo;
        // privacy is 1 when mPublicFlag is set and 0 otherwise.
        params.privacy = uploadInfo.mPublicFlag ? 1 : 0;
        params.jielongPermitType = uploadInfo.jielongPermitType;
        // Without gallery image info both gallery ids are sent as 0.
        params.galleryId = uploadInfo.galleryImageInfo != null ? uploadInfo.galleryImageInfo.galleryId : 0;
        params.galleryImageId = uploadInfo.galleryImageInfo != null ? uploadInfo.galleryImageInfo.id : 0;
        // Negative sing bounds are clamped: -500 becomes 0, while 1500 stays 1500.
        params.singBeginMs = uploadInfo.singBeginMs <= 0 ? 0 : uploadInfo.singBeginMs;
        params.singEndMs = uploadInfo.singEndMs <= 0 ? 0 : uploadInfo.singEndMs;
        params.mixOrgAudio = uploadInfo.mixOrgAudio;
        params.bgmPitch = uploadInfo.bgmPitch;
        params.sequencedRaiserSingBegin = uploadInfo.sequencedRaiserSingBegin;
        params.sequencedRaiserSingEnd = uploadInfo.sequencedRaiserSingEnd;
        params.ktvTotalScore = uploadInfo.ktvTotalScore;
        params.ktvAvgScore = uploadInfo.ktvAvgScore;
        params.rawKtvAvgScore = uploadInfo.rawKtvAvgScore;
        params.emotionScore = uploadInfo.emotionScore;
        params.fundamentalFrequencyHigh = uploadInfo.fundamentalFrequencyHigh;
        params.fundamentalFrequencyLow = uploadInfo.fundamentalFrequencyLow;
        params.pitchScore = uploadInfo.pitchScore;
        params.rhythmScore = uploadInfo.rhythmScore;
        params.skillScore = uploadInfo.skillScore;
        params.timbreScore = uploadInfo.timbreScore;
        params.timbreClassificationIndex = uploadInfo.timbreClassificationIndex;
        params.timbreClassificationSimilarity = uploadInfo.timbreClassificationSimilarity;
        params.useDrm = uploadInfo.useDrm;
        params.solmelixChoice = uploadInfo.solmelixChoice;
        params.solmelixItemId = uploadInfo.solmelixItemId;
        params.singSlices = uploadInfo.singSlices;
        params.videoType = uploadInfo.videoType;
        params.shareToKs = uploadInfo.syncToKwai ? 1 : 0;
        if (uploadInfo.allowDanmuGeneratedWork != null) {
            params.allowDanmuGeneratedWork = uploadInfo.allowDanmuGeneratedWork;
        }
        params.showAboveSs = uploadInfo.showAboveSs;
        params.startOffsetMs = uploadInfo.startOffsetMs;
        params.ksMusicId = uploadInfo.ksMusicId;
        // When syncing is requested and a source product is set, that product is sent instead and
        // shareToKs goes back to 0; for example syncToKwai true with a non-empty oriProduct sends
        // product = oriProduct and shareToKs = 0.
        if (params.shareToKs != 0 && !TextUtils.isEmpty(uploadInfo.oriProduct)) {
            params.product = uploadInfo.oriProduct;
            params.shareToKs = 0;
        }
        // The scheduled time is sent only when positive, and the invite list only when non-empty;
        // otherwise the params keep their defaults.
        if (uploadInfo.scheduledPublishTs > 0) {
            params.scheduledPublishTs = uploadInfo.scheduledPublishTs;
        }
        if (uploadInfo.inviteFriendList != null && !uploadInfo.inviteFriendList.isEmpty()) {
            params.inviteFriendList = uploadInfo.inviteFriendList;
        }
        params.height = uploadInfo.height;
        params.width = uploadInfo.width;
        params.durationMs = uploadInfo.durationMs;
        params.detectMusicId = uploadInfo.detectMusicId;
        params.musicRecognizeContext = uploadInfo.musicRecognizeContext;
        params.userAtInfo = uploadInfo.userAtInfo;
        params.styleTemplateId = uploadInfo.styleTemplateId;
        params.activityInfo = uploadInfo.activityInfo;
        params.locationInfo = uploadInfo.locationInfo;
        params.showCntBonus = uploadInfo.showCntBonus;
        // 切片参数
        params.useFragmentCut = uploadInfo.useFragmentCut;

        params.timbreName = uploadInfo.timbreName;
        params.disableDownload = uploadInfo.disableDownload;

        if (clipPostInfo != null) {
            params.videoComment = clipPostInfo.encodeInfo.exportOptions.comment();
        }

        params.enableIntelligentSoundEffect = uploadInfo.enableIntelligentSoundEffect;
        //大师效果
        params.enableMasterSoundEffect = uploadInfo.enableMasterSoundEffect;
        //大师效果音色名称
        params.masteringEffectName = uploadInfo.masteringEffectName;
        // 金币任务token
        params.coinTaskToken = uploadInfo.coinTaskToken;

        // AI 修音标识
        params.useAiSoundBeautify = uploadInfo.useAiSoundBeautify;

        params.notes = uploadInfo.notes;
        params.sentenceScores = uploadInfo.sentenceScores;
        params.sourceVocalOffset = uploadInfo.sourceVocalOffset;

        params.offlineDisplayRange = uploadInfo.offlineDisplayRange;

        // An earlier signature or finish request is disposed so only this response is handled.
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = PublishDataClient.INSTANCE.getDataClient().uploadV3VideoFinish(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObj -> onFinishSuccess(responseObj),
                        throwable -> onFinishError(throwable));
    }

    /**
     * Handles the finish response on the main thread. It attaches the local file to the returned
     * video info, stores the item id, flags and feed info in uploadInfo, and reports COMPLETE. It
     * then runs the side effects (the work cache for videoType 3, the gold coin award, the
     * published count) and clears uploading2.
     */
    private void onFinishSuccess(UploadV3FinishResponse response) throws Exception {
        UploadStateMonitor.INSTANCE.onStateChanged();
        KwaiLog.c("Upload", "uploadV2VideoFinish success ");

        // 视频路径放在cdn的前面
        if (response.feedInfo.getVideoInfo() != null) {
            // The remote URL for the cache copy is read before the local path is inserted at index
            // 0 of videoUrls.
            cacheFeedVideoAsync(response.feedInfo.getItemId(), response.feedInfo.getVideoInfo().getUrl(), uploadInfo.mVideoPath);
            // The local-path entry has an empty first argument and goes ahead of the server's CDN
            // URLs.
            response.feedInfo.getVideoInfo().videoUrls.add(0, new CDNUrl("", uploadInfo.mVideoPath));
        }
        // retrieve result.
        uploadInfo.videoId = response.itemId;
        uploadInfo.firstWork = response.firstWork;
        uploadInfo.firstKaraWork = response.firstKaraWork;
        //上传V3接口返回
        uploadInfo.feedInfo = response.feedInfo;
        // A banner of type 1 replaces the feed's exposeGuideInfo with its danmu reward task info.
        if (uploadInfo.feedInfo != null) {
            //重写exposeGuideInfo
            if (response.feedBannerInfo != null && response.feedBannerInfo.type == 1) {
                response.feedInfo.exposeGuideInfo = response.feedBannerInfo.danmuRewardShowTaskInfo;
            }
        }
        uploadInfo.product = response.product;
        //打分结果
        uploadInfo.publishScoreInfo = response.ksongBoardTip;
        if (listener != null) {
            listener.onStatusChanged(Status.COMPLETE, null, uploadInfo);
        }
        //缓存作品
        if (uploadInfo.videoType == 3) {
            WorkPublishCache.getInstance().saveWork(response.feedInfo.getItemId(), uploadInfo.originVideoPath);
        }

        if (response.goldCoinTaskAward != null) {
            GoldCoinAwardHelper.INSTANCE.showGoldCoinAward(response);
        }
        // The cached profile's publish count is raised locally when a profile is loaded.
        ProfileResponse profileResponse = ServiceLocator.INSTANCE.get(UserProfileProvider.class).getProfile();

        if (profileResponse != null) {
            profileResponse.totalPublished++;
        }

        uploading2.set(false);
    }

    /**
     * Records failMsg as "finish:" plus the exception class name and passes the error to
     * ErrorManager. FAILED carries a message only for API error 257. API error 842 also opens the
     * member page when the current activity is a BaseActivity. Errors that are not ApiError are
     * reported as network failures.
     */
    private void onFinishError(Throwable throwable) throws Exception {
        UploadStateMonitor.INSTANCE.onStateChanged();
        KwaiLog.c("Upload", "uploadV2VideoFinish error");
        uploadInfo.failMsg = "finish:" + throwable.getClass().getSimpleName();
        ErrorManager.handleError(throwable);

        String errorMessage = null;
        if (throwable instanceof ApiError) {
            CrashReporter.report(new CustomException("upload/video/finish " + ((ApiError) throwable).getErrorCode(), throwable));
            if ((((ApiError) throwable).getErrorCode() == 257)) {
                errorMessage = throwable.getMessage();
            } else if (((ApiError) throwable).getErrorCode() == 842) {
                final Activity currentActivity = HisenseActivityManager.INSTANCE.getCurrentActivity();
                if (currentActivity instanceof BaseActivity) {
                    ServiceLocator.INSTANCE.get(AppFeatureApi.class).openMemberPage(
                            ((BaseActivity) currentActivity).getSupportFragmentManager(),
                            ((BaseActivity) currentActivity).getPageName(), 7, true, null);
                }
            }
        } else {
            CrashReporter.report(new CustomException("upload/video/finish network", throwable));
        }
        if (listener != null) {
            listener.onStatusChanged(Status.FAILED, errorMessage, uploadInfo);
        }

        uploading2.set(false);
    }

    /**
     * Retries this session's post task with clipPostListener, guarded by uploading2. When retry
     * returns true, uploading2 stays set and the listener ends the chain. When it returns false,
     * stage becomes "retry", uploading2 is cleared and uploadFailed is reset.
     */
    @Override
    public void finish() {
        if (uploading2.getAndSet(true)) {
            return;
        }

        if (!ClipPostManager.getInstance().retry(uploadInfo.mClipExportProjectInfo.getSessionId(), clipPostListener)) {
            timing.stage = "retry";
            uploading2.set(false);
            uploadFailed = false;
        }
    }

    public boolean isEncodeSuccess() {
        return encodeSuccess;
    }

    /**
     * Linear scan of ClipPostManager's task list for a task whose info id equals id.
     */
    public boolean hasPostTask(String id) {
        for (ClipPostTask task : ClipPostManager.getInstance().mClipPostTasks) {
            if (task.getClipPostInfo().getId().equals(id)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Removes the first task whose id matches this session; the removal happens after the loop, so
     * the list is not changed while it is being iterated.
     */
    public final void removePostTask() {
        ClipPostTask postTask = null;
        Logger2.ImLogger.verbose("Uploader", "removePostTask");
        for (ClipPostTask task : ClipPostManager.getInstance().mClipPostTasks) {
            if (task.getClipPostInfo().getId().equals(uploadInfo.mClipExportProjectInfo.getSessionId())) {
                postTask = task;
                break;
            }
        }
        if (postTask != null) {
            Logger2.ImLogger.verbose("Uploader", "removePostTask success");
            ClipPostManager.getInstance().mClipPostTasks.remove(postTask);
        }
    }

    /**
     * Runs copyToVideoCache on the io scheduler so the file copy does not block the caller.
     */
    public final void cacheFeedVideoAsync(String feedId, String tempFilePath, String cachePath) {
        Schedulers.io().scheduleDirect(() -> copyToVideoCache(tempFilePath, cachePath, feedId));
    }

    /**
     * Copies the local file at cachePath into the video proxy's cache file for the URL
     * tempFilePath, replacing any file already there, then records the copy's MD5 and path under
     * feedId in UserWorkCache. Empty arguments or a missing source file return without copying,
     * and any exception is only logged.
     */
    public static void copyToVideoCache(String tempFilePath, String cachePath, String feedId) {
        try {
            if (TextUtils.isEmpty(tempFilePath)) {
                return;
            }

            if (TextUtils.isEmpty(cachePath)) {
                return;
            }

            File cacheFile = new File(cachePath);
            if (!cacheFile.exists()) {
                return;
            }
            final File file = VideoCacheServerInstance.getProxy().getCacheFile(tempFilePath);
            if (file.exists()) {
                file.delete();
            }
            long start = System.currentTimeMillis();
            final ModuleLogger imLogger = Logger2.ImLogger;
            imLogger.verbose("CopyFileToVideoCache", "start:" + start);
            // Overwrite is allowed and the copy uses a 4096-byte buffer.
            FilesKt.copyTo(cacheFile, file, true, 4096);
            if (file.exists()) {
                String md5 = Md5Util.fileMd5(file);
                String absolutePath = file.getAbsolutePath();
                UserWorkCache.INSTANCE.saveCacheInfo(feedId, md5, absolutePath);
                imLogger.verbose("WorkNoteUploader",
                        "cache feed success " + feedId + "md5:" + md5 + " cachePath:" + absolutePath);
            }
            imLogger.verbose("CopyFileToVideoCache", "finish:" + (System.currentTimeMillis() - start));
        } catch (Exception e) {
            Logger2.ImLogger.verbose("WorkNoteUploader", "sendUploadedFileToVideoCache:" + Log.getStackTraceString(e));
        }
    }

    /**
     * A nonzero value makes the reports include the time elapsed since this moment; 0 leaves that
     * figure at 0.
     */
    public void setEndTimeMs(long endTimeMs) {
        timing.endTimeMs = endTimeMs;
    }

    public boolean isUploading() {
        return uploading2.get();
    }

    /** Still encoding: the export has not succeeded while the upload runs. */
    public boolean isPendingEncode() {
        return !encodeSuccess && uploading2.get();
    }

    /**
     * 修改Draft内容
     */
    public static void updateDraftTask(PostWorkInfo postWorkInfo, String videoTaskId) {
        // Observes the draft on a single-thread scheduler. Unless the uploader was canceled, it
        // sets status 2 with the given task id, or status 0 when the id is empty, saves the draft
        // and posts SaveDraftEvent when the save succeeds. Failures of either step are ignored.
        String draftId = postWorkInfo.uploader.uploadInfo.draftId;
        ServiceLocator.INSTANCE.get(DraftServiceApi.class).observeDraft(draftId, new DraftService.IOperateListener() {
            @Override
            public void onSucceed(DraftSummary draftSummary) {
                if (postWorkInfo.uploader.canceled) {
                    return;
                }
                if (draftSummary != null) {
                    BrileDexData draftEntity = (BrileDexData) draftSummary;
                    draftEntity.setDraftStatus(TextUtils.isEmpty(videoTaskId) ? 0 : 2);
                    draftEntity.videoTaskId = videoTaskId;
                    ServiceLocator.INSTANCE.get(DraftServiceApi.class).saveDraft(draftEntity, new DraftService.IOperateListener() {
                        @Override
                        public void onSucceed(DraftSummary o) {
                            EventBus.getDefault().post(new SaveDraftEvent());
                        }

                        @Override
                        public void onFailed(DraftSummary draftSummary, Throwable e) {
                        }
                    });
                }
            }

            @Override
            public void onFailed(DraftSummary draftSummary, Throwable throwable) {
            }
        }, Schedulers.single());

        // Runs as soon as observeDraft has been called, not inside its callback, and tells
        // ColorAdapterFactory whether a task id was given.
        if (TextUtils.isEmpty(videoTaskId)) {
            ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).startUploading(draftId, false);
        } else {
            ServiceLocator.INSTANCE.get(ColorAdapterFactory.class).startUploading(draftId, true);
        }
    }
}
