// Stand-in for the uploader kit SDK (outside code and an upload server that cannot be had). It
// uploads nothing: startUpload reports, on the main thread, that the upload failed because there is
// no server (state Fail, onUploadFinished with the "no server" close reason, then onComplete with
// Status.Fail, NO_SERVER and "no server"). A cancel or release before that reports nothing more.
package com.kwai.video.ksuploaderkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ks.ksuploader.KSUploaderCloseReason;

public class KSUploaderKit {
    public static final int NO_SERVER = KSUploaderCloseReason.KSUploaderCloseReason_NoServer.getCode();
    public static final String NO_SERVER_MESSAGE = "no server";

    private final KSUploaderKitConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private KSUploaderKitEventListener listener;
    private boolean stopped;

    public KSUploaderKit(Context context, KSUploaderKitConfig config) {
        this.config = config;
    }

    public void setEventListener(KSUploaderKitEventListener listener) {
        this.listener = listener;
    }

    public void startUpload() {
        stopped = false;
        handler.post(() -> {
            KSUploaderKitEventListener current = listener;
            if (stopped || current == null) {
                return;
            }
            current.onStateChanged(KSUploaderKitCommon.Status.Fail);
            current.onUploadFinished(KSUploaderCloseReason.KSUploaderCloseReason_NoServer,
                    new UploadResponse(config.taskId, "", NO_SERVER, NO_SERVER_MESSAGE));
            current.onComplete(KSUploaderKitCommon.Status.Fail, NO_SERVER, NO_SERVER_MESSAGE);
        });
    }

    public void cancel() {
        stopped = true;
    }

    public void release() {
        stopped = true;
        listener = null;
    }
}
