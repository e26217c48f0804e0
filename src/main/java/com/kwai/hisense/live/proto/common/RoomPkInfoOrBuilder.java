/*
 * Read-only accessors for a PK between two sides, laid out symmetrically. Each side, self and
 * target, has a user, a shadow uid, a score, an ordered top-user list and a consecutive-win count.
 * Shared fields follow: remaining time, status, the two voice-close flags and an optional stage
 * info from another proto package. Last come string ids and texts, each with a bytes form.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.kuaishou.imv.proto.room.RoomPkStageInfo;
import com.kuaishou.imv.proto.room.RoomPkStageInfoOrBuilder;

import java.util.List;

public interface RoomPkInfoOrBuilder extends MessageOrBuilder {

  long getPkId();

  boolean hasSelfUser();

  ProtoBriefUser getSelfUser();

  ProtoBriefUserOrBuilder getSelfUserOrBuilder();

  long getSelfShadowUid();

  long getSelfPkScore();

  List<BasicUserScoreProto> 
      getSelfTopUserList();

  /**
   * The index runs from 0 to getSelfTopUserCount() minus one; the target list works the same way
   * with its own count.
   */
  BasicUserScoreProto getSelfTopUser(int index);

  int getSelfTopUserCount();

  List<? extends BasicUserScoreProtoOrBuilder> 
      getSelfTopUserOrBuilderList();

  BasicUserScoreProtoOrBuilder getSelfTopUserOrBuilder(
      int index);

  int getSelfConsecutiveWins();

  boolean hasTargetUser();

  ProtoBriefUser getTargetUser();

  ProtoBriefUserOrBuilder getTargetUserOrBuilder();

  long getTargetShadowUid();

  long getTargetPkScore();

  List<BasicUserScoreProto> 
      getTargetTopUserList();

  BasicUserScoreProto getTargetTopUser(int index);

  int getTargetTopUserCount();

  List<? extends BasicUserScoreProtoOrBuilder> 
      getTargetTopUserOrBuilderList();

  BasicUserScoreProtoOrBuilder getTargetTopUserOrBuilder(
      int index);

  int getTargetConsecutiveWins();

  long getRemainMillis();

  /**
   * Raw wire number of the status, which may fall outside the defined constants; getStatus gives
   * it as a RoomPkShowStatus.
   */
  int getStatusValue();

  RoomPkShowStatus getStatus();

  boolean getSelfCloseTargetVoice();

  boolean getTargetCloseSelfVoice();

  boolean hasStageInfo();

  RoomPkStageInfo getStageInfo();

  RoomPkStageInfoOrBuilder getStageInfoOrBuilder();

  String getTargetRoomId();

  ByteString
      getTargetRoomIdBytes();

  String getPunishQuestion();

  ByteString
      getPunishQuestionBytes();

  String getApplyId();

  ByteString
      getApplyIdBytes();

  String getPkStartEffect();

  ByteString
      getPkStartEffectBytes();

  int getApplyRandomUiStyle();
}
