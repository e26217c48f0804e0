/*
 * Sends a feedback report in three chained steps. It first fetches an upload signature from the
 * live service. It then uploads the local file with KSUploaderKit using that signature. On a
 * successful upload it submits a feedback record with the returned token. The service calls are
 * subscribed on the RxJava io scheduler, and failures along the way are logged to the feedback log
 * rather than rethrown. Only startUpload needs to be called, and it does nothing when the file
 * path is empty.
 */
package com.kwai.hisense.live.component.controller.impl.arya;

import android.text.TextUtils;
import android.util.Log;

import app.util8.AppContextHolder;

import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.robust.PatchProxy;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import app.logging2.Logger2;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.util6.JsonUtils;

import app.room.api2.ServiceRegistry;

import app.task3.EarbackSettings;

public class FeedbackUploader {

    public String detail;
    public String filePath;
    public String reason;
    /**
     * Made once per instance at construction and sent as produceTaskId, so repeated submits from
     * one uploader share it.
     */
    public String taskId;

    public FeedbackUploader(String filePath, String reason, String detail){
        this.filePath = filePath;
        this.reason = reason;
        this.taskId = EarbackSettings.generateTaskId();
        this.detail = detail;
    }

    public void startUpload(){
        if (PatchProxy.applyVoid(null, this, FeedbackUploader.class, "1")) {
            return;
        }
        Logger2.ImLogger.log("feedback", "start upload:" + filePath +" reason:" + reason + " detail:" + detail);
        // An empty path stops the chain here, so no signature request is made.
        if (filePath.isEmpty()){
            return;
        }

        requestUploadSignature();
    }

    public final void requestUploadSignature(){
        if (PatchProxy.applyVoid(null, this, FeedbackUploader.class, "2")) {
            return;
        }
        ServiceRegistry.INSTANCE.getLiveService().getUploadSignature()
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<UploadV3Response>() {
                    @Override
                    public void accept(UploadV3Response response) throws Exception {
                        try {
                            // Nothing is uploaded when the signature is empty. Exceptions thrown
                            // while starting the upload are caught and logged here rather than
                            // reaching the error consumer.
                            if (!TextUtils.isEmpty(response.getSignature())){
                                uploadFile(response.getSignature());
                            }
                        }catch (Exception e){
                            Logger2.ImLogger.log("feedback", "upload error:" + Log.getStackTraceString(e));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger2.ImLogger.log("feedback", "signature error:" + Log.getStackTraceString(e));
                    }
                });
    }

    public final void uploadFile(String token){
        if (PatchProxy.applyVoidOneRefs(token, this, FeedbackUploader.class, "3")) {
            return;
        }
        // A fresh random id per uploadFile call separates this upload task inside KSUploaderKit
        // from the feedback taskId.
        String ksTaskID = UUID.randomUUID().toString();

        // The signature fetched earlier is the token that authorizes uploading this file as a
        // plain file type.
        KSUploaderKitConfig config = new KSUploaderKitConfig(token, this.filePath, KSUploaderKitCommon.MediaType.File);
        config.setTaskID(ksTaskID);

        KSUploaderKit ksUploaderKit = new KSUploaderKit(AppContextHolder.getContext(), config);
        ksUploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {
            }

            @Override
            public void onProgress(double v) {
            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int i, String token) {
                if (PatchProxy.isSupport(getClass())
                        && PatchProxy.applyVoidThreeRefs(status, i, token, this, getClass(), "1")) {
                    return;
                }
                // The token used here is the callback's own parameter, which hides the signature
                // token of uploadFile. It is what gets recorded as resourceZipToken.
                if (status == KSUploaderKitCommon.Status.Success) {
                    FeedbackUploader.this.submitFeedback(token);
                }

                Logger2.ImLogger.log("feedback", "upload finish" + i);
                // The uploader is released after every completion, whatever the status, so one
                // KSUploaderKit serves a single upload.
                ksUploaderKit.release();
            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason ksUploaderCloseReason, UploadResponse uploadResponse) {
            }
        });

        ksUploaderKit.startUpload();
    }

    public final void submitFeedback(String token){
        if (PatchProxy.applyVoidOneRefs(token, this, FeedbackUploader.class, "4")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("produceTaskId", this.taskId);
        map.put("reason", this.reason);
        // The detail string goes through JsonUtils.toJson before being sent, while reason is sent
        // as it is.
        map.put("detail", JsonUtils.toJson(this.detail));
        map.put("resourceZipToken", token);

        // Success and failure are both logged.
        ServiceRegistry.INSTANCE.getLiveService().submitFeedback(map)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<NONE>() {
                    @Override
                    public void accept(NONE none) throws Exception {
                        Logger2.ImLogger.log("feedback", "feedback success");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger2.ImLogger.log("feedback", "feedback error:" + Log.getStackTraceString(e));
                    }
                });
    }
}
