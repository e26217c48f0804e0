package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Generated message for room push events. At most one payload is held at a time, in the msg oneof.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * The oneof member currently set, stored as that member's field number. 0 means no member is
     * set.
     */
    public int msgCase_ = 0;
    /**
     * Holds the payload for msgCase_. Its runtime type follows from msgCase_, so the two are
     * always written together.
     */
    public Object msg_;

    /**
     * Builder for RoomPushMsg. It keeps its own copy of the oneof state in msgCase_ and msg_.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements RoomPushMsgOrBuilder {

        /**
         * Same meaning as the message's msgCase_: it stays 0 until a oneof member is set or
         * merged.
         */
        public int msgCase_ = 0;
        public Object msg_;

        /**
         * One field builder per oneof member. While a member's builder is null, that member's
         * payload lives directly in msg_.
         */
        public SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_;
        public SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_;
        public SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_;
        public SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_;
        public SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_;
        public SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_;
        public SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder> quitSingerBuilder_;
        public SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_;
        public SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_;
        public SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder> rejectApplyBuilder_;
        public SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder> rejectInviteBuilder_;
        public SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_;
        public SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_;
        public SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder> removeSingerBuilder_;
        public SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_;
        public SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_;

        // Each merge method folds the value into the oneof when it already holds that case,
        // otherwise replaces the oneof content with the value.
        public Builder mergePinTopMusicMsg(PinTopMusicMsg value) {
            // Any value returned here other than the PatchProxyResult.class sentinel is returned
            // unchanged, and the rest of the method does not run. The string is an identifier
            // passed through as it stands.
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "304");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            // Reads the field once, so the null test and the later calls all use the same builder
            // reference.
            SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_ = this.pinTopMusicMsgBuilder_;
            if (pinTopMusicMsgBuilder_ == null) {
                // This reads the old case, before msgCase_ is set at the end of the method. If
                // msgCase_ were assigned first, this test would pass while msg_ still held a
                // member of another type, and the cast below would throw ClassCastException. A
                // stored payload that is the default instance (same reference) has nothing to
                // merge into, so value is stored as it is and no copy is built.
                if (msgCase_ == 38 &&
                        msg_ != PinTopMusicMsg.getDefaultInstance()) {
                    // Builds a new message instead of changing the stored one. buildPartial skips
                    // the initialization check that build() performs.
                    msg_ = PinTopMusicMsg.newBuilder((PinTopMusicMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    // Stores the caller's reference, dropping whatever msg_ held for a different
                    // case.
                    msg_ = value;
                }
                // Notifies that the builder state changed. This call is made only on the path
                // without a field builder.
                onChanged();
            } else {
                if (msgCase_ == 38) {
                    pinTopMusicMsgBuilder_.mergeFrom(value);
                }
                pinTopMusicMsgBuilder_.setMessage(value);
            }
            // Assigned after both branches, so every path leaves case 38 selected, even when the
            // previous content belonged to another member.
            msgCase_ = 38;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 36. The case number must be the same
         * in the check, in the builder branch and in the final assignment.
         */
        public Builder mergeRemoveAdminMsg(RemoveAdminMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "288");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_ = this.removeAdminMsgBuilder_;
            if (removeAdminMsgBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to RemoveAdminMsg.
                if (msgCase_ == 36 &&
                        msg_ != RemoveAdminMsg.getDefaultInstance()) {
                    msg_ = RemoveAdminMsg.newBuilder((RemoveAdminMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 36) {
                    removeAdminMsgBuilder_.mergeFrom(value);
                }
                removeAdminMsgBuilder_.setMessage(value);
            }
            msgCase_ = 36;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 41, used in all three places.
         */
        public Builder mergePlayModeMsg(RoomPlayModeMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "328");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_ = this.playModeMsgBuilder_;
            if (playModeMsgBuilder_ == null) {
                if (msgCase_ == 41 &&
                        msg_ != RoomPlayModeMsg.getDefaultInstance()) {
                    msg_ = RoomPlayModeMsg.newBuilder((RoomPlayModeMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 41) {
                    playModeMsgBuilder_.mergeFrom(value);
                }
                playModeMsgBuilder_.setMessage(value);
            }
            msgCase_ = 41;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 53, used in all three places.
         */
        public Builder mergePlayingInfo(ProtoPlayingInfo value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "416");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_ = this.playingInfoBuilder_;
            if (playingInfoBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to ProtoPlayingInfo.
                if (msgCase_ == 53 &&
                        msg_ != ProtoPlayingInfo.getDefaultInstance()) {
                    msg_ = ProtoPlayingInfo.newBuilder((ProtoPlayingInfo) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 53) {
                    playingInfoBuilder_.mergeFrom(value);
                }
                playingInfoBuilder_.setMessage(value);
            }
            msgCase_ = 53;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 67, used in all three places.
         */
        public Builder mergeQuitChorus(QuitChorusMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "528");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_ = this.quitChorusBuilder_;
            if (quitChorusBuilder_ == null) {
                if (msgCase_ == 67 &&
                        msg_ != QuitChorusMsg.getDefaultInstance()) {
                    msg_ = QuitChorusMsg.newBuilder((QuitChorusMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 67) {
                    quitChorusBuilder_.mergeFrom(value);
                }
                quitChorusBuilder_.setMessage(value);
            }
            msgCase_ = 67;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 60, used in all three places.
         */
        public Builder mergeQuitClub(LordeRioQuitMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "472");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_ = this.quitClubBuilder_;
            if (quitClubBuilder_ == null) {
                if (msgCase_ == 60 &&
                        msg_ != LordeRioQuitMsg.getDefaultInstance()) {
                    msg_ = LordeRioQuitMsg.newBuilder((LordeRioQuitMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 60) {
                    quitClubBuilder_.mergeFrom(value);
                }
                quitClubBuilder_.setMessage(value);
            }
            msgCase_ = 60;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 93, used in all three places.
         */
        public Builder mergeQuitSelleNix(SelleNixQuitMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "728");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_ = this.quitSelleNixBuilder_;
            if (quitSelleNixBuilder_ == null) {
                if (msgCase_ == 93 &&
                        msg_ != SelleNixQuitMsg.getDefaultInstance()) {
                    msg_ = SelleNixQuitMsg.newBuilder((SelleNixQuitMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 93) {
                    quitSelleNixBuilder_.mergeFrom(value);
                }
                quitSelleNixBuilder_.setMessage(value);
            }
            msgCase_ = 93;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 16, used in all three places.
         */
        public Builder mergeQuitSinger(QuitSingerMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "144");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder> quitSingerBuilder_ = this.quitSingerBuilder_;
            if (quitSingerBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to QuitSingerMsg.
                if (msgCase_ == 16 &&
                        msg_ != QuitSingerMsg.getDefaultInstance()) {
                    msg_ = QuitSingerMsg.newBuilder((QuitSingerMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 16) {
                    quitSingerBuilder_.mergeFrom(value);
                }
                quitSingerBuilder_.setMessage(value);
            }
            msgCase_ = 16;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 12, used in all three places.
         */
        public Builder mergeRejectApply(RejectApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "112");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder> rejectApplyBuilder_ = this.rejectApplyBuilder_;
            if (rejectApplyBuilder_ == null) {
                if (msgCase_ == 12 &&
                        msg_ != RejectApplyMsg.getDefaultInstance()) {
                    msg_ = RejectApplyMsg.newBuilder((RejectApplyMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 12) {
                    rejectApplyBuilder_.mergeFrom(value);
                }
                rejectApplyBuilder_.setMessage(value);
            }
            msgCase_ = 12;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 15, used in all three places.
         */
        public Builder mergeRejectInvite(RejectInviteMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "136");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder> rejectInviteBuilder_ = this.rejectInviteBuilder_;
            if (rejectInviteBuilder_ == null) {
                if (msgCase_ == 15 &&
                        msg_ != RejectInviteMsg.getDefaultInstance()) {
                    msg_ = RejectInviteMsg.newBuilder((RejectInviteMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 15) {
                    rejectInviteBuilder_.mergeFrom(value);
                }
                rejectInviteBuilder_.setMessage(value);
            }
            msgCase_ = 15;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 17, used in all three places.
         */
        public Builder mergeRemoveSinger(RemoveSingerMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "152");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder> removeSingerBuilder_ = this.removeSingerBuilder_;
            if (removeSingerBuilder_ == null) {
                if (msgCase_ == 17 &&
                        msg_ != RemoveSingerMsg.getDefaultInstance()) {
                    msg_ = RemoveSingerMsg.newBuilder((RemoveSingerMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 17) {
                    removeSingerBuilder_.mergeFrom(value);
                }
                removeSingerBuilder_.setMessage(value);
            }
            msgCase_ = 17;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 45, used in all three places.
         */
        public Builder mergeRequestExchangeGiftMsg(RequestExchangeGiftMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "360");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_ = this.requestExchangeGiftMsgBuilder_;
            if (requestExchangeGiftMsgBuilder_ == null) {
                if (msgCase_ == 45 &&
                        msg_ != RequestExchangeGiftMsg.getDefaultInstance()) {
                    msg_ = RequestExchangeGiftMsg.newBuilder((RequestExchangeGiftMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 45) {
                    requestExchangeGiftMsgBuilder_.mergeFrom(value);
                }
                requestExchangeGiftMsgBuilder_.setMessage(value);
            }
            msgCase_ = 45;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 82, used in all three places.
         */
        public Builder mergeRecvGiftBoardUpdate(RoomRecvGiftBoardTopUserMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "648");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_ = this.recvGiftBoardUpdateBuilder_;
            if (recvGiftBoardUpdateBuilder_ == null) {
                // Checked before msgCase_ is reassigned, so a payload of another member type is
                // never cast to RoomRecvGiftBoardTopUserMsg.
                if (msgCase_ == 82 &&
                        msg_ != RoomRecvGiftBoardTopUserMsg.getDefaultInstance()) {
                    msg_ = RoomRecvGiftBoardTopUserMsg.newBuilder((RoomRecvGiftBoardTopUserMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 82) {
                    recvGiftBoardUpdateBuilder_.mergeFrom(value);
                }
                recvGiftBoardUpdateBuilder_.setMessage(value);
            }
            msgCase_ = 82;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 85, used in all three places.
         */
        public Builder mergeRefreshUserInfo(RefreshUserInfoMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "664");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_ = this.refreshUserInfoBuilder_;
            if (refreshUserInfoBuilder_ == null) {
                if (msgCase_ == 85 &&
                        msg_ != RefreshUserInfoMsg.getDefaultInstance()) {
                    msg_ = RefreshUserInfoMsg.newBuilder((RefreshUserInfoMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 85) {
                    refreshUserInfoBuilder_.mergeFrom(value);
                }
                refreshUserInfoBuilder_.setMessage(value);
            }
            msgCase_ = 85;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 96, used in all three places.
         */
        public Builder mergeRejectPseudoSingerOpenMic(RejectPseudoSingerOpenMicMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "752");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_ = this.rejectPseudoSingerOpenMicBuilder_;
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
                if (msgCase_ == 96 &&
                        msg_ != RejectPseudoSingerOpenMicMsg.getDefaultInstance()) {
                    msg_ = RejectPseudoSingerOpenMicMsg.newBuilder((RejectPseudoSingerOpenMicMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 96) {
                    rejectPseudoSingerOpenMicBuilder_.mergeFrom(value);
                }
                rejectPseudoSingerOpenMicBuilder_.setMessage(value);
            }
            msgCase_ = 96;
            return this;
        }

        /**
         * Follows the steps of mergePinTopMusicMsg with case 75, used in all three places.
         */
        public Builder mergeRoomBattleAddTimeApply(RoomBattleAddTimeApplyMsg value) {
            Object result = PatchProxy.applyOneRefs(value, this, Builder.class, "592");
            if (result != PatchProxyResult.class) {
                return (Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_ = this.roomBattleAddTimeApplyBuilder_;
            if (roomBattleAddTimeApplyBuilder_ == null) {
                if (msgCase_ == 75 &&
                        msg_ != RoomBattleAddTimeApplyMsg.getDefaultInstance()) {
                    msg_ = RoomBattleAddTimeApplyMsg.newBuilder((RoomBattleAddTimeApplyMsg) msg_)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg_ = value;
                }
                onChanged();
            } else {
                if (msgCase_ == 75) {
                    roomBattleAddTimeApplyBuilder_.mergeFrom(value);
                }
                roomBattleAddTimeApplyBuilder_.setMessage(value);
            }
            msgCase_ = 75;
            return this;
        }
    }
}
