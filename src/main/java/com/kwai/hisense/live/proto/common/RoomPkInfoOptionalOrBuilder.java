/*
 * Read-only accessors for a wrapper holding an update flag and an optional RoomPkInfo, whose
 * presence hasPkInfo reports.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomPkInfoOptionalOrBuilder extends MessageOrBuilder {

  boolean getUpdate();

  boolean hasPkInfo();

  RoomPkInfo getPkInfo();

  RoomPkInfoOrBuilder getPkInfoOrBuilder();
}
