/*
 * Builds client event log entries for feed items and posts them to the server. createLogInfo
 * stamps each LogInfo with the app name and the current time. buildShareLogMap and reportPlay fill
 * in the item fields, and toLogInfoMap wraps one entry under the key logInfos. sendLogMap then
 * posts the map through FeedDataClient's Rx service, with the network work on the io scheduler.
 * Every method except the two empty callbacks first asks PatchProxy and returns its result instead
 * when it supplies one.
 */
package com.zalmevik.features.feed.main.common.track;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.features.feed.main.common.data.FeedDataClient;
import com.kwai.hisense.framework.model.feed.BaseFeedInfo;
import com.kwai.sun.hisense.ui.model.LogInfo;
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver;
import com.zalmevik.framework.dataclick.util.okhttp.NONE;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util6.JsonUtils;

public class FeedLogTracker {

  /**
   * Wraps a single entry in a one-element list under the key logInfos, which is the shape
   * sendLogMap hands to doClientEvent. A null logInfo is still added, as a null element.
   */
  public static HashMap<String, List<LogInfo>> toLogInfoMap(LogInfo logInfo) {
    Object result = PatchProxy.applyOneRefs(logInfo, null, FeedLogTracker.class, "4");
    if (result != PatchProxyResult.class) {
      return (HashMap<String, List<LogInfo>>) result;
    }
    HashMap<String, List<LogInfo>> map = new HashMap<>();
    List<LogInfo> list = new ArrayList<>();
    list.add(logInfo);
    map.put("logInfos", list);
    return map;
  }

  /**
   * Builds a SHARE entry but sends nothing; the map reaches the server only if it is passed to
   * sendLogMap.
   */
  public static HashMap<String, List<LogInfo>> buildShareLogMap(FeedInfo feedInfo) {
    Object result = PatchProxy.applyOneRefs(feedInfo, null, FeedLogTracker.class, "1");
    if (result != PatchProxyResult.class) {
      return (HashMap<String, List<LogInfo>>) result;
    }
    // A null item yields a null map, which sendLogMap treats as nothing to send.
    if (feedInfo == null) {
      return null;
    }
    LogInfo logInfo = createLogInfo();
    logInfo.setActionType("SHARE");
    logInfo.setItemId(feedInfo.getItemId());
    logInfo.setLlsid(feedInfo.getLlsid());
    logInfo.setCid(feedInfo.cid);
    logInfo.setItemType(feedInfo.getItemType());
    logInfo.setDataType(feedInfo.getDataType());
    logInfo.setPassbackParam(feedInfo.passbackParam);

    return toLogInfoMap(logInfo);
  }

  /**
   * Every entry starts with the fixed app name and the wall-clock time in milliseconds, so the
   * timestamp marks when the entry was built, not when it was sent.
   */
  public static LogInfo createLogInfo() {
    Object result = PatchProxy.apply(null, null, FeedLogTracker.class, "5");
    if (result != PatchProxyResult.class) {
      return (LogInfo) result;
    }
    LogInfo logInfo = new LogInfo();
    logInfo.setAppName("highsheng");
    logInfo.setActionTs(System.currentTimeMillis());
    return logInfo;
  }

  public static void reportPlay(@NonNull BaseFeedInfo feedInfo, int entryType, long contentLength,
      @Nullable String playerPos, String listType, String pageName) {
    if (PatchProxy.isSupport(FeedLogTracker.class)
        && PatchProxy.applyVoid(new Object[]{feedInfo, Integer.valueOf(entryType), Long
            .valueOf(contentLength), playerPos, listType, pageName}, null, FeedLogTracker.class,
            "2")) {
      return;
    }
    LogInfo logInfo = createLogInfo();
    logInfo.setActionType("PLAY");
    logInfo.setItemId(feedInfo.getItemId());
    logInfo.setLlsid(feedInfo.getLlsid());
    logInfo.setCid(feedInfo.cid);
    // entryType is stored in the duration slot of the entry rather than in a field of its own.
    logInfo.setDuration(entryType);
    logInfo.setItemType(feedInfo.getItemType());
    logInfo.setDataType(feedInfo.getDataType());
    logInfo.setPassbackParam(feedInfo.passbackParam);
    // Extended fields are attached only for a non-negative contentLength; passing -1, for example,
    // sends the PLAY entry without them.
    if (contentLength >= 0) {
      HashMap<String, String> map = new HashMap<>();
      map.put("contentLength", String.valueOf(contentLength));
      map.put("dataType", String.valueOf(feedInfo.getDataType()));
      map.put("playerPos", playerPos);
      map.put("music_name", feedInfo.getMusicName());
      // The headset state is read at report time and encoded as "1" or "0".
      map.put("wear_earphone", HeadsetBroadcastReceiver.isAnyHeadsetOn() ? "1" : "0");
      // list_type and page_name are added only when they are non-empty, while playerPos and
      // music_name are put even when they are null.
      if (!TextUtils.isEmpty(listType)) {
        map.put("list_type", listType);
      }
      if (!TextUtils.isEmpty(pageName)) {
        map.put("page_name", pageName);
      }
      // The field map is serialized to a JSON string before it is stored on the entry.
      logInfo.setExtendFields(JsonUtils.toJson(map));
    }

    // Unlike buildShareLogMap, this method posts the entry right away.
    sendLogMap(toLogInfoMap(logInfo));
  }

  @SuppressLint("CheckResult")
  public static void sendLogMap(HashMap<String, List<LogInfo>> logMap) {
    if (PatchProxy.applyVoidOneRefs(logMap, null, FeedLogTracker.class, "3")) {
      return;
    }
    // A null or empty map is dropped without making any request.
    if (logMap == null || logMap.isEmpty()) {
      return;
    }
    // The request runs on the io scheduler and its result is delivered on the main thread. The
    // returned Disposable is not kept, so the call cannot be cancelled from here.
    FeedDataClient.INSTANCE.getRxService().doClientEvent(logMap)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(none -> onSendSuccess(none), e -> onSendError(e));
  }

  /**
   * Both callbacks are empty, so the success or failure of the post has no effect on anything.
   */
  public static void onSendSuccess(NONE none) throws Exception {
  }

  public static void onSendError(Throwable e) throws Exception {
  }
}
