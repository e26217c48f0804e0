/*
 * Satisfies the FFmpeg distribution's loader hook by loading the ffmpeg library through the editor
 * SDK's own loader.
 */
package com.kwai.video.editorsdk2;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.robust.PatchProxy;
import com.kwai.video.ksffmpegandroid.KSFFmpegAARDistribution;

public final class FfmpegSoLoader implements KSFFmpegAARDistribution.SoLoader {

    @Override
    public void loadLibrary(String libName) {
        // Returns early when PatchProxy reports it handled the call; otherwise libName is ignored
        // and "ffmpeg" is always loaded.
        if (PatchProxy.applyVoidOneRefs(libName, this, FfmpegSoLoader.class, "1")) {
            return;
        }
        EditorSDKSoLoader.loadLibrary("ffmpeg");
    }
    
}
