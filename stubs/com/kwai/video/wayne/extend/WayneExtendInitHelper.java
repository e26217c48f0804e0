// Stand-in for the wayne player SDK's extension set-up (outside code, not served): it keeps the
// native log settings and the log bridge the app hands in.
package com.kwai.video.wayne.extend;

import com.kwai.video.player.KlogObserver;
import com.kwai.video.wayne.player.util.DebugLog;

public final class WayneExtendInitHelper {
    private static volatile KlogObserver.KlogParam playerLogParam;
    private static volatile DebugLog.LogInterface logImpl;

    private WayneExtendInitHelper() {
    }

    public static void setPlayerLogParam(KlogObserver.KlogParam param) {
        playerLogParam = param;
    }

    public static void setLogImpl(DebugLog.LogInterface impl) {
        logImpl = impl;
    }

    public static KlogObserver.KlogParam getPlayerLogParam() {
        return playerLogParam;
    }

    public static DebugLog.LogInterface getLogImpl() {
        return logImpl;
    }
}
