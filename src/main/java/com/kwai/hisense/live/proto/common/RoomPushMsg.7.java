package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;

public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * Holds the oneof state. 0 means no member is set, and any other value names the member whose
     * message is held in msg_. The two fields must always change together.
     */
    public int msgCase_ = 0;
    public boolean actionSignal_;
    /**
     * Holds the message of the active oneof member, or null when msgCase_ is 0.
     */
    public Object msg_;
    public ActionInfo actionInfo_;

    /**
     * Reads a RoomPushMsg from an already open CodedInputStream, resolving extensions through
     * readBuffer.
     */
    public static RoomPushMsg parseFrom(CodedInputStream queue, ExtensionRegistryLite readBuffer) throws IOException {
        // If the proxy returns anything other than the PatchProxyResult.class sentinel, that value
        // becomes the result and the parse below is skipped. The same guard opens every method
        // here, so a proxied method may skip all the state changes that follow it.
        Object obj = PatchProxy.applyTwoRefs(queue, readBuffer, null, RoomPushMsg.class, "202");
        if (obj != PatchProxyResult.class) {
            return (RoomPushMsg) obj;
        }
        // Parse failures come out as IOException rather than being wrapped in an unchecked
        // exception.
        return GeneratedMessageV3.parseWithIOException(PARSER, queue, readBuffer);
    }

    /**
     * Mirrors the message's oneof as msgCase_ plus msg_. Each member gets its own nested builder,
     * which stays null until first needed, so every accessor and clear method must handle the null
     * case.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<RoomPushMsg.Builder> implements RoomPushMsgOrBuilder {
        public SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_;
        public SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;
        public SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;
        public SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;
        public SingleFieldBuilderV3<ActionInfo, ActionInfo.Builder, ActionInfoOrBuilder> actionInfoBuilder_;
        public long actionSignalTs_;
        public boolean actionSignal_;
        public SingleFieldBuilderV3<ActivityInfoUpdateMsg, ActivityInfoUpdateMsg.Builder, ActivityInfoUpdateMsgOrBuilder> activityInfoUpdateMsgBuilder_;
        public SingleFieldBuilderV3<AddAdminMsg, AddAdminMsg.Builder, AddAdminMsgOrBuilder> addAdminMsgBuilder_;
        public SingleFieldBuilderV3<AdjustVolumeMsg, AdjustVolumeMsg.Builder, AdjustVolumeMsgOrBuilder> adjustVolumeMsgBuilder_;
        public SingleFieldBuilderV3<PelteTixFloatNotifyMsg, PelteTixFloatNotifyMsg.Builder, PelteTixFloatNotifyMsgOrBuilder> pelteTixFloatNotifyMsgBuilder_;
        public SingleFieldBuilderV3<ApplyToChoristMsg, ApplyToChoristMsg.Builder, ApplyToChoristMsgOrBuilder> applyToChoristBuilder_;
        public SingleFieldBuilderV3<ApplyToSingerMsg, ApplyToSingerMsg.Builder, ApplyToSingerMsgOrBuilder> applyToSingerBuilder_;
        public SingleFieldBuilderV3<BatchValbeTecMsg, BatchValbeTecMsg.Builder, BatchValbeTecMsgOrBuilder> batchPickMsgBuilder_;
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> batchSendGiftMsgBuilder_;
        public SingleFieldBuilderV3<BoardRankUpdateMsg, BoardRankUpdateMsg.Builder, BoardRankUpdateMsgOrBuilder> boardRankUpdateBuilder_;
        public SingleFieldBuilderV3<CancelApplyMsg, CancelApplyMsg.Builder, CancelApplyMsgOrBuilder> cancelApplyBuilder_;
        public SingleFieldBuilderV3<CloseMicrophoneMsg, CloseMicrophoneMsg.Builder, CloseMicrophoneMsgOrBuilder> closeMicBuilder_;
        public SingleFieldBuilderV3<CloseRoomMsg, CloseRoomMsg.Builder, CloseRoomMsgOrBuilder> closeRoomBuilder_;
        public SingleFieldBuilderV3<UserCmtMsg, UserCmtMsg.Builder, UserCmtMsgOrBuilder> cmtMsgBuilder_;
        public SingleFieldBuilderV3<CommonNotifyMsg, CommonNotifyMsg.Builder, CommonNotifyMsgOrBuilder> commonNotifyMsgBuilder_;
        public SingleFieldBuilderV3<CompanionBindMsg, CompanionBindMsg.Builder, CompanionBindMsgOrBuilder> companionBindBuilder_;
        public SingleFieldBuilderV3<SelleNixUpgradeMsg, SelleNixUpgradeMsg.Builder, SelleNixUpgradeMsgOrBuilder> selleNixUpgradeBuilder_;
        public SingleFieldBuilderV3<CompanionInviteMsg, CompanionInviteMsg.Builder, CompanionInviteMsgOrBuilder> companionInviteBuilder_;
        public SingleFieldBuilderV3<CompanionRejectMsg, CompanionRejectMsg.Builder, CompanionRejectMsgOrBuilder> companionRejectBuilder_;
        public SingleFieldBuilderV3<LordeRioUpgradeMsg, LordeRioUpgradeMsg.Builder, LordeRioUpgradeMsgOrBuilder> lordeRioUpgradeBuilder_;
        public SingleFieldBuilderV3<FinishSingMsg, FinishSingMsg.Builder, FinishSingMsgOrBuilder> finishSingBuilder_;
        public SingleFieldBuilderV3<FollowEventMsg, FollowEventMsg.Builder, FollowEventMsgOrBuilder> followEventMsgBuilder_;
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
        public Object msg_;
        public SingleFieldBuilderV3<OpenCloseScreenMsg, OpenCloseScreenMsg.Builder, OpenCloseScreenMsgOrBuilder> openCloseScreenBuilder_;
        public SingleFieldBuilderV3<OpenMicrophoneMsg, OpenMicrophoneMsg.Builder, OpenMicrophoneMsgOrBuilder> openMicBuilder_;
        public SingleFieldBuilderV3<RoomOptionalInfo, RoomOptionalInfo.Builder, RoomOptionalInfoOrBuilder> optionalInfoBuilder_;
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
        public SingleFieldBuilderV3<RoomBattleQuitApplyMsg, RoomBattleQuitApplyMsg.Builder, RoomBattleQuitApplyMsgOrBuilder> roomBattleQuitApplyBuilder_;
        public SingleFieldBuilderV3<RoomBattleQuitApplyResponseMsg, RoomBattleQuitApplyResponseMsg.Builder, RoomBattleQuitApplyResponseMsgOrBuilder> roomBattleQuitRespBuilder_;
        public SingleFieldBuilderV3<RoomBottomBannerRefreshMsg, RoomBottomBannerRefreshMsg.Builder, RoomBottomBannerRefreshMsgOrBuilder> roomBottomBannerRefreshBuilder_;
        public SingleFieldBuilderV3<RoomInfo, RoomInfo.Builder, RoomInfoOrBuilder> roomInfoBuilder_;
        public SingleFieldBuilderV3<RoomInfoUpdateMsg, RoomInfoUpdateMsg.Builder, RoomInfoUpdateMsgOrBuilder> roomInfoUpdateBuilder_;
        public SingleFieldBuilderV3<RoomPkCloseMsg, RoomPkCloseMsg.Builder, RoomPkCloseMsgOrBuilder> roomPkCloseBuilder_;
        public SingleFieldBuilderV3<RoomPkInviteMsg, RoomPkInviteMsg.Builder, RoomPkInviteMsgOrBuilder> roomPkInviteBuilder_;
        public SingleFieldBuilderV3<RoomPkRejectMsg, RoomPkRejectMsg.Builder, RoomPkRejectMsgOrBuilder> roomPkRejectBuilder_;
        public SingleFieldBuilderV3<RoomVoteMsg, RoomVoteMsg.Builder, RoomVoteMsgOrBuilder> roomVoteMsgBuilder_;
        public SingleFieldBuilderV3<RoomSceneMsg, RoomSceneMsg.Builder, RoomSceneMsgOrBuilder> sceneMsgBuilder_;
        public SingleFieldBuilderV3<RoomSendGiftBoardTopUserMsg, RoomSendGiftBoardTopUserMsg.Builder, RoomSendGiftBoardTopUserMsgOrBuilder> sendGiftBoardUpdateBuilder_;
        public SingleFieldBuilderV3<SendPropsMsg, SendPropsMsg.Builder, SendPropsMsgOrBuilder> sendPropsMsgBuilder_;
        public SingleFieldBuilderV3<SendPropsStatusUpdateMsg, SendPropsStatusUpdateMsg.Builder, SendPropsStatusUpdateMsgOrBuilder> sendPropsStatusUpdateBuilder_;
        public SingleFieldBuilderV3<SettingMsg, SettingMsg.Builder, SettingMsgOrBuilder> settingMsgBuilder_;
        public SingleFieldBuilderV3<SingingInfo, SingingInfo.Builder, SingingInfoOrBuilder> singingBuilder_;
        /**
         * This has the same message type as batchSendGiftMsgBuilder_. The two are separate oneof
         * members, told apart by msgCase_ and never by the runtime type of msg_.
         */
        public SingleFieldBuilderV3<BatchSendGiftMsg, BatchSendGiftMsg.Builder, BatchSendGiftMsgOrBuilder> stopComboMsgBuilder_;
        public SingleFieldBuilderV3<SwitchBgmModeMsg, SwitchBgmModeMsg.Builder, SwitchBgmModeMsgOrBuilder> switchBgmModeMsgBuilder_;
        public SingleFieldBuilderV3<SwitchOrgSingMsg, SwitchOrgSingMsg.Builder, SwitchOrgSingMsgOrBuilder> switchOrgSingMsgBuilder_;
        public SingleFieldBuilderV3<SystemMsg, SystemMsg.Builder, SystemMsgOrBuilder> systemMsgBuilder_;
        public long timestamp_;
        public SingleFieldBuilderV3<UnpickMusicMsg, UnpickMusicMsg.Builder, UnpickMusicMsgOrBuilder> unpickMusicBuilder_;
        public SingleFieldBuilderV3<UnreadMsgNotify, UnreadMsgNotify.Builder, UnreadMsgNotifyOrBuilder> unreadMsgNotifyBuilder_;
        public SingleFieldBuilderV3<UserImageCmtMsg, UserImageCmtMsg.Builder, UserImageCmtMsgOrBuilder> userImageCmtBuilder_;
        public SingleFieldBuilderV3<WishlistUpdateMsg, WishlistUpdateMsg.Builder, WishlistUpdateMsgOrBuilder> wishlistUpdateBuilder_;
        /**
         * Starts at 0, so a new builder has no oneof member set.
         */
        public int msgCase_ = 0;
        public RoomInfo roomInfo_ = null;
        public ActionInfo actionInfo_ = null;
        public RoomOptionalInfo optionalInfo_ = null;
        /**
         * Typed as Object so the field can hold the text in either its decoded or its raw byte
         * form. It defaults to the empty string, not null.
         */
        public Object roomId_ = "";

        /**
         * Static, so it can be used without a builder instance. It returns the
         * roomPushMsgDescriptor held by HisenseKlinkMsgProto.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return HisenseKlinkMsgProto.roomPushMsgDescriptor;
        }

        /**
         * Clears the acceptApply member, which is oneof case 11, and returns this builder for
         * chaining. A case number here must match the one used everywhere else for the same
         * member, or the member can no longer be cleared or read.
         */
        public RoomPushMsg.Builder clearAcceptApply() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "105");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> singleFieldBuilderV3 = this.acceptApplyBuilder_;
            if (singleFieldBuilderV3 == null) {
                // With no nested builder, the value lives only in msg_. Clearing a member that is
                // not the active one does nothing and fires no change notification.
                if (this.msgCase_ == 11) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                // The case is reset only when acceptApply is the active member, so any other set
                // member of the oneof stays set. The nested builder is still cleared, because its
                // content only counts while case 11 is active.
                if (this.msgCase_ == 11) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                // No onChanged() call is made on this path, because SingleFieldBuilderV3.clear()
                // notifies the parent builder itself. The nested builder is kept and reused, so a
                // later edit of this member starts from an empty message.
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Follows the same pattern as clearAcceptApply, for case 46.
         */
        public RoomPushMsg.Builder clearAcceptExchangeGiftMsg() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "369");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> singleFieldBuilderV3 = this.acceptExchangeGiftMsgBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 46) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 46) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Follows the same pattern as clearAcceptApply, for case 14.
         */
        public RoomPushMsg.Builder clearAcceptInvite() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "129");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> singleFieldBuilderV3 = this.acceptInviteBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 14) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * Follows the same pattern as clearAcceptApply, for case 95.
         */
        public RoomPushMsg.Builder clearAcceptPseudoSingerOpenMic() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "745");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> singleFieldBuilderV3 = this.acceptPseudoSingerOpenMicBuilder_;
            if (singleFieldBuilderV3 == null) {
                if (this.msgCase_ == 95) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                    onChanged();
                }
            } else {
                if (this.msgCase_ == 95) {
                    this.msgCase_ = 0;
                    this.msg_ = null;
                }
                singleFieldBuilderV3.clear();
            }
            return this;
        }

        /**
         * actionInfo is a singular message field outside the oneof, so clearing it never touches
         * msgCase_ or msg_.
         */
        public RoomPushMsg.Builder clearActionInfo() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "32");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            // With no nested builder, the value is held directly in actionInfo_, so the change has
            // to be signalled here.
            if (this.actionInfoBuilder_ == null) {
                this.actionInfo_ = null;
                onChanged();
            } else {
                this.actionInfo_ = null;
                // Unlike the oneof clears, this drops the nested builder instead of clearing it. A
                // nested builder obtained before this call no longer feeds into this message.
                this.actionInfoBuilder_ = null;
            }
            return this;
        }

        public RoomPushMsg.Builder clearActionSignal() {
            Object apply = PatchProxy.apply((Object) null, this, Builder.class, "50");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg.Builder) apply;
            }
            // false matches the value a freshly created builder holds for this field.
            this.actionSignal_ = false;
            onChanged();
            return this;
        }
    }
}
