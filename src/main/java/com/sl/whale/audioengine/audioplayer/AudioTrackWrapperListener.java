package com.sl.whale.audioengine.audioplayer;

/**
 * AudioTrackWrapperListener
 */
public interface AudioTrackWrapperListener {

    void onError(int errorCode);

    void onCompletion();

    /**
     * fill audio data
     * @param audioData ：pcm audio data to prepare
     * @param size ：size array
     * @return -1:failed, others:successful
     */
    int onFillAudioData(short audioData[], int []size);
}
