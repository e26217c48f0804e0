/*
 * Read access to a duet's id, a map from long keys to int liked counts and a repeated list of
 * lighted user ids.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ProtoDuetInfoOrBuilder extends
    MessageOrBuilder {

  long getDuetId();

  int getLikedCntCount();

  boolean containsLikedCnt(
      long key);
  /**
   * Use {@link #getLikedCntMap()} instead.
   */
  @Deprecated
  Map<Long, Integer>
  getLikedCnt();

  Map<Long, Integer>
  getLikedCntMap();

  /**
   * Returns defaultValue when the key is absent, whereas getLikedCntOrThrow throws.
   */
  int getLikedCntOrDefault(
      long key,
      int defaultValue);

  int getLikedCntOrThrow(
      long key);

  List<Long> getLightedUserIdsList();

  int getLightedUserIdsCount();

  long getLightedUserIds(int index);
}
