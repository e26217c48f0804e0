/*
 * Pairs a boolean update flag with an optional GamePartyInfo message. hasGamePartyInfo tells an
 * unset field apart from one set to defaults.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface GamePartyOptionalOrBuilder extends
    MessageOrBuilder {

  boolean getUpdate();

  boolean hasGamePartyInfo();
  GamePartyInfo getGamePartyInfo();
  GamePartyInfoOrBuilder getGamePartyInfoOrBuilder();
}
