/*
 * Packs selected files from one editing draft into a zip in the cache directory and sends it as
 * feedback, with all the work done off the caller's thread. startFeedback hands packDraftAndUpload
 * to a cached thread pool. A successful zip leads to an upload signature request. The signature
 * drives a KSUploaderKit upload of that same zip, and the token returned on success is submitted
 * with the draft's musicId, snr and draftInfo. editData.draftId fixes both the draft directory and
 * the zip name. Signature and submit errors are logged, while a failed zip or upload stops the
 * chain without submitting.
 */
package com.zalmevik.features.produce.workshop.debug.ui;

import android.text.TextUtils;

import com.kwai.sun.hisense.ui.editor.draft.MVDraftService;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.async.Async;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import com.kwai.hisense.live.data.service.IxreNixDataClient;
import app.util8.AppContextHolder;
import archive.CanvasTouchEvent;
import app.logging2.Logger2;
import app.task3.CacheDirs;

public class DraftFeedbackUploader {
    // names of the draft files that go into the feedback archive
    public String[] draftFileNames = new String[]{"audio", "draft", "merged.m4a", "asr_in",
            "lyric.txt", "midi.mid", "pcmdata"};
    /**
     * Supplies draftId for the directory and zip name, plus musicId and snr for the submitted
     * params; every stage dereferences it, so it must be set before startFeedback.
     */
    public BrileDexData editData;
    /**
     * Passed through unchanged as the draftInfo param in submitFeedback.
     */
    public String     draftInfo;

    public DraftFeedbackUploader(BrileDexData editData, String draftInfo) {
        this.editData = editData;
        this.draftInfo = draftInfo;
    }

    public void startFeedback() {
        // When PatchProxy reports the call handled, the method returns without running its own
        // body; the other methods open with the same guard, each keyed by its own string id.
        if (PatchProxy.applyVoid(null, this, DraftFeedbackUploader.class, "1")) {
            return;
        }
        packDraftAsync();
    }

    public final void packDraftAsync() {
        if (PatchProxy.applyVoid(null, this, DraftFeedbackUploader.class, "2")) {
            return;
        }
        // The caller returns at once while listing, zipping and the network calls go on in the
        // background.
        Async.getCacheThreadPoolExecutor().execute(this::packDraftAndUpload);
    }

    // zips the draft files and, on success, requests an upload signature
    private void packDraftAndUpload() {
        File[] files = collectDraftFiles();
        // getZipPath is called here and again in uploadZipWithSignature, and both calls must
        // resolve to the same file, which holds while draftId and the cache dir stay unchanged.
        File zip = new File(getZipPath());
        // Only a true result from zipFiles moves on to the signature request; on false nothing
        // further happens and nothing is logged.
        if (CanvasTouchEvent.zipFiles(files, zip)) {
            requestUploadSignature();
        }
    }

    public final File[] collectDraftFiles() {
        Object apply = PatchProxy.apply(null, this, DraftFeedbackUploader.class, "3");
        // apply returns PatchProxyResult.class as a marker when no replacement ran; any other
        // value is used as the result.
        if (apply != PatchProxyResult.class) {
            return (File[]) apply;
        }

        File draftDir = new File(MVDraftService.getInstance().getDraftDir(editData.draftId));
        List<File> draftFiles = new ArrayList<>();
        // Keeps only entries whose name exactly equals one in draftFileNames, so audio or
        // merged.m4a is kept and cover.png is dropped; a subdirectory named audio matches too, and
        // the order follows listFiles, not the name array.
        for (File file : draftDir.listFiles()) {
            for (String name : draftFileNames) {
                if (name.equals(file.getName())) {
                    draftFiles.add(file);
                    // The names are distinct, so stopping at the first match adds each file at
                    // most once.
                    break;
                }
            }
        }

        return draftFiles.toArray(new File[0]);
    }

    public final void requestUploadSignature() {
        if (PatchProxy.applyVoid(null, this, DraftFeedbackUploader.class, "4")) {
            return;
        }
        // With no observeOn, onUploadSignature and the upload setup run on whatever thread the
        // source emits on.
        IxreNixDataClient.INSTANCE.getRxService().getUploadSignature()
                .subscribeOn(Schedulers.io())
                .subscribe(this::onUploadSignature, DraftFeedbackUploader::onUploadSignatureError);
    }

    private void onUploadSignature(UploadV3Response response) throws Exception {
        try {
            // A null or empty signature ends the chain silently; only a non-empty one starts the
            // upload.
            if (!TextUtils.isEmpty(response.getSignature())) {
                uploadZipWithSignature(response.getSignature());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onUploadSignatureError(Throwable e) throws Exception {
        Logger2.ImLogger.log("feedback", "upload signature failed:" + e);
    }

    public final void uploadZipWithSignature(String signature) {
        if (PatchProxy.applyVoidOneRefs(signature, this, DraftFeedbackUploader.class, "5")) {
            return;
        }
        // Each upload gets a fresh random task id, so repeated feedback attempts never share one.
        String taskID = UUID.randomUUID().toString();
        KSUploaderKitConfig config = new KSUploaderKitConfig(signature, getZipPath(),
                KSUploaderKitCommon.MediaType.File);
        config.setTaskID(taskID);

        KSUploaderKit uploaderKit = new KSUploaderKit(AppContextHolder.getContext(), config);
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onProgress(double v) {

            }

            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {

            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int i, String token) {
                // The anonymous listener has its own patch guard, keyed by its own class.
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(
                        status, i, token, this,
                        getClass(), "1")) {
                    return;
                }
                // Only Success submits feedback with the reported token; any other status skips
                // submitFeedback.
                if (status == KSUploaderKitCommon.Status.Success) {
                    submitFeedback(token);
                }
                // release runs for every completion status, so the uploader is freed whether or
                // not feedback is sent.
                uploaderKit.release();
            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason ksUploaderCloseReason,
                                         UploadResponse uploadResponse) {

            }
        });
        uploaderKit.startUpload();
    }

    public final String getZipPath() {
        Object apply = PatchProxy.apply(null, this, DraftFeedbackUploader.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // For example, cache dir /c and draftId 42 give /c/42.zip, and the path is logged on each
        // call, once when zipping and once when uploading.
        String zipPath = CacheDirs.getCacheDir() + File.separator + editData.draftId + ".zip";
        Logger2.ImLogger.log("feedback", "feedback path:" + zipPath);
        return zipPath;
    }

    public final void submitFeedback(String token) {
        if (PatchProxy.applyVoidOneRefs(token, this, DraftFeedbackUploader.class, "6")) {
            return;
        }
        // musicId and snr come from editData, draftInfo is passed as given, audioToken is the
        // upload token, and type is always 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("musicId", editData.musicId);
        params.put("draftInfo", draftInfo);
        params.put("audioToken", token);
        params.put("type", 0);
        params.put("snr", editData.snr);
        // The outcome only reaches the two static log handlers; nothing reports back to the
        // caller.
        IxreNixDataClient.INSTANCE.getRxService().submitFeedback(params)
                .subscribeOn(Schedulers.io())
                .subscribe(DraftFeedbackUploader::onFeedbackSuccess, DraftFeedbackUploader::onSubmitError);
    }

    public static void onFeedbackSuccess(NONE none) throws Exception {
        Logger2.ImLogger.log("feedback", "feedback success");
    }

    public static void onSubmitError(Throwable e) throws Exception {
        Logger2.ImLogger.log("feedback", "submit feedback failed:" + e);
    }

}
