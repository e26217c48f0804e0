/*
 * Loader hook that ignores the requested name and loads the library named ffmpeg through
 * EditorSDKSoLoader, unless PatchProxy handles the call.
 */
package com.kwai.video.editorsdk2;

import com.kwai.ksvideorendersdk.EditorSDKSoLoader;
import com.kwai.robust.PatchProxy;
import com.kwai.video.ksffmpegandroid.KSFFmpegAARDistribution;

public final class FFmpegSoLoader implements KSFFmpegAARDistribution.SoLoader {
  public FFmpegSoLoader() {
  }

  @Override
  public void loadLibrary(String s) {
    if (PatchProxy.applyVoidOneRefs(s, this, FFmpegSoLoader.class, "1")) {
      return;
    }
    EditorSDKSoLoader.loadLibrary("ffmpeg");
  }
}
