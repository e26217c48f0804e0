package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Immutable push message whose payload is a single oneof. msgCase_ holds the field number of the
 * member that is set, and msg_ holds its value. The known case numbers are 13, 57, 58, 64, 66, 90
 * and 94.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * Zero means no oneof member is set. In that case every typed getter returns its type's
     * default instance.
     */
    public int msgCase_ = 0;
    public Object msg_;

    /**
     * Mutable counterpart of RoomPushMsg. Each oneof member is held either as a plain message in
     * msg_ or through its own lazily created SingleFieldBuilderV3, never both at once.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements
            RoomPushMsgOrBuilder {
        /**
         * Only the member whose field number matches msgCase_ is live. A field builder that
         * belongs to another case may still exist and must be ignored.
         */
        public int msgCase_ = 0;
        /**
         * Set to null while the live member is held by its field builder, so never read it without
         * first checking that builder.
         */
        public Object msg_;
        /**
         * Stays null until a nested builder for field 64 is requested. From then on it, not msg_,
         * owns the field 64 value.
         */
        public SingleFieldBuilderV3<HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder> hotRoomRankUpdateBuilder_;

        /**
         * @return The hotRoomRankUpdate.
         */
        @Override
        public HotRoomBoardRankUpdateMsg getHotRoomRankUpdate() {
            // Hot-patch hook: a patched implementation returns something other than PatchProxyResult.class
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "501");
            if (o != PatchProxyResult.class) {
                return (HotRoomBoardRankUpdateMsg) o;
            }

            // Without a field builder, msg_ is the only storage, so the cast is valid only when
            // msgCase_ says field 64 is set.
            if (hotRoomRankUpdateBuilder_ == null) {
                if (msgCase_ == 64) {
                    return (HotRoomBoardRankUpdateMsg) msg_;
                }
                return HotRoomBoardRankUpdateMsg.getDefaultInstance();
            } else {
                // The field builder can outlive its case. If another member was set later, its
                // content is stale and must not leak out, so the default instance is returned.
                if (msgCase_ == 64) {
                    return hotRoomRankUpdateBuilder_.getMessage();
                }
                return HotRoomBoardRankUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * Side effect: any other oneof member is dropped and field 64 becomes the set case, even
         * if the caller only reads from the returned builder.
         */
        public HotRoomBoardRankUpdateMsg.Builder getHotRoomRankUpdateBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "506");
            if (o != PatchProxyResult.class) {
                return (HotRoomBoardRankUpdateMsg.Builder) o;
            }

            return getHotRoomRankUpdateFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder>
        getHotRoomRankUpdateFieldBuilder() {
            // Each method passes its own id to PatchProxy. A replacement result must have the
            // method's return type, or the cast below throws ClassCastException.
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "508");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (hotRoomRankUpdateBuilder_ == null) {
                // Seed the field builder with an empty message when field 64 is not set. Example:
                // with msgCase_ 57, msg_ holds a LordeRioInviteMsg that would not survive the cast.
                // It is replaced by the default and the invite value is lost.
                if (!(msgCase_ == 64)) {
                    msg_ = HotRoomBoardRankUpdateMsg.getDefaultInstance();
                }
                // The parent link lets edits made through the nested builder mark this builder
                // changed. isClean() tells the child whether that notification is currently
                // needed.
                hotRoomRankUpdateBuilder_ = new SingleFieldBuilderV3<>(
                        (HotRoomBoardRankUpdateMsg) msg_, getParentForChildren(), isClean());
                // Ownership moves to the field builder. Clearing msg_ keeps a second, diverging
                // copy from lingering.
                msg_ = null;
            }
            // The case is set after the builder exists, so the getters, which check the builder
            // first, always see a consistent pair.
            msgCase_ = 64;
            // Switching case changes this message even without further edits, so the parent must
            // be notified.
            onChanged();
            return hotRoomRankUpdateBuilder_;
        }

        @Override
        public HotRoomBoardRankUpdateMsgOrBuilder getHotRoomRankUpdateOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "507");
            if (o != PatchProxyResult.class) {
                return (HotRoomBoardRankUpdateMsgOrBuilder) o;
            }

            // Prefer the live field builder, because after it is created msg_ no longer holds this
            // member.
            if ((msgCase_ == 64) && (hotRoomRankUpdateBuilder_ != null)) {
                return hotRoomRankUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 64) {
                    return (HotRoomBoardRankUpdateMsg) msg_;
                }
                return HotRoomBoardRankUpdateMsg.getDefaultInstance();
            }
        }

        public SingleFieldBuilderV3<LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder> inviteJoinClubBuilder_;

        /**
         * @return The inviteJoinClub.
         */
        @Override
        public LordeRioInviteMsg getInviteJoinClub() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "445");
            if (o != PatchProxyResult.class) {
                return (LordeRioInviteMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 57.
            if (inviteJoinClubBuilder_ == null) {
                if (msgCase_ == 57) {
                    return (LordeRioInviteMsg) msg_;
                }
                return LordeRioInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 57) {
                    return inviteJoinClubBuilder_.getMessage();
                }
                return LordeRioInviteMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 57 and discards whatever member was set before.
         */
        public LordeRioInviteMsg.Builder getInviteJoinClubBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "450");
            if (o != PatchProxyResult.class) {
                return (LordeRioInviteMsg.Builder) o;
            }

            return getInviteJoinClubFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder>
        getInviteJoinClubFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "452");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (inviteJoinClubBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty LordeRioInviteMsg before the
                // field builder wraps it.
                if (!(msgCase_ == 57)) {
                    msg_ = LordeRioInviteMsg.getDefaultInstance();
                }
                inviteJoinClubBuilder_ = new SingleFieldBuilderV3<>(
                        (LordeRioInviteMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 57 value.
                msg_ = null;
            }
            msgCase_ = 57;
            onChanged();
            return inviteJoinClubBuilder_;
        }

        @Override
        public LordeRioInviteMsgOrBuilder getInviteJoinClubOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "451");
            if (o != PatchProxyResult.class) {
                return (LordeRioInviteMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 57) && (inviteJoinClubBuilder_ != null)) {
                return inviteJoinClubBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 57) {
                    return (LordeRioInviteMsg) msg_;
                }
                return LordeRioInviteMsg.getDefaultInstance();
            }
        }

        public SingleFieldBuilderV3<SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder> inviteJoinSelleNixBuilder_;

        /**
         * @return The inviteJoinSelleNix.
         */
        @Override
        public SelleNixInviteMsg getInviteJoinSelleNix() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "701");
            if (o != PatchProxyResult.class) {
                return (SelleNixInviteMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 90.
            if (inviteJoinSelleNixBuilder_ == null) {
                if (msgCase_ == 90) {
                    return (SelleNixInviteMsg) msg_;
                }
                return SelleNixInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 90) {
                    return inviteJoinSelleNixBuilder_.getMessage();
                }
                return SelleNixInviteMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 90 and discards whatever member was set before.
         */
        public SelleNixInviteMsg.Builder getInviteJoinSelleNixBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "706");
            if (o != PatchProxyResult.class) {
                return (SelleNixInviteMsg.Builder) o;
            }

            return getInviteJoinSelleNixFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder>
        getInviteJoinSelleNixFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "708");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (inviteJoinSelleNixBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty SelleNixInviteMsg before
                // the field builder wraps it.
                if (!(msgCase_ == 90)) {
                    msg_ = SelleNixInviteMsg.getDefaultInstance();
                }
                inviteJoinSelleNixBuilder_ = new SingleFieldBuilderV3<>(
                        (SelleNixInviteMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 90 value.
                msg_ = null;
            }
            msgCase_ = 90;
            onChanged();
            return inviteJoinSelleNixBuilder_;
        }

        @Override
        public SelleNixInviteMsgOrBuilder getInviteJoinSelleNixOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "707");
            if (o != PatchProxyResult.class) {
                return (SelleNixInviteMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 90) && (inviteJoinSelleNixBuilder_ != null)) {
                return inviteJoinSelleNixBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 90) {
                    return (SelleNixInviteMsg) msg_;
                }
                return SelleNixInviteMsg.getDefaultInstance();
            }
        }

        public SingleFieldBuilderV3<JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder> joinChorusBuilder_;

        /**
         * @return The joinChorus.
         */
        @Override
        public JoinChorusMsg getJoinChorus() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "517");
            if (o != PatchProxyResult.class) {
                return (JoinChorusMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 66.
            if (joinChorusBuilder_ == null) {
                if (msgCase_ == 66) {
                    return (JoinChorusMsg) msg_;
                }
                return JoinChorusMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 66) {
                    return joinChorusBuilder_.getMessage();
                }
                return JoinChorusMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 66 and discards whatever member was set before.
         */
        public JoinChorusMsg.Builder getJoinChorusBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "522");
            if (o != PatchProxyResult.class) {
                return (JoinChorusMsg.Builder) o;
            }

            return getJoinChorusFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder>
        getJoinChorusFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "524");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (joinChorusBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty JoinChorusMsg before the field
                // builder wraps it.
                if (!(msgCase_ == 66)) {
                    msg_ = JoinChorusMsg.getDefaultInstance();
                }
                joinChorusBuilder_ = new SingleFieldBuilderV3<>(
                        (JoinChorusMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 66 value.
                msg_ = null;
            }
            msgCase_ = 66;
            onChanged();
            return joinChorusBuilder_;
        }

        @Override
        public JoinChorusMsgOrBuilder getJoinChorusOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "523");
            if (o != PatchProxyResult.class) {
                return (JoinChorusMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 66) && (joinChorusBuilder_ != null)) {
                return joinChorusBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 66) {
                    return (JoinChorusMsg) msg_;
                }
                return JoinChorusMsg.getDefaultInstance();
            }
        }

        public SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder> joinClubBuilder_;

        /**
         * @return The joinClub.
         */
        @Override
        public LordeRioJoinMsg getJoinClub() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "453");
            if (o != PatchProxyResult.class) {
                return (LordeRioJoinMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 58.
            if (joinClubBuilder_ == null) {
                if (msgCase_ == 58) {
                    return (LordeRioJoinMsg) msg_;
                }
                return LordeRioJoinMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 58) {
                    return joinClubBuilder_.getMessage();
                }
                return LordeRioJoinMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 58 and discards whatever member was set before.
         */
        public LordeRioJoinMsg.Builder getJoinClubBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "458");
            if (o != PatchProxyResult.class) {
                return (LordeRioJoinMsg.Builder) o;
            }

            return getJoinClubFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<LordeRioJoinMsg, LordeRioJoinMsg.Builder, LordeRioJoinMsgOrBuilder>
        getJoinClubFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "460");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (joinClubBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty LordeRioJoinMsg before the field
                // builder wraps it.
                if (!(msgCase_ == 58)) {
                    msg_ = LordeRioJoinMsg.getDefaultInstance();
                }
                joinClubBuilder_ = new SingleFieldBuilderV3<>(
                        (LordeRioJoinMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 58 value.
                msg_ = null;
            }
            msgCase_ = 58;
            onChanged();
            return joinClubBuilder_;
        }

        public SingleFieldBuilderV3<InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder> invitePseudoSingerOpenMicBuilder_;

        /**
         * @return The invitePseudoSingerOpenMic.
         */
        @Override
        public InvitePseudoSingerOpenMicMsg getInvitePseudoSingerOpenMic() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "733");
            if (o != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 94.
            if (invitePseudoSingerOpenMicBuilder_ == null) {
                if (msgCase_ == 94) {
                    return (InvitePseudoSingerOpenMicMsg) msg_;
                }
                return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 94) {
                    return invitePseudoSingerOpenMicBuilder_.getMessage();
                }
                return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 94 and discards whatever member was set before.
         */
        public InvitePseudoSingerOpenMicMsg.Builder getInvitePseudoSingerOpenMicBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "738");
            if (o != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsg.Builder) o;
            }

            return getInvitePseudoSingerOpenMicFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder>
        getInvitePseudoSingerOpenMicFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "740");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (invitePseudoSingerOpenMicBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty InvitePseudoSingerOpenMicMsg
                // before the field builder wraps it.
                if (!(msgCase_ == 94)) {
                    msg_ = InvitePseudoSingerOpenMicMsg.getDefaultInstance();
                }
                invitePseudoSingerOpenMicBuilder_ = new SingleFieldBuilderV3<>(
                        (InvitePseudoSingerOpenMicMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 94 value.
                msg_ = null;
            }
            msgCase_ = 94;
            onChanged();
            return invitePseudoSingerOpenMicBuilder_;
        }

        @Override
        public InvitePseudoSingerOpenMicMsgOrBuilder getInvitePseudoSingerOpenMicOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "739");
            if (o != PatchProxyResult.class) {
                return (InvitePseudoSingerOpenMicMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 94) && (invitePseudoSingerOpenMicBuilder_ != null)) {
                return invitePseudoSingerOpenMicBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 94) {
                    return (InvitePseudoSingerOpenMicMsg) msg_;
                }
                return InvitePseudoSingerOpenMicMsg.getDefaultInstance();
            }
        }

        public SingleFieldBuilderV3<InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder> inviteToSingerBuilder_;

        /**
         * @return The inviteToSinger.
         */
        @Override
        public InviteToSingerMsg getInviteToSinger() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "117");
            if (o != PatchProxyResult.class) {
                return (InviteToSingerMsg) o;
            }

            // Same lookup as getHotRoomRankUpdate, for field 13.
            if (inviteToSingerBuilder_ == null) {
                if (msgCase_ == 13) {
                    return (InviteToSingerMsg) msg_;
                }
                return InviteToSingerMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 13) {
                    return inviteToSingerBuilder_.getMessage();
                }
                return InviteToSingerMsg.getDefaultInstance();
            }
        }

        /**
         * Switches the oneof to field 13 and discards whatever member was set before.
         */
        public InviteToSingerMsg.Builder getInviteToSingerBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "122");
            if (o != PatchProxyResult.class) {
                return (InviteToSingerMsg.Builder) o;
            }

            return getInviteToSingerFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder>
        getInviteToSingerFieldBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "124");
            if (o != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) o;
            }

            if (inviteToSingerBuilder_ == null) {
                // Any other member in msg_ is replaced by an empty InviteToSingerMsg before the
                // field builder wraps it.
                if (!(msgCase_ == 13)) {
                    msg_ = InviteToSingerMsg.getDefaultInstance();
                }
                inviteToSingerBuilder_ = new SingleFieldBuilderV3<>(
                        (InviteToSingerMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the field 13 value.
                msg_ = null;
            }
            msgCase_ = 13;
            onChanged();
            return inviteToSingerBuilder_;
        }

        @Override
        public InviteToSingerMsgOrBuilder getInviteToSingerOrBuilder() {
            Object o = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "123");
            if (o != PatchProxyResult.class) {
                return (InviteToSingerMsgOrBuilder) o;
            }

            // The builder is consulted first, since msg_ is null once it exists.
            if ((msgCase_ == 13) && (inviteToSingerBuilder_ != null)) {
                return inviteToSingerBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 13) {
                    return (InviteToSingerMsg) msg_;
                }
                return InviteToSingerMsg.getDefaultInstance();
            }
        }

    }

}
