package com.kwai.sun.hisense.util.log.server;

import android.os.Bundle;

import com.zalmevik.components.feed.common.model.FeedInfo;

import app.analytics.KanasReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

  /**
   * The share dialog's log for one shared item: {"logInfos": [a SHARE log]} with the item id.
   */
  public static HashMap<String, List<LogInfo>> buildShareParams(String itemId) {
    LogInfo logInfo = createShareLog();
    logInfo.setItemId(itemId);
    return wrap(logInfo);
  }

  /**
   * The share dialog's log for a shared feed; a null feed gives null (nothing is logged).
   */
  public static HashMap<String, List<LogInfo>> buildShareParams(FeedInfo feed) {
    if (feed == null) {
      return null;
    }
    LogInfo logInfo = createShareLog();
    logInfo.setItemId(feed.getItemId());
    logInfo.setLlsid(feed.getLlsid());
    logInfo.setItemType(feed.getItemType());
    return wrap(logInfo);
  }

  private static LogInfo createShareLog() {
    LogInfo logInfo = new LogInfo();
    logInfo.setAppName("highsheng");
    logInfo.setActionType("SHARE");
    logInfo.setActionTs(System.currentTimeMillis());
    return logInfo;
  }

  private static HashMap<String, List<LogInfo>> wrap(LogInfo logInfo) {
    HashMap<String, List<LogInfo>> map = new HashMap<>();
    List<LogInfo> list = new ArrayList<>();
    list.add(logInfo);
    map.put("logInfos", list);
    return map;
  }
}
