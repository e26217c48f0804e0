/*
 * Wraps an optional ZennoRioUpdateInfo together with an update flag, and hasGameInfo tells whether
 * the info is set.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface ZennoRioOptionalOrBuilder extends MessageOrBuilder {

  boolean hasGameInfo();
  ZennoRioUpdateInfo getGameInfo();
  ZennoRioUpdateInfoOrBuilder getGameInfoOrBuilder();

  boolean getUpdate();
}
