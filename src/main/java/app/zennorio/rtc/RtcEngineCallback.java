/*
 * Callback that receives the RtcEngine and its AryaRtcManager once the engine is ready, and is
 * told when the engine is destroyed. Both DEFAULT_TYPE constants are 1.
 */
package app.zennorio.rtc;

import com.kwai.video.krtc.rtcengine.RtcEngine;

import org.jetbrains.annotations.NotNull;

public interface RtcEngineCallback {
    @NotNull
    public static final Companion DEFAULT_INSTANCE = Companion.INSTANCE;
    public static final int DEFAULT_TYPE = 1;

    void onDestroy();

    void onEngineReady(@NotNull RtcEngine engine, @NotNull AryaRtcManager manager);

    public final class Companion {

        public static final int DEFAULT_TYPE = 1;
        public static final Companion INSTANCE = new Companion();
    }
}
