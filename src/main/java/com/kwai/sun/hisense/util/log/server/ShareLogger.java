package com.kwai.sun.hisense.util.log.server;

import android.os.Bundle;

import com.kwai.sun.hisense.ui.feed.model.FeedInfo;

import app.analytics.KanasReporter;

/**
 * Server logs of what users play and share.
 */
public class ShareLogger {

  /**
   * Reports how long a feed played (ms) against its length (-1 when unknown).
   */
  public static void logPlayDuration(FeedInfo feed, int playTime, long duration) {
    Bundle bundle = new Bundle();
    bundle.putString("item_id", feed.getItemId());
    bundle.putString("llsid", feed.getLlsid());
    bundle.putLong("play_duration", playTime);
    bundle.putLong("duration", duration);
    KanasReporter.reportTaskOfType3("USER_PLAY_DURATION", bundle);
  }
}
