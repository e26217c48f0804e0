/*
 * Stand-in for the clip editor SDK's remuxer (com.kwai.video.editorsdk2), a native muxer that is not in
 * src/main/java and no registry serves; it is not rebuilt. It writes no file: startRemux reports, on the main thread, that the remux failed ("no remux engine"), unless cancel came first.
 */
package com.kwai.video.editorsdk2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Mp4Remuxer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public Mp4Remuxer(Context context) {
    }

    public void startRemux(String inputPath, String outputPath, double startTime, double endTime, int streamFlag,
            Mp4RemuxerEventListener listener) {
        handler.post(() -> {
            if (!cancelled && listener != null) {
                listener.onError(new Mp4RemuxerException("no remux engine"));
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
