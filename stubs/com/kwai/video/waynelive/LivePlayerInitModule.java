// Stand-in for the wayne live player SDK's set-up (outside code, not served): it keeps the log
// bridge, the event reporter and the media player creation listener the app hands in.
package com.kwai.video.waynelive;

import com.kwai.video.waynelive.debug.DebugLog;
import com.kwai.video.waynelive.mediaplayer.LiveMediaPlayerBuildListener;

public final class LivePlayerInitModule {
    private static volatile DebugLog.LogInterface wayneLogImpl;
    private static volatile WayneLogReport wayneLogReport;
    private static volatile LiveMediaPlayerBuildListener buildListener;

    private LivePlayerInitModule() {
    }

    public interface WayneLogReport {
        void report(String tuple, String type, boolean isRealtime);
    }

    public static void setWayneLogImpl(DebugLog.LogInterface impl) {
        wayneLogImpl = impl;
    }

    public static void setWayneLogReport(WayneLogReport report) {
        wayneLogReport = report;
    }

    public static void setLiveMediaPlayerBuildListener(LiveMediaPlayerBuildListener listener) {
        buildListener = listener;
    }

    public static LiveMediaPlayerBuildListener getLiveMediaPlayerBuildListener() {
        return buildListener;
    }
}
