/*
 * Read-only accessors for a repeated list of banner messages plus horizontal and vertical bar
 * strings. Banners are read by list, by index or through OrBuilder views, and indexes run from
 * zero to getBannerInfosCount() minus one.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBottomBannerRefreshMsgOrBuilder extends MessageOrBuilder {
  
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
}
