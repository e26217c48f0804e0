/*
 * Read-only accessors for a banner list with horizontal and vertical bar strings and an update
 * flag; the refresh-message accessors share every field except that flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBottomBannerOptionalOrBuilder extends MessageOrBuilder {

  java.util.List<RoomBottomBannerInfo>
  getBannerInfosList();
  
  RoomBottomBannerInfo getBannerInfos(int index);
  
  int getBannerInfosCount();
  
  java.util.List<? extends RoomBottomBannerInfoOrBuilder>
      getBannerInfosOrBuilderList();
  
  RoomBottomBannerInfoOrBuilder getBannerInfosOrBuilder(
      int index);

  
  java.lang.String getHorizontalBar();
  
  com.google.protobuf.ByteString
      getHorizontalBarBytes();

  
  java.lang.String getVerticalBar();
  
  com.google.protobuf.ByteString
      getVerticalBarBytes();

  
  /**
   * Plain flag that reads false both when unset and when set to false.
   */
  boolean getUpdate();
}
