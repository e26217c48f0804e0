package com.kwai.hisense.live.proto.common;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Message with three singular fields and one oneof, msg. msgCase_ records which oneof member is
 * set, and msg_ holds that member's payload.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
  /**
   * Zero means no oneof member is set. Any other value is the field number of the set member. The
   * numbers used run from 5 to 96 with gaps: 25, 30, 50 and 84 have no member, so no hasX method
   * ever returns true for them.
   */
  public int msgCase_ = 0;
  /**
   * Holds the payload of whichever member msgCase_ names. Cast it only after checking msgCase_,
   * because the stored type changes with the case.
   */
  public java.lang.Object msg_;
  /**
   * Null means unset; hasOptionalInfo tests only this.
   */
  public RoomOptionalInfo optionalInfo_;
  public ActionInfo actionInfo_;
  /**
   * Unlike the oneof members, presence here is tracked by null rather than by msgCase_. Setting a
   * oneof member leaves this field alone.
   */
  public com.kwai.hisense.live.proto.common.RoomInfo roomInfo_;

  /**
   * <pre>
   *房间信息
   * </pre>
   *
   * @return Whether the roomInfo field is set.
   */
  @java.lang.Override
  public boolean hasRoomInfo() {
    // Presence comes from the null check alone, so it does not depend on which oneof member is
    // set.
    return roomInfo_ != null;
  }

  @Override
  public boolean hasRoomVoteMsg() {
    // Each oneof hasX returns true only while its own number is the active case. Setting any other
    // member makes it false, because all members share msgCase_ and msg_.
    return msgCase_ == 40;
  }

  @Override
  public boolean hasDranenexCmt() {
    return msgCase_ == 69;
  }

  @Override
  public WishlistUpdateMsgOrBuilder getWishlistUpdateOrBuilder() {
    // If the proxy returns anything other than the PatchProxyResult.class marker, that object is
    // returned as the result and the body below is skipped. The object is cast without a check.
    Object o = PatchProxy.apply(null, this, RoomPushMsg.class, "122");
    if (o != PatchProxyResult.class) {
      return (WishlistUpdateMsgOrBuilder) o;
    }
    // The cast holds only because case 63 is the one case in which msg_ stores a
    // WishlistUpdateMsg. Both hasWishlistUpdate and hashCode use the same number.
    if (msgCase_ == 63) {
      return (WishlistUpdateMsg) msg_;
    }
    // When another member or none is set, this returns the shared default instance rather than
    // null. Callers cannot test for null to detect absence and should call hasWishlistUpdate
    // instead.
    return WishlistUpdateMsg.getDefaultInstance();
  }
  @java.lang.Override
  public boolean hasWishlistUpdate() {
    return msgCase_ == 63;
  }

  @Override
  public boolean hasForceStopGame() {
    return msgCase_ == 68;
  }

  @Override
  public boolean hasJoinRoom() {
    return msgCase_ == 6;
  }

  /**
   * <pre>
   *系统消息
   * </pre>
   */
  @Override
  public boolean hasSystemMsg() {
    return msgCase_ == 5;
  }

  @Override
  public boolean hasLeaveRoom() {
    return msgCase_ == 7;
  }

  /**
   * <pre>
   *关闭房间
   * </pre>
   */
  @Override
  public boolean hasCloseRoom() {
    return msgCase_ == 8;
  }

  /**
   * <pre>
   *申请上麦
   * </pre>
   */
  @Override
  public boolean hasApplyToSinger() {
    return msgCase_ == 9;
  }

  @Override
  public boolean hasCancelApply() {
    return msgCase_ == 10;
  }

  @Override
  public boolean hasAcceptApply() {
    return msgCase_ == 11;
  }

  @Override
  public boolean hasRejectApply() {
    return msgCase_ == 12;
  }

  @Override
  public boolean hasActionInfo() {
    return actionInfo_ != null;
  }

  @Override
  public boolean hasOptionalInfo() {
    return optionalInfo_ != null;
  }

  @Override
  public boolean hasInviteToSinger() {
    return msgCase_ == 13;
  }

  @Override
  public boolean hasAcceptInvite() {
    return msgCase_ == 14;
  }

  @Override
  public boolean hasRejectInvite() {
    return msgCase_ == 15;
  }

  @Override
  public boolean hasQuitSinger() {
    return msgCase_ == 16;
  }

  @Override
  public boolean hasRemoveSinger() {
    return msgCase_ == 17;
  }

  @Override
  public boolean hasOpenMic() {
    return msgCase_ == 18;
  }

  @Override
  public boolean hasCloseMic() {
    return msgCase_ == 19;
  }

  @Override
  public boolean hasSinging() {
    return msgCase_ == 20;
  }

  @Override
  public boolean hasFinishSing() {
    return msgCase_ == 21;
  }

  @Override
  public boolean hasCmtMsg() {
    return msgCase_ == 22;
  }

  @Override
  public boolean hasValbeTec() {
    return msgCase_ == 23;
  }

  @Override
  public boolean hasUnpickMusic() {
    return msgCase_ == 24;
  }

  @Override
  public boolean hasKickoffMsg() {
    return msgCase_ == 26;
  }

  @Override
  public boolean hasBatchPickMsg() {
    return msgCase_ == 27;
  }

  @Override
  public boolean hasAdjustVolumeMsg() {
    return msgCase_ == 28;
  }

  @Override
  public boolean hasOpenCloseScreen() {
    return msgCase_ == 29;
  }

  @Override
  public boolean hasSettingMsg() {
    return msgCase_ == 31;
  }

  @Override
  public boolean hasActivityInfoUpdateMsg() {
    return msgCase_ == 32;
  }

  @Override
  public boolean hasCommonNotifyMsg() {
    return msgCase_ == 33;
  }

  @Override
  public boolean hasFollowEventMsg() {
    return msgCase_ == 34;
  }

  @Override
  public boolean hasAddAdminMsg() {
    return msgCase_ == 35;
  }

  @Override
  public boolean hasRemoveAdminMsg() {
    return msgCase_ == 36;
  }

  @Override
  public boolean hasSwitchOrgSingMsg() {
    return msgCase_ == 37;
  }

  @Override
  public boolean hasPinTopMusicMsg() {
    return msgCase_ == 38;
  }

  @Override
  public boolean hasSwitchBgmModeMsg() {
    return msgCase_ == 39;
  }

  @Override
  public boolean hasPlayModeMsg() {
    return msgCase_ == 41;
  }

  @Override
  public boolean hasSceneMsg() {
    return msgCase_ == 42;
  }

  @Override
  public boolean hasBatchSendGiftMsg() {
    return msgCase_ == 43;
  }

  @Override
  public boolean hasUnreadMsgNotify() {
    return msgCase_ == 44;
  }

  @Override
  public boolean hasRequestExchangeGiftMsg() {
    return msgCase_ == 45;
  }

  @Override
  public boolean hasAcceptExchangeGiftMsg() {
    return msgCase_ == 46;
  }

  @Override
  public boolean hasLuckBoxMsg() {
    return msgCase_ == 47;
  }

  @Override
  public boolean hasRoomPkInvite() {
    return msgCase_ == 48;
  }

  @Override
  public boolean hasRoomPkReject() {
    return msgCase_ == 49;
  }

  @Override
  public boolean hasRoomPkClose() {
    return msgCase_ == 51;
  }

  @Override
  public boolean hasRoomInfoUpdate() {
    return msgCase_ == 52;
  }

  @Override
  public boolean hasPlayingInfo() {
    return msgCase_ == 53;
  }

  @Override
  public boolean hasCompanionInvite() {
    return msgCase_ == 54;
  }

  @Override
  public boolean hasCompanionReject() {
    return msgCase_ == 55;
  }

  @Override
  public boolean hasCompanionBind() {
    return msgCase_ == 56;
  }

  @Override
  public boolean hasInviteJoinClub() {
    return msgCase_ == 57;
  }

  @Override
  public boolean hasJoinClub() {
    return msgCase_ == 58;
  }

  @Override
  public boolean hasLordeRioUpgrade() {
    return msgCase_ == 59;
  }

  @Override
  public boolean hasQuitClub() {
    return msgCase_ == 60;
  }

  @Override
  public boolean hasStopComboMsg() {
    return msgCase_ == 61;
  }

  @Override
  public boolean hasBoardRankUpdate() {
    return msgCase_ == 62;
  }

  @Override
  public boolean hasHotRoomRankUpdate() {
    return msgCase_ == 64;
  }

  @Override
  public boolean hasApplyToChorist() {
    return msgCase_ == 65;
  }

  @Override
  public boolean hasJoinChorus() {
    return msgCase_ == 66;
  }

  @Override
  public boolean hasQuitChorus() {
    return msgCase_ == 67;
  }

  @Override
  public boolean hasLiveMultiPkInvite() {
    return msgCase_ == 70;
  }

  @Override
  public boolean hasLiveMultiPkReject() {
    return msgCase_ == 71;
  }

  @Override
  public boolean hasRoomBottomBannerRefresh() {
    return msgCase_ == 72;
  }

  @Override
  public boolean hasRoomBattleInvite() {
    return msgCase_ == 73;
  }

  @Override
  public boolean hasRoomBattleInviteResp() {
    return msgCase_ == 74;
  }

  @Override
  public boolean hasRoomBattleAddTimeApply() {
    return msgCase_ == 75;
  }

  @Override
  public boolean hasRoomBattleAddTimeResp() {
    return msgCase_ == 76;
  }

  @Override
  public boolean hasRoomBattleQuitApply() {
    return msgCase_ == 77;
  }

  @Override
  public boolean hasRoomBattleQuitResp() {
    return msgCase_ == 78;
  }

  @Override
  public boolean hasSendPropsMsg() {
    return msgCase_ == 79;
  }

  @Override
  public boolean hasSendPropsStatusUpdate() {
    return msgCase_ == 80;
  }

  @Override
  public boolean hasSendGiftBoardUpdate() {
    return msgCase_ == 81;
  }

  @Override
  public boolean hasRecvGiftBoardUpdate() {
    return msgCase_ == 82;
  }

  @Override
  public boolean hasKaraokeOrderUpdate() {
    return msgCase_ == 83;
  }

  @Override
  public boolean hasRefreshUserInfo() {
    return msgCase_ == 85;
  }

  @Override
  public boolean hasLuckBoxBuffInfo() {
    return msgCase_ == 86;
  }

  @Override
  public boolean hasLuckBoxBuffStart() {
    return msgCase_ == 87;
  }

  @Override
  public boolean hasUserImageCmt() {
    return msgCase_ == 88;
  }

  @Override
  public boolean hasPelteTixFloatNotifyMsg() {
    return msgCase_ == 89;
  }

  @Override
  public boolean hasInviteJoinSelleNix() {
    return msgCase_ == 90;
  }

  @Override
  public boolean hasJoinSelleNix() {
    return msgCase_ == 91;
  }

  @Override
  public boolean hasSelleNixUpgrade() {
    return msgCase_ == 92;
  }

  @Override
  public boolean hasQuitSelleNix() {
    return msgCase_ == 93;
  }

  @Override
  public boolean hasInvitePseudoSingerOpenMic() {
    return msgCase_ == 94;
  }

  @Override
  public boolean hasAcceptPseudoSingerOpenMic() {
    return msgCase_ == 95;
  }

  @Override
  public boolean hasRejectPseudoSingerOpenMic() {
    return msgCase_ == 96;
  }

  @java.lang.Override
  public int hashCode() {
    // Same proxy hook as in the getters. A non-marker result is unboxed through Number and
    // replaces the computed hash.
    Object o = PatchProxy.apply(null, this, RoomPushMsg.class, "190");
    if (o != PatchProxyResult.class) {
      return ((Number) o).intValue();
    }
    // Zero stands for "not yet computed". A message whose hash really works out to 0 is recomputed
    // on every call but gets the same result. Because the cached value is trusted, fields must not
    // change after the first call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seed 41, then mix in the descriptor's hash, so messages of different types with equal field
    // values still hash apart.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasRoomInfo()) {
      // The field number is mixed in with 37 before the value is mixed in with 53. The same value
      // in two different fields therefore moves the hash differently. For example, with hash h,
      // field 1 adds 37*h + 1 before the room info hash is folded in. All of this arithmetic wraps
      // on int overflow, which is expected.
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getRoomInfo().hashCode();
    }
    // Timestamp has no presence test and is always mixed in, even at its default. Two messages
    // that differ only in whether the timestamp was set to its default hash the same.
    hash = (37 * hash) + 2;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getTimestamp());
    // Like room info, action info and optional info are mixed in only when non-null. An unset
    // field adds nothing, not even its number.
    if (hasActionInfo()) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getActionInfo().hashCode();
    }
    if (hasOptionalInfo()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getOptionalInfo().hashCode();
    }
    // Fields 100 to 102 are always hashed, after fields 1 to 4 and before the oneof. Changing this
    // order changes every hash value, though never whether two equal messages match.
    hash = (37 * hash) + 100;
    hash = (53 * hash) + getRoomId().hashCode();
    hash = (37 * hash) + 101;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getActionSignal());
    hash = (37 * hash) + 102;
    hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
        getActionSignalTs());
    // Only the active oneof member contributes. Each case label, the number mixed in, and the
    // getter must agree with the matching hasX number. A member added without a case here still
    // works, but its content is ignored by the hash.
    switch (msgCase_) {
      case 5:
        hash = (37 * hash) + 5;
        hash = (53 * hash) + getSystemMsg().hashCode();
        break;
      case 6:
        hash = (37 * hash) + 6;
        hash = (53 * hash) + getJoinRoom().hashCode();
        break;
      case 7:
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getLeaveRoom().hashCode();
        break;
      case 8:
        hash = (37 * hash) + 8;
        hash = (53 * hash) + getCloseRoom().hashCode();
        break;
      case 9:
        hash = (37 * hash) + 9;
        hash = (53 * hash) + getApplyToSinger().hashCode();
        break;
      case 10:
        hash = (37 * hash) + 10;
        hash = (53 * hash) + getCancelApply().hashCode();
        break;
      case 11:
        hash = (37 * hash) + 11;
        hash = (53 * hash) + getAcceptApply().hashCode();
        break;
      case 12:
        hash = (37 * hash) + 12;
        hash = (53 * hash) + getRejectApply().hashCode();
        break;
      case 13:
        hash = (37 * hash) + 13;
        hash = (53 * hash) + getInviteToSinger().hashCode();
        break;
      case 14:
        hash = (37 * hash) + 14;
        hash = (53 * hash) + getAcceptInvite().hashCode();
        break;
      case 15:
        hash = (37 * hash) + 15;
        hash = (53 * hash) + getRejectInvite().hashCode();
        break;
      case 16:
        hash = (37 * hash) + 16;
        hash = (53 * hash) + getQuitSinger().hashCode();
        break;
      case 17:
        hash = (37 * hash) + 17;
        hash = (53 * hash) + getRemoveSinger().hashCode();
        break;
      case 18:
        hash = (37 * hash) + 18;
        hash = (53 * hash) + getOpenMic().hashCode();
        break;
      case 19:
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getCloseMic().hashCode();
        break;
      case 20:
        hash = (37 * hash) + 20;
        hash = (53 * hash) + getSinging().hashCode();
        break;
      case 21:
        hash = (37 * hash) + 21;
        hash = (53 * hash) + getFinishSing().hashCode();
        break;
      case 22:
        hash = (37 * hash) + 22;
        hash = (53 * hash) + getCmtMsg().hashCode();
        break;
      case 23:
        hash = (37 * hash) + 23;
        hash = (53 * hash) + getValbeTec().hashCode();
        break;
      case 24:
        hash = (37 * hash) + 24;
        hash = (53 * hash) + getUnpickMusic().hashCode();
        break;
      case 26:
        hash = (37 * hash) + 26;
        hash = (53 * hash) + getKickoffMsg().hashCode();
        break;
      case 27:
        hash = (37 * hash) + 27;
        hash = (53 * hash) + getBatchPickMsg().hashCode();
        break;
      case 28:
        hash = (37 * hash) + 28;
        hash = (53 * hash) + getAdjustVolumeMsg().hashCode();
        break;
      case 29:
        hash = (37 * hash) + 29;
        hash = (53 * hash) + getOpenCloseScreen().hashCode();
        break;
      case 31:
        hash = (37 * hash) + 31;
        hash = (53 * hash) + getSettingMsg().hashCode();
        break;
      case 32:
        hash = (37 * hash) + 32;
        hash = (53 * hash) + getActivityInfoUpdateMsg().hashCode();
        break;
      case 33:
        hash = (37 * hash) + 33;
        hash = (53 * hash) + getCommonNotifyMsg().hashCode();
        break;
      case 34:
        hash = (37 * hash) + 34;
        hash = (53 * hash) + getFollowEventMsg().hashCode();
        break;
      case 35:
        hash = (37 * hash) + 35;
        hash = (53 * hash) + getAddAdminMsg().hashCode();
        break;
      case 36:
        hash = (37 * hash) + 36;
        hash = (53 * hash) + getRemoveAdminMsg().hashCode();
        break;
      case 37:
        hash = (37 * hash) + 37;
        hash = (53 * hash) + getSwitchOrgSingMsg().hashCode();
        break;
      case 38:
        hash = (37 * hash) + 38;
        hash = (53 * hash) + getPinTopMusicMsg().hashCode();
        break;
      case 39:
        hash = (37 * hash) + 39;
        hash = (53 * hash) + getSwitchBgmModeMsg().hashCode();
        break;
      case 40:
        hash = (37 * hash) + 40;
        hash = (53 * hash) + getRoomVoteMsg().hashCode();
        break;
      case 41:
        hash = (37 * hash) + 41;
        hash = (53 * hash) + getPlayModeMsg().hashCode();
        break;
      case 42:
        hash = (37 * hash) + 42;
        hash = (53 * hash) + getSceneMsg().hashCode();
        break;
      case 43:
        hash = (37 * hash) + 43;
        hash = (53 * hash) + getBatchSendGiftMsg().hashCode();
        break;
      case 44:
        hash = (37 * hash) + 44;
        hash = (53 * hash) + getUnreadMsgNotify().hashCode();
        break;
      case 45:
        hash = (37 * hash) + 45;
        hash = (53 * hash) + getRequestExchangeGiftMsg().hashCode();
        break;
      case 46:
        hash = (37 * hash) + 46;
        hash = (53 * hash) + getAcceptExchangeGiftMsg().hashCode();
        break;
      case 47:
        hash = (37 * hash) + 47;
        hash = (53 * hash) + getLuckBoxMsg().hashCode();
        break;
      case 48:
        hash = (37 * hash) + 48;
        hash = (53 * hash) + getRoomPkInvite().hashCode();
        break;
      case 49:
        hash = (37 * hash) + 49;
        hash = (53 * hash) + getRoomPkReject().hashCode();
        break;
      case 51:
        hash = (37 * hash) + 51;
        hash = (53 * hash) + getRoomPkClose().hashCode();
        break;
      case 52:
        hash = (37 * hash) + 52;
        hash = (53 * hash) + getRoomInfoUpdate().hashCode();
        break;
      case 53:
        hash = (37 * hash) + 53;
        hash = (53 * hash) + getPlayingInfo().hashCode();
        break;
      case 54:
        hash = (37 * hash) + 54;
        hash = (53 * hash) + getCompanionInvite().hashCode();
        break;
      case 55:
        hash = (37 * hash) + 55;
        hash = (53 * hash) + getCompanionReject().hashCode();
        break;
      case 56:
        hash = (37 * hash) + 56;
        hash = (53 * hash) + getCompanionBind().hashCode();
        break;
      case 57:
        hash = (37 * hash) + 57;
        hash = (53 * hash) + getInviteJoinClub().hashCode();
        break;
      case 58:
        hash = (37 * hash) + 58;
        hash = (53 * hash) + getJoinClub().hashCode();
        break;
      case 59:
        hash = (37 * hash) + 59;
        hash = (53 * hash) + getLordeRioUpgrade().hashCode();
        break;
      case 60:
        hash = (37 * hash) + 60;
        hash = (53 * hash) + getQuitClub().hashCode();
        break;
      case 61:
        hash = (37 * hash) + 61;
        hash = (53 * hash) + getStopComboMsg().hashCode();
        break;
      case 62:
        hash = (37 * hash) + 62;
        hash = (53 * hash) + getBoardRankUpdate().hashCode();
        break;
      case 63:
        hash = (37*hash) + 63;
        hash = (53*hash) + getWishlistUpdate().hashCode();
        break;
      case 64:
        hash = (37 * hash) + 64;
        hash = (53 * hash) + getHotRoomRankUpdate().hashCode();
        break;
      case 65:
        hash = (37 * hash) + 65;
        hash = (53 * hash) + getApplyToChorist().hashCode();
        break;
      case 66:
        hash = (37 * hash) + 66;
        hash = (53 * hash) + getJoinChorus().hashCode();
        break;
      case 67:
        hash = (37 * hash) + 67;
        hash = (53 * hash) + getQuitChorus().hashCode();
        break;
      case 68:
        hash = (37 * hash) + 68;
        hash = (53 * hash) + getForceStopGame().hashCode();
        break;
      case 69:
        hash = (37 * hash) + 69;
        hash = (53 * hash) + getDranenexCmt().hashCode();
        break;
      case 70:
        hash = (37 * hash) + 70;
        hash = (53 * hash) + getLiveMultiPkInvite().hashCode();
        break;
      case 71:
        hash = (37 * hash) + 71;
        hash = (53 * hash) + getLiveMultiPkReject().hashCode();
        break;
      case 72:
        hash = (37 * hash) + 72;
        hash = (53 * hash) + getRoomBottomBannerRefresh().hashCode();
        break;
      case 73:
        hash = (37 * hash) + 73;
        hash = (53 * hash) + getRoomBattleInvite().hashCode();
        break;
      case 74:
        hash = (37 * hash) + 74;
        hash = (53 * hash) + getRoomBattleInviteResp().hashCode();
        break;
      case 75:
        hash = (37 * hash) + 75;
        hash = (53 * hash) + getRoomBattleAddTimeApply().hashCode();
        break;
      case 76:
        hash = (37 * hash) + 76;
        hash = (53 * hash) + getRoomBattleAddTimeResp().hashCode();
        break;
      case 77:
        hash = (37 * hash) + 77;
        hash = (53 * hash) + getRoomBattleQuitApply().hashCode();
        break;
      case 78:
        hash = (37 * hash) + 78;
        hash = (53 * hash) + getRoomBattleQuitResp().hashCode();
        break;
      case 79:
        hash = (37 * hash) + 79;
        hash = (53 * hash) + getSendPropsMsg().hashCode();
        break;
      case 80:
        hash = (37 * hash) + 80;
        hash = (53 * hash) + getSendPropsStatusUpdate().hashCode();
        break;
      case 81:
        hash = (37 * hash) + 81;
        hash = (53 * hash) + getSendGiftBoardUpdate().hashCode();
        break;
      case 82:
        hash = (37 * hash) + 82;
        hash = (53 * hash) + getRecvGiftBoardUpdate().hashCode();
        break;
      case 83:
        hash = (37 * hash) + 83;
        hash = (53 * hash) + getKaraokeOrderUpdate().hashCode();
        break;
      case 85:
        hash = (37 * hash) + 85;
        hash = (53 * hash) + getRefreshUserInfo().hashCode();
        break;
      case 86:
        hash = (37 * hash) + 86;
        hash = (53 * hash) + getLuckBoxBuffInfo().hashCode();
        break;
      case 87:
        hash = (37 * hash) + 87;
        hash = (53 * hash) + getLuckBoxBuffStart().hashCode();
        break;
      case 88:
        hash = (37 * hash) + 88;
        hash = (53 * hash) + getUserImageCmt().hashCode();
        break;
      case 89:
        hash = (37 * hash) + 89;
        hash = (53 * hash) + getPelteTixFloatNotifyMsg().hashCode();
        break;
      case 90:
        hash = (37 * hash) + 90;
        hash = (53 * hash) + getInviteJoinSelleNix().hashCode();
        break;
      case 91:
        hash = (37 * hash) + 91;
        hash = (53 * hash) + getJoinSelleNix().hashCode();
        break;
      case 92:
        hash = (37 * hash) + 92;
        hash = (53 * hash) + getSelleNixUpgrade().hashCode();
        break;
      case 93:
        hash = (37 * hash) + 93;
        hash = (53 * hash) + getQuitSelleNix().hashCode();
        break;
      case 94:
        hash = (37 * hash) + 94;
        hash = (53 * hash) + getInvitePseudoSingerOpenMic().hashCode();
        break;
      case 95:
        hash = (37 * hash) + 95;
        hash = (53 * hash) + getAcceptPseudoSingerOpenMic().hashCode();
        break;
      case 96:
        hash = (37 * hash) + 96;
        hash = (53 * hash) + getRejectPseudoSingerOpenMic().hashCode();
        break;
      // With no member set, or with a case number not listed above, the oneof adds nothing to the
      // hash.
      case 0:
      default:
    }
    // Unknown fields go in last, so messages that differ only in unrecognized data get different
    // hashes.
    hash = (29 * hash) + unknownFields.hashCode();
    // The stored value is returned on later calls without reading any field again, so a message
    // modified after this point keeps its old hash.
    memoizedHashCode = hash;
    return hash;
  }

}
