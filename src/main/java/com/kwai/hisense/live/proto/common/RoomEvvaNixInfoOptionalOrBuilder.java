package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomEvvaNixInfoOptionalOrBuilder extends MessageOrBuilder {
  
  boolean hasEvvaNixInfo();
  
  RoomEvvaNixInfo getEvvaNixInfo();
  
  RoomEvvaNixInfoOrBuilder getEvvaNixInfoOrBuilder();

  
  /**
   * Separate from hasEvvaNixInfo, so either can be set without the other.
   */
  boolean getUpdate();

}
