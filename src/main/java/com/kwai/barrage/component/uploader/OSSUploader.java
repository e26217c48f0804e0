/*
 * Uploads a local file with KSUploaderKit using the signature from an UploadV3Response and reports
 * through UploadCallback. upload builds the kit, registers a listener in which only onComplete
 * acts, then starts the upload; onComplete releases the kit on both outcomes. On success the
 * callback also gets the MD5 of the file at filePath, computed when the upload completes.
 */
package com.kwai.barrage.component.uploader;

import com.ks.ksuploader.KSUploaderCloseReason;
import app.progress.Md5Util;
import com.kwai.logger.KwaiLog;
import com.kwai.module.component.common.utils.GlobalData;
import com.zalmevik.framework.common.model.upload.UploadV3Response;
import com.kwai.video.ksuploaderkit.KSUploaderKit;
import com.kwai.video.ksuploaderkit.KSUploaderKitCommon;
import com.kwai.video.ksuploaderkit.KSUploaderKitConfig;
import com.kwai.video.ksuploaderkit.KSUploaderKitEventListener;
import com.kwai.video.ksuploaderkit.UploadResponse;

import java.io.File;

public class OSSUploader {

    /**
     * 上传OSS
     */
    public void upload(
            String filePath,
            UploadV3Response response,
            UploadCallback callback
    ) {
        //oss 上传
        KSUploaderKitConfig config = new KSUploaderKitConfig(
                response.getSignature(),
                filePath,
                KSUploaderKitCommon.MediaType.Video
        );
        // Final so the listener can cancel and release this same kit from onComplete.
        final KSUploaderKit uploaderKit = new KSUploaderKit(
                GlobalData.getApplication(),
                config
        );
        uploaderKit.setEventListener(new KSUploaderKitEventListener() {
            @Override
            public void onStateChanged(KSUploaderKitCommon.Status status) {

            }

            @Override
            public void onComplete(KSUploaderKitCommon.Status status, int error, String result) {
                // Only Status.Success counts as success; every other status reports
                // OSS_UPLOAD_REQUEST_FAILED, and the status and error code reach only the log.
                if (status == KSUploaderKitCommon.Status.Success) {
                    //上传成功调用上传完成
                    KwaiLog.b("Upload", "UploaderKit onComplete Success");
                    // callback is used without a null check, so it must be non-null; the file is
                    // hashed here, after the upload, not before it starts.
                    callback.onSuccess(result, Md5Util.fileMd5(new File(filePath)));
                    uploaderKit.cancel();
                } else {
                    KwaiLog.b("Upload", "UploaderKit onComplete Error " + status.toString() + ";error " + error);
                    callback.onFailure(UploadFailType.OSS_UPLOAD_REQUEST_FAILED);
                }
                uploaderKit.release();
            }

            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onUploadFinished(KSUploaderCloseReason reason, UploadResponse uploadResponse) {

            }
        });
        KwaiLog.b("Upload", "UploaderKit real startUpload");
        uploaderKit.startUpload();
    }

    /**
     * Failure kinds with a numeric type from 1 to 4 and a Chinese description returned by
     * getReason; upload itself only reports OSS_UPLOAD_REQUEST_FAILED.
     */
    public enum UploadFailType {
        FILE_NOT_EXISTS(1, "文件不存在"),
        BEGIN_UPLOAD_REQUEST_FAILED(2, "开始上传失败"),
        OSS_UPLOAD_REQUEST_FAILED(3, "上传失败"),
        FINISH_UPLOAD_REQUEST_FAILED(4, "完成上传失败"),;

        public int type;
        String reason;

        UploadFailType(int type, String reason) {
            this.type = type;
            this.reason = reason;
        }

        public String getReason() {
            return reason;
        }
    }

    public interface UploadCallback {
        void onSuccess(String resourceUrl, String resourceMd5);

        void onFailure(UploadFailType failType);
    }
}
