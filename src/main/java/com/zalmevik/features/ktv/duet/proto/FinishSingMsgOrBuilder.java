/*
 * Read access, shared by the finish-sing message and its builder, to a user and a music (each with
 * a presence check), a user id, a sing level, a reason and a pick id.
 */
package com.zalmevik.features.ktv.duet.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.kwai.hisense.live.proto.common.FinishSingReason;
import com.kwai.hisense.live.proto.common.ProtoBriefMusic;
import com.kwai.hisense.live.proto.common.ProtoBriefMusicOrBuilder;
import com.kwai.hisense.live.proto.common.ProtoBriefUser;
import com.kwai.hisense.live.proto.common.ProtoBriefUserOrBuilder;

public interface FinishSingMsgOrBuilder extends
    MessageOrBuilder {

  boolean hasUserInfo();

  ProtoBriefUser getUserInfo();

  ProtoBriefUserOrBuilder getUserInfoOrBuilder();

  boolean hasMusicInfo();

  ProtoBriefMusic getMusicInfo();

  ProtoBriefMusicOrBuilder getMusicInfoOrBuilder();

  long getUserId();

  int getSingLevel();

  /**
   * Raw reason number, which may be one that FinishSingReason does not name; getReason maps it to
   * the enum.
   */
  int getReasonValue();

  FinishSingReason getReason();

  String getPickId();

  ByteString
      getPickIdBytes();
}
