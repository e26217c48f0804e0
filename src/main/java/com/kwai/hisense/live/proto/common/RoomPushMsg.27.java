package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class RoomPushMsg extends GeneratedMessageV3 implements
    RoomPushMsgOrBuilder {

  /**
   * Discriminator of the msg oneof. 0 means no member is set. Any other value names which member
   * msg_ holds, and the cast of msg_ depends on it matching.
   */
  public int msgCase_ = 0;
  /**
   * Holds the one active oneof member, of the type selected by msgCase_.
   */
  public Object msg_;
  public RoomOptionalInfo optionalInfo_;

  /**
   * Builder for RoomPushMsg. Every mergeXxx method for a oneof member below follows the same rules
   * as mergeJoinClub, each with its own case value.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements
      RoomPushMsgOrBuilder {

    /**
     * In the builder, msg_ is meaningful only for a member whose field builder is still null.
     * Otherwise the field builder holds the state.
     */
    public Object msg_;
    public int msgCase_ = 0;

    public SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;

    /**
     * Merges value into the join-club member of the msg oneof and makes it the active member. Any
     * other member that was set is dropped.
     */
    public RoomPushMsg.Builder mergeJoinClub(LordeRioJoinMsg value) {
      // If a patch handles this call, its result is returned and none of the logic below runs.
      // PatchProxyResult.class is the sentinel meaning no patch applied.
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "456");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      // When a nested field builder exists, it owns this member's state and msg_ is not read or
      // written here. The two paths must not be mixed.
      if (joinClubBuilder_ == null) {
        // Merge only when this same member is already held. If any other member is set (or none,
        // case 0), the incoming value replaces it whole, because the old object is of a different
        // type and the cast below would fail.
        if (msgCase_ == 58
            && msg_ != LordeRioJoinMsg.getDefaultInstance()) {
          // A new message is built rather than changing msg_, because the held message is not
          // modified in place. buildPartial does not reject unset required fields, so the merged
          // message may be incomplete.
          msg_ = LordeRioJoinMsg.newBuilder((LordeRioJoinMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        // Only the plain-field path calls onChanged here. On the other path, the
        // SingleFieldBuilderV3 reports changes to this builder itself.
        onChanged();
      } else {
        if (msgCase_ == 58) {
          joinClubBuilder_.mergeFrom(value);
        } else {
          // The case was different, so the builder's content is replaced instead of merged,
          // matching the replace rule of the plain-field path.
          joinClubBuilder_.setMessage(value);
        }
      }
      // The case is assigned only after the branches above, because they read the old case to
      // choose between merging and replacing. Moving this line earlier would make a value of a
      // different type look mergeable, and the cast would then fail.
      msgCase_ = 58;
      return this;
    }

    public SingleFieldBuilderV3<JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder> joinRoomBuilder_;

    /**
     * Same merge-or-replace rule as mergeJoinClub, with case 6.
     */
    public RoomPushMsg.Builder mergeJoinRoom(JoinRoomMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "64");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (joinRoomBuilder_ == null) {
        if (msgCase_ == 6
            && msg_ != JoinRoomMsg.getDefaultInstance()) {
          msg_ = JoinRoomMsg.newBuilder((JoinRoomMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 6) {
          joinRoomBuilder_.mergeFrom(value);
        } else {
          joinRoomBuilder_.setMessage(value);
        }
      }
      msgCase_ = 6;
      return this;
    }

    public SingleFieldBuilderV3<LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder> leaveRoomBuilder_;

    /**
     * Same rule, with case 7. A leave-room value replaces a held join-room value instead of
     * merging with it.
     */
    public RoomPushMsg.Builder mergeLeaveRoom(LeaveRoomMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "72");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (leaveRoomBuilder_ == null) {
        if (msgCase_ == 7
            && msg_ != LeaveRoomMsg.getDefaultInstance()) {
          msg_ = LeaveRoomMsg.newBuilder((LeaveRoomMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 7) {
          leaveRoomBuilder_.mergeFrom(value);
        } else {
          leaveRoomBuilder_.setMessage(value);
        }
      }
      msgCase_ = 7;
      return this;
    }

    public SingleFieldBuilderV3<KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder> kickoffMsgBuilder_;

    public RoomPushMsg.Builder mergeKickoffMsg(KickoffMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "216");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (kickoffMsgBuilder_ == null) {
        if (msgCase_ == 26
            && msg_ != KickoffMsg.getDefaultInstance()) {
          msg_ = KickoffMsg.newBuilder((KickoffMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 26) {
          kickoffMsgBuilder_.mergeFrom(value);
        } else {
          kickoffMsgBuilder_.setMessage(value);
        }
      }
      msgCase_ = 26;
      return this;
    }

    public SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_;

    public RoomPushMsg.Builder mergeValbeTec(ValbeTecMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "200");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (valbeTecBuilder_ == null) {
        if (msgCase_ == 23
            && msg_ != ValbeTecMsg.getDefaultInstance()) {
          msg_ = ValbeTecMsg.newBuilder((ValbeTecMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 23) {
          valbeTecBuilder_.mergeFrom(value);
        } else {
          valbeTecBuilder_.setMessage(value);
        }
      }
      msgCase_ = 23;
      return this;
    }

    public SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder> openCloseScreenBuilder_;

    public RoomPushMsg.Builder mergeOpenCloseScreen(OpenCloseScreenMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "240");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (openCloseScreenBuilder_ == null) {
        if (msgCase_ == 29
            && msg_ != OpenCloseScreenMsg.getDefaultInstance()) {
          msg_ = OpenCloseScreenMsg.newBuilder((OpenCloseScreenMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 29) {
          openCloseScreenBuilder_.mergeFrom(value);
        } else {
          openCloseScreenBuilder_.setMessage(value);
        }
      }
      msgCase_ = 29;
      return this;
    }

    public SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder> luckBoxMsgBuilder_;

    public RoomPushMsg.Builder mergeLuckBoxMsg(LuckBoxMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "376");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (luckBoxMsgBuilder_ == null) {
        if (msgCase_ == 47
            && msg_ != LuckBoxMsg.getDefaultInstance()) {
          msg_ = LuckBoxMsg.newBuilder((LuckBoxMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 47) {
          luckBoxMsgBuilder_.mergeFrom(value);
        } else {
          luckBoxMsgBuilder_.setMessage(value);
        }
      }
      msgCase_ = 47;
      return this;
    }

    public SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder> openMicBuilder_;

    public RoomPushMsg.Builder mergeOpenMic(OpenMicrophoneMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "160");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (openMicBuilder_ == null) {
        if (msgCase_ == 18
            && msg_ != OpenMicrophoneMsg.getDefaultInstance()) {
          msg_ = OpenMicrophoneMsg.newBuilder((OpenMicrophoneMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 18) {
          openMicBuilder_.mergeFrom(value);
        } else {
          openMicBuilder_.setMessage(value);
        }
      }
      msgCase_ = 18;
      return this;
    }

    public SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder> luckBoxBuffInfoBuilder_;

    public RoomPushMsg.Builder mergeLuckBoxBuffInfo(LuckBoxBuffInfoMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "672");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (msgCase_ == 86
            && msg_ != LuckBoxBuffInfoMsg.getDefaultInstance()) {
          msg_ = LuckBoxBuffInfoMsg.newBuilder((LuckBoxBuffInfoMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 86) {
          luckBoxBuffInfoBuilder_.mergeFrom(value);
        } else {
          luckBoxBuffInfoBuilder_.setMessage(value);
        }
      }
      msgCase_ = 86;
      return this;
    }

    public SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder> luckBoxBuffStartBuilder_;

    public RoomPushMsg.Builder mergeLuckBoxBuffStart(LuckBoxBuffStartMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "680");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (msgCase_ == 87
            && msg_ != LuckBoxBuffStartMsg.getDefaultInstance()) {
          msg_ = LuckBoxBuffStartMsg.newBuilder((LuckBoxBuffStartMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 87) {
          luckBoxBuffStartBuilder_.mergeFrom(value);
        } else {
          luckBoxBuffStartBuilder_.setMessage(value);
        }
      }
      msgCase_ = 87;
      return this;
    }

    public SingleFieldBuilderV3<LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder> liveMultiPkInviteBuilder_;

    public RoomPushMsg.Builder mergeLiveMultiPkInvite(LiveMultiPkInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "552");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (liveMultiPkInviteBuilder_ == null) {
        if (msgCase_ == 70
            && msg_ != LiveMultiPkInviteMsg.getDefaultInstance()) {
          msg_ = LiveMultiPkInviteMsg.newBuilder((LiveMultiPkInviteMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 70) {
          liveMultiPkInviteBuilder_.mergeFrom(value);
        } else {
          liveMultiPkInviteBuilder_.setMessage(value);
        }
      }
      msgCase_ = 70;
      return this;
    }

    public SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder> liveMultiPkRejectBuilder_;

    public RoomPushMsg.Builder mergeLiveMultiPkReject(LiveMultiPkRejectMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "560");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (liveMultiPkRejectBuilder_ == null) {
        if (msgCase_ == 71
            && msg_ != LiveMultiPkRejectMsg.getDefaultInstance()) {
          msg_ = LiveMultiPkRejectMsg.newBuilder((LiveMultiPkRejectMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 71) {
          liveMultiPkRejectBuilder_.mergeFrom(value);
        } else {
          liveMultiPkRejectBuilder_.setMessage(value);
        }
      }
      msgCase_ = 71;
      return this;
    }

    public SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_;

    public RoomPushMsg.Builder mergeDranenexCmt(DranenexCmtMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "544");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (dranenexCmtBuilder_ == null) {
        if (msgCase_ == 69
            && msg_ != DranenexCmtMsg.getDefaultInstance()) {
          msg_ = DranenexCmtMsg.newBuilder((DranenexCmtMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 69) {
          dranenexCmtBuilder_.mergeFrom(value);
        } else {
          dranenexCmtBuilder_.setMessage(value);
        }
      }
      msgCase_ = 69;
      return this;
    }

    public SingleFieldBuilderV3<SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder> joinSelleNixBuilder_;

    public RoomPushMsg.Builder mergeJoinSelleNix(SelleNixJoinMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "712");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (joinSelleNixBuilder_ == null) {
        if (msgCase_ == 91
            && msg_ != SelleNixJoinMsg.getDefaultInstance()) {
          msg_ = SelleNixJoinMsg.newBuilder((SelleNixJoinMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 91) {
          joinSelleNixBuilder_.mergeFrom(value);
        } else {
          joinSelleNixBuilder_.setMessage(value);
        }
      }
      msgCase_ = 91;
      return this;
    }

    public SingleFieldBuilderV3<KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder> karaokeOrderUpdateBuilder_;

    public RoomPushMsg.Builder mergeKaraokeOrderUpdate(KaraokeOrderUpdateMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "656");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        if (msgCase_ == 83
            && msg_ != KaraokeOrderUpdateMsg.getDefaultInstance()) {
          msg_ = KaraokeOrderUpdateMsg.newBuilder((KaraokeOrderUpdateMsg) msg_)
              .mergeFrom(value).buildPartial();
        } else {
          msg_ = value;
        }
        onChanged();
      } else {
        if (msgCase_ == 83) {
          karaokeOrderUpdateBuilder_.mergeFrom(value);
        } else {
          karaokeOrderUpdateBuilder_.setMessage(value);
        }
      }
      msgCase_ = 83;
      return this;
    }

    /**
     * null means optionalInfo is unset. This field is outside the msg oneof, so it can be set
     * alongside any member.
     */
    public RoomOptionalInfo optionalInfo_ = null;
    public SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;

    /**
     * Merges value into optionalInfo. It never reads or changes msgCase_ or msg_.
     */
    public RoomPushMsg.Builder mergeOptionalInfo(RoomOptionalInfo value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "39");
      if (result != PatchProxyResult.class) {
        return (RoomPushMsg.Builder)result;
      }
      if (optionalInfoBuilder_ == null) {
        // If optionalInfo is already set, it is merged into a fresh copy. If unset, value is
        // stored as is. No default-instance check is made here, unlike the oneof members.
        if (optionalInfo_ != null) {
          optionalInfo_ =
              RoomOptionalInfo.newBuilder(optionalInfo_).mergeFrom(value).buildPartial();
        } else {
          optionalInfo_ = value;
        }
        onChanged();
      } else {
        // With a field builder present, this always merges, since there is no case that could call
        // for a replace.
        optionalInfoBuilder_.mergeFrom(value);
      }
      return this;
    }

  }

}
