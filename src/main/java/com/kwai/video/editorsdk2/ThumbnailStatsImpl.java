/*
 * Holds lists of per-thumbnail and per-decoder statistics and serializes them into a map for
 * reporting. serializeToMap calls serializeToMap on each element in list order and stores the
 * results under thumbnail_stats and decoder_stats. The SDK version getter and serializeToMap go
 * through PatchProxy, while the two list getters return the stored lists directly.
 */
package com.kwai.video.editorsdk2;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThumbnailStatsImpl implements ThumbnailStatsInfo {
  public List<ThumbnailUnitStats> thumbnailStats;
  public List<ThumbnailGeneratorDecoderStats> decoderStats;

  public ThumbnailStatsImpl(
      List<ThumbnailUnitStats> thumbnailStatsList,
      List<ThumbnailGeneratorDecoderStats> thumbnailGeneratorDecoderStats) {
    thumbnailStats = thumbnailStatsList;
    decoderStats = thumbnailGeneratorDecoderStats;
  }

  @Override
  public String getEditorSDKVersion() {
    Object result = PatchProxy.apply(null, this, ThumbnailStatsImpl.class, "1");
    if (result != PatchProxyResult.class) {
      return (String) result;
    }
    return EditorSdk2Utils.getSDKVersion();
  }

  @Override
  public List<ThumbnailGeneratorDecoderStats> getThumbnailDecoderStats() {
    return decoderStats;
  }

  @Override
  public List<ThumbnailUnitStats> getThumbnailStats() {
    return thumbnailStats;
  }

  @Override
  public Map<String, Object> serializeToMap() {
    Object result = PatchProxy.apply(null, this, ThumbnailStatsImpl.class, "2");
    if (result != PatchProxyResult.class) {
      return (Map<String, Object>) result;
    }

    try {
      // If either list is null, its size call throws a NullPointerException, and the catch below
      // returns an empty map instead of a partial one.
      List<ThumbnailUnitStats> stats = getThumbnailStats();
      Map<String, Object> statsMap = new HashMap<>();
      List<Object> objectsList = new ArrayList<>();
      // Order is kept: element i of the stats list becomes element i of objectsList, and the same
      // holds for decoderList.
      for (int i = 0; i < stats.size(); i++) {
        objectsList.add(stats.get(i).serializeToMap());
      }
      statsMap.put("thumbnail_stats", objectsList);
      List<ThumbnailGeneratorDecoderStats> decoderStatsList = getThumbnailDecoderStats();
      List<Object> decoderList = new ArrayList<>();
      for (int i = 0; i < decoderStatsList.size(); i++) {
        decoderList.add(decoderStatsList.get(i).serializeToMap());
      }
      statsMap.put("decoder_stats", decoderList);
      return statsMap;
    } catch (Exception e) {
      EditorSdkLogger.e("EditorSdk2", "ThumbnailStats Exception in serializeToMap", e);
      // Any exception, including one thrown by an element's serializeToMap, is logged and produces
      // an empty, immutable map.
      return Collections.emptyMap();
    }
  }
}
