/*
 * Read-only accessors for one banner: id, detail, background, link and min-version strings, each
 * also readable as UTF-8 bytes, plus an int style.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RoomBottomBannerInfoOrBuilder extends MessageOrBuilder {
  
  java.lang.String getBannerId();
  
  com.google.protobuf.ByteString
      getBannerIdBytes();

  
  java.lang.String getBannerDetail();
  
  com.google.protobuf.ByteString
      getBannerDetailBytes();

  
  /**
   * Plain int, not an enum, so any value passes through unchecked.
   */
  int getStyle();

  
  java.lang.String getBackground();
  
  com.google.protobuf.ByteString
      getBackgroundBytes();

  
  java.lang.String getLinkUrl();
  
  com.google.protobuf.ByteString
      getLinkUrlBytes();

  
  java.lang.String getMinVersion();
  
  com.google.protobuf.ByteString
      getMinVersionBytes();
}
