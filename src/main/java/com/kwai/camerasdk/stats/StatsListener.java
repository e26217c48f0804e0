package com.kwai.camerasdk.stats;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.SessionStats;

/**
 * Kept from shrinking so these method names stay stable.
 */
@Keep
public interface StatsListener {

  void onReportJsonStats(String json);

  void onDebugInfo(String debugInfo);

  void onSessionSegmentStats(SessionStats stats);
}
