/*
 * Callback base for a recording session: subclasses must implement onProgress and onFinished. The
 * remaining hooks default to allowing the start, supplying no frame info and ignoring special
 * frames and audio progress.
 */
package com.kwai.camerasdk.mediarecorder;

import androidx.annotation.Nullable;

import com.kwai.camerasdk.media.FrameInfo;
import com.kwai.camerasdk.models.MediaRecorderCallbackFrameType;
import com.kwai.camerasdk.models.RecordingStats;
import com.kwai.camerasdk.video.VideoFrame;

public abstract class MediaRecorderListener {

    /**
     * 用于表明录制进度
     *
     * @param pts   当前进度
     * @param total 总进度
     */
    public abstract void onProgress(long pts, long total, boolean isLastFrame, @Nullable VideoFrame lastFrame);

    /**
     * Returning false declines the start for this frame size; the default allows every size.
     */
    public boolean shouldStartRecord(int width, int height) {
        return true;
    }

    public FrameInfo[] getVideoFrameInfo(long ptsMs, VideoFrame videoFrame) {
        return null;
    }

    public void onSpecialFrame(MediaRecorderCallbackFrameType frameType, VideoFrame videoFrame) {

    }

    public void onAudioProgress(long currentTimeMs) {

    }

    /**
     * 录制结束
     *
     * @param errorCode 0是成功
     */
    public abstract void onFinished(int errorCode, String message, RecordingStats recordingStats);
}
