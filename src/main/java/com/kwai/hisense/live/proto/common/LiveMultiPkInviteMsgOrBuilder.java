package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of LiveMultiPkInviteMsg. Only inviter_user has a has-method. The room counts and
 * for_teammate read as 0 or false when unset. live_pk_mode is a plain int32, not an enum, so any
 * number passes through unchecked, and an unset value reads as 0.
 */
public interface LiveMultiPkInviteMsgOrBuilder extends
    // @@protoc_insertion_point(interface_extends:com.kwai.hisense.live.proto.common.LiveMultiPkInviteMsg)
    MessageOrBuilder {

  /**
   * <pre>
   * invite id
   * </pre>
   *
   * <code>string invite_id = 1;</code>
   * @return The inviteId.
   */
  String getInviteId();
  /**
   * <pre>
   * invite id
   * </pre>
   *
   * <code>string invite_id = 1;</code>
   * @return The bytes for inviteId.
   */
  ByteString
      getInviteIdBytes();

  /**
   * <pre>
   * 邀请人
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser inviter_user = 2;</code>
   * @return Whether the inviterUser field is set.
   */
  boolean hasInviterUser();
  /**
   * <pre>
   * 邀请人
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser inviter_user = 2;</code>
   * @return The inviterUser.
   */
  ProtoBriefUser getInviterUser();
  /**
   * <pre>
   * 邀请人
   * </pre>
   *
   * <code>.com.kwai.hisense.live.proto.common.BriefUser inviter_user = 2;</code>
   */
  ProtoBriefUserOrBuilder getInviterUserOrBuilder();

  /**
   * <pre>
   * 邀请人房间热度
   * </pre>
   *
   * <code>int64 inviter_room_hot_score = 3;</code>
   * @return The inviterRoomHotScore.
   */
  long getInviterRoomHotScore();

  /**
   * <pre>
   * 邀请人房间当前人数
   * </pre>
   *
   * <code>int64 inviter_room_user_cnt = 4;</code>
   * @return The inviterRoomUserCnt.
   */
  long getInviterRoomUserCnt();

  /**
   * <pre>
   * 是否是组队转单挑邀请
   * </pre>
   *
   * <code>bool for_teammate = 5;</code>
   * @return The forTeammate.
   */
  boolean getForTeammate();

  /**
   * <pre>
   *pk模式,默认随机模式
   * </pre>
   *
   * <code>int32 live_pk_mode = 6;</code>
   * @return The prileTecMode.
   */
  int getPrileTecMode();
}
