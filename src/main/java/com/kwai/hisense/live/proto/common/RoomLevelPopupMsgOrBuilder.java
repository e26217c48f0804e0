/*
 * Read-only accessors for a level popup message, shared by the built message and its builder so
 * callers can read either one the same way.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface RoomLevelPopupMsgOrBuilder extends MessageOrBuilder {

  int getLevel();

  long getRewardCoins();

  List<String>
      getUnlockRightsList();

  int getUnlockRightsCount();

  /**
   * The index must lie between 0 and getUnlockRightsCount() minus one. getUnlockRightsBytes
   * returns the same entry as UTF-8 bytes.
   */
  String getUnlockRights(int index);

  ByteString
      getUnlockRightsBytes(int index);

  String getTitle();

  ByteString
      getTitleBytes();

  String getSubTitle();

  ByteString
      getSubTitleBytes();

  String getButtonText();

  ByteString
      getButtonTextBytes();

  String getButtonUrl();

  ByteString
      getButtonUrlBytes();
}
