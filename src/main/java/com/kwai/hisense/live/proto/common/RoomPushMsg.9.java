package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf type {@code com.kwai.hisense.live.proto.common.RoomPushMsg}
 */
public  final class RoomPushMsg extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.kwai.hisense.live.proto.common.RoomPushMsg)
    RoomPushMsgOrBuilder {
  /**
   * Selector for the msg oneof in the built message. 0 means no member is set.
   */
  public int msgCase_ = 0;
  /**
   * The message of the active oneof member, typed as Object because it can be any of the member
   * types.
   */
  public Object msg_;
  /**
   * Null means optionalInfo is not set.
   */
  public RoomOptionalInfo optionalInfo_;

/**
 * Mutable builder for RoomPushMsg. Each oneof member has a lazily made field builder. When that
 * builder is null, the value lives directly in msg_.
 */
public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.kwai.hisense.live.proto.common.RoomPushMsg)
      RoomPushMsgOrBuilder {

    /**
     * Each field builder below is null until first used. Which branch a clear method takes depends
     * on whether it exists.
     */
    public SingleFieldBuilderV3<ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder> forceStopGameBuilder_;
    public SingleFieldBuilderV3<HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder> hotRoomRankUpdateBuilder_;
    public SingleFieldBuilderV3<LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder> inviteJoinClubBuilder_;
    public SingleFieldBuilderV3<SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder> inviteJoinSelleNixBuilder_;
    public SingleFieldBuilderV3<InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder> invitePseudoSingerOpenMicBuilder_;
    public SingleFieldBuilderV3<InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder> inviteToSingerBuilder_;
    public SingleFieldBuilderV3<JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder> joinChorusBuilder_;
    public SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;
    public SingleFieldBuilderV3<SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder> joinSelleNixBuilder_;
    public SingleFieldBuilderV3<JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder> joinRoomBuilder_;
    public SingleFieldBuilderV3<KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder> karaokeOrderUpdateBuilder_;
    public SingleFieldBuilderV3<KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder> kickoffMsgBuilder_;
    public SingleFieldBuilderV3<LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder> leaveRoomBuilder_;
    public SingleFieldBuilderV3<LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder> liveMultiPkInviteBuilder_;
    public SingleFieldBuilderV3<LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder> liveMultiPkRejectBuilder_;
    public SingleFieldBuilderV3<LuckBoxBuffInfoMsg, LuckBoxBuffInfoMsg.Builder, LuckBoxBuffInfoMsgOrBuilder> luckBoxBuffInfoBuilder_;
    public SingleFieldBuilderV3<LuckBoxBuffStartMsg, LuckBoxBuffStartMsg.Builder, LuckBoxBuffStartMsgOrBuilder> luckBoxBuffStartBuilder_;
    public SingleFieldBuilderV3<LuckBoxMsg, LuckBoxMsg.Builder, LuckBoxMsgOrBuilder> luckBoxMsgBuilder_;
    /**
     * Holds the message of whichever member msgCase_ names. It is null after any clear, so read it
     * only together with msgCase_.
     */
    public Object msg_;
    public SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder> openCloseScreenBuilder_;
    public SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder> openMicBuilder_;
    /**
     * When non-null, this builder, not optionalInfo_, holds the current optionalInfo value.
     */
    public SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;
    /**
     * Names which oneof member msg_ holds. 0 means none, and every clear method below writes 0
     * back. A case value is only ever compared against its own member's number.
     */
    public int msgCase_ = 0;
    /**
     * Used only while optionalInfoBuilder_ is null.
     */
    public RoomOptionalInfo optionalInfo_ = null;

        /**
         * Unsets optionalInfo and leaves the msg oneof as it is.
         */
        public Builder clearOptionalInfo() {
      // PatchProxy gets first say on every call here. PatchProxyResult.class is the value meaning
      // "not handled", so the normal body runs. Any other result replaces the whole method and is
      // cast to Builder, so it must be a Builder or the cast throws.
      Object o = PatchProxy.apply(null, this, Builder.class, "40");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // optionalInfo is a plain message field outside the oneof. Clearing it never touches
      // msgCase_ or msg_.
      if (optionalInfoBuilder_ == null) {
        optionalInfo_ = null;
        onChanged();
      } else {
        // Dropping the field builder detaches it from this builder. A later builder access for
        // optionalInfo starts a fresh one, not one holding the old value.
        optionalInfo_ = null;
        optionalInfoBuilder_ = null;
      }

      return this;
    }
    
            /**
             * Clears whichever oneof member is set. A single onChanged() covers every case.
             */
            public Builder clearMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "17");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Resets the whole oneof whatever member is active. The per-member field builders are not
      // cleared here and keep their contents.
      msgCase_ = 0;
      msg_ = null;
      onChanged();
      return this;
    }
    
    
        /**
         * Unsets joinRoom only if it is the active member (case 6).
         */
        public Builder clearJoinRoom() {
      Object o = PatchProxy.apply(null, this, Builder.class, "65");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      // Same shape in every oneof clear below. Without a field builder, the case is reset and
      // onChanged() is called only when this case is active. Clearing a field that is not set
      // leaves the other active case alone and raises no change.
      if (joinRoomBuilder_ == null) {
        if (msgCase_ == 6) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        // The case check still guards the reset, so another active case survives. onChanged() is
        // left out here because the field builder's clear() below reports the change to this
        // builder itself.
        if (msgCase_ == 6) {
          msgCase_ = 0;
          msg_ = null;
        }
        // The field builder is reset to default and kept, not dropped. Later calls on this case
        // reuse the same nested builder.
        joinRoomBuilder_.clear();
      }
      return this;
    }
    
        /**
         * Unsets leaveRoom only while case 7 is active, as in clearJoinRoom.
         */
        public Builder clearLeaveRoom() {
      Object o = PatchProxy.apply(null, this, Builder.class, "73");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (leaveRoomBuilder_ == null) {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 7) {
          msgCase_ = 0;
          msg_ = null;
        }
        leaveRoomBuilder_.clear();
      }
      return this;
    }

            /**
             * Unsets inviteToSinger only while case 13 is active.
             */
            public Builder clearInviteToSinger() {
      Object o = PatchProxy.apply(null, this, Builder.class, "121");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (inviteToSingerBuilder_ == null) {
        if (msgCase_ == 13) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 13) {
          msgCase_ = 0;
          msg_ = null;
        }
        inviteToSingerBuilder_.clear();
      }
      return this;
    }

    /**
     * Unsets openMic only while case 18 is active.
     */
    public Builder clearOpenMic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "161");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (openMicBuilder_ == null) {
        if (msgCase_ == 18) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 18) {
          msgCase_ = 0;
          msg_ = null;
        }
        openMicBuilder_.clear();
      }
      return this;
    }
    /**
     * Unsets kickoffMsg only while case 26 is active.
     */
    public Builder clearKickoffMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "217");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (kickoffMsgBuilder_ == null) {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 26) {
          msgCase_ = 0;
          msg_ = null;
        }
        kickoffMsgBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets openCloseScreen only while case 29 is active.
         */
        public Builder clearOpenCloseScreen() {
      Object o = PatchProxy.apply(null, this, Builder.class, "241");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (openCloseScreenBuilder_ == null) {
        if (msgCase_ == 29) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 29) {
          msgCase_ = 0;
          msg_ = null;
        }
        openCloseScreenBuilder_.clear();
      }
      return this;
    }



        /**
         * Unsets luckBoxMsg only while case 47 is active.
         */
        public Builder clearLuckBoxMsg() {
      Object o = PatchProxy.apply(null, this, Builder.class, "377");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (luckBoxMsgBuilder_ == null) {
        if (msgCase_ == 47) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 47) {
          msgCase_ = 0;
          msg_ = null;
        }
        luckBoxMsgBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets inviteJoinClub only while case 57 is active.
         */
        public Builder clearInviteJoinClub() {
      Object o = PatchProxy.apply(null, this, Builder.class, "449");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (inviteJoinClubBuilder_ == null) {
        if (msgCase_ == 57) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 57) {
          msgCase_ = 0;
          msg_ = null;
        }
        inviteJoinClubBuilder_.clear();
      }
      return this;
    }
        /**
         * Unsets joinClub only while case 58 is active.
         */
        public Builder clearJoinClub() {
      Object o = PatchProxy.apply(null, this, Builder.class, "457");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (joinClubBuilder_ == null) {
        if (msgCase_ == 58) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 58) {
          msgCase_ = 0;
          msg_ = null;
        }
        joinClubBuilder_.clear();
      }
      return this;
    }
        /**
         * Unsets karaokeOrderUpdate only while case 83 is active.
         */
        public Builder clearKaraokeOrderUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "657");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (karaokeOrderUpdateBuilder_ == null) {
        if (msgCase_ == 83) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 83) {
          msgCase_ = 0;
          msg_ = null;
        }
        karaokeOrderUpdateBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets joinSelleNix only while case 91 is active.
         */
        public Builder clearJoinSelleNix() {
      Object o = PatchProxy.apply(null, this, Builder.class, "713");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (joinSelleNixBuilder_ == null) {
        if (msgCase_ == 91) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 91) {
          msgCase_ = 0;
          msg_ = null;
        }
        joinSelleNixBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets inviteJoinSelleNix only while case 90 is active.
         */
        public Builder clearInviteJoinSelleNix() {
      Object o = PatchProxy.apply(null, this, Builder.class, "705");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (inviteJoinSelleNixBuilder_ == null) {
        if (msgCase_ == 90) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 90) {
          msgCase_ = 0;
          msg_ = null;
        }
        inviteJoinSelleNixBuilder_.clear();
      }
      return this;
    }
        /**
         * Unsets liveMultiPkInvite only while case 70 is active.
         */
        public Builder clearLiveMultiPkInvite() {
      Object o = PatchProxy.apply(null, this, Builder.class, "553");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (liveMultiPkInviteBuilder_ == null) {
        if (msgCase_ == 70) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 70) {
          msgCase_ = 0;
          msg_ = null;
        }
        liveMultiPkInviteBuilder_.clear();
      }
      return this;
    }
    /**
     * Unsets liveMultiPkReject only while case 71 is active.
     */
    public Builder clearLiveMultiPkReject() {
      Object o = PatchProxy.apply(null, this, Builder.class, "561");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (liveMultiPkRejectBuilder_ == null) {
        if (msgCase_ == 71) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 71) {
          msgCase_ = 0;
          msg_ = null;
        }
        liveMultiPkRejectBuilder_.clear();
      }
      return this;
    }
    /**
     * Unsets forceStopGame only while case 68 is active.
     */
    public Builder clearForceStopGame() {
      Object o = PatchProxy.apply(null, this, Builder.class, "537");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (forceStopGameBuilder_ == null) {
        if (msgCase_ == 68) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 68) {
          msgCase_ = 0;
          msg_ = null;
        }
        forceStopGameBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets joinChorus only while case 66 is active.
         */
        public Builder clearJoinChorus() {
      Object o = PatchProxy.apply(null, this, Builder.class, "521");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (joinChorusBuilder_ == null) {
        if (msgCase_ == 66) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 66) {
          msgCase_ = 0;
          msg_ = null;
        }
        joinChorusBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets hotRoomRankUpdate only while case 64 is active.
         */
        public Builder clearHotRoomRankUpdate() {
      Object o = PatchProxy.apply(null, this, Builder.class, "505");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (hotRoomRankUpdateBuilder_ == null) {
        if (msgCase_ == 64) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 64) {
          msgCase_ = 0;
          msg_ = null;
        }
        hotRoomRankUpdateBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets invitePseudoSingerOpenMic only while case 94 is active.
         */
        public Builder clearInvitePseudoSingerOpenMic() {
      Object o = PatchProxy.apply(null, this, Builder.class, "737");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (invitePseudoSingerOpenMicBuilder_ == null) {
        if (msgCase_ == 94) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 94) {
          msgCase_ = 0;
          msg_ = null;
        }
        invitePseudoSingerOpenMicBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets luckBoxBuffInfo only while case 86 is active.
         */
        public Builder clearLuckBoxBuffInfo() {
      Object o = PatchProxy.apply(null, this, Builder.class, "673");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (luckBoxBuffInfoBuilder_ == null) {
        if (msgCase_ == 86) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 86) {
          msgCase_ = 0;
          msg_ = null;
        }
        luckBoxBuffInfoBuilder_.clear();
      }
      return this;
    }

        /**
         * Unsets luckBoxBuffStart only while case 87 is active.
         */
        public Builder clearLuckBoxBuffStart() {
      Object o = PatchProxy.apply(null, this, Builder.class, "681");
      if (o != PatchProxyResult.class) {
        return (Builder) o;
      }

      if (luckBoxBuffStartBuilder_ == null) {
        if (msgCase_ == 87) {
          msgCase_ = 0;
          msg_ = null;
          onChanged();
        }
      } else {
        if (msgCase_ == 87) {
          msgCase_ = 0;
          msg_ = null;
        }
        luckBoxBuffStartBuilder_.clear();
      }
      return this;
    }
  }
}
