// Stand-in for the uploader kit SDK's (outside code, not served) upload callbacks.
package com.kwai.video.ksuploaderkit;

import com.ks.ksuploader.KSUploaderCloseReason;

public interface KSUploaderKitEventListener {
    void onStateChanged(KSUploaderKitCommon.Status status);

    void onProgress(double progress);

    void onComplete(KSUploaderKitCommon.Status status, int errorCode, String result);

    void onUploadFinished(KSUploaderCloseReason reason, UploadResponse response);
}
