// Stand-in for the ClipKit SDK's device hardware-codec config (outside code, not served). The
// device benchmarks are not rebuilt, so init loads no config.
package com.kwai.video.clipkit.hardware;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public final class ClipDPHardwareConfigManager {
    private static final ClipDPHardwareConfigManager INSTANCE = new ClipDPHardwareConfigManager();

    private ClipDPHardwareConfigManager() {
    }

    public static ClipDPHardwareConfigManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    /** With no device benchmarks, the decoder config makes no choices and the engine keeps its own. */
    public EditorSdk2.AndroidDecoderConfig getAndroidDecodeConfig() {
        return new EditorSdk2.AndroidDecoderConfig();
    }

    /** With no device benchmarks, the player's hardware decoder limits enable no decoder. */
    public KwaiplayerDecoderConfig getKwaiplayerDecoderConfig() {
        return new KwaiplayerDecoderConfig();
    }

    /**
     * After a decode error: whether a safer decoder config could be taken instead. With no device
     * benchmarks there is none to fall back to.
     */
    public boolean fallBackDecoderConfig(android.content.Context context, EditorSdk2.VideoEditorProject project, int errorCode) {
        return false;
    }

    /** For a project with new files: whether the decoder config changed to a fallback (never, as above). */
    public boolean resetDecoderConfig(EditorSdk2.VideoEditorProject project) {
        return false;
    }
}
