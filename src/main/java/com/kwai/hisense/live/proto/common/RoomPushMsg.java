package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Protobuf message for a room push. The oneof payload lives in msg_, and msgCase_ holds the field
 * number it belongs to. Readers must check msgCase_ before casting msg_.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * 0 means no payload is set. Any other value is the field number of the payload held in msg_.
     */
    public int msgCase_ = 0;
    public boolean actionSignal_;
    public long actionSignalTs_;
    /**
     * Its runtime type follows msgCase_. For example, it is AcceptApplyMsg when msgCase_ is 11 and
     * AddAdminMsg when it is 35.
     */
    public Object msg_;
    /**
     * null means the field is unset, and getActionInfo then returns the default instance.
     */
    public ActionInfo actionInfo_;

    @Override
    public boolean equals(Object obj) {
        // A hotfix patch, if installed, supplies the result instead
        Object patchResult = PatchProxy.applyOneRefs(obj, this, RoomPushMsg.class, "189");
        // PatchProxyResult.class is the "no patch" sentinel. Any other value, including null, is
        // taken as the answer.
        if (patchResult != PatchProxyResult.class) {
            // The patch must return a Boolean here, because a null result fails on unboxing.
            return (Boolean) patchResult;
        }
        boolean caseEqual;
        if (obj == this) {
            return true;
        }
        // Objects that are not a RoomPushMsg are left to the superclass comparison.
        if (!(obj instanceof RoomPushMsg)) {
            return super.equals(obj);
        }
        RoomPushMsg roomPushMsg = (RoomPushMsg) obj;
        // Presence is compared before content, so an unset field never equals one set to its
        // default value.
        boolean equal = hasRoomInfo() == roomPushMsg.hasRoomInfo();
        if (hasRoomInfo()) {
            equal = equal && getRoomInfo().equals(roomPushMsg.getRoomInfo());
        }
        // Timestamp has no presence flag, so it compares by value alone and a zero matches an
        // unset one.
        equal = equal && getTimestamp() == roomPushMsg.getTimestamp() && hasActionInfo() == roomPushMsg.hasActionInfo();
        if (hasActionInfo()) {
            equal = equal && getActionInfo().equals(roomPushMsg.getActionInfo());
        }
        equal = equal && hasOptionalInfo() == roomPushMsg.hasOptionalInfo();
        if (hasOptionalInfo()) {
            equal = equal && getOptionalInfo().equals(roomPushMsg.getOptionalInfo());
        }
        // Comparing getMsgCase here means the switch below only runs when both sides hold the same
        // payload kind. Each getter therefore reads the matching type from both objects.
        equal = equal && getRoomId().equals(roomPushMsg.getRoomId())
                && getActionSignal() == roomPushMsg.getActionSignal()
                && getActionSignalTs() == roomPushMsg.getActionSignalTs()
                && getMsgCase().equals(roomPushMsg.getMsgCase());
        // Any difference in the common fields ends the comparison before a payload is read.
        if (!equal) {
            return false;
        }
        // This switches on this object's case only, which is enough because the case check above
        // already proved both sides agree.
        switch (this.msgCase_) {
            case 5:
                // equal is already true on every branch, so the payload comparison alone decides
                // caseEqual.
                caseEqual = equal && getSystemMsg().equals(roomPushMsg.getSystemMsg());
                break;
            case 6:
                caseEqual = equal && getJoinRoom().equals(roomPushMsg.getJoinRoom());
                break;
            case 7:
                caseEqual = equal && getLeaveRoom().equals(roomPushMsg.getLeaveRoom());
                break;
            case 8:
                caseEqual = equal && getCloseRoom().equals(roomPushMsg.getCloseRoom());
                break;
            case 9:
                caseEqual = equal && getApplyToSinger().equals(roomPushMsg.getApplyToSinger());
                break;
            case 10:
                caseEqual = equal && getCancelApply().equals(roomPushMsg.getCancelApply());
                break;
            case 11:
                caseEqual = equal && getAcceptApply().equals(roomPushMsg.getAcceptApply());
                break;
            case 12:
                caseEqual = equal && getRejectApply().equals(roomPushMsg.getRejectApply());
                break;
            case 13:
                caseEqual = equal && getInviteToSinger().equals(roomPushMsg.getInviteToSinger());
                break;
            case 14:
                caseEqual = equal && getAcceptInvite().equals(roomPushMsg.getAcceptInvite());
                break;
            case 15:
                caseEqual = equal && getRejectInvite().equals(roomPushMsg.getRejectInvite());
                break;
            case 16:
                caseEqual = equal && getQuitSinger().equals(roomPushMsg.getQuitSinger());
                break;
            case 17:
                caseEqual = equal && getRemoveSinger().equals(roomPushMsg.getRemoveSinger());
                break;
            case 18:
                caseEqual = equal && getOpenMic().equals(roomPushMsg.getOpenMic());
                break;
            case 19:
                caseEqual = equal && getCloseMic().equals(roomPushMsg.getCloseMic());
                break;
            case 20:
                caseEqual = equal && getSinging().equals(roomPushMsg.getSinging());
                break;
            case 21:
                caseEqual = equal && getFinishSing().equals(roomPushMsg.getFinishSing());
                break;
            case 22:
                caseEqual = equal && getCmtMsg().equals(roomPushMsg.getCmtMsg());
                break;
            case 23:
                caseEqual = equal && getValbeTec().equals(roomPushMsg.getValbeTec());
                break;
            case 24:
                caseEqual = equal && getUnpickMusic().equals(roomPushMsg.getUnpickMusic());
                break;
            case 26:
                caseEqual = equal && getKickoffMsg().equals(roomPushMsg.getKickoffMsg());
                break;
            case 27:
                caseEqual = equal && getBatchPickMsg().equals(roomPushMsg.getBatchPickMsg());
                break;
            case 28:
                caseEqual = equal && getAdjustVolumeMsg().equals(roomPushMsg.getAdjustVolumeMsg());
                break;
            case 29:
                caseEqual = equal && getOpenCloseScreen().equals(roomPushMsg.getOpenCloseScreen());
                break;
            case 31:
                caseEqual = equal && getSettingMsg().equals(roomPushMsg.getSettingMsg());
                break;
            case 32:
                caseEqual = equal && getActivityInfoUpdateMsg().equals(roomPushMsg.getActivityInfoUpdateMsg());
                break;
            case 33:
                caseEqual = equal && getCommonNotifyMsg().equals(roomPushMsg.getCommonNotifyMsg());
                break;
            case 34:
                caseEqual = equal && getFollowEventMsg().equals(roomPushMsg.getFollowEventMsg());
                break;
            case 35:
                caseEqual = equal && getAddAdminMsg().equals(roomPushMsg.getAddAdminMsg());
                break;
            case 36:
                caseEqual = equal && getRemoveAdminMsg().equals(roomPushMsg.getRemoveAdminMsg());
                break;
            case 37:
                caseEqual = equal && getSwitchOrgSingMsg().equals(roomPushMsg.getSwitchOrgSingMsg());
                break;
            case 38:
                caseEqual = equal && getPinTopMusicMsg().equals(roomPushMsg.getPinTopMusicMsg());
                break;
            case 39:
                caseEqual = equal && getSwitchBgmModeMsg().equals(roomPushMsg.getSwitchBgmModeMsg());
                break;
            case 40:
                caseEqual = equal && getRoomVoteMsg().equals(roomPushMsg.getRoomVoteMsg());
                break;
            case 41:
                caseEqual = equal && getPlayModeMsg().equals(roomPushMsg.getPlayModeMsg());
                break;
            case 42:
                caseEqual = equal && getSceneMsg().equals(roomPushMsg.getSceneMsg());
                break;
            case 43:
                caseEqual = equal && getBatchSendGiftMsg().equals(roomPushMsg.getBatchSendGiftMsg());
                break;
            case 44:
                caseEqual = equal && getUnreadMsgNotify().equals(roomPushMsg.getUnreadMsgNotify());
                break;
            case 45:
                caseEqual = equal && getRequestExchangeGiftMsg().equals(roomPushMsg.getRequestExchangeGiftMsg());
                break;
            case 46:
                caseEqual = equal && getAcceptExchangeGiftMsg().equals(roomPushMsg.getAcceptExchangeGiftMsg());
                break;
            case 47:
                caseEqual = equal && getLuckBoxMsg().equals(roomPushMsg.getLuckBoxMsg());
                break;
            case 48:
                caseEqual = equal && getRoomPkInvite().equals(roomPushMsg.getRoomPkInvite());
                break;
            case 49:
                caseEqual = equal && getRoomPkReject().equals(roomPushMsg.getRoomPkReject());
                break;
            case 51:
                caseEqual = equal && getRoomPkClose().equals(roomPushMsg.getRoomPkClose());
                break;
            case 52:
                caseEqual = equal && getRoomInfoUpdate().equals(roomPushMsg.getRoomInfoUpdate());
                break;
            case 53:
                caseEqual = equal && getPlayingInfo().equals(roomPushMsg.getPlayingInfo());
                break;
            case 54:
                caseEqual = equal && getCompanionInvite().equals(roomPushMsg.getCompanionInvite());
                break;
            case 55:
                caseEqual = equal && getCompanionReject().equals(roomPushMsg.getCompanionReject());
                break;
            case 56:
                caseEqual = equal && getCompanionBind().equals(roomPushMsg.getCompanionBind());
                break;
            case 57:
                caseEqual = equal && getInviteJoinClub().equals(roomPushMsg.getInviteJoinClub());
                break;
            case 58:
                caseEqual = equal && getJoinClub().equals(roomPushMsg.getJoinClub());
                break;
            case 59:
                caseEqual = equal && getLordeRioUpgrade().equals(roomPushMsg.getLordeRioUpgrade());
                break;
            case 60:
                caseEqual = equal && getQuitClub().equals(roomPushMsg.getQuitClub());
                break;
            case 61:
                caseEqual = equal && getStopComboMsg().equals(roomPushMsg.getStopComboMsg());
                break;
            case 62:
                caseEqual = equal && getBoardRankUpdate().equals(roomPushMsg.getBoardRankUpdate());
                break;
            case 63:
                caseEqual = equal && getWishlistUpdate().equals(roomPushMsg.getWishlistUpdate());
                break;
            case 64:
                caseEqual = equal && getHotRoomRankUpdate().equals(roomPushMsg.getHotRoomRankUpdate());
                break;
            case 65:
                caseEqual = equal && getApplyToChorist().equals(roomPushMsg.getApplyToChorist());
                break;
            case 66:
                caseEqual = equal && getJoinChorus().equals(roomPushMsg.getJoinChorus());
                break;
            case 67:
                caseEqual = equal && getQuitChorus().equals(roomPushMsg.getQuitChorus());
                break;
            case 68:
                caseEqual = equal && getForceStopGame().equals(roomPushMsg.getForceStopGame());
                break;
            case 69:
                caseEqual = equal && getDranenexCmt().equals(roomPushMsg.getDranenexCmt());
                break;
            case 70:
                caseEqual = equal && getLiveMultiPkInvite().equals(roomPushMsg.getLiveMultiPkInvite());
                break;
            case 71:
                caseEqual = equal && getLiveMultiPkReject().equals(roomPushMsg.getLiveMultiPkReject());
                break;
            case 72:
                caseEqual = equal && getRoomBottomBannerRefresh().equals(roomPushMsg.getRoomBottomBannerRefresh());
                break;
            case 73:
                caseEqual = equal && getRoomBattleInvite().equals(roomPushMsg.getRoomBattleInvite());
                break;
            case 74:
                caseEqual = equal && getRoomBattleInviteResp().equals(roomPushMsg.getRoomBattleInviteResp());
                break;
            case 75:
                caseEqual = equal && getRoomBattleAddTimeApply().equals(roomPushMsg.getRoomBattleAddTimeApply());
                break;
            case 76:
                caseEqual = equal && getRoomBattleAddTimeResp().equals(roomPushMsg.getRoomBattleAddTimeResp());
                break;
            case 77:
                caseEqual = equal && getRoomBattleQuitApply().equals(roomPushMsg.getRoomBattleQuitApply());
                break;
            case 78:
                caseEqual = equal && getRoomBattleQuitResp().equals(roomPushMsg.getRoomBattleQuitResp());
                break;
            case 79:
                caseEqual = equal && getSendPropsMsg().equals(roomPushMsg.getSendPropsMsg());
                break;
            case 80:
                caseEqual = equal && getSendPropsStatusUpdate().equals(roomPushMsg.getSendPropsStatusUpdate());
                break;
            case 81:
                caseEqual = equal && getSendGiftBoardUpdate().equals(roomPushMsg.getSendGiftBoardUpdate());
                break;
            case 82:
                caseEqual = equal && getRecvGiftBoardUpdate().equals(roomPushMsg.getRecvGiftBoardUpdate());
                break;
            case 83:
                caseEqual = equal && getKaraokeOrderUpdate().equals(roomPushMsg.getKaraokeOrderUpdate());
                break;
            case 85:
                caseEqual = equal && getRefreshUserInfo().equals(roomPushMsg.getRefreshUserInfo());
                break;
            case 86:
                caseEqual = equal && getLuckBoxBuffInfo().equals(roomPushMsg.getLuckBoxBuffInfo());
                break;
            case 87:
                caseEqual = equal && getLuckBoxBuffStart().equals(roomPushMsg.getLuckBoxBuffStart());
                break;
            case 88:
                caseEqual = equal && getUserImageCmt().equals(roomPushMsg.getUserImageCmt());
                break;
            case 89:
                caseEqual = equal && getPelteTixFloatNotifyMsg().equals(roomPushMsg.getPelteTixFloatNotifyMsg());
                break;
            case 90:
                caseEqual = equal && getInviteJoinSelleNix().equals(roomPushMsg.getInviteJoinSelleNix());
                break;
            case 91:
                caseEqual = equal && getJoinSelleNix().equals(roomPushMsg.getJoinSelleNix());
                break;
            case 92:
                caseEqual = equal && getSelleNixUpgrade().equals(roomPushMsg.getSelleNixUpgrade());
                break;
            case 93:
                caseEqual = equal && getQuitSelleNix().equals(roomPushMsg.getQuitSelleNix());
                break;
            case 94:
                caseEqual = equal && getInvitePseudoSingerOpenMic().equals(roomPushMsg.getInvitePseudoSingerOpenMic());
                break;
            case 95:
                caseEqual = equal && getAcceptPseudoSingerOpenMic().equals(roomPushMsg.getAcceptPseudoSingerOpenMic());
                break;
            case 96:
                caseEqual = equal && getRejectPseudoSingerOpenMic().equals(roomPushMsg.getRejectPseudoSingerOpenMic());
                break;
            // Case 0 and any number not listed here, such as 25, 30, 50 or 84, compare no payload.
            // Only the fields above and the unknown fields decide.
            default:
                return equal && this.unknownFields.equals(roomPushMsg.unknownFields);
        }
        // Unknown fields take part too, so two messages carrying different unrecognised fields are
        // not equal.
        return caseEqual && this.unknownFields.equals(roomPushMsg.unknownFields);
    }

    @Override
    public AcceptApplyMsg getAcceptApply() {
        // Each accessor first offers the call to a hotfix patch, keyed by its own id string. The
        // ids differ per method in this class, as "23" here and "24" for the OrBuilder form.
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "23");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptApplyMsg) patchResult;
        }
        // The case check must come before the cast, or a payload of another kind would throw
        // ClassCastException. An absent or different payload yields the default instance, never
        // null.
        return this.msgCase_ == 11 ? (AcceptApplyMsg) this.msg_ : AcceptApplyMsg.getDefaultInstance();
    }

    @Override
    public AcceptApplyMsgOrBuilder getAcceptApplyOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "24");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptApplyMsgOrBuilder) patchResult;
        }
        // The built message serves as its own OrBuilder view. The case check and fallback are the
        // same as in getAcceptApply.
        return this.msgCase_ == 11 ? (AcceptApplyMsg) this.msg_ : AcceptApplyMsg.getDefaultInstance();
    }

    @Override
    public AcceptExchangeGiftMsg getAcceptExchangeGiftMsg() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "89");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsg) patchResult;
        }
        // Only case 46 holds an AcceptExchangeGiftMsg. Any other case returns the default
        // instance.
        return this.msgCase_ == 46 ? (AcceptExchangeGiftMsg) this.msg_ : AcceptExchangeGiftMsg.getDefaultInstance();
    }

    @Override
    public AcceptExchangeGiftMsgOrBuilder getAcceptExchangeGiftMsgOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "90");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptExchangeGiftMsgOrBuilder) patchResult;
        }
        // This has the same case-46 check as getAcceptExchangeGiftMsg, under its own patch id.
        return this.msgCase_ == 46 ? (AcceptExchangeGiftMsg) this.msg_ : AcceptExchangeGiftMsg.getDefaultInstance();
    }

    @Override
    public AcceptInviteMsg getAcceptInvite() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "29");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptInviteMsg) patchResult;
        }
        // Only case 14 holds an AcceptInviteMsg. Any other case returns the default instance.
        return this.msgCase_ == 14 ? (AcceptInviteMsg) this.msg_ : AcceptInviteMsg.getDefaultInstance();
    }

    @Override
    public AcceptInviteMsgOrBuilder getAcceptInviteOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "30");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptInviteMsgOrBuilder) patchResult;
        }
        return this.msgCase_ == 14 ? (AcceptInviteMsg) this.msg_ : AcceptInviteMsg.getDefaultInstance();
    }

    @Override
    public AcceptPseudoSingerOpenMicMsg getAcceptPseudoSingerOpenMic() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "183");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptPseudoSingerOpenMicMsg) patchResult;
        }
        // Only case 95 holds an AcceptPseudoSingerOpenMicMsg. Any other case returns the default
        // instance.
        return this.msgCase_ == 95 ? (AcceptPseudoSingerOpenMicMsg) this.msg_ : AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
    }

    @Override
    public AcceptPseudoSingerOpenMicMsgOrBuilder getAcceptPseudoSingerOpenMicOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "184");
        if (patchResult != PatchProxyResult.class) {
            return (AcceptPseudoSingerOpenMicMsgOrBuilder) patchResult;
        }
        return this.msgCase_ == 95 ? (AcceptPseudoSingerOpenMicMsg) this.msg_ : AcceptPseudoSingerOpenMicMsg.getDefaultInstance();
    }

    @Override
    public ActionInfo getActionInfo() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (ActionInfo) patchResult;
        }
        ActionInfo actionInfo = this.actionInfo_;
        // This never returns null, so use hasActionInfo to tell an unset field from one set to the
        // default value.
        return actionInfo == null ? ActionInfo.getDefaultInstance() : actionInfo;
    }

    @Override
    public ActionInfoOrBuilder getActionInfoOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (ActionInfoOrBuilder) patchResult;
        }
        // Delegating means a patch on getActionInfo also applies here when this method itself is
        // unpatched.
        return getActionInfo();
    }

    @Override
    public boolean getActionSignal() {
        // This is a plain accessor with no patch hook; it returns the stored value, false when
        // unset.
        return this.actionSignal_;
    }

    @Override
    public long getActionSignalTs() {
        // There is no patch hook, and an unset value reads as 0.
        return this.actionSignalTs_;
    }

    @Override
    public ActivityInfoUpdateMsg getActivityInfoUpdateMsg() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "61");
        if (patchResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsg) patchResult;
        }
        // Only case 32 holds an ActivityInfoUpdateMsg. Any other case returns the default
        // instance.
        return this.msgCase_ == 32 ? (ActivityInfoUpdateMsg) this.msg_ : ActivityInfoUpdateMsg.getDefaultInstance();
    }

    @Override
    public ActivityInfoUpdateMsgOrBuilder getActivityInfoUpdateMsgOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "62");
        if (patchResult != PatchProxyResult.class) {
            return (ActivityInfoUpdateMsgOrBuilder) patchResult;
        }
        // This has the same case-32 check as getActivityInfoUpdateMsg.
        return this.msgCase_ == 32 ? (ActivityInfoUpdateMsg) this.msg_ : ActivityInfoUpdateMsg.getDefaultInstance();
    }

    @Override
    public AddAdminMsg getAddAdminMsg() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "67");
        if (patchResult != PatchProxyResult.class) {
            return (AddAdminMsg) patchResult;
        }
        // Only case 35 holds an AddAdminMsg. Any other case returns the default instance.
        return this.msgCase_ == 35 ? (AddAdminMsg) this.msg_ : AddAdminMsg.getDefaultInstance();
    }

    @Override
    public AddAdminMsgOrBuilder getAddAdminMsgOrBuilder() {
        Object patchResult = PatchProxy.apply(null, this, RoomPushMsg.class, "68");
        if (patchResult != PatchProxyResult.class) {
            return (AddAdminMsgOrBuilder) patchResult;
        }
        // This has the same case-35 check as getAddAdminMsg.
        return this.msgCase_ == 35 ? (AddAdminMsg) this.msg_ : AddAdminMsg.getDefaultInstance();
    }
}
