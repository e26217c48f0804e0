/*
 * Read-only accessors for a wrapper that pairs an update flag with an optional RoomPaiInfo, whose
 * presence hasPaiInfo reports.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomPaiOptionalOrBuilder extends MessageOrBuilder {

  boolean getUpdate();

  boolean hasPaiInfo();

  RoomPaiInfo getPaiInfo();

  RoomPaiInfoOrBuilder getPaiInfoOrBuilder();
}
