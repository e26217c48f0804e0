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
                // The engine's libraries may not be shipped (as CGENativeLibraryLoader does, a missing one is
                // logged): the classes that declare its native calls still load, only those calls fail.
                try {
                    System.loadLibrary("ffmpeg");
                    System.loadLibrary("audioengine");
                    mIsLibLoaded = true;
                } catch (UnsatisfiedLinkError e) {
                    android.util.Log.e("AudioEngineInstance", "audio engine libraries not loaded: " + e.getMessage());
                }
            }
        }
    }
}
