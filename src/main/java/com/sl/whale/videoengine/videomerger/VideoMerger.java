/*
 * Declares native entry points that merge an input video with an input audio file into an output
 * path, and loads the native libraries when the class initializes.
 */
package com.sl.whale.videoengine.videomerger;

import com.kwai.incubation.audioengine.AudioEngineInstance;

public class VideoMerger {
    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public native void init(String inputVideoPath, String inputAudioPath, String outputPath);
    public native void start();
    public native void stop();
    public native void release();
    public native int getMergeStatus();
    public native int getMergeProgress();
}
