/*
 * Packs selected entries of a draft's directory into a zip and sends it with a feedback report.
 * The steps form a chain. start hands zipping to a cached thread pool, and a successful zip
 * requests an upload signature. A non-empty signature starts a KSUploaderKit upload of the zip. A
 * successful upload's token is then submitted along with the produce task id, the reason and a
 * JSON description of the draft. A failed step is only logged, and the chain stops there.
 */
package com.zalmevik.features.produce.workshop.module.editor_mv.main.util;

import android.text.TextUtils;
import android.util.Log;

import com.zalmevik.features.produce.workshop.data.service.draft.MvDraftService;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.async.Async;
import com.kwai.editor.video_edit.model.UploadVideoInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import com.kwai.common.io.ZipUtils;
import app.logging2.Logger2;
import net.ApiClient;
import app.task3.CacheDirs;
import app.util6.JsonUtils;
import app.util8.AppContextHolder;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class FeedbackUploader {
    /**
     * Read for the zip path, the draft directory and the report, so it must stay non-null for the
     * whole chain.
     */
    public BrileDexData editData;
    public String reason;
    // Draft entries that are packed into the feedback zip
    public String[] allowedNames = {"audio", "draft", "merged.m4a", "asr_in", "lyric.txt", "midi.mid", "pcmdata"};

    public FeedbackUploader(BrileDexData editData, String reason) {
        this.editData = editData;
        this.reason = reason;
    }

    /**
     * Static bridge the upload listener uses to continue with submitFeedback.
     */
    public static void onZipUploaded(FeedbackUploader uploader, String token) {
        uploader.submitFeedback(token);
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, FeedbackUploader.class, "1")) {
            return;
        }
        zipInBackground();
    }

    public final void zipInBackground() {
        if (PatchProxy.applyVoid(null, this, FeedbackUploader.class, "2")) {
            return;
        }
        // Zipping does file I/O, so it runs off the calling thread and start returns before
        // anything is zipped.
        Async.getCacheThreadPoolExecutor().execute(() -> zipAndUpload());
    }

    private void zipAndUpload() {
        // The zip result alone decides whether the chain continues; the result is logged either
        // way.
        boolean zipped = ZipUtils.zip(listDraftFiles(), new File(getZipPath()));
        if (zipped) {
            requestUploadSignature();
        }
        Logger2.ImLogger.log("feedback", "zip Result:" + zipped);
    }

    /**
     * Keeps only top-level entries of the draft directory whose names exactly equal one of
     * allowedNames, so "lyric.txt.bak" is skipped. Returns null when listFiles returns null, for
     * example if the directory does not exist, and an empty array when nothing matches.
     */
    public final File[] listDraftFiles() {
        Object result = PatchProxy.apply(null, this, FeedbackUploader.class, "3");
        if (result != PatchProxyResult.class) {
            return (File[]) result;
        }
        File draftDir = new File(MvDraftService.getInstance().getDraftDir(this.editData.draftId));
        List<File> draftFiles = new ArrayList<>();
        File[] files = draftDir.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            for (String name : this.allowedNames) {
                if (name.equals(file.getName())) {
                    draftFiles.add(file);
                    break;
                }
            }
        }
        return draftFiles.toArray(new File[0]);
    }

    public final void requestUploadSignature() {
        if (PatchProxy.applyVoid(null, this, FeedbackUploader.class, "4")) {
            return;
        }
        // The request is subscribed on the io scheduler; no scheduler is set for the callbacks.
        ApiClient.getInstance().service.getUploadSignature().subscribeOn(Schedulers.io()).subscribe(
                response -> onUploadSignature(response),
                throwable -> FeedbackUploader.onSignatureError(throwable));
    }

    /**
     * An empty or null signature ends the chain without a log line; exceptions thrown while
     * starting the upload are caught and logged.
     */
    private void onUploadSignature(UploadV3Response uploadV3Response) throws Exception {
        try {
            if (!TextUtils.isEmpty(uploadV3Response.getSignature())) {
                uploadZip(uploadV3Response.getSignature());
            }
        } catch (Exception e) {
            Logger2.ImLogger.log("feedback", "upload error:" + Log.getStackTraceString(e));
        }
    }

    public final void uploadZip(String signature) {
        if (PatchProxy.applyVoidOneRefs(signature, this, FeedbackUploader.class, "5")) {
            return;
        }
        // A fresh random task id per upload, so repeated feedback from one draft gets distinct
        // upload tasks.
        String taskId = UUID.randomUUID().toString();
        KSUploaderKitConfig config = new KSUploaderKitConfig(signature, getZipPath(), KSUploaderKitCommon.MediaType.File);
        config.setTaskID(taskId);
        final KSUploaderKit uploaderKit = new KSUploaderKit(AppContextHolder.getAppContext(), config);
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int i, String token) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(status, Integer.valueOf(i), token, this, getClass(), "1")) {
                    return;
                }
                // Only a successful status moves on to submitting feedback; the uploader is
                // released after completion whatever the status, and the code i is logged.
                if (status == KSUploaderKitCommon.Status.Success) {
                    FeedbackUploader.onZipUploaded(FeedbackUploader.this, token);
                }
                Logger2.ImLogger.log("feedback", "upload finish" + i);
                uploaderKit.release();
            }

            @Override
            public void onProgress(double v) {}

            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {}

            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse response) {}
        });
        uploaderKit.startUpload();
    }

    public final String getZipPath() {
        Object result = PatchProxy.apply(null, this, FeedbackUploader.class, "7");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // For draft id 42 this gives the cache directory followed by 42.zip; zipping and uploading
        // each call this, so both use that same file.
        String path = CacheDirs.getCacheDir() + File.separator + this.editData.draftId + ".zip";
        Logger2.ImLogger.log("feedback", "feedback path:" + path);
        return path;
    }

    public final void submitFeedback(String token) {
        if (PatchProxy.applyVoidOneRefs(token, this, FeedbackUploader.class, "6")) {
            return;
        }
        HashMap map = new HashMap<>();
        // The token from the finished upload ties the report to the zip; detail is the JSON form
        // of an UploadVideoInfo built from the draft.
        map.put("produceTaskId", this.editData.produceTaskId);
        map.put("reason", this.reason);
        map.put("detail", JsonUtils.toJson(new UploadVideoInfo(this.editData)));
        map.put("resourceZipToken", token);
        ApiClient.getInstance().service.reportFeedback(map).subscribeOn(Schedulers.io()).subscribe(
                none -> FeedbackUploader.onFeedbackSuccess(none),
                throwable -> FeedbackUploader.onFeedbackError(throwable));
    }

    /**
     * The NONE response carries nothing used here, so success is only logged.
     */
    public static void onFeedbackSuccess(NONE none) throws Exception {
        Logger2.ImLogger.log("feedback", "feedback success");
    }

    public static void onSignatureError(Throwable throwable) throws Exception {
        Logger2.ImLogger.log("feedback", "signature error:" + Log.getStackTraceString(throwable));
    }

    public static void onFeedbackError(Throwable throwable) throws Exception {
        Logger2.ImLogger.log("feedback", "feedback error:" + Log.getStackTraceString(throwable));
    }
}
