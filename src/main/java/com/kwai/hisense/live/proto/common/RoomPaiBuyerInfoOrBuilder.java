/*
 * Read-only accessors for one buyer in a Pai: the user, the gift diamond count and an optional
 * keepsake, with each message field paired with a presence check.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomPaiBuyerInfoOrBuilder extends MessageOrBuilder {

  boolean hasUser();

  BasicRoomUserProto getUser();

  BasicRoomUserProtoOrBuilder getUserOrBuilder();

  long getGiftDiamonds();

  boolean hasKeepsake();

  KeepsakeInfo getKeepsake();

  KeepsakeInfoOrBuilder getKeepsakeOrBuilder();
}
