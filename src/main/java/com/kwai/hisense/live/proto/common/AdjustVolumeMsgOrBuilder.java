/*
 * Read-only accessors for a message naming a user id and whether volume goes up.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface AdjustVolumeMsgOrBuilder extends MessageOrBuilder {

  long getUserId();

  boolean getVolumeUp();
}
