package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * This is the discriminator for the msg oneof, and 0 means no member is set. msg_ holds the
     * value of whichever member this number names. Readers must check this number before casting
     * msg_.
     */
    public int msgCase_ = 0;
    public Object msg_;

    public long timestamp_;
    /**
     * The room id is stored as a plain Object, following the usual protobuf pattern for string
     * fields. It may hold either a String or a ByteString, and the field is volatile so that a
     * lazily converted form is seen by other threads.
     */
    public volatile Object roomId_;
    public  boolean actionSignal_ ;
    public   long actionSignalTs_;
    public RoomOptionalInfo optionalInfo_;
    public ActionInfo actionInfo_;
    public  RoomInfo roomInfo_;

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements com.kwai.hisense.live.proto.common.RoomPushMsgOrBuilder {

        /**
         * This holds the active oneof value only while that case has no SingleFieldBuilderV3 of
         * its own. Once a case builder exists, buildPartial takes the value from the builder and
         * ignores this field.
         */
        public Object msg_;
        /**
         * Each of these builders, when non-null, owns the value for its oneof case. buildPartial
         * calls build() on the builder instead of reading msg_.
         */
        public SingleFieldBuilderV3<AcceptApplyMsg, AcceptApplyMsg.Builder, AcceptApplyMsgOrBuilder> acceptApplyBuilder_;
        public SingleFieldBuilderV3<AcceptExchangeGiftMsg, AcceptExchangeGiftMsg.Builder, AcceptExchangeGiftMsgOrBuilder> acceptExchangeGiftMsgBuilder_;
        public SingleFieldBuilderV3<AcceptInviteMsg, AcceptInviteMsg.Builder, AcceptInviteMsgOrBuilder> acceptInviteBuilder_;
        public SingleFieldBuilderV3<AcceptPseudoSingerOpenMicMsg, AcceptPseudoSingerOpenMicMsg.Builder, AcceptPseudoSingerOpenMicMsgOrBuilder> acceptPseudoSingerOpenMicBuilder_;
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

        /**
         * This is used the same way as the other single-field builders. When non-null, it replaces
         * actionInfo_ at build time.
         */
        public SingleFieldBuilderV3<
                ActionInfo, ActionInfo.Builder,ActionInfoOrBuilder> actionInfoBuilder_;
        /**
         * These mirror the message fields of the same names and are copied unchanged by
         * buildPartial.
         */
        public boolean actionSignal_ ;
        public long actionSignalTs_ ;

        // Copies the plain fields and the currently set msg case into a new message.
        @Override
        public RoomPushMsg buildPartial() {
            // PatchProxy.apply gets first say over the whole method, under the key "6". Any return
            // other than the sentinel PatchProxyResult.class is cast to RoomPushMsg and returned
            // as the result. In that case none of the copying below runs, onBuilt() is not called,
            // and this builder is left untouched.
            Object apply = PatchProxy.apply(null, this, Builder.class, "6");
            if (apply != PatchProxyResult.class) {
                return (RoomPushMsg) apply;
            }
            // The constructor receives this builder. Every field, including the oneof, is still
            // assigned explicitly below.
            RoomPushMsg result = new RoomPushMsg(this);
            // A non-null field builder always wins over the plain field. Calling build() here
            // snapshots its current state, so later edits through that builder do not reach this
            // result.
            if (roomInfoBuilder_ == null) {
                result.roomInfo_ = roomInfo_;
            } else {
                result.roomInfo_ = roomInfoBuilder_.build();
            }
          // This is copied as is. It stays 0 if the builder never set it.
          result.timestamp_ = timestamp_;
            if (actionInfoBuilder_ == null) {
                result.actionInfo_ = actionInfo_;
            } else {
                result.actionInfo_ = actionInfoBuilder_.build();
            }
            // This follows the same rule as roomInfo: the builder is used if present, otherwise
            // the plain field. A field that was never set is carried over as the value held in
            // optionalInfo_.
            if (optionalInfoBuilder_ == null) {
                result.optionalInfo_ = optionalInfo_;
            } else {
                result.optionalInfo_ = optionalInfoBuilder_.build();
            }
          // The same object is passed along, whether it currently holds a String or a ByteString.
          // No conversion happens at this step.
          result.roomId_ = roomId_;
          // The flag and its timestamp are copied independently. Nothing here checks that
          // actionSignalTs_ is non-zero when actionSignal_ is true, or the reverse.
          result.actionSignal_ = actionSignal_;
          result.actionSignalTs_ = actionSignalTs_;
          // Only the branch whose number equals msgCase_ copies anything into result.msg_.
          // Builders for other cases are ignored even when they are non-null. When msgCase_ is 0,
          // or is a number with no branch below, no msg_ is copied at all.
          if (msgCase_ == 5) {
            if (systemMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              // Here the nested builder's current content becomes the system message, in place of
              // the stored msg_ object.
              result.msg_ = systemMsgBuilder_.build();
            }
          }
          // These are separate if statements rather than else-if. Because msgCase_ holds a single
          // value, at most one branch runs. Each later test simply fails, so adding a case means
          // adding a new block with its own number.
          if (msgCase_ == 6) {
            if (joinRoomBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinRoomBuilder_.build();
            }
          }
          if (msgCase_ == 7) {
            if (leaveRoomBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = leaveRoomBuilder_.build();
            }
          }
          if (msgCase_ == 8) {
            if (closeRoomBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = closeRoomBuilder_.build();
            }
          }
          if (msgCase_ == 9) {
            if (applyToSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = applyToSingerBuilder_.build();
            }
          }
          if (msgCase_ == 10) {
            if (cancelApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = cancelApplyBuilder_.build();
            }
          }
          if (msgCase_ == 11) {
            if (acceptApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptApplyBuilder_.build();
            }
          }
          if (msgCase_ == 12) {
            if (rejectApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = rejectApplyBuilder_.build();
            }
          }
          if (msgCase_ == 13) {
            if (inviteToSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = inviteToSingerBuilder_.build();
            }
          }
          if (msgCase_ == 14) {
            if (acceptInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptInviteBuilder_.build();
            }
          }
          if (msgCase_ == 15) {
            if (rejectInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = rejectInviteBuilder_.build();
            }
          }
          if (msgCase_ == 16) {
            if (quitSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitSingerBuilder_.build();
            }
          }
          if (msgCase_ == 17) {
            if (removeSingerBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = removeSingerBuilder_.build();
            }
          }
          if (msgCase_ == 18) {
            if (openMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = openMicBuilder_.build();
            }
          }
          if (msgCase_ == 19) {
            if (closeMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = closeMicBuilder_.build();
            }
          }
          if (msgCase_ == 20) {
            if (singingBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = singingBuilder_.build();
            }
          }
          if (msgCase_ == 21) {
            if (finishSingBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = finishSingBuilder_.build();
            }
          }
          if (msgCase_ == 22) {
            if (cmtMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = cmtMsgBuilder_.build();
            }
          }
          if (msgCase_ == 23) {
            if (valbeTecBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = valbeTecBuilder_.build();
            }
          }
          if (msgCase_ == 24) {
            if (unpickMusicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = unpickMusicBuilder_.build();
            }
          }
          // The case numbers are not contiguous. For example, 24 is followed by 26 here, so each
          // block must keep the exact number of its oneof member rather than a running count.
          if (msgCase_ == 26) {
            if (kickoffMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = kickoffMsgBuilder_.build();
            }
          }
          if (msgCase_ == 27) {
            if (batchPickMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = batchPickMsgBuilder_.build();
            }
          }
          if (msgCase_ == 28) {
            if (adjustVolumeMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = adjustVolumeMsgBuilder_.build();
            }
          }
          if (msgCase_ == 29) {
            if (openCloseScreenBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = openCloseScreenBuilder_.build();
            }
          }
          // The numbering jumps from 29 to 31 here. A message carrying case 30 would match no
          // block in this method.
          if (msgCase_ == 31) {
            if (settingMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = settingMsgBuilder_.build();
            }
          }
          if (msgCase_ == 32) {
            if (activityInfoUpdateMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = activityInfoUpdateMsgBuilder_.build();
            }
          }
          if (msgCase_ == 33) {
            if (commonNotifyMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = commonNotifyMsgBuilder_.build();
            }
          }
          if (msgCase_ == 34) {
            if (followEventMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = followEventMsgBuilder_.build();
            }
          }
          if (msgCase_ == 35) {
            if (addAdminMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = addAdminMsgBuilder_.build();
            }
          }
          if (msgCase_ == 36) {
            if (removeAdminMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = removeAdminMsgBuilder_.build();
            }
          }
          if (msgCase_ == 37) {
            if (switchOrgSingMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = switchOrgSingMsgBuilder_.build();
            }
          }
          if (msgCase_ == 38) {
            if (pinTopMusicMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = pinTopMusicMsgBuilder_.build();
            }
          }
          if (msgCase_ == 39) {
            if (switchBgmModeMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = switchBgmModeMsgBuilder_.build();
            }
          }
          if (msgCase_ == 40) {
            if (roomVoteMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomVoteMsgBuilder_.build();
            }
          }
          if (msgCase_ == 41) {
            if (playModeMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = playModeMsgBuilder_.build();
            }
          }
          if (msgCase_ == 42) {
            if (sceneMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sceneMsgBuilder_.build();
            }
          }
          if (msgCase_ == 43) {
            if (batchSendGiftMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = batchSendGiftMsgBuilder_.build();
            }
          }
          if (msgCase_ == 44) {
            if (unreadMsgNotifyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = unreadMsgNotifyBuilder_.build();
            }
          }
          if (msgCase_ == 45) {
            if (requestExchangeGiftMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = requestExchangeGiftMsgBuilder_.build();
            }
          }
          if (msgCase_ == 46) {
            if (acceptExchangeGiftMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptExchangeGiftMsgBuilder_.build();
            }
          }
          if (msgCase_ == 47) {
            if (luckBoxMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = luckBoxMsgBuilder_.build();
            }
          }
          if (msgCase_ == 48) {
            if (roomPkInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomPkInviteBuilder_.build();
            }
          }
          if (msgCase_ == 49) {
            if (roomPkRejectBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomPkRejectBuilder_.build();
            }
          }
          // Case 51 follows 49 directly. There is no block for 50 in this method.
          if (msgCase_ == 51) {
            if (roomPkCloseBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomPkCloseBuilder_.build();
            }
          }
          if (msgCase_ == 52) {
            if (roomInfoUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomInfoUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 53) {
            if (playingInfoBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = playingInfoBuilder_.build();
            }
          }
          if (msgCase_ == 54) {
            if (companionInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = companionInviteBuilder_.build();
            }
          }
          if (msgCase_ == 55) {
            if (companionRejectBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = companionRejectBuilder_.build();
            }
          }
          if (msgCase_ == 56) {
            if (companionBindBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = companionBindBuilder_.build();
            }
          }
          if (msgCase_ == 57) {
            if (inviteJoinClubBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = inviteJoinClubBuilder_.build();
            }
          }
          if (msgCase_ == 58) {
            if (joinClubBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinClubBuilder_.build();
            }
          }
          if (msgCase_ == 59) {
            if (lordeRioUpgradeBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = lordeRioUpgradeBuilder_.build();
            }
          }
          if (msgCase_ == 60) {
            if (quitClubBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitClubBuilder_.build();
            }
          }
          if (msgCase_ == 61) {
            if (stopComboMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = stopComboMsgBuilder_.build();
            }
          }
          if (msgCase_ == 62) {
            if (boardRankUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = boardRankUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 63) {
            if (wishlistUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = wishlistUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 64) {
            if (hotRoomRankUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = hotRoomRankUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 65) {
            if (applyToChoristBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = applyToChoristBuilder_.build();
            }
          }
          if (msgCase_ == 66) {
            if (joinChorusBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinChorusBuilder_.build();
            }
          }
          if (msgCase_ == 67) {
            if (quitChorusBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitChorusBuilder_.build();
            }
          }
          if (msgCase_ == 68) {
            if (forceStopGameBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = forceStopGameBuilder_.build();
            }
          }
          if (msgCase_ == 69) {
            if (dranenexCmtBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = dranenexCmtBuilder_.build();
            }
          }
          if (msgCase_ == 70) {
            if (liveMultiPkInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = liveMultiPkInviteBuilder_.build();
            }
          }
          if (msgCase_ == 71) {
            if (liveMultiPkRejectBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = liveMultiPkRejectBuilder_.build();
            }
          }
          if (msgCase_ == 72) {
            if (roomBottomBannerRefreshBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBottomBannerRefreshBuilder_.build();
            }
          }
          if (msgCase_ == 73) {
            if (roomBattleInviteBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleInviteBuilder_.build();
            }
          }
          if (msgCase_ == 74) {
            if (roomBattleInviteRespBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleInviteRespBuilder_.build();
            }
          }
          if (msgCase_ == 75) {
            if (roomBattleAddTimeApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleAddTimeApplyBuilder_.build();
            }
          }
          if (msgCase_ == 76) {
            if (roomBattleAddTimeRespBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleAddTimeRespBuilder_.build();
            }
          }
          if (msgCase_ == 77) {
            if (roomBattleQuitApplyBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleQuitApplyBuilder_.build();
            }
          }
          if (msgCase_ == 78) {
            if (roomBattleQuitRespBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = roomBattleQuitRespBuilder_.build();
            }
          }
          if (msgCase_ == 79) {
            if (sendPropsMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sendPropsMsgBuilder_.build();
            }
          }
          if (msgCase_ == 80) {
            if (sendPropsStatusUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sendPropsStatusUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 81) {
            if (sendGiftBoardUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = sendGiftBoardUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 82) {
            if (recvGiftBoardUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = recvGiftBoardUpdateBuilder_.build();
            }
          }
          if (msgCase_ == 83) {
            if (karaokeOrderUpdateBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = karaokeOrderUpdateBuilder_.build();
            }
          }
          // Case 85 follows 83, and no block handles 84.
          if (msgCase_ == 85) {
            if (refreshUserInfoBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = refreshUserInfoBuilder_.build();
            }
          }
          if (msgCase_ == 86) {
            if (luckBoxBuffInfoBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = luckBoxBuffInfoBuilder_.build();
            }
          }
          if (msgCase_ == 87) {
            if (luckBoxBuffStartBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = luckBoxBuffStartBuilder_.build();
            }
          }
          if (msgCase_ == 88) {
            if (userImageCmtBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = userImageCmtBuilder_.build();
            }
          }
          if (msgCase_ == 89) {
            if (pelteTixFloatNotifyMsgBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = pelteTixFloatNotifyMsgBuilder_.build();
            }
          }
          if (msgCase_ == 90) {
            if (inviteJoinSelleNixBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = inviteJoinSelleNixBuilder_.build();
            }
          }
          if (msgCase_ == 91) {
            if (joinSelleNixBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = joinSelleNixBuilder_.build();
            }
          }
          if (msgCase_ == 92) {
            if (selleNixUpgradeBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = selleNixUpgradeBuilder_.build();
            }
          }
          if (msgCase_ == 93) {
            if (quitSelleNixBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = quitSelleNixBuilder_.build();
            }
          }
          if (msgCase_ == 94) {
            if (invitePseudoSingerOpenMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = invitePseudoSingerOpenMicBuilder_.build();
            }
          }
          if (msgCase_ == 95) {
            if (acceptPseudoSingerOpenMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = acceptPseudoSingerOpenMicBuilder_.build();
            }
          }
          if (msgCase_ == 96) {
            if (rejectPseudoSingerOpenMicBuilder_ == null) {
              result.msg_ = msg_;
            } else {
              result.msg_ = rejectPseudoSingerOpenMicBuilder_.build();
            }
          }
          // The case number is copied even when no branch above matched it. A new oneof member
          // therefore needs its own branch above, or its value is dropped while its case number is
          // kept.
          result.msgCase_ = msgCase_;
          // onBuilt() is the builder framework's hook after a build. It marks this builder clean
          // so that any later change is reported to a parent builder, if one is attached.
          onBuilt();
          // The message returned here has skipped any required-field check. Callers that need
          // validation should go through build() rather than calling buildPartial directly.
          return result;
        }

    }
}
