/*
 * Callbacks the native stats layer delivers: debug text, serialized session stats and JSON
 * reports.
 */
package com.kwai.camerasdk.stats;

import android.support.annotation.Keep;

@Keep
public interface InternalStatsListener {

    void onDebugInfo(String debugInfo);
    void onSessionStats(byte[] stats);
    void onReportJsonStats(String json);

}
