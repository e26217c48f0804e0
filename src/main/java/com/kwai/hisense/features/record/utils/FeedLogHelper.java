/*
 * Sends analytics events through KanasReporter: bubble shows, with an optional music id, and taps
 * on the grab-wheat button tagged with a position string. Each method builds a Bundle of
 * parameters and reports it in one call.
 */
package com.kwai.hisense.features.record.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.kwai.robust.PatchProxy;

import app.analytics.KanasReporter;

public class FeedLogHelper {
  public static void logBubble(String type) {
    if (PatchProxy.applyVoidOneRefs(type, null, FeedLogHelper.class, "29")) {
      return;
    }
    // Passing null leaves music_id out of the reported bundle.
    logBubbleWithMusic(type, null);
  }

  public static void logBubbleWithMusic(String type, String musicId) {
    if (PatchProxy.applyVoidTwoRefs(type, musicId, null, FeedLogHelper.class,
        "30")) {
      return;
    }
    Bundle b = new Bundle();
    b.putString("bubble_type", type);
    // A null or empty id is omitted instead of being sent as a blank value.
    if (!TextUtils.isEmpty(musicId)) {
      b.putString("music_id", musicId);
    }
    KanasReporter.reportElementShowWithBundle("LEAD_TOAST_BUBBLE", b);
  }

  public enum PosType {
    KNOW_USER,
    ITEM_FEED,
    ITEM_SOLITARIE_POPUP;
  }

  public static void logGrabWheatButton(String posType) {
    if (PatchProxy.applyVoidOneRefs(posType, null, FeedLogHelper.class, "14")) {
      return;
    }
    Bundle b = new Bundle();
    b.putString("pos", posType);
    KanasReporter.reportOperationTaskWithParams("GRAB_WHEAT_SOLITARIE_BUTTON", b);
  }
}
