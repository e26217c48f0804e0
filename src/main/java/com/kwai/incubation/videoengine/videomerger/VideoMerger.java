/*
 * Java face of a native merge of two input videos into one output: init, start, stop and release
 * drive it, while progress and status are only polled.
 */
package com.kwai.incubation.videoengine.videomerger;

import com.kwai.incubation.audioengine.AudioEngineInstance;

/**
 * @filename VideoMerger.java
 *
 */
public class VideoMerger {
    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public VideoMerger() {
    }

    public native void init(String firstInputPath, String secondInputPath, String outputPath);

    public native void start();

    public native void stop();

    public native void release();

    public native int getMergeProgress();

    public native int getMergeStatus();
}
