/*
 * Exposes a chorus round's state: the singer count, full and duet flags, an optional lead singer
 * result, a repeated list of top chorist results, a total score, a publish-score flag, and a map
 * from long keys to long values.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;
import java.util.Map;

public interface ChorusInfoOrBuilder extends MessageOrBuilder {

  long getChorusSingerCnt();

  boolean getChoristFull();

  boolean getDuet();

  boolean hasLeadSinger();
  ChorusSingerResult getLeadSinger();
  ChorusSingerResultOrBuilder getLeadSingerOrBuilder();

  boolean getPublishScore();

  List<ChorusSingerResult> 
      getTopChoristList();
  ChorusSingerResult getTopChorist(int index);
  int getTopChoristCount();
  List<? extends ChorusSingerResultOrBuilder> 
      getTopChoristOrBuilderList();
  ChorusSingerResultOrBuilder getTopChoristOrBuilder(
      int index);

  long getTotalScore();

  /**
   * aryaUser maps long keys to long values; getAryaUserOrDefault falls back to defaultValue for a
   * missing key, while getAryaUserOrThrow throws.
   */
  int getAryaUserCount();
  boolean containsAryaUser(
      long key);
  /**
   * Use {@link #getAryaUserMap()} instead.
   */
  @Deprecated
  Map<Long, Long>
      getAryaUser();
  Map<Long, Long>
      getAryaUserMap();

  long getAryaUserOrDefault(
      long key,
      long defaultValue);

  long getAryaUserOrThrow(
      long key);
}
