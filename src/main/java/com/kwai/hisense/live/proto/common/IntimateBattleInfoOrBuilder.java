/*
 * Read view of an optional nested IntimateGroupsStatus plus long, int, boolean and string fields.
 * Each string can also be read as UTF-8 bytes.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface IntimateBattleInfoOrBuilder extends
    MessageOrBuilder {

  /**
   * Returns false when groupStatus is unset; getGroupStatus then yields the default instance.
   */
  boolean hasGroupStatus();
  IntimateGroupsStatus getGroupStatus();
  IntimateGroupsStatusOrBuilder getGroupStatusOrBuilder();

  long getStartTs();

  long getRemainMs();

  int getStatus();

  String getBigBackground();
  ByteString
      getBigBackgroundBytes();

  long getRoundId();

  boolean getHasWinningGroup();

  String getCardConfigUrl();
  ByteString
      getCardConfigUrlBytes();

  String getStartAnim();
  ByteString
      getStartAnimBytes();
}
