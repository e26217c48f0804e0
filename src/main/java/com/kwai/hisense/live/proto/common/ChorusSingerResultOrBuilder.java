/*
 * Holds one chorus singer's result: optional user info, a long score and a perfect flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.MessageOrBuilder;

public interface ChorusSingerResultOrBuilder extends MessageOrBuilder {

  boolean hasUserInfo();
  BasicUserProto getUserInfo();
  BasicUserProtoOrBuilder getUserInfoOrBuilder();

  long getScore();

  boolean getPerfect();
}
