package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Excerpt: this part of the class holds the message-case fields and the Builder's
 * setter methods that assign one push message variant or the optional room info.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {

  /**
   * Builder for RoomPushMsg. The msg oneof is kept as one Object plus a case number, so at most
   * one push variant is held at a time. The optional room info sits beside it and is set on its
   * own.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {


    /**
     * Holds the active variant's message while that variant has no field builder. Its type is
     * known only through msgCase_.
     */
    public Object msg_;

    /**
     * Field number of the variant in msg_, or 0 when none is set. Each setter writes its own
     * number, e.g. 6 for joinRoom and 94 for invitePseudoSingerOpenMic. A wrong number makes
     * readers cast msg_ to the wrong message type.
     */
    public int msgCase_ = 0;

    /**
     * Null until created. Once it exists it holds the room info, and setOptionalInfo writes
     * through it instead of optionalInfo_.
     */
    public SingleFieldBuilderV3<RoomOptionalInfo,
        RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;

    /**
     * Room info used while optionalInfoBuilder_ is null. Null means the info is not set.
     */
    public RoomOptionalInfo optionalInfo_ = null;

    /**
     * Makes joinRoom the active variant (case 6), replacing any variant set before.
     */
    public Builder setJoinRoom(com.kwai.hisense.live.proto.common.JoinRoomMsg value) {
      // A patch hook runs first. If it returns anything other than the PatchProxyResult.class
      // marker, that value is returned and nothing below runs. Every setter here follows this
      // pattern, each with its own key.
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "62");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // With no field builder, the value is stored directly and onChanged() reports it. Null is
      // rejected before any field is written, so a failed call leaves msg_ and msgCase_ as they
      // were.
      if (joinRoomBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        // With a field builder, the value goes through it and that builder reports the change, so
        // onChanged() is not called on this path.
        joinRoomBuilder_.setMessage(value);
      }
      // The case is set last, so it changes only after the value was accepted.
      msgCase_ = 6;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes leaveRoom the active variant, case 7.
     */
    public Builder setLeaveRoom(com.kwai.hisense.live.proto.common.LeaveRoomMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "70");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (leaveRoomBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        leaveRoomBuilder_.setMessage(value);
      }
      msgCase_ = 7;
      return this;
    }



    /**
     * Same steps as setJoinRoom. Makes openMic the active variant, case 18.
     */
    public Builder setOpenMic(com.kwai.hisense.live.proto.common.OpenMicrophoneMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "158");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (openMicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        openMicBuilder_.setMessage(value);
      }
      msgCase_ = 18;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes inviteToSinger the active variant, case 13.
     */
    public Builder setInviteToSinger(com.kwai.hisense.live.proto.common.InviteToSingerMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "118");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (inviteToSingerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        inviteToSingerBuilder_.setMessage(value);
      }
      msgCase_ = 13;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes kickoffMsg the active variant, case 26.
     */
    public Builder setKickoffMsg(com.kwai.hisense.live.proto.common.KickoffMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "214");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (kickoffMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        kickoffMsgBuilder_.setMessage(value);
      }
      msgCase_ = 26;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes openCloseScreen the active variant, case 29.
     */
    public Builder setOpenCloseScreen(com.kwai.hisense.live.proto.common.OpenCloseScreenMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "238");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (openCloseScreenBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        openCloseScreenBuilder_.setMessage(value);
      }
      msgCase_ = 29;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes valbeTec the active variant, case 23.
     */
    public Builder setValbeTec(com.kwai.hisense.live.proto.common.ValbeTecMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "198");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (valbeTecBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        valbeTecBuilder_.setMessage(value);
      }
      msgCase_ = 23;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes pinTopMusicMsg the active variant, case 38.
     */
    public Builder setPinTopMusicMsg(com.kwai.hisense.live.proto.common.PinTopMusicMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "302");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (pinTopMusicMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        pinTopMusicMsgBuilder_.setMessage(value);
      }
      msgCase_ = 38;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes luckBoxMsg the active variant, case 47.
     */
    public Builder setLuckBoxMsg(com.kwai.hisense.live.proto.common.LuckBoxMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "374");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (luckBoxMsgBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        luckBoxMsgBuilder_.setMessage(value);
      }
      msgCase_ = 47;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes dranenexCmt the active variant, case 69.
     */
    public Builder setDranenexCmt(com.kwai.hisense.live.proto.common.DranenexCmtMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "542");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (dranenexCmtBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        dranenexCmtBuilder_.setMessage(value);
      }
      msgCase_ = 69;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes liveMultiPkInvite the active variant, case 70.
     */
    public Builder setLiveMultiPkInvite(com.kwai.hisense.live.proto.common.LiveMultiPkInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "550");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (liveMultiPkInviteBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        liveMultiPkInviteBuilder_.setMessage(value);
      }
      msgCase_ = 70;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes liveMultiPkReject the active variant, case 71.
     */
    public Builder setLiveMultiPkReject(com.kwai.hisense.live.proto.common.LiveMultiPkRejectMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "558");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (liveMultiPkRejectBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        liveMultiPkRejectBuilder_.setMessage(value);
      }
      msgCase_ = 71;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes karaokeOrderUpdate the active variant, case 83.
     */
    public Builder setKaraokeOrderUpdate(com.kwai.hisense.live.proto.common.KaraokeOrderUpdateMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "654");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        karaokeOrderUpdateBuilder_.setMessage(value);
      }
      msgCase_ = 83;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes luckBoxBuffInfo the active variant, case 86.
     */
    public Builder setLuckBoxBuffInfo(com.kwai.hisense.live.proto.common.LuckBoxBuffInfoMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "670");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (luckBoxBuffInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        luckBoxBuffInfoBuilder_.setMessage(value);
      }
      msgCase_ = 86;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes luckBoxBuffStart the active variant, case 87.
     */
    public Builder setLuckBoxBuffStart(com.kwai.hisense.live.proto.common.LuckBoxBuffStartMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "678");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (luckBoxBuffStartBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        luckBoxBuffStartBuilder_.setMessage(value);
      }
      msgCase_ = 87;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes joinChorus the active variant, case 66.
     */
    public Builder setJoinChorus(com.kwai.hisense.live.proto.common.JoinChorusMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "518");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (joinChorusBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        joinChorusBuilder_.setMessage(value);
      }
      msgCase_ = 66;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes inviteJoinClub the active variant, case 57.
     */
    public Builder setInviteJoinClub(com.kwai.hisense.live.proto.common.LordeRioInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "446");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (inviteJoinClubBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        inviteJoinClubBuilder_.setMessage(value);
      }
      msgCase_ = 57;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes joinClub the active variant, case 58.
     */
    public Builder setJoinClub(com.kwai.hisense.live.proto.common.LordeRioJoinMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "454");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (joinClubBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        joinClubBuilder_.setMessage(value);
      }
      msgCase_ = 58;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes joinSelleNix the active variant, case 91.
     */
    public Builder setJoinSelleNix(com.kwai.hisense.live.proto.common.SelleNixJoinMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "710");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (joinSelleNixBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        joinSelleNixBuilder_.setMessage(value);
      }
      msgCase_ = 91;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes inviteJoinSelleNix the active variant, case 90.
     */
    public Builder setInviteJoinSelleNix(com.kwai.hisense.live.proto.common.SelleNixInviteMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "702");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (inviteJoinSelleNixBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        inviteJoinSelleNixBuilder_.setMessage(value);
      }
      msgCase_ = 90;
      return this;
    }


    /**
     * Same steps as setJoinRoom. Makes invitePseudoSingerOpenMic the active variant, case 94.
     */
    public Builder setInvitePseudoSingerOpenMic(com.kwai.hisense.live.proto.common.InvitePseudoSingerOpenMicMsg value) {
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "734");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      if (invitePseudoSingerOpenMicBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        msg_ = value;
        onChanged();
      } else {
        invitePseudoSingerOpenMicBuilder_.setMessage(value);
      }
      msgCase_ = 94;
      return this;
    }

    // Sets the optional room info; unlike the setters above it does not touch the msg oneof.
    public Builder setOptionalInfo(com.kwai.hisense.live.proto.common.RoomOptionalInfo value) {
      // Same patch hook as the variant setters.
      Object result = PatchProxy.applyOneRefs(value, this, RoomPushMsg.Builder.class, "37");
      if (result != PatchProxyResult.class) {
        return (Builder) result;
      }
      // Null is rejected only on this direct path, before optionalInfo_ is written.
      if (optionalInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        optionalInfo_ = value;
        onChanged();
      } else {
        optionalInfoBuilder_.setMessage(value);
      }

      return this;
    }

    /**
     * Per-variant field builders, each null until created. While one exists, its setter writes
     * through it rather than assigning msg_.
     */
    public SingleFieldBuilderV3<
            JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder> joinRoomBuilder_;

    public SingleFieldBuilderV3<
            LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder> leaveRoomBuilder_;

    public SingleFieldBuilderV3<
            OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder> openMicBuilder_;

    public SingleFieldBuilderV3<
            InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder> inviteToSingerBuilder_;

    public SingleFieldBuilderV3<
            KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder> kickoffMsgBuilder_;

    public SingleFieldBuilderV3<
            OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder> openCloseScreenBuilder_;

    public SingleFieldBuilderV3<
            ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_;

    public SingleFieldBuilderV3<
            PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_;

    public SingleFieldBuilderV3<
            LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder> luckBoxMsgBuilder_;

    public SingleFieldBuilderV3<
            DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_;

    public SingleFieldBuilderV3<
            LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder> liveMultiPkInviteBuilder_;

    public SingleFieldBuilderV3<
            LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder> liveMultiPkRejectBuilder_;

    public SingleFieldBuilderV3<
            KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder> karaokeOrderUpdateBuilder_;

    public SingleFieldBuilderV3<
            LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder> luckBoxBuffInfoBuilder_;

    public SingleFieldBuilderV3<
            LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder> luckBoxBuffStartBuilder_;

    public SingleFieldBuilderV3<
            JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder> joinChorusBuilder_;

    public SingleFieldBuilderV3<LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder> inviteJoinClubBuilder_;

    public SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;

    public SingleFieldBuilderV3<SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder> joinSelleNixBuilder_;

    public SingleFieldBuilderV3<SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder> inviteJoinSelleNixBuilder_;

    public SingleFieldBuilderV3<InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder> invitePseudoSingerOpenMicBuilder_;

  }
  /**
   * In the built message, 0 means no variant is set. Otherwise it is the field number of the
   * variant held in msg_.
   */
  public int msgCase_ = 0;
  public Object msg_;


  /**
   * Null when the message carries no room info.
   */
  public RoomOptionalInfo optionalInfo_;

}
