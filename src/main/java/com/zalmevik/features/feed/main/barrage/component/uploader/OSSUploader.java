/*
 * Starts one uploader-kit upload for each uploadFile call and reports how it ends to an
 * UploadCallback. The kit is built from the signature string and a fixed video media type, and of
 * its listener only onComplete does any work. On success it passes the returned url and the MD5 of
 * the local file. On failure it passes OSS_UPLOAD_REQUEST_FAILED with the numeric error code as
 * text. The kit is released after either outcome, so each kit object serves a single upload.
 */
package com.zalmevik.features.feed.main.barrage.component.uploader;

import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.ks.ksuploader.KSUploaderCloseReason;
import com.kwai.robust.PatchProxy;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import app.logging2.Logger2;
import app.process2.AppContextHolder;
import app.progress.Md5Util;

import java.io.File;

/**
 * Uploads through KSUploaderKit using the signature from an UploadV3Response. taskId serves as
 * both the upload task id and the local file path.
 */
public class OSSUploader {

    public void uploadFile(String taskId, UploadV3Response signature, UploadCallback callback) {
        if (PatchProxy.applyVoidThreeRefs(taskId, signature, callback, this, OSSUploader.class, "1")) {
            return;
        }
        // The media type is always Video, whatever the file at taskId holds.
        KSUploaderKitConfig config = new KSUploaderKitConfig(signature.getSignature(), taskId, KSUploaderKitCommon.MediaType.Video);
        KSUploaderKit uploaderKit;
        uploaderKit = new KSUploaderKit(AppContextHolder.getApplication(), config);
        // State, progress and finish events are ignored; only onComplete reports to the callback.
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {

            }

            @Override
            public void onProgress(double v) {

            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason ksUploaderCloseReason, UploadResponse uploadResponse) {

            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int error, String url) {
                        if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(status, error, url, this, getClass(), "1")) {
                            return;
                        }
                        if(status == KSUploaderKitCommon.Status.Success){
                            Logger2.ImLogger.log("Upload","UploaderKit onComplete Success");
                            // The MD5 is computed from the file at taskId on the thread that
                            // delivers onComplete, before onSuccess is called.
                            callback.onSuccess(url, Md5Util.fileMd5(new File(taskId)));
                            // On success the kit is cancelled before the release below.
                            uploaderKit.cancel();
                        }else{
                            Logger2.ImLogger.log("Upload","UploaderKit onComplete Error " +  status.toString()+ ";error " + error);
                            // The int error becomes the reason text, so error 5 is reported as
                            // "5".
                            callback.onFailure(UploadFailType.OSS_UPLOAD_REQUEST_FAILED, String.valueOf(error));
                        }
                        // Runs after both branches, so the kit is released whether the upload
                        // succeeded or failed.
                        uploaderKit.release();

            }
        });
        Logger2.ImLogger.log("Upload","UploaderKit real startUpload");
        uploaderKit.startUpload();
    }

    /**
     * Failure kinds with codes 1 to 4 and a short Chinese reason; of these, this class only
     * reports OSS_UPLOAD_REQUEST_FAILED.
     */
    public enum UploadFailType {
        FILE_NOT_EXISTS(1, "文件不存在"),
        BEGIN_UPLOAD_REQUEST_FAILED(2, "开始上传失败"),
        OSS_UPLOAD_REQUEST_FAILED(3, "上传失败"),
        FINISH_UPLOAD_REQUEST_FAILED(4, "完成上传失败");

        public int type;
        public String reason;

        UploadFailType(int type, String reason) {
            this.type = type;
            this.reason = reason;
        }

        public String getReason() {
            return this.reason;
        }
    }

    /**
     * Called directly from the kit's onComplete with no switch to the main thread; uploadKey is
     * the url the kit returned.
     */
    public interface UploadCallback {
        void onSuccess(String uploadKey, String fileMD5);

        void onFailure(UploadFailType failType, String reason);
    }
}
