/*
 * Exposes ZennoRio game state: app id, panel version, game intro and round uuid strings that can
 * also be read as UTF-8 bytes, in-game, force-exit and fallback flags, a double mic position
 * ratio, a long panel pull scatter value, and an int forcePushRtmp.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface ZennoRioUpdateInfoOrBuilder extends MessageOrBuilder {

  String getAppId();
  ByteString
      getAppIdBytes();

  boolean getInGame();

  String getPanelVersion();
  ByteString
      getPanelVersionBytes();

  boolean getForceExitGame();

  String getGameIntro();
  ByteString
      getGameIntroBytes();

  /**
   * This is the only floating-point field here; like the other scalars, it reads as zero when
   * unset.
   */
  double getMicPositionRatio();

  long getPanelPullScatterMs();

  int getForcePushRtmp();

  boolean getFallbackToV1();

  String getRoundUuid();
  ByteString
      getRoundUuidBytes();
}
