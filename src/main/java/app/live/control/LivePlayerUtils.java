/*
 * Static helpers for a live player, one for each setting: data sources, listeners, session id,
 * playback position, debug view and release. Each one takes a LivePlayerController first and,
 * except release, the value to apply second. Every method body here is empty, so a call returns at
 * once without reading or changing the controller or its arguments. The class is final and keeps
 * no state.
 */
package app.live.control;

import com.kwai.player.debuginfo.IDebugView;
import com.kwai.video.waynelive.LivePlayerController;
import com.kwai.video.waynelive.datasource.ILiveDatasource;
import com.kwai.video.waynelive.datasource.LiveDataSource;
import com.kwai.video.waynelive.listeners.OnLiveRtcSpeakerChangedListener;
import com.kwai.video.waynelive.listeners.QosExtraInterface;

public final class LivePlayerUtils {
    public static void setDataSourceWithUrl(LivePlayerController livePlayerController, LiveDataSource liveDataSource, String s) {
    }

    public static void setDataSource(LivePlayerController livePlayerController, ILiveDatasource iLiveDatasource) {
    }

    public static void setQosExtraListener(LivePlayerController livePlayerController, QosExtraInterface qosExtraInterface) {
    }

    public static void setSessionId(LivePlayerController livePlayerController, String str) {
    }

    public static void setSpeakerChangedListener(LivePlayerController livePlayerController, OnLiveRtcSpeakerChangedListener onLiveRtcSpeakerChangedListener) {
    }

    /**
     * The position arrives as a long and is not read by the empty body.
     */
    public static void setPosition(LivePlayerController livePlayerController, long j) {
    }

    public static void setDebugView(LivePlayerController livePlayerController, IDebugView iDebugView) {
    }

    public static void release(LivePlayerController livePlayerController) {
    }

}
