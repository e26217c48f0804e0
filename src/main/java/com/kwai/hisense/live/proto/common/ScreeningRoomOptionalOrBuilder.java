/*
 * Getters for an update flag and an optional ScreeningUpdateInfo, whose presence hasScreeningInfo
 * reports.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface ScreeningRoomOptionalOrBuilder extends
    MessageOrBuilder {

  boolean getUpdate();

  boolean hasScreeningInfo();
  ScreeningUpdateInfo getScreeningInfo();
  ScreeningUpdateInfoOrBuilder getScreeningInfoOrBuilder();
}
