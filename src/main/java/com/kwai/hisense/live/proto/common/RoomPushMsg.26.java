package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * msgCase_ records which single message msg_ currently holds. It starts at 0, the value for no
 * message set, and msg_ is only meaningful for the case msgCase_ names.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    public int msgCase_ = 0;
    public Object msg_;

    /**
     * Each merge method first gives a hot patch the chance to handle the call and
     * returns the patch's result when it does.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {
            /**
             * Each field builder below belongs to one message case. While a builder is null, the
             * merge methods keep that case's value directly in msg_.
             */
            public SingleFieldBuilderV3<
                    LordeRioInviteMsg, LordeRioInviteMsg.Builder, LordeRioInviteMsgOrBuilder> inviteJoinClubBuilder_;
            public SingleFieldBuilderV3<
                    CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;
            public SingleFieldBuilderV3<
                    CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;
            public SingleFieldBuilderV3<
                    CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder> companionBindBuilder_;
            public SingleFieldBuilderV3<
                    LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;
            public SingleFieldBuilderV3<
                    ForceStopGameMsg, ForceStopGameMsg.Builder, ForceStopGameMsgOrBuilder> forceStopGameBuilder_;
            public SingleFieldBuilderV3<
                    HotRoomBoardRankUpdateMsg, HotRoomBoardRankUpdateMsg.Builder, HotRoomBoardRankUpdateMsgOrBuilder> hotRoomRankUpdateBuilder_;
            public SingleFieldBuilderV3<
                    InviteToSingerMsg, InviteToSingerMsg.Builder, InviteToSingerMsgOrBuilder> inviteToSingerBuilder_;
            public SingleFieldBuilderV3<
                    JoinChorusMsg, JoinChorusMsg.Builder, JoinChorusMsgOrBuilder> joinChorusBuilder_;
            public SingleFieldBuilderV3<
                    InvitePseudoSingerOpenMicMsg, InvitePseudoSingerOpenMicMsg.Builder, InvitePseudoSingerOpenMicMsgOrBuilder> invitePseudoSingerOpenMicBuilder_;
            public SingleFieldBuilderV3<
                    SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;
            public SingleFieldBuilderV3<
                    SelleNixInviteMsg, SelleNixInviteMsg.Builder, SelleNixInviteMsgOrBuilder> inviteJoinSelleNixBuilder_;
            public SingleFieldBuilderV3<
                    FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
            public SingleFieldBuilderV3<
                    UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder> cmtMsgBuilder_;
            public SingleFieldBuilderV3<
                    FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;
            public SingleFieldBuilderV3<
                    CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder> commonNotifyMsgBuilder_;
            /**
             * The Builder keeps its own case and value pair. Only one case is held at a time, so
             * setting any case replaces whatever another case held.
             */
            public Object msg_;
            public int msgCase_ = 0;

            /**
             * Merges value into the case-57 message, or makes value the case-57 message if another
             * case or nothing was set. The hot patch check comes first so a patch can replace the
             * whole merge, including the case switch.
             */
            public Builder mergeInviteJoinClub(LordeRioInviteMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "448");
                // The proxy returns PatchProxyResult.class when no patch handled the call. A
                // patched result of null is still returned as the Builder.
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (inviteJoinClubBuilder_ == null) {
                    // A real merge only happens when case 57 is already held and is not the
                    // default instance. Merging into an empty default would give the same fields
                    // as value, so value is stored directly instead.
                    if (msgCase_ == 57 &&
                            msg_ != LordeRioInviteMsg.getDefaultInstance()) {
                        // The cast holds because msgCase_ 57 means msg_ is a LordeRioInviteMsg.
                        // buildPartial skips the required-field check, so a merge of incomplete
                        // messages does not throw here.
                        msg_ = LordeRioInviteMsg.newBuilder((LordeRioInviteMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        // Any message from a different case is dropped. Protobuf messages are
                        // immutable, so keeping the caller's reference is enough.
                        msg_ = value;
                    }
                    // onChanged tells a parent builder, if any, that this builder's content
                    // changed.
                    onChanged();
                } else {
                    // Only merge into the field builder when it already holds case 57. When
                    // another case was active, its old content must not leak into this one.
                    if (msgCase_ == 57) {
                        inviteJoinClubBuilder_.mergeFrom(value);
                    }
                    inviteJoinClubBuilder_.setMessage(value);
                }
                // The case is set after both branches so the field builder path records it too.
                // Set before, the check above would always see 57.
                msgCase_ = 57;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-54 CompanionInviteMsg.
             */
            public Builder mergeCompanionInvite(CompanionInviteMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "424");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (companionInviteBuilder_ == null) {
                    if (msgCase_ == 54 &&
                            msg_ != CompanionInviteMsg.getDefaultInstance()) {
                        msg_ = CompanionInviteMsg.newBuilder((CompanionInviteMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 54) {
                        companionInviteBuilder_.mergeFrom(value);
                    }
                    companionInviteBuilder_.setMessage(value);
                }
                msgCase_ = 54;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-55 CompanionRejectMsg.
             */
            public Builder mergeCompanionReject(CompanionRejectMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "432");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (companionRejectBuilder_ == null) {
                    if (msgCase_ == 55 &&
                            msg_ != CompanionRejectMsg.getDefaultInstance()) {
                        msg_ = CompanionRejectMsg.newBuilder((CompanionRejectMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 55) {
                        companionRejectBuilder_.mergeFrom(value);
                    }
                    companionRejectBuilder_.setMessage(value);
                }
                msgCase_ = 55;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-56 CompanionBindMsg.
             */
            public Builder mergeCompanionBind(CompanionBindMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "440");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (companionBindBuilder_ == null) {
                    if (msgCase_ == 56 &&
                            msg_ != CompanionBindMsg.getDefaultInstance()) {
                        msg_ = CompanionBindMsg.newBuilder((CompanionBindMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 56) {
                        companionBindBuilder_.mergeFrom(value);
                    }
                    companionBindBuilder_.setMessage(value);
                }
                msgCase_ = 56;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-59 LordeRioUpgradeMsg.
             */
            public Builder mergeLordeRioUpgrade(LordeRioUpgradeMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "464");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (lordeRioUpgradeBuilder_ == null) {
                    if (msgCase_ == 59 &&
                            msg_ != LordeRioUpgradeMsg.getDefaultInstance()) {
                        msg_ = LordeRioUpgradeMsg.newBuilder((LordeRioUpgradeMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 59) {
                        lordeRioUpgradeBuilder_.mergeFrom(value);
                    }
                    lordeRioUpgradeBuilder_.setMessage(value);
                }
                msgCase_ = 59;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-68 ForceStopGameMsg.
             */
            public Builder mergeForceStopGame(ForceStopGameMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "536");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (forceStopGameBuilder_ == null) {
                    if (msgCase_ == 68 &&
                            msg_ != ForceStopGameMsg.getDefaultInstance()) {
                        msg_ = ForceStopGameMsg.newBuilder((ForceStopGameMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 68) {
                        forceStopGameBuilder_.mergeFrom(value);
                    }
                    forceStopGameBuilder_.setMessage(value);
                }
                msgCase_ = 68;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-64 HotRoomBoardRankUpdateMsg.
             */
            public Builder mergeHotRoomRankUpdate(HotRoomBoardRankUpdateMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "504");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (hotRoomRankUpdateBuilder_ == null) {
                    if (msgCase_ == 64 &&
                            msg_ != HotRoomBoardRankUpdateMsg.getDefaultInstance()) {
                        msg_ = HotRoomBoardRankUpdateMsg.newBuilder((HotRoomBoardRankUpdateMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 64) {
                        hotRoomRankUpdateBuilder_.mergeFrom(value);
                    }
                    hotRoomRankUpdateBuilder_.setMessage(value);
                }
                msgCase_ = 64;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-13 InviteToSingerMsg.
             */
            public Builder mergeInviteToSinger(InviteToSingerMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "120");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (inviteToSingerBuilder_ == null) {
                    if (msgCase_ == 13 &&
                            msg_ != InviteToSingerMsg.getDefaultInstance()) {
                        msg_ = InviteToSingerMsg.newBuilder((InviteToSingerMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 13) {
                        inviteToSingerBuilder_.mergeFrom(value);
                    }
                    inviteToSingerBuilder_.setMessage(value);
                }
                msgCase_ = 13;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-66 JoinChorusMsg.
             */
            public Builder mergeJoinChorus(JoinChorusMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "520");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (joinChorusBuilder_ == null) {
                    if (msgCase_ == 66 &&
                            msg_ != JoinChorusMsg.getDefaultInstance()) {
                        msg_ = JoinChorusMsg.newBuilder((JoinChorusMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 66) {
                        joinChorusBuilder_.mergeFrom(value);
                    }
                    joinChorusBuilder_.setMessage(value);
                }
                msgCase_ = 66;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-94
             * InvitePseudoSingerOpenMicMsg.
             */
            public Builder mergeInvitePseudoSingerOpenMic(InvitePseudoSingerOpenMicMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "736");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (invitePseudoSingerOpenMicBuilder_ == null) {
                    if (msgCase_ == 94 &&
                            msg_ != InvitePseudoSingerOpenMicMsg.getDefaultInstance()) {
                        msg_ = InvitePseudoSingerOpenMicMsg.newBuilder((InvitePseudoSingerOpenMicMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 94) {
                        invitePseudoSingerOpenMicBuilder_.mergeFrom(value);
                    }
                    invitePseudoSingerOpenMicBuilder_.setMessage(value);
                }
                msgCase_ = 94;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-92 SelleNixUpgradeMsg.
             */
            public Builder mergeSelleNixUpgrade(SelleNixUpgradeMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "720");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (selleNixUpgradeBuilder_ == null) {
                    if (msgCase_ == 92 &&
                            msg_ != SelleNixUpgradeMsg.getDefaultInstance()) {
                        msg_ = SelleNixUpgradeMsg.newBuilder((SelleNixUpgradeMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 92) {
                        selleNixUpgradeBuilder_.mergeFrom(value);
                    }
                    selleNixUpgradeBuilder_.setMessage(value);
                }
                msgCase_ = 92;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-90 SelleNixInviteMsg.
             */
            public Builder mergeInviteJoinSelleNix(SelleNixInviteMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "704");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (inviteJoinSelleNixBuilder_ == null) {
                    if (msgCase_ == 90 &&
                            msg_ != SelleNixInviteMsg.getDefaultInstance()) {
                        msg_ = SelleNixInviteMsg.newBuilder((SelleNixInviteMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 90) {
                        inviteJoinSelleNixBuilder_.mergeFrom(value);
                    }
                    inviteJoinSelleNixBuilder_.setMessage(value);
                }
                msgCase_ = 90;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-21 FinishSingMsg.
             */
            public Builder mergeFinishSing(FinishSingMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "184");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (finishSingBuilder_ == null) {
                    if (msgCase_ == 21 &&
                            msg_ != FinishSingMsg.getDefaultInstance()) {
                        msg_ = FinishSingMsg.newBuilder((FinishSingMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 21) {
                        finishSingBuilder_.mergeFrom(value);
                    }
                    finishSingBuilder_.setMessage(value);
                }
                msgCase_ = 21;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-22 UserCmtMsg.
             */
            public Builder mergeCmtMsg(UserCmtMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "192");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (cmtMsgBuilder_ == null) {
                    if (msgCase_ == 22 &&
                            msg_ != UserCmtMsg.getDefaultInstance()) {
                        msg_ = UserCmtMsg.newBuilder((UserCmtMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 22) {
                        cmtMsgBuilder_.mergeFrom(value);
                    }
                    cmtMsgBuilder_.setMessage(value);
                }
                msgCase_ = 22;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-34 FollowEventMsg.
             */
            public Builder mergeFollowEventMsg(FollowEventMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "272");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (followEventMsgBuilder_ == null) {
                    if (msgCase_ == 34 &&
                            msg_ != FollowEventMsg.getDefaultInstance()) {
                        msg_ = FollowEventMsg.newBuilder((FollowEventMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 34) {
                        followEventMsgBuilder_.mergeFrom(value);
                    }
                    followEventMsgBuilder_.setMessage(value);
                }
                msgCase_ = 34;
                return this;
            }

            /**
             * Same merge rules as mergeInviteJoinClub, for the case-33 CommonNotifyMsg.
             */
            public Builder mergeCommonNotifyMsg(CommonNotifyMsg value) {
                Object patched = PatchProxy.applyOneRefs(value, this, Builder.class, "264");
                if (patched != PatchProxyResult.class) {
                    return (Builder) patched;
                }

                if (commonNotifyMsgBuilder_ == null) {
                    // The case number in this check, in the field builder check and in the final
                    // assignment must all match. If one differs, the cast below could fail or the
                    // merge could be skipped.
                    if (msgCase_ == 33 &&
                            msg_ != CommonNotifyMsg.getDefaultInstance()) {
                        msg_ = CommonNotifyMsg.newBuilder((CommonNotifyMsg) msg_)
                                .mergeFrom(value).buildPartial();
                    } else {
                        msg_ = value;
                    }
                    onChanged();
                } else {
                    if (msgCase_ == 33) {
                        commonNotifyMsgBuilder_.mergeFrom(value);
                    }
                    commonNotifyMsgBuilder_.setMessage(value);
                }
                msgCase_ = 33;
                return this;
            }
    }
}
