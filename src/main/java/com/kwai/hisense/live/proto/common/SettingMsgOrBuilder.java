package com.kwai.hisense.live.proto.common;

/**
 * Implemented by both SettingMsg and its Builder for read-only access.
 */
public interface SettingMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:SettingMsg)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>uint32 sound_quality = 1;</code>
   */
  int getSoundQuality();

  /**
   * <code>uint32 red_bag_send_mode = 2;</code>
   */
  int getRedBagSendMode();
}
