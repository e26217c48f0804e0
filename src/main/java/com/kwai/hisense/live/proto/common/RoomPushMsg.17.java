package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * <pre>
 * 直播间push消息
 * </pre>
 */
public final class RoomPushMsg extends
    GeneratedMessageV3 implements
    RoomPushMsgOrBuilder {

  /**
   * msgCase_ holds the field number of the msg oneof member that is set, or 0 when none is set.
   * msg_ is typed Object, so read it only after checking that msgCase_ matches the type you cast
   * to.
   */
  public int msgCase_ = 0;
  public java.lang.Object msg_;

  /**
   * Mutable form of RoomPushMsg. Each oneof member's value lives either in msg_ or in that
   * member's SingleFieldBuilderV3, never in both at once.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      RoomPushMsgOrBuilder {

    /**
     * Each field builder is created lazily by its get...FieldBuilder method and is not cleared
     * when msgCase_ moves to another member. Every getter therefore checks msgCase_ before
     * trusting a non-null builder.
     */
    public com.google.protobuf.SingleFieldBuilderV3<
        LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder> joinSelleNixBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder> joinRoomBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder> karaokeOrderUpdateBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder> kickoffMsgBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder> leaveRoomBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder> liveMultiPkInviteBuilder_;
    public com.google.protobuf.SingleFieldBuilderV3<
        LiveMultiPkRejectMsg, LiveMultiPkRejectMsg.Builder, LiveMultiPkRejectMsgOrBuilder> liveMultiPkRejectBuilder_;
    /**
     * msg_ is meaningful only while msgCase_ names a member whose field builder is still null.
     * Once that builder exists, msg_ is left null.
     */
    public java.lang.Object msg_;
    public int msgCase_ = 0;

    /**
     * @return The joinRoom.
     */
    @Override
    public JoinRoomMsg getJoinRoom() {
      // If PatchProxy.apply returns anything other than the PatchProxyResult.class sentinel, that
      // value is returned as is and the body below is skipped. The same guard opens every method
      // here.
      Object result = PatchProxy.apply(null, this, Builder.class, "61");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg) result;
      }
      // The value is read from whichever store currently owns it: msg_ before the field builder
      // exists, the builder afterwards.
      if (joinRoomBuilder_ == null) {
        if (msgCase_ == 6) {
          return (JoinRoomMsg) msg_;
        }
        // When another member or no member is set, the shared default instance is returned, never
        // null.
        return JoinRoomMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 6) {
          return joinRoomBuilder_.getMessage();
        }
        // This builder may be left over from before the case moved away from 6. Its contents are
        // then ignored.
        return JoinRoomMsg.getDefaultInstance();
      }
    }
    public JoinRoomMsg.Builder getJoinRoomBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "66");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsg.Builder) result;
      }
      // Calling this selects joinRoom as the oneof case and calls onChanged, even if the returned
      // builder is never edited.
      return getJoinRoomFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder>
        getJoinRoomFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "68");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder>) result;
      }
      if (joinRoomBuilder_ == null) {
        // If another member was active, msg_ holds a different type. It is replaced with the
        // default so the cast below holds. Example: with msgCase_ 7, the new builder starts from
        // an empty JoinRoomMsg and the leaveRoom value is dropped.
        if (!(msgCase_ == 6)) {
          msg_ = JoinRoomMsg.getDefaultInstance();
        }
        // isClean() passes the parent's clean state to the child builder. getParentForChildren()
        // lets edits made through the child builder notify this builder.
        joinRoomBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            JoinRoomMsg, JoinRoomMsg.Builder, JoinRoomMsgOrBuilder>(
                (JoinRoomMsg) msg_,
                getParentForChildren(),
                isClean());
        // From here on, the value lives only in joinRoomBuilder_. Getters for case 6 take the
        // builder path.
        msg_ = null;
      }
      // This is set even when the builder already existed, because another member may have taken
      // the case since.
      msgCase_ = 6;
      onChanged();;
      return joinRoomBuilder_;
    }
    @Override
    public JoinRoomMsgOrBuilder getJoinRoomOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "67");
      if (result != PatchProxyResult.class) {
        return (JoinRoomMsgOrBuilder) result;
      }
      // Returns the builder's live view without building a message, so later edits through the
      // builder show up in it.
      if ((msgCase_ == 6) && (joinRoomBuilder_ != null)) {
        return joinRoomBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 6) {
          return (JoinRoomMsg) msg_;
        }
        return JoinRoomMsg.getDefaultInstance();
      }
    }

    /**
     * @return The leaveRoom.
     */
    @Override
    public LeaveRoomMsg getLeaveRoom() {
      Object result = PatchProxy.apply(null, this, Builder.class, "69");
      if (result != PatchProxyResult.class) {
        return (LeaveRoomMsg) result;
      }
      // Same two-store rule as joinRoom, with case 7.
      if (leaveRoomBuilder_ == null) {
        if (msgCase_ == 7) {
          return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 7) {
          return leaveRoomBuilder_.getMessage();
        }
        return LeaveRoomMsg.getDefaultInstance();
      }
    }
    public LeaveRoomMsg.Builder getLeaveRoomBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "74");
      if (result != PatchProxyResult.class) {
        return (LeaveRoomMsg.Builder) result;
      }
      return getLeaveRoomFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder>
        getLeaveRoomFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "76");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder>) result;
      }
      if (leaveRoomBuilder_ == null) {
        // Switching from any other member discards that member's value, as for joinRoom.
        if (!(msgCase_ == 7)) {
          msg_ = LeaveRoomMsg.getDefaultInstance();
        }
        leaveRoomBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LeaveRoomMsg, LeaveRoomMsg.Builder, LeaveRoomMsgOrBuilder>(
                (LeaveRoomMsg) msg_,
                getParentForChildren(),
                isClean());
        // The value now lives only in leaveRoomBuilder_.
        msg_ = null;
      }
      // Field number 7 selects leaveRoom in the oneof.
      msgCase_ = 7;
      onChanged();;
      return leaveRoomBuilder_;
    }
    @Override
    public LeaveRoomMsgOrBuilder getLeaveRoomOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "75");
      if (result != PatchProxyResult.class) {
        return (LeaveRoomMsgOrBuilder) result;
      }
      if ((msgCase_ == 7) && (leaveRoomBuilder_ != null)) {
        return leaveRoomBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 7) {
          return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
      }
    }

    /**
     * @return The kickoffMsg.
     */
    @Override
    public KickoffMsg getKickoffMsg() {
      Object result = PatchProxy.apply(null, this, Builder.class, "213");
      if (result != PatchProxyResult.class) {
        return (KickoffMsg) result;
      }
      // Same two-store rule, with case 26.
      if (kickoffMsgBuilder_ == null) {
        if (msgCase_ == 26) {
          return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 26) {
          return kickoffMsgBuilder_.getMessage();
        }
        return KickoffMsg.getDefaultInstance();
      }
    }
    public KickoffMsg.Builder getKickoffMsgBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "218");
      if (result != PatchProxyResult.class) {
        return (KickoffMsg.Builder) result;
      }
      return getKickoffMsgFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder>
        getKickoffMsgFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "220");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder>) result;
      }
      if (kickoffMsgBuilder_ == null) {
        // Any other active member is discarded when kickoffMsg is selected.
        if (!(msgCase_ == 26)) {
          msg_ = KickoffMsg.getDefaultInstance();
        }
        kickoffMsgBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            KickoffMsg, KickoffMsg.Builder, KickoffMsgOrBuilder>(
                (KickoffMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 26 selects kickoffMsg, even if the builder already existed.
      msgCase_ = 26;
      onChanged();;
      return kickoffMsgBuilder_;
    }
    @Override
    public KickoffMsgOrBuilder getKickoffMsgOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "219");
      if (result != PatchProxyResult.class) {
        return (KickoffMsgOrBuilder) result;
      }
      if ((msgCase_ == 26) && (kickoffMsgBuilder_ != null)) {
        return kickoffMsgBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 26) {
          return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
      }
    }

    /**
     * @return The liveMultiPkInvite.
     */
    @Override
    public LiveMultiPkInviteMsg getLiveMultiPkInvite() {
      Object result = PatchProxy.apply(null, this, Builder.class, "549");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkInviteMsg) result;
      }
      // Same two-store rule, with case 70.
      if (liveMultiPkInviteBuilder_ == null) {
        if (msgCase_ == 70) {
          return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 70) {
          return liveMultiPkInviteBuilder_.getMessage();
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 邀请PK
     * </pre>
     */
    public LiveMultiPkInviteMsg.Builder getLiveMultiPkInviteBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "554");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkInviteMsg.Builder) result;
      }
      return getLiveMultiPkInviteFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>
        getLiveMultiPkInviteFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "556");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>) result;
      }
      if (liveMultiPkInviteBuilder_ == null) {
        // Any other active member is dropped in favour of an empty LiveMultiPkInviteMsg.
        if (!(msgCase_ == 70)) {
          msg_ = LiveMultiPkInviteMsg.getDefaultInstance();
        }
        liveMultiPkInviteBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            LiveMultiPkInviteMsg, LiveMultiPkInviteMsg.Builder, LiveMultiPkInviteMsgOrBuilder>(
                (LiveMultiPkInviteMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 70 selects liveMultiPkInvite.
      msgCase_ = 70;
      onChanged();;
      return liveMultiPkInviteBuilder_;
    }
    @Override
    public LiveMultiPkInviteMsgOrBuilder getLiveMultiPkInviteOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "555");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkInviteMsgOrBuilder) result;
      }
      if ((msgCase_ == 70) && (liveMultiPkInviteBuilder_ != null)) {
        return liveMultiPkInviteBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 70) {
          return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
      }
    }

    /**
     * @return The liveMultiPkReject.
     */
    @Override
    public LiveMultiPkRejectMsg getLiveMultiPkReject() {
      Object result = PatchProxy.apply(null, this, Builder.class, "557");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkRejectMsg) result;
      }
      // Same two-store rule, with case 71. A non-null liveMultiPkRejectBuilder_ is ignored unless
      // msgCase_ is 71.
      if (liveMultiPkRejectBuilder_ == null) {
        if (msgCase_ == 71) {
          return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 71) {
          return liveMultiPkRejectBuilder_.getMessage();
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 拒绝PK
     * </pre>
     */
    public LiveMultiPkRejectMsg.Builder getLiveMultiPkRejectBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "562");
      if (result != PatchProxyResult.class) {
        return (LiveMultiPkRejectMsg.Builder) result;
      }
      // The returned builder is taken from getLiveMultiPkRejectFieldBuilder, as for the other
      // members.
      return getLiveMultiPkRejectFieldBuilder().getBuilder();
    }

    /**
     * @return The karaokeOrderUpdate.
     */
    @Override
    public KaraokeOrderUpdateMsg getKaraokeOrderUpdate() {
      Object result = PatchProxy.apply(null, this, Builder.class, "653");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsg) result;
      }
      // Same two-store rule, with case 83.
      if (karaokeOrderUpdateBuilder_ == null) {
        if (msgCase_ == 83) {
          return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 83) {
          return karaokeOrderUpdateBuilder_.getMessage();
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 点唱队列更新
     * </pre>
     */
    public KaraokeOrderUpdateMsg.Builder getKaraokeOrderUpdateBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "658");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsg.Builder) result;
      }
      return getKaraokeOrderUpdateFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder>
        getKaraokeOrderUpdateFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "660");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder>) result;
      }
      if (karaokeOrderUpdateBuilder_ == null) {
        // Any other active member is dropped in favour of an empty KaraokeOrderUpdateMsg.
        if (!(msgCase_ == 83)) {
          msg_ = KaraokeOrderUpdateMsg.getDefaultInstance();
        }
        karaokeOrderUpdateBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            KaraokeOrderUpdateMsg, KaraokeOrderUpdateMsg.Builder, KaraokeOrderUpdateMsgOrBuilder>(
                (KaraokeOrderUpdateMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 83 selects karaokeOrderUpdate.
      msgCase_ = 83;
      onChanged();;
      return karaokeOrderUpdateBuilder_;
    }
    @Override
    public KaraokeOrderUpdateMsgOrBuilder getKaraokeOrderUpdateOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "659");
      if (result != PatchProxyResult.class) {
        return (KaraokeOrderUpdateMsgOrBuilder) result;
      }
      if ((msgCase_ == 83) && (karaokeOrderUpdateBuilder_ != null)) {
        return karaokeOrderUpdateBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 83) {
          return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
      }
    }

    /**
     * joinClub is oneof case 58. It is read the same way: through the builder when one exists and
     * the case matches, otherwise through msg_, otherwise as the default.
     */
    @Override
    public LordeRioJoinMsgOrBuilder getJoinClubOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "459");
      if (result != PatchProxyResult.class) {
        return (LordeRioJoinMsgOrBuilder) result;
      }
      if ((msgCase_ == 58) && (joinClubBuilder_ != null)) {
        return joinClubBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 58) {
          return (LordeRioJoinMsg) msg_;
        }
        return LordeRioJoinMsg.getDefaultInstance();
      }
    }

    /**
     * @return The joinSelleNix.
     */
    @Override
    public SelleNixJoinMsg getJoinSelleNix() {
      Object result = PatchProxy.apply(null, this, Builder.class, "709");
      if (result != PatchProxyResult.class) {
        return (SelleNixJoinMsg) result;
      }
      // Same two-store rule, with case 91.
      if (joinSelleNixBuilder_ == null) {
        if (msgCase_ == 91) {
          return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
      } else {
        if (msgCase_ == 91) {
          return joinSelleNixBuilder_.getMessage();
        }
        return SelleNixJoinMsg.getDefaultInstance();
      }
    }
    public SelleNixJoinMsg.Builder getJoinSelleNixBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "714");
      if (result != PatchProxyResult.class) {
        return (SelleNixJoinMsg.Builder) result;
      }
      return getJoinSelleNixFieldBuilder().getBuilder();
    }
    public final com.google.protobuf.SingleFieldBuilderV3<
        SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder>
        getJoinSelleNixFieldBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "716");
      if (result != PatchProxyResult.class) {
        return (com.google.protobuf.SingleFieldBuilderV3<
            SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder>) result;
      }
      if (joinSelleNixBuilder_ == null) {
        // Any other active member is dropped in favour of an empty SelleNixJoinMsg.
        if (!(msgCase_ == 91)) {
          msg_ = SelleNixJoinMsg.getDefaultInstance();
        }
        joinSelleNixBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SelleNixJoinMsg, SelleNixJoinMsg.Builder, SelleNixJoinMsgOrBuilder>(
                (SelleNixJoinMsg) msg_,
                getParentForChildren(),
                isClean());
        msg_ = null;
      }
      // Field number 91 selects joinSelleNix.
      msgCase_ = 91;
      onChanged();;
      return joinSelleNixBuilder_;
    }
    @Override
    public SelleNixJoinMsgOrBuilder getJoinSelleNixOrBuilder() {
      Object result = PatchProxy.apply(null, this, Builder.class, "715");
      if (result != PatchProxyResult.class) {
        return (SelleNixJoinMsgOrBuilder) result;
      }
      // Both checks are needed. The builder alone may belong to an earlier selection, and msgCase_
      // alone cannot tell whether the value is in msg_.
      if ((msgCase_ == 91) && (joinSelleNixBuilder_ != null)) {
        return joinSelleNixBuilder_.getMessageOrBuilder();
      } else {
        if (msgCase_ == 91) {
          return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
      }
    }
  }

}
