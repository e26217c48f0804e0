/*
 * Base holder whose methods all do nothing, with isShown always false. KwaiPlayerDebugInfoView
 * drives whichever holder is current through these calls, and its 300 ms constant is the default
 * report interval.
 */
package com.kwai.player.debuginfo;

import com.kwai.player.debuginfo.model.KwaiPlayerDebugInfo;

public class DefaultViewHolder {
    /**
     * Used by polling for non-live info and by the chart helper; live monitoring uses 1000 ms
     * instead.
     */
    public static final int DEFAULT_REPORT_INTERVAL_MS = 300;

    void reset() {

    }

    boolean isShown() {
        return false;
    }

    void setShow(boolean isAlive) {

    }

    void render(KwaiPlayerDebugInfo kwaiPlayerDebugInfo) {

    }

    void updateStatusToDebugInfoView(int retryCounter) {

    }

    void setReportIntervalMs(long reportIntervalMs) {

    }


    void setExtraAppInfo(String extraAppInfo) {

    }

    void setAppPlayRetryInfo(String appPlayRetryInfo) {

    }

}
