package com.kwai.incubation.audioengine;

import com.kwai.robust.PatchProxy;

public class AudioEngineInstance {

    public static volatile boolean mIsLibLoaded = false;

    public static void loadLibrariesOnce() {
        if (PatchProxy.applyVoid(null,null, AudioEngineInstance.class, "1")) {
            return;
        }
        // Checking the flag under the class lock means concurrent callers load both libraries only
        // once.
        synchronized (AudioEngineInstance.class) {
            if (!mIsLibLoaded) {
                System.loadLibrary("ffmpeg");
                System.loadLibrary("audioengine");
                mIsLibLoaded = true;
            }
        }
    }
}
