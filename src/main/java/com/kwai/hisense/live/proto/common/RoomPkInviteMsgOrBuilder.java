/*
 * Read-only accessors for a PK invite: the inviter, their room's hot score and user count, an
 * apply id, an invite type number and a once-more flag.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RoomPkInviteMsgOrBuilder extends MessageOrBuilder {

  boolean hasInviterUser();

  ProtoBriefUser getInviterUser();

  ProtoBriefUserOrBuilder getInviterUserOrBuilder();

  String getApplyId();

  ByteString
      getApplyIdBytes();

  long getInviterRoomHotScore();

  long getInviterRoomUserCnt();

  int getInviteType();

  boolean getOnceMore();
}
