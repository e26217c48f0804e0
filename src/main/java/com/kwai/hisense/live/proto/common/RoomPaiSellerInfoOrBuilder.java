/*
 * Read-only accessors for a Pai's seller: the user, the companion type and days, the Pai type,
 * text content, worth, a rebate flag and an optional minimum keepsake.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPaiSellerInfoOrBuilder extends MessageOrBuilder {

  boolean hasUser();

  BasicRoomUserProto getUser();

  BasicRoomUserProtoOrBuilder getUserOrBuilder();

  int getCompanionType();

  int getCompanionDays();

  /**
   * Raw wire number behind getType; numbers outside RoomPaiType's constants can still be read
   * here.
   */
  int getTypeValue();

  RoomPaiType getType();

  String getContent();

  ByteString
      getContentBytes();

  long getWorth();

  boolean getRebate();

  boolean hasMinKeepsake();

  KeepsakeInfo getMinKeepsake();

  KeepsakeInfoOrBuilder getMinKeepsakeOrBuilder();
}
