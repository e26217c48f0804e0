/*
 * Read-only accessors pairing an optional battle info message with a separate update flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBattleOptionalOrBuilder extends MessageOrBuilder {
  
  boolean hasBattleInfo();
  
  RoomBattleKlinkInfo getBattleInfo();
  
  RoomBattleKlinkInfoOrBuilder getBattleInfoOrBuilder();

  
  boolean getUpdate();
}
