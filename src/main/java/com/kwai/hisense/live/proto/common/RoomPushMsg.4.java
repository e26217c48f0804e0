package com.kwai.hisense.live.proto.common;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.UnknownFieldSet;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * One protobuf message for room pushes. The fixed fields are 1 to 4 and 100 to 102. The payload is
 * a oneof: msgCase_ names which field number msg_ holds, and 0 means no payload is set. Every cast
 * of msg_ assumes its runtime type matches the class that goes with msgCase_; a mismatch throws
 * ClassCastException.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    public ActionInfo actionInfo_;
    public boolean actionSignal_;
    public long actionSignalTs_;
    /**
     * Only the case numbers listed in getSerializedSize count toward the size. Numbers 25, 30, 50
     * and 84 have no branch there, so a msgCase_ with one of those values adds nothing for msg_.
     */
    public int msgCase_ = 0;
    public long timestamp_;
    /**
     * Held as Object, so it can carry either a String or a ByteString. computeStringSize takes
     * either form, so the size sum below does not depend on which one is stored.
     */
    public volatile Object roomId_;
    public Object msg_;
    public RoomOptionalInfo optionalInfo_;
    public RoomInfo roomInfo_;

    @Override
    public int getSerializedSize() {
        // When the hook returns anything other than the PatchProxyResult.class sentinel, that
        // value replaces the whole computation and the cache is neither read nor written.
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "188");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        int memoizedSize = this.memoizedSize;
        // -1 marks "not yet computed". Any other value is returned as is, including 0 for a
        // message with nothing set.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        boolean hasRoomInfo = this.roomInfo_ != null;
        // Proto3 rules: a field is counted only when it differs from its default, so null
        // messages, 0 numbers, false and an empty room id add no bytes. Each term covers tag,
        // length prefix and body. For example, a RoomInfo body of 10 bytes costs 1 tag byte + 1
        // length byte + 10 = 12.
        int size = !hasRoomInfo ? 0 : 0 + CodedOutputStream.computeMessageSize(1, getRoomInfo());
        long timestamp = this.timestamp_;
        // A uint64 costs its tag plus a varint. For example, a timestamp of 1000 needs 2 varint
        // bytes, so the field costs 1 + 2 = 3 bytes.
        if (timestamp != 0) {
            size += CodedOutputStream.computeUInt64Size(2, timestamp);
        }
        if (this.actionInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(3, getActionInfo());
        }
        if (this.optionalInfo_ != null) {
            size += CodedOutputStream.computeMessageSize(4, getOptionalInfo());
        }
        // The branches are mutually exclusive because msgCase_ holds one value at a time. So at
        // most one payload term is added, even though each case is tested on its own.
        if (this.msgCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (SystemMsg) this.msg_);
        }
        if (this.msgCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (JoinRoomMsg) this.msg_);
        }
        if (this.msgCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (LeaveRoomMsg) this.msg_);
        }
        if (this.msgCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (CloseRoomMsg) this.msg_);
        }
        if (this.msgCase_ == 9) {
            size += CodedOutputStream.computeMessageSize(9, (ApplyToSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 10) {
            size += CodedOutputStream.computeMessageSize(10, (CancelApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 11) {
            size += CodedOutputStream.computeMessageSize(11, (AcceptApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 12) {
            size += CodedOutputStream.computeMessageSize(12, (RejectApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 13) {
            size += CodedOutputStream.computeMessageSize(13, (InviteToSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 14) {
            size += CodedOutputStream.computeMessageSize(14, (AcceptInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 15) {
            size += CodedOutputStream.computeMessageSize(15, (RejectInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 16) {
            size += CodedOutputStream.computeMessageSize(16, (QuitSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 17) {
            size += CodedOutputStream.computeMessageSize(17, (RemoveSingerMsg) this.msg_);
        }
        if (this.msgCase_ == 18) {
            size += CodedOutputStream.computeMessageSize(18, (OpenMicrophoneMsg) this.msg_);
        }
        if (this.msgCase_ == 19) {
            size += CodedOutputStream.computeMessageSize(19, (CloseMicrophoneMsg) this.msg_);
        }
        if (this.msgCase_ == 20) {
            size += CodedOutputStream.computeMessageSize(20, (SingingInfo) this.msg_);
        }
        if (this.msgCase_ == 21) {
            size += CodedOutputStream.computeMessageSize(21, (FinishSingMsg) this.msg_);
        }
        if (this.msgCase_ == 22) {
            size += CodedOutputStream.computeMessageSize(22, (UserCmtMsg) this.msg_);
        }
        if (this.msgCase_ == 23) {
            size += CodedOutputStream.computeMessageSize(23, (ValbeTecMsg) this.msg_);
        }
        if (this.msgCase_ == 24) {
            size += CodedOutputStream.computeMessageSize(24, (UnpickMusicMsg) this.msg_);
        }
        if (this.msgCase_ == 26) {
            size += CodedOutputStream.computeMessageSize(26, (KickoffMsg) this.msg_);
        }
        if (this.msgCase_ == 27) {
            size += CodedOutputStream.computeMessageSize(27, (BatchValbeTecMsg) this.msg_);
        }
        if (this.msgCase_ == 28) {
            size += CodedOutputStream.computeMessageSize(28, (AdjustVolumeMsg) this.msg_);
        }
        if (this.msgCase_ == 29) {
            size += CodedOutputStream.computeMessageSize(29, (OpenCloseScreenMsg) this.msg_);
        }
        if (this.msgCase_ == 31) {
            size += CodedOutputStream.computeMessageSize(31, (SettingMsg) this.msg_);
        }
        if (this.msgCase_ == 32) {
            size += CodedOutputStream.computeMessageSize(32, (ActivityInfoUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 33) {
            size += CodedOutputStream.computeMessageSize(33, (CommonNotifyMsg) this.msg_);
        }
        if (this.msgCase_ == 34) {
            size += CodedOutputStream.computeMessageSize(34, (FollowEventMsg) this.msg_);
        }
        if (this.msgCase_ == 35) {
            size += CodedOutputStream.computeMessageSize(35, (AddAdminMsg) this.msg_);
        }
        if (this.msgCase_ == 36) {
            size += CodedOutputStream.computeMessageSize(36, (RemoveAdminMsg) this.msg_);
        }
        if (this.msgCase_ == 37) {
            size += CodedOutputStream.computeMessageSize(37, (SwitchOrgSingMsg) this.msg_);
        }
        if (this.msgCase_ == 38) {
            size += CodedOutputStream.computeMessageSize(38, (PinTopMusicMsg) this.msg_);
        }
        if (this.msgCase_ == 39) {
            size += CodedOutputStream.computeMessageSize(39, (SwitchBgmModeMsg) this.msg_);
        }
        if (this.msgCase_ == 40) {
            size += CodedOutputStream.computeMessageSize(40, (RoomVoteMsg) this.msg_);
        }
        if (this.msgCase_ == 41) {
            size += CodedOutputStream.computeMessageSize(41, (RoomPlayModeMsg) this.msg_);
        }
        if (this.msgCase_ == 42) {
            size += CodedOutputStream.computeMessageSize(42, (RoomSceneMsg) this.msg_);
        }
        // Fields 43 and 61 share the BatchSendGiftMsg type but are separate oneof cases. Each is
        // sized under its own field number.
        if (this.msgCase_ == 43) {
            size += CodedOutputStream.computeMessageSize(43, (BatchSendGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 44) {
            size += CodedOutputStream.computeMessageSize(44, (UnreadMsgNotify) this.msg_);
        }
        if (this.msgCase_ == 45) {
            size += CodedOutputStream.computeMessageSize(45, (RequestExchangeGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 46) {
            size += CodedOutputStream.computeMessageSize(46, (AcceptExchangeGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 47) {
            size += CodedOutputStream.computeMessageSize(47, (LuckBoxMsg) this.msg_);
        }
        if (this.msgCase_ == 48) {
            size += CodedOutputStream.computeMessageSize(48, (RoomPkInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 49) {
            size += CodedOutputStream.computeMessageSize(49, (RoomPkRejectMsg) this.msg_);
        }
        if (this.msgCase_ == 51) {
            size += CodedOutputStream.computeMessageSize(51, (RoomPkCloseMsg) this.msg_);
        }
        if (this.msgCase_ == 52) {
            size += CodedOutputStream.computeMessageSize(52, (RoomInfoUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 53) {
            size += CodedOutputStream.computeMessageSize(53, (ProtoPlayingInfo) this.msg_);
        }
        if (this.msgCase_ == 54) {
            size += CodedOutputStream.computeMessageSize(54, (CompanionInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 55) {
            size += CodedOutputStream.computeMessageSize(55, (CompanionRejectMsg) this.msg_);
        }
        if (this.msgCase_ == 56) {
            size += CodedOutputStream.computeMessageSize(56, (CompanionBindMsg) this.msg_);
        }
        if (this.msgCase_ == 57) {
            size += CodedOutputStream.computeMessageSize(57, (LordeRioInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 58) {
            size += CodedOutputStream.computeMessageSize(58, (LordeRioJoinMsg) this.msg_);
        }
        if (this.msgCase_ == 59) {
            size += CodedOutputStream.computeMessageSize(59, (LordeRioUpgradeMsg) this.msg_);
        }
        if (this.msgCase_ == 60) {
            size += CodedOutputStream.computeMessageSize(60, (LordeRioQuitMsg) this.msg_);
        }
        // Same payload type as case 43, but encoded under field 61. getStopComboMsg reads this
        // case.
        if (this.msgCase_ == 61) {
            size += CodedOutputStream.computeMessageSize(61, (BatchSendGiftMsg) this.msg_);
        }
        if (this.msgCase_ == 62) {
            size += CodedOutputStream.computeMessageSize(62, (BoardRankUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 63) {
            size += CodedOutputStream.computeMessageSize(63, (WishlistUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 64) {
            size += CodedOutputStream.computeMessageSize(64, (HotRoomBoardRankUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 65) {
            size += CodedOutputStream.computeMessageSize(65, (ApplyToChoristMsg) this.msg_);
        }
        if (this.msgCase_ == 66) {
            size += CodedOutputStream.computeMessageSize(66, (JoinChorusMsg) this.msg_);
        }
        if (this.msgCase_ == 67) {
            size += CodedOutputStream.computeMessageSize(67, (QuitChorusMsg) this.msg_);
        }
        if (this.msgCase_ == 68) {
            size += CodedOutputStream.computeMessageSize(68, (ForceStopGameMsg) this.msg_);
        }
        if (this.msgCase_ == 69) {
            size += CodedOutputStream.computeMessageSize(69, (DranenexCmtMsg) this.msg_);
        }
        if (this.msgCase_ == 70) {
            size += CodedOutputStream.computeMessageSize(70, (LiveMultiPkInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 71) {
            size += CodedOutputStream.computeMessageSize(71, (LiveMultiPkRejectMsg) this.msg_);
        }
        if (this.msgCase_ == 72) {
            size += CodedOutputStream.computeMessageSize(72, (RoomBottomBannerRefreshMsg) this.msg_);
        }
        if (this.msgCase_ == 73) {
            size += CodedOutputStream.computeMessageSize(73, (RoomBattleInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 74) {
            size += CodedOutputStream.computeMessageSize(74, (RoomBattleInviteResponseMsg) this.msg_);
        }
        if (this.msgCase_ == 75) {
            size += CodedOutputStream.computeMessageSize(75, (RoomBattleAddTimeApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 76) {
            size += CodedOutputStream.computeMessageSize(76, (RoomBattleAddTimeResponseMsg) this.msg_);
        }
        if (this.msgCase_ == 77) {
            size += CodedOutputStream.computeMessageSize(77, (RoomBattleQuitApplyMsg) this.msg_);
        }
        if (this.msgCase_ == 78) {
            size += CodedOutputStream.computeMessageSize(78, (RoomBattleQuitApplyResponseMsg) this.msg_);
        }
        if (this.msgCase_ == 79) {
            size += CodedOutputStream.computeMessageSize(79, (SendPropsMsg) this.msg_);
        }
        if (this.msgCase_ == 80) {
            size += CodedOutputStream.computeMessageSize(80, (SendPropsStatusUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 81) {
            size += CodedOutputStream.computeMessageSize(81, (RoomSendGiftBoardTopUserMsg) this.msg_);
        }
        if (this.msgCase_ == 82) {
            size += CodedOutputStream.computeMessageSize(82, (RoomRecvGiftBoardTopUserMsg) this.msg_);
        }
        if (this.msgCase_ == 83) {
            size += CodedOutputStream.computeMessageSize(83, (KaraokeOrderUpdateMsg) this.msg_);
        }
        if (this.msgCase_ == 85) {
            size += CodedOutputStream.computeMessageSize(85, (RefreshUserInfoMsg) this.msg_);
        }
        if (this.msgCase_ == 86) {
            size += CodedOutputStream.computeMessageSize(86, (LuckBoxBuffInfoMsg) this.msg_);
        }
        if (this.msgCase_ == 87) {
            size += CodedOutputStream.computeMessageSize(87, (LuckBoxBuffStartMsg) this.msg_);
        }
        if (this.msgCase_ == 88) {
            size += CodedOutputStream.computeMessageSize(88, (UserImageCmtMsg) this.msg_);
        }
        if (this.msgCase_ == 89) {
            size += CodedOutputStream.computeMessageSize(89, (PelteTixFloatNotifyMsg) this.msg_);
        }
        if (this.msgCase_ == 90) {
            size += CodedOutputStream.computeMessageSize(90, (SelleNixInviteMsg) this.msg_);
        }
        if (this.msgCase_ == 91) {
            size += CodedOutputStream.computeMessageSize(91, (SelleNixJoinMsg) this.msg_);
        }
        if (this.msgCase_ == 92) {
            size += CodedOutputStream.computeMessageSize(92, (SelleNixUpgradeMsg) this.msg_);
        }
        if (this.msgCase_ == 93) {
            size += CodedOutputStream.computeMessageSize(93, (SelleNixQuitMsg) this.msg_);
        }
        if (this.msgCase_ == 94) {
            size += CodedOutputStream.computeMessageSize(94, (InvitePseudoSingerOpenMicMsg) this.msg_);
        }
        if (this.msgCase_ == 95) {
            size += CodedOutputStream.computeMessageSize(95, (AcceptPseudoSingerOpenMicMsg) this.msg_);
        }
        if (this.msgCase_ == 96) {
            size += CodedOutputStream.computeMessageSize(96, (RejectPseudoSingerOpenMicMsg) this.msg_);
        }
        // The emptiness test is done on the byte form, so a non-null but empty room id is skipped.
        // Field numbers of 16 and above need a 2-byte tag: (100 << 3) | 2 = 802, which is 2 varint
        // bytes.
        if (!getRoomIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(100, this.roomId_);
        }
        boolean actionSignal = this.actionSignal_;
        // Only true is written. The tag for field 101 is 808, which takes 2 bytes, plus 1 value
        // byte, so the field costs 3 bytes in total.
        if (actionSignal) {
            size += CodedOutputStream.computeBoolSize(101, actionSignal);
        }
        long actionSignalTs = this.actionSignalTs_;
        if (actionSignalTs != 0) {
            size += CodedOutputStream.computeUInt64Size(102, actionSignalTs);
        }
        // Unknown fields kept from parsing are added last, so a message that is parsed and then
        // re-encoded keeps their bytes in its size.
        int serializedSize = size + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public SettingMsg getSettingMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "59");
        if (apply != PatchProxyResult.class) {
            return (SettingMsg) apply;
        }
        if (this.msgCase_ == 31) {
            return (SettingMsg) this.msg_;
        }
        return SettingMsg.getDefaultInstance();
    }

    @Override
    public SettingMsgOrBuilder getSettingMsgOrBuilder() {
        // Returns the same object as getSettingMsg, typed as the read-only view. A message
        // instance is its own OrBuilder.
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "60");
        if (apply != PatchProxyResult.class) {
            return (SettingMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 31) {
            return (SettingMsg) this.msg_;
        }
        return SettingMsg.getDefaultInstance();
    }

    @Override
    public SingingInfo getSinging() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "41");
        if (apply != PatchProxyResult.class) {
            return (SingingInfo) apply;
        }
        if (this.msgCase_ == 20) {
            return (SingingInfo) this.msg_;
        }
        return SingingInfo.getDefaultInstance();
    }

    @Override
    public SingingInfoOrBuilder getSingingOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "42");
        if (apply != PatchProxyResult.class) {
            return (SingingInfoOrBuilder) apply;
        }
        if (this.msgCase_ == 20) {
            return (SingingInfo) this.msg_;
        }
        return SingingInfo.getDefaultInstance();
    }

    @Override
    public BatchSendGiftMsg getStopComboMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "117");
        if (apply != PatchProxyResult.class) {
            return (BatchSendGiftMsg) apply;
        }
        if (this.msgCase_ == 61) {
            return (BatchSendGiftMsg) this.msg_;
        }
        return BatchSendGiftMsg.getDefaultInstance();
    }

    @Override
    public BatchSendGiftMsgOrBuilder getStopComboMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "118");
        if (apply != PatchProxyResult.class) {
            return (BatchSendGiftMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 61) {
            return (BatchSendGiftMsg) this.msg_;
        }
        return BatchSendGiftMsg.getDefaultInstance();
    }

    @Override
    public SwitchBgmModeMsg getSwitchBgmModeMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "75");
        if (apply != PatchProxyResult.class) {
            return (SwitchBgmModeMsg) apply;
        }
        if (this.msgCase_ == 39) {
            return (SwitchBgmModeMsg) this.msg_;
        }
        return SwitchBgmModeMsg.getDefaultInstance();
    }

    @Override
    public SwitchBgmModeMsgOrBuilder getSwitchBgmModeMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "76");
        if (apply != PatchProxyResult.class) {
            return (SwitchBgmModeMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 39) {
            return (SwitchBgmModeMsg) this.msg_;
        }
        return SwitchBgmModeMsg.getDefaultInstance();
    }

    @Override
    public SwitchOrgSingMsg getSwitchOrgSingMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "71");
        if (apply != PatchProxyResult.class) {
            return (SwitchOrgSingMsg) apply;
        }
        if (this.msgCase_ == 37) {
            return (SwitchOrgSingMsg) this.msg_;
        }
        return SwitchOrgSingMsg.getDefaultInstance();
    }

    @Override
    public SwitchOrgSingMsgOrBuilder getSwitchOrgSingMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "72");
        if (apply != PatchProxyResult.class) {
            return (SwitchOrgSingMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 37) {
            return (SwitchOrgSingMsg) this.msg_;
        }
        return SwitchOrgSingMsg.getDefaultInstance();
    }

    @Override
    public SystemMsg getSystemMsg() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "11");
        if (apply != PatchProxyResult.class) {
            return (SystemMsg) apply;
        }
        if (this.msgCase_ == 5) {
            return (SystemMsg) this.msg_;
        }
        return SystemMsg.getDefaultInstance();
    }

    @Override
    public SystemMsgOrBuilder getSystemMsgOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "12");
        if (apply != PatchProxyResult.class) {
            return (SystemMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 5) {
            return (SystemMsg) this.msg_;
        }
        return SystemMsg.getDefaultInstance();
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public UnpickMusicMsg getUnpickMusic() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "49");
        if (apply != PatchProxyResult.class) {
            return (UnpickMusicMsg) apply;
        }
        if (this.msgCase_ == 24) {
            return (UnpickMusicMsg) this.msg_;
        }
        return UnpickMusicMsg.getDefaultInstance();
    }

    @Override
    public UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "50");
        if (apply != PatchProxyResult.class) {
            return (UnpickMusicMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 24) {
            return (UnpickMusicMsg) this.msg_;
        }
        return UnpickMusicMsg.getDefaultInstance();
    }

    @Override
    public UnreadMsgNotify getUnreadMsgNotify() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "85");
        if (apply != PatchProxyResult.class) {
            return (UnreadMsgNotify) apply;
        }
        if (this.msgCase_ == 44) {
            return (UnreadMsgNotify) this.msg_;
        }
        return UnreadMsgNotify.getDefaultInstance();
    }

    @Override
    public UnreadMsgNotifyOrBuilder getUnreadMsgNotifyOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "86");
        if (apply != PatchProxyResult.class) {
            return (UnreadMsgNotifyOrBuilder) apply;
        }
        if (this.msgCase_ == 44) {
            return (UnreadMsgNotify) this.msg_;
        }
        return UnreadMsgNotify.getDefaultInstance();
    }

    @Override
    public UserImageCmtMsg getUserImageCmt() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "169");
        if (apply != PatchProxyResult.class) {
            return (UserImageCmtMsg) apply;
        }
        if (this.msgCase_ == 88) {
            return (UserImageCmtMsg) this.msg_;
        }
        return UserImageCmtMsg.getDefaultInstance();
    }

    @Override
    public UserImageCmtMsgOrBuilder getUserImageCmtOrBuilder() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "170");
        if (apply != PatchProxyResult.class) {
            return (UserImageCmtMsgOrBuilder) apply;
        }
        if (this.msgCase_ == 88) {
            return (UserImageCmtMsg) this.msg_;
        }
        return UserImageCmtMsg.getDefaultInstance();
    }

    @Override
    public WishlistUpdateMsg getWishlistUpdate() {
        Object apply = PatchProxy.apply(null, this, RoomPushMsg.class, "121");
        if (apply != PatchProxyResult.class) {
            return (WishlistUpdateMsg) apply;
        }
        if (this.msgCase_ == 63) {
            return (WishlistUpdateMsg) this.msg_;
        }
        return WishlistUpdateMsg.getDefaultInstance();
    }
}
