package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Message with a single oneof. msgCase_ says which member is set, and msg_ holds that member's
 * value; every getter checks both.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * Starts at 0, which matches no case tested below, so every getter returns its type's default
     * instance until a case is chosen.
     */
    public int msgCase_ = 0;
    /**
     * Holds the value of whichever member msgCase_ names. Its type therefore changes with the
     * case, so always check msgCase_ before casting.
     */
    public Object msg_;

    /**
     * Keeps the same msgCase_/msg_ pair as the message. Once a member's field builder is created,
     * that builder owns the value and msg_ is cleared.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {
        public int msgCase_ = 0;
        public Object msg_;

        /**
         * Field builders below stay non-null after the oneof moves to another case. A non-null
         * builder alone never means its member is set; the getters also compare msgCase_.
         */
        public SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;

        public SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;

        public SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;

        public SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;

        public SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;

        public SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;

        public SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;

        public SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;

        @Override
        public RoomVoteMsgOrBuilder getRoomVoteMsgOrBuilder() {
            // When PatchProxy returns anything other than PatchProxyResult.class, that value
            // replaces the method's own result. Every method in this builder starts with this
            // check.
            Object ref = PatchProxy.apply(null, this, Builder.class, "323");
            if (ref != PatchProxyResult.class) {
                return (RoomVoteMsgOrBuilder) ref;
            }

            // Prefers the live builder view, so edits made through the builder show without
            // building a message.
            if ((msgCase_ == 40) && (roomVoteMsgBuilder_ != null)) {
                return (RoomVoteMsgOrBuilder)roomVoteMsgBuilder_.getMessageOrBuilder();
            } else {
                // No builder yet, so the value still sits in msg_. The case check keeps another
                // member's object from being cast here.
                if (msgCase_ == 40) {
                    return (RoomVoteMsg) msg_;
                }
                return RoomVoteMsg.getDefaultInstance();
            }
        }

        /**
         * Not a read-only call: it goes through the field builder, which switches the oneof to
         * case 40 and drops any other member.
         */
        public RoomVoteMsg.Builder getRoomVoteMsgBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "322");
            if (ref != PatchProxyResult.class) {
                return (RoomVoteMsg.Builder) ref;
            }

            return getRoomVoteMsgFieldBuilder().getBuilder();
        }

        /**
         * Lazily moves the room vote value from msg_ into a field builder and makes 40 the active
         * case. The order matters: seed msg_, wrap it, then null msg_.
         */
        public final SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> getRoomVoteMsgFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "324");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder>) ref;
            }

            if (roomVoteMsgBuilder_ == null) {
                // If another member is active, msg_ holds a different type. Replacing it with the
                // default instance lets the cast on the next line succeed and starts this member
                // empty.
                if (!(msgCase_ == 40)) {
                    msg_ = RoomVoteMsg.getDefaultInstance();
                }
                // getParentForChildren() makes later nested edits mark this builder changed.
                // isClean() carries over whether this builder already has unsaved changes.
                roomVoteMsgBuilder_ = new SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder>((RoomVoteMsg) msg_, getParentForChildren(), isClean());
                // The field builder now owns the value. Keeping it in msg_ too would leave two
                // copies that could drift apart.
                msg_ = null;
            }
            // Set even when the builder already existed, so requesting it reselects case 40 after
            // another member was chosen in between.
            msgCase_ = 40;
            // Marks this builder changed because the active case may have switched.
            onChanged();;
            return roomVoteMsgBuilder_;
        }

        @Override
        public RoomSceneMsgOrBuilder getSceneMsgOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "339");
            if (ref != PatchProxyResult.class) {
                return (RoomSceneMsgOrBuilder) ref;
            }

            if ((msgCase_ == 42) && (sceneMsgBuilder_ != null)) {
                return (RoomSceneMsgOrBuilder)sceneMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 42) {
                    return (RoomSceneMsg) msg_;
                }
                return RoomSceneMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomVoteMsg getRoomVoteMsg() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "317");
            if (ref != PatchProxyResult.class) {
                return (RoomVoteMsg) ref;
            }
            // Two storage modes. Without a builder the value lives in msg_; with one, the builder
            // holds it and msg_ is null. Either way a non-matching case yields the default
            // instance.
            if (roomVoteMsgBuilder_ == null) {
                if (msgCase_ == 40) {
                    return (RoomVoteMsg) msg_;
                }
                return RoomVoteMsg.getDefaultInstance();
            } else {
                // The builder may be left over from an earlier selection, so it is read only while
                // case 40 is still active.
                if (msgCase_ == 40) {
                    return roomVoteMsgBuilder_.getMessage();
                }
                return RoomVoteMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomSceneMsg getSceneMsg() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "333");
            if (ref != PatchProxyResult.class) {
                return (RoomSceneMsg) ref;
            }
            if (sceneMsgBuilder_ == null) {
                if (msgCase_ == 42) {
                    return (RoomSceneMsg) msg_;
                }
                return RoomSceneMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 42) {
                    return sceneMsgBuilder_.getMessage();
                }
                return RoomSceneMsg.getDefaultInstance();
            }
        }
        /**
         * Same side effect as the other builder accessors: it makes 42 the active case.
         */
        public RoomSceneMsg.Builder getSceneMsgBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "338");
            if (ref != PatchProxyResult.class) {
                return (RoomSceneMsg.Builder) ref;
            }

            return getSceneMsgFieldBuilder().getBuilder();
        }
        /**
         * Same steps as the room vote field builder, for case 42.
         */
        public final SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> getSceneMsgFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "340");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder>) ref;
            }

            if (sceneMsgBuilder_ == null) {
                // Any non-42 content in msg_ is discarded here, including a previously set member
                // of another type.
                if (!(msgCase_ == 42)) {
                    msg_ = RoomSceneMsg.getDefaultInstance();
                }
                // After this, msg_ is null while the case is 42. Readers must then go through
                // sceneMsgBuilder_.
                sceneMsgBuilder_ = new SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder>((RoomSceneMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 42;
            onChanged();;
            return sceneMsgBuilder_;
        }
        @Override
        public RoomPkCloseMsgOrBuilder getRoomPkCloseOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "403");
            if (ref != PatchProxyResult.class) {
                return (RoomPkCloseMsgOrBuilder) ref;
            }

            // Case 51 is the PK close member. Because the oneof is exclusive, its value never
            // coexists with the invite (48) or reject (49) values.
            if ((msgCase_ == 51) && (roomPkCloseBuilder_ != null)) {
                return (RoomPkCloseMsgOrBuilder)roomPkCloseBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 51) {
                    return (RoomPkCloseMsg) msg_;
                }
                return RoomPkCloseMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomPkInviteMsg getRoomPkInvite() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "381");
            if (ref != PatchProxyResult.class) {
                return (RoomPkInviteMsg) ref;
            }
            if (roomPkInviteBuilder_ == null) {
                if (msgCase_ == 48) {
                    return (RoomPkInviteMsg) msg_;
                }
                return RoomPkInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 48) {
                    return roomPkInviteBuilder_.getMessage();
                }
                return RoomPkInviteMsg.getDefaultInstance();
            }
        }
        @Override
        public RoomPkInviteMsgOrBuilder getRoomPkInviteOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "387");
            if (ref != PatchProxyResult.class) {
                return (RoomPkInviteMsgOrBuilder) ref;
            }

            if ((msgCase_ == 48) && (roomPkInviteBuilder_ != null)) {
                return (RoomPkInviteMsgOrBuilder)roomPkInviteBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 48) {
                    return (RoomPkInviteMsg) msg_;
                }
                return RoomPkInviteMsg.getDefaultInstance();
            }
        }
        /**
         * Switches the oneof to case 48, clearing a set reject or close member.
         */
        public RoomPkInviteMsg.Builder getRoomPkInviteBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "386");
            if (ref != PatchProxyResult.class) {
                return (RoomPkInviteMsg.Builder) ref;
            }

            return getRoomPkInviteFieldBuilder().getBuilder();
        }
        /**
         * Same lazy handover as the other field builders, for case 48.
         */
        public final SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> getRoomPkInviteFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "388");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder>) ref;
            }

            if (roomPkInviteBuilder_ == null) {
                if (!(msgCase_ == 48)) {
                    msg_ = RoomPkInviteMsg.getDefaultInstance();
                }
                roomPkInviteBuilder_ = new SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder>((RoomPkInviteMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 48;
            onChanged();;
            return roomPkInviteBuilder_;
        }
        @Override
        public RoomPkRejectMsg getRoomPkReject() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "389");
            if (ref != PatchProxyResult.class) {
                return (RoomPkRejectMsg) ref;
            }
            if (roomPkRejectBuilder_ == null) {
                if (msgCase_ == 49) {
                    return (RoomPkRejectMsg) msg_;
                }
                return RoomPkRejectMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 49) {
                    return roomPkRejectBuilder_.getMessage();
                }
                return RoomPkRejectMsg.getDefaultInstance();
            }
        }
        /**
         * Switches the oneof to case 49 as a side effect of being called.
         */
        public RoomPkRejectMsg.Builder getRoomPkRejectBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "394");
            if (ref != PatchProxyResult.class) {
                return (RoomPkRejectMsg.Builder) ref;
            }

            return getRoomPkRejectFieldBuilder().getBuilder();
        }
        /**
         * Same lazy handover, for case 49.
         */
        public final SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> getRoomPkRejectFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "396");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder>) ref;
            }

            if (roomPkRejectBuilder_ == null) {
                if (!(msgCase_ == 49)) {
                    msg_ = RoomPkRejectMsg.getDefaultInstance();
                }
                roomPkRejectBuilder_ = new SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder>((RoomPkRejectMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 49;
            onChanged();;
            return roomPkRejectBuilder_;
        }
        @Override
        public RoomPkRejectMsgOrBuilder getRoomPkRejectOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "395");
            if (ref != PatchProxyResult.class) {
                return (RoomPkRejectMsgOrBuilder) ref;
            }

            if ((msgCase_ == 49) && (roomPkRejectBuilder_ != null)) {
                return (RoomPkRejectMsgOrBuilder)roomPkRejectBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 49) {
                    return (RoomPkRejectMsg) msg_;
                }
                return RoomPkRejectMsg.getDefaultInstance();
            }
        }
        @Override
        public SendPropsMsgOrBuilder getSendPropsMsgOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "627");
            if (ref != PatchProxyResult.class) {
                return (SendPropsMsgOrBuilder) ref;
            }

            if ((msgCase_ == 79) && (sendPropsMsgBuilder_ != null)) {
                return (SendPropsMsgOrBuilder)sendPropsMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 79) {
                    return (SendPropsMsg) msg_;
                }
                return SendPropsMsg.getDefaultInstance();
            }
        }

        @Override
        public RoomSendGiftBoardTopUserMsgOrBuilder getSendGiftBoardUpdateOrBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "643");
            if (ref != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsgOrBuilder) ref;
            }

            if ((msgCase_ == 81) && (sendGiftBoardUpdateBuilder_ != null)) {
                return (RoomSendGiftBoardTopUserMsgOrBuilder)sendGiftBoardUpdateBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 81) {
                    return (RoomSendGiftBoardTopUserMsg) msg_;
                }
                return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
            }
        }

        @Override
        public RoomSendGiftBoardTopUserMsg getSendGiftBoardUpdate() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "637");
            if (ref != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg) ref;
            }
            if (sendGiftBoardUpdateBuilder_ == null) {
                if (msgCase_ == 81) {
                    return (RoomSendGiftBoardTopUserMsg) msg_;
                }
                return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 81) {
                    return sendGiftBoardUpdateBuilder_.getMessage();
                }
                return RoomSendGiftBoardTopUserMsg.getDefaultInstance();
            }
        }

        /**
         * Calling this selects case 81 and drops any other member, even if the caller only reads
         * the returned builder.
         */
        public RoomSendGiftBoardTopUserMsg.Builder getSendGiftBoardUpdateBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "642");
            if (ref != PatchProxyResult.class) {
                return (RoomSendGiftBoardTopUserMsg.Builder) ref;
            }

            return getSendGiftBoardUpdateFieldBuilder().getBuilder();
        }

        /**
         * Same lazy handover, for case 81. A different-typed msg_ is replaced by the default
         * instance before the cast.
         */
        public final SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> getSendGiftBoardUpdateFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "644");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder>) ref;
            }

            if (sendGiftBoardUpdateBuilder_ == null) {
                if (!(msgCase_ == 81)) {
                    msg_ = RoomSendGiftBoardTopUserMsg.getDefaultInstance();
                }
                sendGiftBoardUpdateBuilder_ = new SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder>((RoomSendGiftBoardTopUserMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 81;
            onChanged();;
            return sendGiftBoardUpdateBuilder_;
        }

        @Override
        public SendPropsMsg getSendPropsMsg() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "621");
            if (ref != PatchProxyResult.class) {
                return (SendPropsMsg) ref;
            }
            if (sendPropsMsgBuilder_ == null) {
                if (msgCase_ == 79) {
                    return (SendPropsMsg) msg_;
                }
                return SendPropsMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 79) {
                    return sendPropsMsgBuilder_.getMessage();
                }
                return SendPropsMsg.getDefaultInstance();
            }
        }
        /**
         * Selects case 79. After this, the status-update member (case 80) reads as its default
         * instance.
         */
        public SendPropsMsg.Builder getSendPropsMsgBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "626");
            if (ref != PatchProxyResult.class) {
                return (SendPropsMsg.Builder) ref;
            }

            return getSendPropsMsgFieldBuilder().getBuilder();
        }
        /**
         * Same lazy handover, for case 79.
         */
        public final SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> getSendPropsMsgFieldBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "628");
            if (ref != PatchProxyResult.class) {
                return (SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder>) ref;
            }

            if (sendPropsMsgBuilder_ == null) {
                if (!(msgCase_ == 79)) {
                    msg_ = SendPropsMsg.getDefaultInstance();
                }
                sendPropsMsgBuilder_ = new SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder>((SendPropsMsg) msg_, getParentForChildren(), isClean());
                msg_ = null;
            }
            msgCase_ = 79;
            onChanged();;
            return sendPropsMsgBuilder_;
        }

        @Override
        public SendPropsStatusUpdateMsg getSendPropsStatusUpdate() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "629");
            if (ref != PatchProxyResult.class) {
                return (SendPropsStatusUpdateMsg) ref;
            }
            // Case 80 follows the same rules as the other members: the builder is read only while
            // the case matches, and msg_ is read only when no builder exists.
            if (sendPropsStatusUpdateBuilder_ == null) {
                if (msgCase_ == 80) {
                    return (SendPropsStatusUpdateMsg) msg_;
                }
                return SendPropsStatusUpdateMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 80) {
                    return sendPropsStatusUpdateBuilder_.getMessage();
                }
                return SendPropsStatusUpdateMsg.getDefaultInstance();
            }
        }

        /**
         * Like the other builder accessors, it selects its member's case as a side effect.
         */
        public SendPropsStatusUpdateMsg.Builder getSendPropsStatusUpdateBuilder() {
            Object ref = PatchProxy.apply(null, this, Builder.class, "634");
            if (ref != PatchProxyResult.class) {
                return (SendPropsStatusUpdateMsg.Builder) ref;
            }

            return getSendPropsStatusUpdateFieldBuilder().getBuilder();
        }

    }

}
