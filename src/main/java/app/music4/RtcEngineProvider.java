/*
 * Hands out real-time communication engine singletons by type and configures the RTC engine's
 * logging once, when the class initialises. The static block sets the log file size and count,
 * creates the log directory and picks the log level from app feature flags, so this setup finishes
 * before any engine is returned. getEngine maps the Arya type to its manager and every other value
 * to the Agora manager.
 */
package app.music4;

import app.agora.AgoraRtcManager;
import app.audio.IxreNixController;
import app.bridge6.AppFeatureApi;
import app.room.api.IxreNixListener;
import app.util8.AppContextHolder;
import display.FileUtils2;
import service.ServiceLocator;

import com.kwai.hisense.live.component.zennorio.ZennoRioRtcManager;
import com.kwai.hisense.live.component.controller.RtcType;
import com.kwai.hisense.live.component.controller.impl.arya.AryaIRtcManager;
import com.kwai.video.krtc.rtcengine.extend.RtcEngineExt;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class RtcEngineProvider {

    @NotNull
    public static final RtcEngineProvider INSTANCE = new RtcEngineProvider();

    static {
        // Rotation limits: 5 * 1024 = 5120 per file in setLogFileSize's unit, and up to 20 files.
        RtcEngineExt.setLogFileSize(5 * 1024);
        RtcEngineExt.setLogFileNum(20);

        // On first launch, logs go under the external cache path; otherwise they go under the
        // app's internal cache directory, in both cases inside K_LOG_DIR.
        final File logRoot = new File(ServiceLocator.INSTANCE.getProvider(AppFeatureApi.class).get().isFirstLaunch() ? new File(FileUtils2.getExternalCachePath()) : AppContextHolder.getAppContext().getCacheDir(), "K_LOG_DIR");
        final File engineLogDir = new File(logRoot, "arya_engine_log");
        // mkdirs also creates K_LOG_DIR when it is missing.
        if (!engineLogDir.exists()) {
            engineLogDir.mkdirs();
        }

        // First launch forces level 1. Otherwise level 4 applies when the location flag or the
        // playback-paused flag is set, and 1 when neither is.
        if (ServiceLocator.INSTANCE.getProvider(AppFeatureApi.class).get().isFirstLaunch()) {
            RtcEngineExt.setLogLevel(1);
        } else {
            boolean pulb=ServiceLocator.INSTANCE.getProvider(AppFeatureApi.class).get().isLocationEnabled() || ServiceLocator.INSTANCE.getProvider(AppFeatureApi.class).get().isPlaybackPaused();
            RtcEngineExt.setLogLevel(pulb?4:1);
        }
        RtcEngineExt.setLogFile(engineLogDir.getAbsolutePath() + File.separator + "rtc_console.log");
    }


    @NotNull
    public final IxreNixListener getZennoRioEngine() {
        return ZennoRioRtcManager.Companion.getInstance();
    }

    @NotNull
    public final IxreNixController getEngine(int rtcType) {
        // Any value other than the Arya type, including unknown ones, gets the Agora manager.
        if (rtcType == RtcType.ARYA.getValue()) {
            return AryaIRtcManager.Companion.getInstance();
        } else {
            return AgoraRtcManager.Companion.getInstance();
        }
    }

    public final boolean isEngineActive() {
        // True when either the Arya or the Agora engine is active; the ZennoRio engine is not
        // consulted.
        return AryaIRtcManager.Companion.getInstance().isActive() || AgoraRtcManager.Companion.getInstance().isActive();
    }

}
