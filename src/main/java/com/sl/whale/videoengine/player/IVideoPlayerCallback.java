/*
 * Listener for video playback events: initialization result, start, seek and position reports,
 * first frame, loading progress, completion, decode failure, stream metadata, open statistics and
 * cache availability. NativeVideoPlayer forwards all but onCacheAvailable from its native
 * callbacks.
 */
package com.sl.whale.videoengine.player;

import java.io.File;
import java.util.List;

public interface IVideoPlayerCallback {

    public void onInitializedFromNative(int initCode);

    public void realStartPlay();

    /**
     * NativeVideoPlayer passes startTime as its own float argument times 1000, truncated to long,
     * and passes endTime through unchanged.
     */
    public void onSeek(long startTime, long endTime);

    public void onReadPosition(long frameTime, long audioTime);

    public void firstFrameDisplayed();

    public void showLoadingDialog(int progress);

    public void hideLoadingDialog();

    public void onCompletion();

    public void videoDecodeException();

    public void viewStreamMetaCallback(int video_width, int video_height, float video_duration);

    public void statisticsCallbackFromNative(long beginOpen, float successOpen, float firstScreenTimeMills,
                                             float failOpen, int failOpenType, float duration, List<Double> retryOpenList,
                                             List<Double> videoQueueFullList, List<Double> videoQueueEmptyList);

    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable);

}
