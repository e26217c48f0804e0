/*
 * Pairs a boolean update flag with an optional IntimateBattleInfo. hasIntimateInfo separates an
 * unset field from one set to defaults.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface IntimateBattleOptionalOrBuilder extends
    MessageOrBuilder {

  boolean getUpdate();

  boolean hasIntimateInfo();
  IntimateBattleInfo getIntimateInfo();
  IntimateBattleInfoOrBuilder getIntimateInfoOrBuilder();
}
