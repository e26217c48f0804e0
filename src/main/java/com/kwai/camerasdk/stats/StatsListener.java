package com.kwai.camerasdk.stats;

import androidx.annotation.Keep;

import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;

/**
 * Kept from shrinking so these method names stay stable.
 */
@Keep
public interface StatsListener {

  void onReportJsonStats(String json);

  void onDebugInfo(String debugInfo);

  void onSessionSegmentStats(SessionStats stats);

  /** A preview stats sample; listeners that do not read them keep this empty default. */
  default void onPreviewStats(PreviewStats stats) {
  }

  /** The engine's pipeline description; listeners that do not read it keep this empty default. */
  default void OnPipelineInfo(String info) {
  }
}
