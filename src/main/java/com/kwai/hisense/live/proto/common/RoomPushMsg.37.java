package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * A room push message whose payload is one of many message kinds, kept in a oneof field.
 * The nested Builder's setters store a payload of each kind and record its case number.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
  /**
   * These hold the message's oneof state. msgCase_ 0 means no payload kind is present. Otherwise
   * it names which type msg_ holds, so the two must always change together.
   */
  public int msgCase_ = 0;
  public Object msg_;

  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPushMsgOrBuilder {
    /**
     * This is the builder's own oneof state, kept apart from the message's pair. msgCase_ is 0
     * until a setter stores a payload. After that it holds the field number of the last kind set.
     * msg_ is read as that kind only.
     */
    public int msgCase_ = 0;
    public Object msg_;
    /**
     * When one of these is non-null, its setter writes the payload into it instead of into msg_.
     * msg_ then does not carry that payload.
     */
    public SingleFieldBuilderV3<
        JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder> joinRoomBuilder_;
    public SingleFieldBuilderV3<
        LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder> leaveRoomBuilder_;
    public SingleFieldBuilderV3<
        InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder> inviteToSingerBuilder_;
    public SingleFieldBuilderV3<
        UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder> cmtMsgBuilder_;
    public SingleFieldBuilderV3<
        FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
    public SingleFieldBuilderV3<
        ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder> forceStopGameBuilder_;
    public SingleFieldBuilderV3<
        HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder> hotRoomRankUpdateBuilder_;
    public SingleFieldBuilderV3<
        LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;
    public SingleFieldBuilderV3<
        LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;
    public SingleFieldBuilderV3<
        CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;
    public SingleFieldBuilderV3<
        CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;
    public SingleFieldBuilderV3<
        CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder> companionBindBuilder_;
    public SingleFieldBuilderV3<
        LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder> inviteJoinClubBuilder_;
    public SingleFieldBuilderV3<
        KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder> karaokeOrderUpdateBuilder_;
    public SingleFieldBuilderV3<
        SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder> joinSelleNixBuilder_;
    public SingleFieldBuilderV3<
        SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;
    public SingleFieldBuilderV3<
        SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder> inviteJoinSelleNixBuilder_;
    public SingleFieldBuilderV3<
        InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder> invitePseudoSingerOpenMicBuilder_;
    public SingleFieldBuilderV3<
        CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder> commonNotifyMsgBuilder_;
    public SingleFieldBuilderV3<
        FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;
    public SingleFieldBuilderV3<
        CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder> closeRoomBuilder_;
    public SingleFieldBuilderV3<
        KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder> kickoffMsgBuilder_;

    public Builder setJoinRoom(JoinRoomMsg.Builder builderForValue) {
      // When the hook returns anything other than the PatchProxyResult.class marker, that value is
      // returned as the builder and nothing below runs: msg_, msgCase_ and onChanged() are all
      // skipped. Every setter here follows this pattern.
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "63");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // With no field builder, the payload goes straight into msg_ and this builder calls
      // onChanged() itself. With a field builder, setMessage() holds the payload and notifies the
      // parent, so onChanged() is not repeated there.
      if (joinRoomBuilder_ == null) {
        // build() takes a snapshot of the argument, so later edits to builderForValue do not reach
        // this message. Because build() is called on the argument, a null builder throws
        // NullPointerException.
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinRoomBuilder_.setMessage(builderForValue.build());
      }
      // msgCase_ is set on both branches and must equal the proto field number of the kind just
      // stored. The doc comments bear this out: join_chorus = 66 sets 66, and
      // karaoke_order_update_msg = 83 sets 83. A wrong number makes readers see the payload as a
      // different kind.
      msgCase_ = 6;
      return this;
    }
    public Builder setLeaveRoom(LeaveRoomMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "71");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      // Setting a second kind overwrites the first. For example, calling setLeaveRoom and then
      // setCloseRoom, with both field builders null, leaves msgCase_ at 8 and msg_ holding the
      // CloseRoomMsg. The LeaveRoomMsg is dropped.
      if (leaveRoomBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        leaveRoomBuilder_.setMessage(builderForValue.build());
      }
      msgCase_ = 7;
      return this;
    }
    public Builder setInviteToSinger(InviteToSingerMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "119");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (inviteToSingerBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        inviteToSingerBuilder_.setMessage(builderForValue.build());
      }
      // Case 13 has no doc comment here. The number must stay in line with the inviteToSinger
      // field in the proto definition.
      msgCase_ = 13;
      return this;
    }
    public Builder setCloseRoom(CloseRoomMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "79");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (closeRoomBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        closeRoomBuilder_.setMessage(builderForValue.build());
      }
      // closeRoom uses 8, next to joinRoom's 6 and leaveRoom's 7. Setters are not listed in
      // field-number order, so check the number, not the position in the file.
      msgCase_ = 8;
      return this;
    }
    public Builder setKickoffMsg(KickoffMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "215");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (kickoffMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        kickoffMsgBuilder_.setMessage(builderForValue.build());
      }
      // kickoffMsg uses case 26.
      msgCase_ = 26;
      return this;
    }
    /**
     * <pre>
     * 合唱消息
     * </pre>
     *
     * <code>.hisense.JoinChorusMsg join_chorus = 66 [json_name = "joinChorus"];</code>
     */
    public Builder setJoinChorus(JoinChorusMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "519");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (joinChorusBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinChorusBuilder_.setMessage(builderForValue.build());
      }
      // Matches join_chorus = 66 in the doc comment above.
      msgCase_ = 66;
      return this;
    }

    /**
     * <pre>
     * 强制结束伴唱通知消息
     * </pre>
     *
     * <code>.hisense.ForceStopGameMsg force_stop_game = 68 [json_name = "forceStopGame"];</code>
     */
    public Builder setForceStopGame(ForceStopGameMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "535");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (forceStopGameBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        forceStopGameBuilder_.setMessage(builderForValue.build());
      }
      // Matches force_stop_game = 68.
      msgCase_ = 68;
      return this;
    }

    /**
     * <pre>
     * 人气飙升榜排名更新消息
     * </pre>
     *
     * <code>.hisense.HotRoomBoardRankUpdateMsg hot_room_rank_update = 64 [json_name = "hotRoomRankUpdate"];</code>
     */
    public Builder setHotRoomRankUpdate(
        HotRoomBoardRankUpdateMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "503");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (hotRoomRankUpdateBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        hotRoomRankUpdateBuilder_.setMessage(builderForValue.build());
      }
      // Matches hot_room_rank_update = 64.
      msgCase_ = 64;
      return this;
    }

    /**
     * <pre>
     * 邀请加入粉丝团消息
     * </pre>
     *
     * <code>.hisense.LordeRioInviteMsg   invite_join_club = 57 [json_name = "inviteJoinClub"];</code>
     */
    public Builder setInviteJoinClub(LordeRioInviteMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "447");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (inviteJoinClubBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        inviteJoinClubBuilder_.setMessage(builderForValue.build());
      }
      // Matches invite_join_club = 57.
      msgCase_ = 57;
      return this;
    }

    /**
     * <pre>
     * 陪唱拒绝消息
     * </pre>
     *
     * <code>.hisense.CompanionRejectMsg    companion_reject  = 55 [json_name = "companionReject"];</code>
     */
    public Builder setCompanionReject(CompanionRejectMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "431");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (companionRejectBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        companionRejectBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_reject = 55.
      msgCase_ = 55;
      return this;
    }

    /**
     * <pre>
     * 陪唱很咨询消息
     * </pre>
     *
     * <code>.hisense.CompanionInviteMsg    companion_invite  = 54 [json_name = "companionInvite"];</code>
     */
    public Builder setCompanionInvite(CompanionInviteMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "423");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (companionInviteBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        companionInviteBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_invite = 54.
      msgCase_ = 54;
      return this;
    }

    /**
     * <pre>
     * 陪唱变更通知消息
     * </pre>
     *
     * <code>.hisense.CompanionBindMsg      companion_bind    = 56 [json_name = "companionBind"];</code>
     */
    public Builder setCompanionBind(CompanionBindMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "439");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (companionBindBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        companionBindBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_bind = 56.
      msgCase_ = 56;
      return this;
    }

    /**
     * <pre>
     * 粉丝团升级消息
     * </pre>
     *
     * <code>.hisense.LordeRioUpgradeMsg     fan_club_upgrade  = 59 [json_name = "lordeRioUpgrade"];</code>
     */
    public Builder setLordeRioUpgrade(LordeRioUpgradeMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "463");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (lordeRioUpgradeBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        lordeRioUpgradeBuilder_.setMessage(builderForValue.build());
      }
      // Matches fan_club_upgrade = 59.
      msgCase_ = 59;
      return this;
    }

    /**
     * <pre>
     * 伴唱订单更新消息
     * </pre>
     *
     * <code>.hisense.KaraokeOrderUpdateMsg karaoke_order_update_msg = 83;</code>
     */
    public Builder setKaraokeOrderUpdate(
        KaraokeOrderUpdateMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "655");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        karaokeOrderUpdateBuilder_.setMessage(builderForValue.build());
      }
      // Matches karaoke_order_update_msg = 83. That field has no json_name option in its doc
      // comment, unlike its neighbours.
      msgCase_ = 83;
      return this;
    }
    /**
     *
     *   //粉丝团加入消息
     *   .hisense.LordeRioJoinMsg             join_club         = 58 [json_name = "joinClub"];
     *
     */
    public Builder setJoinClub(LordeRioJoinMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "455");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (joinClubBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinClubBuilder_.setMessage(builderForValue.build());
      }
      // Matches join_club = 58.
      msgCase_ = 58;
      return this;
    }
    /**
     *
     * //陪唱俱乐部加入消息
     * .hisense.SelleNixJoinMsg       join_companion_club   = 91 [json_name = "joinSelleNix"];
     *
     */
    public Builder setJoinSelleNix(SelleNixJoinMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "711");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (joinSelleNixBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        joinSelleNixBuilder_.setMessage(builderForValue.build());
      }
      // Matches join_companion_club = 91.
      msgCase_ = 91;
      return this;
    }
    /**
     *
     * //陪唱俱乐部 老房间升级消息
     *
     * .hisense.SelleNixUpgradeMsg     companion_club_upgrade  = 92 [json_name = "selleNixUpgrade"];
     */
    public Builder setSelleNixUpgrade(
        SelleNixUpgradeMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "719");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (selleNixUpgradeBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        selleNixUpgradeBuilder_.setMessage(builderForValue.build());
      }
      // Matches companion_club_upgrade = 92.
      msgCase_ = 92;
      return this;
    }
    /**
     *
     * //俱乐部加入邀请消息
     *  .hisense.SelleNixInviteMsg       invite_join_companion_club = 90 [json_name = "inviteJoinSelleNix"];
     */
    public Builder setInviteJoinSelleNix(
        SelleNixInviteMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "703");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (inviteJoinSelleNixBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        inviteJoinSelleNixBuilder_.setMessage(builderForValue.build());
      }
      // Matches invite_join_companion_club = 90.
      msgCase_ = 90;
      return this;
    }
    /**
     *
     * //邀请陪唱开麦消息
     * .hisense.InvitePseudoSingerOpenMicMsg       invite_pseudo_singer_open_mic = 94 [json_name = "invitePseudoSingerOpenMic"];
     */
    public Builder setInvitePseudoSingerOpenMic(
        InvitePseudoSingerOpenMicMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "735");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (invitePseudoSingerOpenMicBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        invitePseudoSingerOpenMicBuilder_.setMessage(builderForValue.build());
      }
      // Matches invite_pseudo_singer_open_mic = 94.
      msgCase_ = 94;
      return this;
    }

    /**
     * <pre>
     * 通用消息
     * </pre>
     *
     * <code>.hisense.CommonNotifyMsg common_notify_msg = 33 [json_name = "commonNotifyMsg"];</code>
     */
    public Builder setCommonNotifyMsg(CommonNotifyMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "263");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (commonNotifyMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        commonNotifyMsgBuilder_.setMessage(builderForValue.build());
      }
      // Matches common_notify_msg = 33.
      msgCase_ = 33;
      return this;
    }


    /**
     *
     *  //关注主播消息
     * .hisense.FollowEventMsg follow_event_msg =34 [json_name = "followEventMsg"];]
     *
     */
    public Builder setFollowEventMsg(FollowEventMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "271");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (followEventMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        followEventMsgBuilder_.setMessage(builderForValue.build());
      }
      // Matches follow_event_msg = 34.
      msgCase_ = 34;
      return this;
    }

    /**
     * <code>.hisense.UserCmtMsg cmt_msg = 22 [json_name = "cmtMsg"];</code>
     */
    public Builder setCmtMsg(UserCmtMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "191");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (cmtMsgBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        cmtMsgBuilder_.setMessage(builderForValue.build());
      }
      // Matches cmt_msg = 22.
      msgCase_ = 22;
      return this;
    }
    /**
     * <code>.hisense.FinishSingMsg     finish_sing = 21 [json_name = "finishSing"];</code>
     */
    public Builder setFinishSing(FinishSingMsg.Builder builderForValue) {
      Object patchResult = PatchProxy.applyOneRefs(builderForValue, this, Builder.class, "183");
      if (patchResult != PatchProxyResult.class) {
        return (Builder) patchResult;
      }
      if (finishSingBuilder_ == null) {
        msg_ = builderForValue.build();
        onChanged();
      } else {
        finishSingBuilder_.setMessage(builderForValue.build());
      }
      // Matches finish_sing = 21.
      msgCase_ = 21;
      return this;
    }
  }
}
