/*
 * Read-only accessors, shared by a protobuf message and its builder, for a screening update: its
 * trigger, timing and video.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ScreeningUpdateInfoOrBuilder extends MessageOrBuilder {
  ScreeningTriggerEventType getTriggerType();

  /**
   * Raw enum number, still readable when it matches no known constant.
   */
  int getTriggerTypeValue();

  long getTriggerEventUtcTs();

  long getTriggerUserId();

  long getTriggerPlayOffsetMs();

  String getPhotoId();

  ByteString getPhotoIdBytes();

  long getPhotoDurationMs();

  String getAlbumId();

  ByteString getAlbumIdBytes();

  String getMp4Url();

  ByteString getMp4UrlBytes();

  boolean getPause();
}
