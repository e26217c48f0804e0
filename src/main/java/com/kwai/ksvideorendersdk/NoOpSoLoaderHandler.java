package com.kwai.ksvideorendersdk;

import android.content.Context;

/**
 * An {@link com.kwai.ksvideorendersdk.EditorSDKSoLoader.Handler} implementation that does nothing
 */
public final class NoOpSoLoaderHandler implements EditorSDKSoLoader.Handler {

    /**
     * Installed by EditorSDKSoLoader.setInTestMode, so tests run without loading any native
     * library.
     */
    @Override
    public void loadLibrary(String libName) {
        // Intentional no-op
    }

    @Override
    public void setContext(Context context) {
        // Intentional no-op
    }

}
