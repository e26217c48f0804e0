// Stand-in for the video prefetcher SDK (outside code, not served): only its debug-info listener type is used.
package com.kwai.video.ksprefetcher;

public class KSPrefetcher {
    public interface OnDebugInfoListener {
        void onDebugInfo(String msg);
    }
}
