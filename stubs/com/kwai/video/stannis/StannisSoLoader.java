// Stand-in for the Stannis audio engine's native-library hook (outside code, not served). It keeps
// the loader that EditSdkInitModule sets; with no native engine here, it loads no library itself.
package com.kwai.video.stannis;

public final class StannisSoLoader {
    /** Loads one native library by name. */
    public interface SoLoader {
        void loadLibrary(String libName);
    }

    private static SoLoader sSoLoader;

    private StannisSoLoader() {
    }

    public static synchronized void setSoLoader(SoLoader soLoader) {
        sSoLoader = soLoader;
    }
}
