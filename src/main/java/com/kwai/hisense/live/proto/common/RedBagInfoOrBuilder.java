/*
 * Read-only accessors for four scalar fields, each reading as its default value when unset.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface RedBagInfoOrBuilder extends MessageOrBuilder {
  long getRedBagId();

  int getStatus();

  long getRemainMillis();

  long getOpenMaxDelayMs();

}
