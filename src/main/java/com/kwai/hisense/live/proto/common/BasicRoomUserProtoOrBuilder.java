/*
 * Exposes a room member's basic profile: a long id and avatar, name and guard medal URL strings,
 * each also readable as UTF-8 bytes, plus offline and mysterious flags.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BasicRoomUserProtoOrBuilder extends MessageOrBuilder {

  long getUserId();

  String getAvatar();
  ByteString
      getAvatarBytes();

  String getUserName();
  ByteString
      getUserNameBytes();

  String getGuardMedalUrl();
  ByteString
      getGuardMedalUrlBytes();

  boolean getOffline();

  boolean getMysteriousSet();
}
