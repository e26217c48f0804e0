/*
 * Wraps an optional ChorusInfo together with an update flag, and hasChorusInfo tells whether the
 * info is present.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface ChorusInfoOptionalOrBuilder extends MessageOrBuilder {

  boolean hasChorusInfo();
  ChorusInfo getChorusInfo();
  ChorusInfoOrBuilder getChorusInfoOrBuilder();

  boolean getUpdate();
}
