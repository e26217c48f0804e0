package com.kwai.hisense.live.proto.common;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Push message for a room whose payload is a oneof: at most one member is set at a time, recorded
 * by msgCase_ and held in msg_.
 */
public final class RoomPushMsg extends
        GeneratedMessageV3 implements
        RoomPushMsgOrBuilder {
    // Field number of the oneof member held in msg_, 0 when none is set.
    public int msgCase_ = 0;
    /**
     * Holds the active member's message and means nothing while msgCase_ is 0; cast it only to the
     * type that matches msgCase_.
     */
    public Object msg_;

    /**
     * Mutable builder for RoomPushMsg. Each oneof member has a getter, a builder getter and an
     * OrBuilder view, all keyed on that member's case number. A member's value lives either in
     * msg_ or in its field builder, never in both at once.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements
            RoomPushMsgOrBuilder {
        /**
         * Created on first use by the matching field builder getter and null until then. The same
         * holds for the other builders below.
         */
        public SingleFieldBuilderV3<
                SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;

        public SingleFieldBuilderV3<
                CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;

        public SingleFieldBuilderV3<
                CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;

        public SingleFieldBuilderV3<
                LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;

        public SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;

        public SingleFieldBuilderV3<
                FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;

        public SingleFieldBuilderV3<
                ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder> forceStopGameBuilder_;

        /**
         * The builder's own oneof state, separate from the message's fields. msg_ is null whenever
         * the active member's field builder exists.
         */
        public Object msg_;
        public int msgCase_ = 0;

        @Override
        public SelleNixUpgradeMsg getSelleNixUpgrade() {
            // A hot patch, when installed, supplies the result instead.
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "717");
            // PatchProxyResult.class marks "no patch"; any other value, null included, is returned
            // unchanged. The same check guards every accessor below.
            if (result != PatchProxyResult.class) {
                return (SelleNixUpgradeMsg) result;
            }
            // Without a field builder the value is the plain message in msg_. With one, msg_ was
            // nulled and the builder holds the value.
            if (selleNixUpgradeBuilder_ == null) {
                if (msgCase_ == 92) {
                    return (SelleNixUpgradeMsg) msg_;
                }
                // An unset member reads as its default instance, never as null.
                return SelleNixUpgradeMsg.getDefaultInstance();
            } else {
                // A field builder can outlive its member. Once another member's field builder
                // getter moves msgCase_ elsewhere, this returns the default instead of the
                // builder's leftover content.
                if (msgCase_ == 92) {
                    return selleNixUpgradeBuilder_.getMessage();
                }
                return SelleNixUpgradeMsg.getDefaultInstance();
            }
        }

        /**
         * Calling this makes case 92 the active member and drops whatever member was set before,
         * even if the returned builder is never edited.
         */
        public SelleNixUpgradeMsg.Builder getSelleNixUpgradeBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "722");
            if (result != PatchProxyResult.class) {
                return (SelleNixUpgradeMsg.Builder) result;
            }
            // Edits made through the returned nested builder are reported back to this builder.
            return getSelleNixUpgradeFieldBuilder().getBuilder();
        }

        /**
         * Returns the lazily created builder for case 92 and makes 92 the active case on every
         * call, not only on creation.
         */
        public final SingleFieldBuilderV3<
                SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder>
        getSelleNixUpgradeFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "724");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (selleNixUpgradeBuilder_ == null) {
                // If another member is active, msg_ holds that member's type. Swapping in the
                // default keeps the cast below from throwing ClassCastException, and the new
                // member starts empty.
                if (!(msgCase_ == 92)) {
                    msg_ = SelleNixUpgradeMsg.getDefaultInstance();
                }
                selleNixUpgradeBuilder_ = new SingleFieldBuilderV3<
                        SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder>(
                        (SelleNixUpgradeMsg) msg_,
                        getParentForChildren(),
                        isClean());
                // The field builder now owns the value. Keeping it in msg_ as well would leave two
                // copies that could drift apart.
                msg_ = null;
            }
            // An already existing builder also makes this member active again here, after another
            // member took over.
            msgCase_ = 92;
            // Marks this builder changed and passes the change on to any parent builder.
            onChanged();
            return selleNixUpgradeBuilder_;
        }

        @Override
        public SelleNixUpgradeMsgOrBuilder getSelleNixUpgradeOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "723");
            if (result != PatchProxyResult.class) {
                return (SelleNixUpgradeMsgOrBuilder) result;
            }
            // When a field builder exists, its view is returned, so callers see edits not yet
            // built into a message. Otherwise the value comes from msg_ or the default.
            if ((msgCase_ == 92) && (selleNixUpgradeBuilder_ != null)) {
                return selleNixUpgradeBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 92) {
                    return (SelleNixUpgradeMsg) msg_;
                }
                return SelleNixUpgradeMsg.getDefaultInstance();
            }
        }

        /**
         * Same accessors as for case 92, for companion invite under case 54.
         */
        @Override
        public CompanionInviteMsg getCompanionInvite() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "421");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg) result;
            }
            if (companionInviteBuilder_ == null) {
                if (msgCase_ == 54) {
                    return (CompanionInviteMsg) msg_;
                }
                return CompanionInviteMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 54) {
                    return companionInviteBuilder_.getMessage();
                }
                return CompanionInviteMsg.getDefaultInstance();
            }
        }

        public CompanionInviteMsg.Builder getCompanionInviteBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "426");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsg.Builder) result;
            }
            return getCompanionInviteFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder>
        getCompanionInviteFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "428");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (companionInviteBuilder_ == null) {
                // As with case 92, a msg_ of another member's type would fail the cast below, so
                // it is reset first.
                if (!(msgCase_ == 54)) {
                    msg_ = CompanionInviteMsg.getDefaultInstance();
                }
                companionInviteBuilder_ = new SingleFieldBuilderV3<
                        CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder>(
                        (CompanionInviteMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Taking case 54 discards any other active member.
            msgCase_ = 54;
            onChanged();
            return companionInviteBuilder_;
        }

        @Override
        public CompanionInviteMsgOrBuilder getCompanionInviteOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "427");
            if (result != PatchProxyResult.class) {
                return (CompanionInviteMsgOrBuilder) result;
            }
            if ((msgCase_ == 54) && (companionInviteBuilder_ != null)) {
                return companionInviteBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 54) {
                    return (CompanionInviteMsg) msg_;
                }
                return CompanionInviteMsg.getDefaultInstance();
            }
        }

        /**
         * Companion reject accessors under case 55, following the same rules.
         */
        @Override
        public CompanionRejectMsg getCompanionReject() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "429");
            if (result != PatchProxyResult.class) {
                return (CompanionRejectMsg) result;
            }
            if (companionRejectBuilder_ == null) {
                if (msgCase_ == 55) {
                    return (CompanionRejectMsg) msg_;
                }
                return CompanionRejectMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 55) {
                    return companionRejectBuilder_.getMessage();
                }
                return CompanionRejectMsg.getDefaultInstance();
            }
        }

        public CompanionRejectMsg.Builder getCompanionRejectBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "434");
            if (result != PatchProxyResult.class) {
                return (CompanionRejectMsg.Builder) result;
            }
            return getCompanionRejectFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder>
        getCompanionRejectFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "436");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (companionRejectBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 55)) {
                    msg_ = CompanionRejectMsg.getDefaultInstance();
                }
                companionRejectBuilder_ = new SingleFieldBuilderV3<
                        CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder>(
                        (CompanionRejectMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 55;
            onChanged();
            return companionRejectBuilder_;
        }

        @Override
        public CompanionRejectMsgOrBuilder getCompanionRejectOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "435");
            if (result != PatchProxyResult.class) {
                return (CompanionRejectMsgOrBuilder) result;
            }
            if ((msgCase_ == 55) && (companionRejectBuilder_ != null)) {
                return companionRejectBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 55) {
                    return (CompanionRejectMsg) msg_;
                }
                return CompanionRejectMsg.getDefaultInstance();
            }
        }

        /**
         * This method has no patch hook and does not depend on builder state. It returns the
         * descriptor held in HisenseKlinkMsgProto.
         */
        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return HisenseKlinkMsgProto.roomPushMsgDescriptor;
        }

        /**
         * Fan club upgrade accessors under case 59.
         */
        @Override
        public LordeRioUpgradeMsg getLordeRioUpgrade() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "461");
            if (result != PatchProxyResult.class) {
                return (LordeRioUpgradeMsg) result;
            }
            if (lordeRioUpgradeBuilder_ == null) {
                if (msgCase_ == 59) {
                    return (LordeRioUpgradeMsg) msg_;
                }
                return LordeRioUpgradeMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 59) {
                    return lordeRioUpgradeBuilder_.getMessage();
                }
                return LordeRioUpgradeMsg.getDefaultInstance();
            }
        }

        public LordeRioUpgradeMsg.Builder getLordeRioUpgradeBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "466");
            if (result != PatchProxyResult.class) {
                return (LordeRioUpgradeMsg.Builder) result;
            }
            return getLordeRioUpgradeFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder>
        getLordeRioUpgradeFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "468");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (lordeRioUpgradeBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 59)) {
                    msg_ = LordeRioUpgradeMsg.getDefaultInstance();
                }
                lordeRioUpgradeBuilder_ = new SingleFieldBuilderV3<
                        LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder>(
                        (LordeRioUpgradeMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 59;
            onChanged();
            return lordeRioUpgradeBuilder_;
        }

        @Override
        public LordeRioUpgradeMsgOrBuilder getLordeRioUpgradeOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "467");
            if (result != PatchProxyResult.class) {
                return (LordeRioUpgradeMsgOrBuilder) result;
            }
            if ((msgCase_ == 59) && (lordeRioUpgradeBuilder_ != null)) {
                return lordeRioUpgradeBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 59) {
                    return (LordeRioUpgradeMsg) msg_;
                }
                return LordeRioUpgradeMsg.getDefaultInstance();
            }
        }

        /**
         * Finish sing accessors under case 21.
         */
        @Override
        public FinishSingMsg getFinishSing() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "181");
            if (result != PatchProxyResult.class) {
                return (FinishSingMsg) result;
            }
            if (finishSingBuilder_ == null) {
                if (msgCase_ == 21) {
                    return (FinishSingMsg) msg_;
                }
                return FinishSingMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 21) {
                    return finishSingBuilder_.getMessage();
                }
                return FinishSingMsg.getDefaultInstance();
            }
        }

        public FinishSingMsg.Builder getFinishSingBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "186");
            if (result != PatchProxyResult.class) {
                return (FinishSingMsg.Builder) result;
            }
            return getFinishSingFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>
        getFinishSingFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "188");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (finishSingBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 21)) {
                    msg_ = FinishSingMsg.getDefaultInstance();
                }
                finishSingBuilder_ = new SingleFieldBuilderV3<
                        FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder>(
                        (FinishSingMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 21;
            onChanged();
            return finishSingBuilder_;
        }

        @Override
        public FinishSingMsgOrBuilder getFinishSingOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "187");
            if (result != PatchProxyResult.class) {
                return (FinishSingMsgOrBuilder) result;
            }
            if ((msgCase_ == 21) && (finishSingBuilder_ != null)) {
                return finishSingBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 21) {
                    return (FinishSingMsg) msg_;
                }
                return FinishSingMsg.getDefaultInstance();
            }
        }

        /**
         * Follow event accessors under case 34.
         */
        @Override
        public FollowEventMsg getFollowEventMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "269");
            if (result != PatchProxyResult.class) {
                return (FollowEventMsg) result;
            }
            if (followEventMsgBuilder_ == null) {
                if (msgCase_ == 34) {
                    return (FollowEventMsg) msg_;
                }
                return FollowEventMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 34) {
                    return followEventMsgBuilder_.getMessage();
                }
                return FollowEventMsg.getDefaultInstance();
            }
        }

        public FollowEventMsg.Builder getFollowEventMsgBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "274");
            if (result != PatchProxyResult.class) {
                return (FollowEventMsg.Builder) result;
            }
            return getFollowEventMsgFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder>
        getFollowEventMsgFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "276");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (followEventMsgBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 34)) {
                    msg_ = FollowEventMsg.getDefaultInstance();
                }
                followEventMsgBuilder_ = new SingleFieldBuilderV3<
                        FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder>(
                        (FollowEventMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            msgCase_ = 34;
            onChanged();
            return followEventMsgBuilder_;
        }

        @Override
        public FollowEventMsgOrBuilder getFollowEventMsgOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "275");
            if (result != PatchProxyResult.class) {
                return (FollowEventMsgOrBuilder) result;
            }
            if ((msgCase_ == 34) && (followEventMsgBuilder_ != null)) {
                return followEventMsgBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 34) {
                    return (FollowEventMsg) msg_;
                }
                return FollowEventMsg.getDefaultInstance();
            }
        }

        /**
         * Force stop game accessors under case 68.
         */
        @Override
        public ForceStopGameMsg getForceStopGame() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "533");
            if (result != PatchProxyResult.class) {
                return (ForceStopGameMsg) result;
            }
            if (forceStopGameBuilder_ == null) {
                if (msgCase_ == 68) {
                    return (ForceStopGameMsg) msg_;
                }
                return ForceStopGameMsg.getDefaultInstance();
            } else {
                if (msgCase_ == 68) {
                    return forceStopGameBuilder_.getMessage();
                }
                return ForceStopGameMsg.getDefaultInstance();
            }
        }

        public ForceStopGameMsg.Builder getForceStopGameBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "538");
            if (result != PatchProxyResult.class) {
                return (ForceStopGameMsg.Builder) result;
            }
            return getForceStopGameFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder>
        getForceStopGameFieldBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "540");
            if (result != PatchProxyResult.class) {
                return (SingleFieldBuilderV3) result;
            }
            if (forceStopGameBuilder_ == null) {
                // Reset so the cast below cannot meet another member's type.
                if (!(msgCase_ == 68)) {
                    msg_ = ForceStopGameMsg.getDefaultInstance();
                }
                forceStopGameBuilder_ = new SingleFieldBuilderV3<
                        ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder>(
                        (ForceStopGameMsg) msg_,
                        getParentForChildren(),
                        isClean());
                msg_ = null;
            }
            // Taking case 68 discards any other active member, including one held in another field
            // builder. That builder stays allocated, but its getter returns the default from then
            // on.
            msgCase_ = 68;
            onChanged();
            return forceStopGameBuilder_;
        }

        @Override
        public ForceStopGameMsgOrBuilder getForceStopGameOrBuilder() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "539");
            if (result != PatchProxyResult.class) {
                return (ForceStopGameMsgOrBuilder) result;
            }
            if ((msgCase_ == 68) && (forceStopGameBuilder_ != null)) {
                return forceStopGameBuilder_.getMessageOrBuilder();
            } else {
                if (msgCase_ == 68) {
                    return (ForceStopGameMsg) msg_;
                }
                return ForceStopGameMsg.getDefaultInstance();
            }
        }
    }
}
