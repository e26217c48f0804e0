/*
 * Exposes a native remux job taking two paths, with progress and status polling; its static block
 * loads the engine libraries first.
 */
package com.kwai.incubation.audioengine;

public class AudioRemuxer {

    static {
        AudioEngineInstance.loadLibrariesOnce();
    }

    public native void init(String mv, String audio);

    public native void start();

    public native int getMergeProgress();

    public native int getMergeStatus();

    public native int remuxSync();

    public native void stop();

    public native void release();
}
