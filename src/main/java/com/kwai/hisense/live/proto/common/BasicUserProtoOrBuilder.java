/*
 * Accessors for a user's basic profile: a long id, avatar and name strings that are also readable
 * as UTF-8 bytes, and a mysterious flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BasicUserProtoOrBuilder extends MessageOrBuilder {

  long getUserId();

  String getAvatar();
  ByteString
      getAvatarBytes();

  String getUserName();
  ByteString
      getUserNameBytes();

  boolean getMysteriousSet();
}
