package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Message with a single oneof named msg. msgCase_ and msg_ always travel together: the case says
 * which variant msg_ holds.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * Case of the msg oneof. It is 0 when no variant is set. Otherwise it is the protobuf field
     * number of the active variant, such as 23 for valbeTec or 69 for dranenexCmt.
     */
    public int msgCase_ = 0;
    /**
     * Value of the active variant, typed only by msgCase_. It is null whenever msgCase_ is 0, so
     * callers must check the case before casting.
     */
    public Object msg_;

    /**
     * Protobuf type {@code RoomPushMsg}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:RoomPushMsg)
            RoomPushMsgOrBuilder {
        /**
         * Value of the active variant while no field builder owns it. Once a variant's
         * SingleFieldBuilderV3 is created, that builder holds the value instead.
         */
        public Object msg_;

        /**
         * Field builders are created lazily and stay null until a nested builder is first
         * requested. Every clear method has two paths because the value sits either in msg_ or in
         * one of these builders.
         */
        public SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_;

        public SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_;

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

        public SingleFieldBuilderV3<RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_;

        public SingleFieldBuilderV3<RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_;

        public SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_;

        /**
         * Active case of the builder's oneof. It is 0 when nothing is set and otherwise holds the
         * variant's field number. The clear methods reset it only when it matches their own
         * variant.
         */
        public int msgCase_ = 0;

        /**
         * Clears valbeTec (case 23) and leaves any other active variant untouched. It returns
         * this for chaining.
         */
        public Builder clearValbeTec() {
            // A hotfix patch may take over this call. Any result other than the
            // PatchProxyResult.class sentinel is the patched return value, and the body below is
            // skipped.
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "201");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            // Reads the field once into a local so both branches test and use the same reference.
            SingleFieldBuilderV3<ValbeTecMsg, ValbeTecMsg.Builder, ValbeTecMsgOrBuilder> valbeTecBuilder_ = this.valbeTecBuilder_;
            // With no field builder, the value can only live in msg_, so there is nothing to do
            // unless valbeTec is the active case.
            if (valbeTecBuilder_ == null) {
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                    // Tells the parent builder that state changed. It fires only when something
                    // was actually cleared, so clearing an unset or different variant is a no-op.
                    onChanged();
                }
            } else {
                // With a field builder, msg_ is dropped only when valbeTec is active. This avoids
                // wiping a different variant that currently owns msg_.
                if (msgCase_ == 23) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                // Runs even when another case is active, so a later getValbeTecBuilder starts
                // empty. No explicit onChanged is made here because the protobuf field builder's
                // clear notifies its parent itself.
                valbeTecBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears dranenexCmt (case 69). It follows the same two-path rule as clearValbeTec:
         * only case 69 resets msgCase_ and msg_, while the field builder, if present, is always
         * emptied.
         */
        public Builder clearDranenexCmt() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "545");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<DranenexCmtMsg, DranenexCmtMsg.Builder, DranenexCmtMsgOrBuilder> dranenexCmtBuilder_ = this.dranenexCmtBuilder_;
            if (dranenexCmtBuilder_ == null) {
                if (msgCase_ == 69) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 69) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                dranenexCmtBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears pinTopMusicMsg (case 38). A different active variant is left as it is.
         */
        public Builder clearPinTopMusicMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "305");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<PinTopMusicMsg, PinTopMusicMsg.Builder, PinTopMusicMsgOrBuilder> pinTopMusicMsgBuilder_ = this.pinTopMusicMsgBuilder_;
            if (pinTopMusicMsgBuilder_ == null) {
                if (msgCase_ == 38) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 38) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                pinTopMusicMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears playModeMsg (case 41). msgCase_ and msg_ are reset only when case 41 is active.
         */
        public Builder clearPlayModeMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "329");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomPlayModeMsg, RoomPlayModeMsg.Builder, RoomPlayModeMsgOrBuilder> playModeMsgBuilder_ = this.playModeMsgBuilder_;
            if (playModeMsgBuilder_ == null) {
                if (msgCase_ == 41) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 41) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                playModeMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears playingInfo (case 53). onChanged is called directly only on the path without a
         * field builder.
         */
        public Builder clearPlayingInfo() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "417");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<ProtoPlayingInfo, ProtoPlayingInfo.Builder, ProtoPlayingInfoOrBuilder> playingInfoBuilder_ = this.playingInfoBuilder_;
            if (playingInfoBuilder_ == null) {
                if (msgCase_ == 53) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 53) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                playingInfoBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitChorus (case 67), following the same rules as clearValbeTec.
         */
        public Builder clearQuitChorus() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "529");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<QuitChorusMsg, QuitChorusMsg.Builder, QuitChorusMsgOrBuilder> quitChorusBuilder_ = this.quitChorusBuilder_;
            if (quitChorusBuilder_ == null) {
                if (msgCase_ == 67) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 67) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitChorusBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitClub (case 60). Its existing field builder is emptied even when another case
         * is set.
         */
        public Builder clearQuitClub() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "473");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<LordeRioQuitMsg, LordeRioQuitMsg.Builder, LordeRioQuitMsgOrBuilder> quitClubBuilder_ = this.quitClubBuilder_;
            if (quitClubBuilder_ == null) {
                if (msgCase_ == 60) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 60) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitClubBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitSelleNix (case 93), following the same rules as clearValbeTec.
         */
        public Builder clearQuitSelleNix() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "729");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<SelleNixQuitMsg, SelleNixQuitMsg.Builder, SelleNixQuitMsgOrBuilder> quitSelleNixBuilder_ = this.quitSelleNixBuilder_;
            if (quitSelleNixBuilder_ == null) {
                if (msgCase_ == 93) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 93) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitSelleNixBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears quitSinger (case 16). It does nothing to msg_ unless case 16 is active.
         */
        public Builder clearQuitSinger() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "145");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<QuitSingerMsg, QuitSingerMsg.Builder, QuitSingerMsgOrBuilder> quitSingerBuilder_ = this.quitSingerBuilder_;
            if (quitSingerBuilder_ == null) {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 16) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                quitSingerBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears recvGiftBoardUpdate (case 82), following the same rules as clearValbeTec.
         */
        public Builder clearRecvGiftBoardUpdate() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "649");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomRecvGiftBoardTopUserMsg, RoomRecvGiftBoardTopUserMsg.Builder, RoomRecvGiftBoardTopUserMsgOrBuilder> recvGiftBoardUpdateBuilder_ = this.recvGiftBoardUpdateBuilder_;
            if (recvGiftBoardUpdateBuilder_ == null) {
                if (msgCase_ == 82) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 82) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                recvGiftBoardUpdateBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears refreshUserInfo (case 85). Calling it with no variant set leaves msgCase_ at 0
         * and fires no change event.
         */
        public Builder clearRefreshUserInfo() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "665");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RefreshUserInfoMsg, RefreshUserInfoMsg.Builder, RefreshUserInfoMsgOrBuilder> refreshUserInfoBuilder_ = this.refreshUserInfoBuilder_;
            if (refreshUserInfoBuilder_ == null) {
                if (msgCase_ == 85) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 85) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                refreshUserInfoBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears rejectApply (case 12), following the same rules as clearValbeTec.
         */
        public Builder clearRejectApply() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "113");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RejectApplyMsg, RejectApplyMsg.Builder, RejectApplyMsgOrBuilder> rejectApplyBuilder_ = this.rejectApplyBuilder_;
            if (rejectApplyBuilder_ == null) {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 12) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rejectApplyBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears rejectInvite (case 15), following the same rules as clearValbeTec.
         */
        public Builder clearRejectInvite() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "137");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RejectInviteMsg, RejectInviteMsg.Builder, RejectInviteMsgOrBuilder> rejectInviteBuilder_ = this.rejectInviteBuilder_;
            if (rejectInviteBuilder_ == null) {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 15) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rejectInviteBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears rejectPseudoSingerOpenMic (case 96), following the same rules as clearValbeTec.
         */
        public Builder clearRejectPseudoSingerOpenMic() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "753");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RejectPseudoSingerOpenMicMsg, RejectPseudoSingerOpenMicMsg.Builder, RejectPseudoSingerOpenMicMsgOrBuilder> rejectPseudoSingerOpenMicBuilder_ = this.rejectPseudoSingerOpenMicBuilder_;
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
                if (msgCase_ == 96) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 96) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                rejectPseudoSingerOpenMicBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears removeAdminMsg (case 36), following the same rules as clearValbeTec.
         */
        public Builder clearRemoveAdminMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "289");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RemoveAdminMsg, RemoveAdminMsg.Builder, RemoveAdminMsgOrBuilder> removeAdminMsgBuilder_ = this.removeAdminMsgBuilder_;
            if (removeAdminMsgBuilder_ == null) {
                if (msgCase_ == 36) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 36) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                removeAdminMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears removeSinger (case 17). Note this is a separate case from quitSinger's 16;
         * swapping the two numbers would clear the wrong variant.
         */
        public Builder clearRemoveSinger() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "153");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RemoveSingerMsg, RemoveSingerMsg.Builder, RemoveSingerMsgOrBuilder> removeSingerBuilder_ = this.removeSingerBuilder_;
            if (removeSingerBuilder_ == null) {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 17) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                removeSingerBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears requestExchangeGiftMsg (case 45), following the same rules as clearValbeTec.
         */
        public Builder clearRequestExchangeGiftMsg() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "361");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RequestExchangeGiftMsg, RequestExchangeGiftMsg.Builder, RequestExchangeGiftMsgOrBuilder> requestExchangeGiftMsgBuilder_ = this.requestExchangeGiftMsgBuilder_;
            if (requestExchangeGiftMsgBuilder_ == null) {
                if (msgCase_ == 45) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 45) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                requestExchangeGiftMsgBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleAddTimeApply (case 75). The neighbouring response variant is case 76
         * and is not touched here.
         */
        public Builder clearRoomBattleAddTimeApply() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "593");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleAddTimeApplyMsg, RoomBattleAddTimeApplyMsg.Builder, RoomBattleAddTimeApplyMsgOrBuilder> roomBattleAddTimeApplyBuilder_ = this.roomBattleAddTimeApplyBuilder_;
            if (roomBattleAddTimeApplyBuilder_ == null) {
                if (msgCase_ == 75) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 75) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleAddTimeApplyBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleAddTimeResp (case 76), following the same rules as clearValbeTec.
         */
        public Builder clearRoomBattleAddTimeResp() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "601");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleAddTimeResponseMsg, RoomBattleAddTimeResponseMsg.Builder, RoomBattleAddTimeResponseMsgOrBuilder> roomBattleAddTimeRespBuilder_ = this.roomBattleAddTimeRespBuilder_;
            if (roomBattleAddTimeRespBuilder_ == null) {
                if (msgCase_ == 76) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 76) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleAddTimeRespBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleInvite (case 73). Its response variant, case 74, has its own clear
         * method.
         */
        public Builder clearRoomBattleInvite() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "577");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleInviteMsg, RoomBattleInviteMsg.Builder, RoomBattleInviteMsgOrBuilder> roomBattleInviteBuilder_ = this.roomBattleInviteBuilder_;
            if (roomBattleInviteBuilder_ == null) {
                if (msgCase_ == 73) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 73) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleInviteBuilder_.clear();
            }
            return this;
        }

        /**
         * Clears roomBattleInviteResp (case 74), following the same rules as clearValbeTec.
         */
        public Builder clearRoomBattleInviteResp() {
            Object result = PatchProxy.apply(null, this, RoomPushMsg.Builder.class, "585");
            if (result != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) result;
            }
            SingleFieldBuilderV3<RoomBattleInviteResponseMsg, RoomBattleInviteResponseMsg.Builder, RoomBattleInviteResponseMsgOrBuilder> roomBattleInviteRespBuilder_ = this.roomBattleInviteRespBuilder_;
            if (roomBattleInviteRespBuilder_ == null) {
                if (msgCase_ == 74) {
                    msgCase_ = 0;
                    msg_ = null;
                    onChanged();
                }
            } else {
                if (msgCase_ == 74) {
                    msgCase_ = 0;
                    msg_ = null;
                }
                roomBattleInviteRespBuilder_.clear();
            }
            return this;
        }
    }
}
