/*
 * Audio clip playback callbacks for preparation, errors, progress percent and completion, each
 * receiving a cookie.
 */
package com.kwai.incubation.videoengine.player;

/**
 * 音频片段播放回调
 */
public interface IAudioClipCallback {
    void onPrepared(long cookie);

    void onError(long cookie, int errorCode);

    void onProgress(long cookie,int percent);

    void onCompletion(long cookie);
}
