package com.kwai.hisense.live.proto.common;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

/**
 * Generated message for a room push. Exactly one payload of a "msg" oneof is held in msg_, chosen
 * by msgCase_, and optionalInfo_ sits outside the oneof. Every getter except getParserForType
 * first offers the call to PatchProxy and only runs its own body when no patch answers.
 */
public final class RoomPushMsg extends GeneratedMessageV3 implements RoomPushMsgOrBuilder {
    /**
     * Discriminant for msg_. 0 means no payload is set. Any other value is the field number of the
     * oneof member in msg_, for example 58 for the join-club payload and 91 for the companion-club
     * one. The getters trust this value to pick the cast, so it must change together with msg_ and
     * never on its own.
     */
    public int msgCase_ = 0;
    /**
     * Holds the current oneof payload, whose type is fixed by msgCase_. If a getter runs while
     * msgCase_ names a different member than the stored object, its cast throws ClassCastException
     * instead of returning a default.
     */
    public Object msg_;
    /**
     * A null value means the field is unset. Readers go through getOptionalInfo, which replaces
     * null with the default instance.
     */
    public RoomOptionalInfo optionalInfo_;

    @Override
    public LordeRioJoinMsg getJoinClub() {
        // The string id keys the patch for this method only, so each method needs its own id.
        // Reusing "111" elsewhere would send both methods to the same patch. Getters pair their
        // ids, so "111" is this getter and "112" is its OrBuilder twin.
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "111");
        // PatchProxyResult.class is the value that means "not patched", and the check is by
        // reference. Any other value, null included, is taken as the patched result and returned
        // as is.
        if (patched != PatchProxyResult.class) {
            // The cast assumes the patch returns a LordeRioJoinMsg. Anything else fails here at run
            // time.
            return (LordeRioJoinMsg) patched;
        }
        // Reading another member's case never throws. Callers get the default instance, so an
        // absent join-club payload looks the same as an empty one.
        if (msgCase_ == 58) {
            return (LordeRioJoinMsg) msg_;
        }
        // Never returns null. Callers can chain field reads without a null check, but must use
        // getMsgCase to tell "not this payload" from "empty payload".
        return LordeRioJoinMsg.getDefaultInstance();
    }

    @Override
    public LordeRioJoinMsgOrBuilder getJoinClubOrBuilder() {
        // The OrBuilder getter has its own patch id "112" and runs separately from getJoinClub.
        // Patching only one of the two leaves the other on the generated path.
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "112");
        if (patched != PatchProxyResult.class) {
            return (LordeRioJoinMsgOrBuilder) patched;
        }
        // Repeats the case number from getJoinClub. Renumbering the field means changing 58 in
        // both getters, or they disagree about the same message.
        if (msgCase_ == 58) {
            // Returns the built message itself, since the message type also implements its
            // OrBuilder interface.
            return (LordeRioJoinMsg) msg_;
        }
        return LordeRioJoinMsg.getDefaultInstance();
    }

    @Override
    public SelleNixJoinMsg getJoinSelleNix() {
        // The companion-club getters use ids "175" and "176", away from the fan-club pair "111"
        // and "112". Ids follow the patch table, not field numbers or method order.
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "175");
        if (patched != PatchProxyResult.class) {
            return (SelleNixJoinMsg) patched;
        }
        // Case 91 is the companion-club join payload. Fan-club join uses 58, so the two club kinds
        // never share a slot.
        if (msgCase_ == 91) {
            return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
    }

    @Override
    public SelleNixJoinMsgOrBuilder getJoinSelleNixOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "176");
        if (patched != PatchProxyResult.class) {
            return (SelleNixJoinMsgOrBuilder) patched;
        }
        if (msgCase_ == 91) {
            return (SelleNixJoinMsg) msg_;
        }
        return SelleNixJoinMsg.getDefaultInstance();
    }

    @Override
    public JoinRoomMsg getJoinRoom() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "13");
        if (patched != PatchProxyResult.class) {
            return (JoinRoomMsg) patched;
        }
        // Case 6 is the join-room payload. It has the lowest case number among these getters.
        if (msgCase_ == 6) {
            return (JoinRoomMsg) msg_;
        }
        return JoinRoomMsg.getDefaultInstance();
    }

    @Override
    public JoinRoomMsgOrBuilder getJoinRoomOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "14");
        if (patched != PatchProxyResult.class) {
            return (JoinRoomMsgOrBuilder) patched;
        }
        if (msgCase_ == 6) {
            return (JoinRoomMsg) msg_;
        }
        return JoinRoomMsg.getDefaultInstance();
    }

    @Override
    public KaraokeOrderUpdateMsg getKaraokeOrderUpdate() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "161");
        if (patched != PatchProxyResult.class) {
            return (KaraokeOrderUpdateMsg) patched;
        }
        if (msgCase_ == 83) {
            return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
    }

    @Override
    public KaraokeOrderUpdateMsgOrBuilder getKaraokeOrderUpdateOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "162");
        if (patched != PatchProxyResult.class) {
            return (KaraokeOrderUpdateMsgOrBuilder) patched;
        }
        if (msgCase_ == 83) {
            return (KaraokeOrderUpdateMsg) msg_;
        }
        return KaraokeOrderUpdateMsg.getDefaultInstance();
    }

    @Override
    public KickoffMsg getKickoffMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "51");
        if (patched != PatchProxyResult.class) {
            return (KickoffMsg) patched;
        }
        // Case 26 is the kickoff payload. The ids "51" and "52" only key patches and have no link
        // to the field number.
        if (msgCase_ == 26) {
            return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
    }

    @Override
    public KickoffMsgOrBuilder getKickoffMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "52");
        if (patched != PatchProxyResult.class) {
            return (KickoffMsgOrBuilder) patched;
        }
        if (msgCase_ == 26) {
            return (KickoffMsg) msg_;
        }
        return KickoffMsg.getDefaultInstance();
    }

    @Override
    public LeaveRoomMsg getLeaveRoom() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "15");
        if (patched != PatchProxyResult.class) {
            return (LeaveRoomMsg) patched;
        }
        if (msgCase_ == 7) {
            return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
    }

    @Override
    public LeaveRoomMsgOrBuilder getLeaveRoomOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "16");
        if (patched != PatchProxyResult.class) {
            return (LeaveRoomMsgOrBuilder) patched;
        }
        if (msgCase_ == 7) {
            return (LeaveRoomMsg) msg_;
        }
        return LeaveRoomMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkInviteMsg getLiveMultiPkInvite() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "135");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkInviteMsg) patched;
        }
        if (msgCase_ == 70) {
            return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkInviteMsgOrBuilder getLiveMultiPkInviteOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "136");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkInviteMsgOrBuilder) patched;
        }
        if (msgCase_ == 70) {
            return (LiveMultiPkInviteMsg) msg_;
        }
        return LiveMultiPkInviteMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkRejectMsg getLiveMultiPkReject() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "137");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkRejectMsg) patched;
        }
        if (msgCase_ == 71) {
            return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
    }

    @Override
    public LiveMultiPkRejectMsgOrBuilder getLiveMultiPkRejectOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "138");
        if (patched != PatchProxyResult.class) {
            return (LiveMultiPkRejectMsgOrBuilder) patched;
        }
        if (msgCase_ == 71) {
            return (LiveMultiPkRejectMsg) msg_;
        }
        return LiveMultiPkRejectMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffInfoMsg getLuckBoxBuffInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "165");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffInfoMsg) patched;
        }
        if (msgCase_ == 86) {
            return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffInfoMsgOrBuilder getLuckBoxBuffInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "166");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffInfoMsgOrBuilder) patched;
        }
        if (msgCase_ == 86) {
            return (LuckBoxBuffInfoMsg) msg_;
        }
        return LuckBoxBuffInfoMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffStartMsg getLuckBoxBuffStart() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "167");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsg) patched;
        }
        if (msgCase_ == 87) {
            return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxBuffStartMsgOrBuilder getLuckBoxBuffStartOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "168");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxBuffStartMsgOrBuilder) patched;
        }
        if (msgCase_ == 87) {
            return (LuckBoxBuffStartMsg) msg_;
        }
        return LuckBoxBuffStartMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxMsg getLuckBoxMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "91");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxMsg) patched;
        }
        if (msgCase_ == 47) {
            return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
    }

    @Override
    public LuckBoxMsgOrBuilder getLuckBoxMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "92");
        if (patched != PatchProxyResult.class) {
            return (LuckBoxMsgOrBuilder) patched;
        }
        if (msgCase_ == 47) {
            return (LuckBoxMsg) msg_;
        }
        return LuckBoxMsg.getDefaultInstance();
    }

    /**
     * Reports which oneof member is set. It is the only way, through these getters, to tell an
     * unset payload from one set to its default.
     */
    @Override
    public MsgCase getMsgCase() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "2");
        if (patched != PatchProxyResult.class) {
            return (MsgCase) patched;
        }
        // Maps the raw msgCase_ through MsgCase.forNumber. A value of 0, meaning nothing is set,
        // goes through the same lookup as any field number.
        return MsgCase.forNumber(msgCase_);
    }

    @Override
    public OpenCloseScreenMsg getOpenCloseScreen() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "57");
        if (patched != PatchProxyResult.class) {
            return (OpenCloseScreenMsg) patched;
        }
        if (msgCase_ == 29) {
            return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
    }

    @Override
    public OpenCloseScreenMsgOrBuilder getOpenCloseScreenOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "58");
        if (patched != PatchProxyResult.class) {
            return (OpenCloseScreenMsgOrBuilder) patched;
        }
        if (msgCase_ == 29) {
            return (OpenCloseScreenMsg) msg_;
        }
        return OpenCloseScreenMsg.getDefaultInstance();
    }

    @Override
    public OpenMicrophoneMsg getOpenMic() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "37");
        if (patched != PatchProxyResult.class) {
            return (OpenMicrophoneMsg) patched;
        }
        if (msgCase_ == 18) {
            return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
    }

    @Override
    public OpenMicrophoneMsgOrBuilder getOpenMicOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "38");
        if (patched != PatchProxyResult.class) {
            return (OpenMicrophoneMsgOrBuilder) patched;
        }
        if (msgCase_ == 18) {
            return (OpenMicrophoneMsg) msg_;
        }
        return OpenMicrophoneMsg.getDefaultInstance();
    }

    @Override
    public RoomOptionalInfo getOptionalInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "7");
        if (patched != PatchProxyResult.class) {
            return (RoomOptionalInfo) patched;
        }
        // Reads the field once into a local, so the null check and the returned value refer to the
        // same object.
        RoomOptionalInfo optionalInfo = this.optionalInfo_;
        // Null maps to the default instance. The result is never null, but an unset optionalInfo_
        // and one set to an empty message look alike here.
        return optionalInfo == null ? RoomOptionalInfo.getDefaultInstance() : optionalInfo;
    }

    @Override
    public RoomOptionalInfoOrBuilder getOptionalInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "8");
        if (patched != PatchProxyResult.class) {
            return (RoomOptionalInfoOrBuilder) patched;
        }
        // Delegates to getOptionalInfo rather than reading optionalInfo_ directly. A patch on
        // getOptionalInfo ("7") therefore also affects this method, unless "8" itself is patched.
        return getOptionalInfo();
    }

    /**
     * Not routed through PatchProxy. A patch cannot replace the parser returned here.
     */
    @Override
    public Parser<RoomPushMsg> getParserForType() {
        return PARSER;
    }

    @Override
    public ValbeTecMsg getValbeTec() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "47");
        if (patched != PatchProxyResult.class) {
            return (ValbeTecMsg) patched;
        }
        // Case 23 is the pick-music payload. Ids "47" and "48" pair the getter with its OrBuilder
        // twin.
        if (msgCase_ == 23) {
            return (ValbeTecMsg) msg_;
        }
        return ValbeTecMsg.getDefaultInstance();
    }

    @Override
    public ValbeTecMsgOrBuilder getValbeTecOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "48");
        if (patched != PatchProxyResult.class) {
            return (ValbeTecMsgOrBuilder) patched;
        }
        if (msgCase_ == 23) {
            return (ValbeTecMsg) msg_;
        }
        return ValbeTecMsg.getDefaultInstance();
    }

    @Override
    public DranenexCmtMsg getDranenexCmt() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "133");
        if (patched != PatchProxyResult.class) {
            return (DranenexCmtMsg) patched;
        }
        if (msgCase_ == 69) {
            return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
    }

    @Override
    public DranenexCmtMsgOrBuilder getDranenexCmtOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "134");
        if (patched != PatchProxyResult.class) {
            return (DranenexCmtMsgOrBuilder) patched;
        }
        if (msgCase_ == 69) {
            return (DranenexCmtMsg) msg_;
        }
        return DranenexCmtMsg.getDefaultInstance();
    }

    @Override
    public PinTopMusicMsg getPinTopMusicMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "73");
        if (patched != PatchProxyResult.class) {
            return (PinTopMusicMsg) patched;
        }
        if (msgCase_ == 38) {
            return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
    }

    @Override
    public PinTopMusicMsgOrBuilder getPinTopMusicMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "74");
        if (patched != PatchProxyResult.class) {
            return (PinTopMusicMsgOrBuilder) patched;
        }
        if (msgCase_ == 38) {
            return (PinTopMusicMsg) msg_;
        }
        return PinTopMusicMsg.getDefaultInstance();
    }

    @Override
    public RoomPlayModeMsg getPlayModeMsg() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "79");
        if (patched != PatchProxyResult.class) {
            return (RoomPlayModeMsg) patched;
        }
        // Case 41 carries a RoomPlayModeMsg, even though the getter name drops the "Room" prefix.
        // The type, not the getter name, decides the cast.
        if (msgCase_ == 41) {
            return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
    }

    @Override
    public RoomPlayModeMsgOrBuilder getPlayModeMsgOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "80");
        if (patched != PatchProxyResult.class) {
            return (RoomPlayModeMsgOrBuilder) patched;
        }
        if (msgCase_ == 41) {
            return (RoomPlayModeMsg) msg_;
        }
        return RoomPlayModeMsg.getDefaultInstance();
    }

    @Override
    public ProtoPlayingInfo getPlayingInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "101");
        if (patched != PatchProxyResult.class) {
            return (ProtoPlayingInfo) patched;
        }
        // Case 53 holds a ProtoPlayingInfo, which is the only payload here whose type name does
        // not end in "Msg".
        if (msgCase_ == 53) {
            return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
    }

    @Override
    public ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "102");
        if (patched != PatchProxyResult.class) {
            return (ProtoPlayingInfoOrBuilder) patched;
        }
        if (msgCase_ == 53) {
            return (ProtoPlayingInfo) msg_;
        }
        return ProtoPlayingInfo.getDefaultInstance();
    }

    @Override
    public QuitChorusMsg getQuitChorus() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "129");
        if (patched != PatchProxyResult.class) {
            return (QuitChorusMsg) patched;
        }
        if (msgCase_ == 67) {
            return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
    }

    @Override
    public QuitChorusMsgOrBuilder getQuitChorusOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "130");
        if (patched != PatchProxyResult.class) {
            return (QuitChorusMsgOrBuilder) patched;
        }
        if (msgCase_ == 67) {
            return (QuitChorusMsg) msg_;
        }
        return QuitChorusMsg.getDefaultInstance();
    }

    @Override
    public LordeRioQuitMsg getQuitClub() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "115");
        if (patched != PatchProxyResult.class) {
            return (LordeRioQuitMsg) patched;
        }
        // Case 60 is the fan-club quit payload. Case 93 is its companion-club counterpart,
        // mirroring the 58 and 91 join cases.
        if (msgCase_ == 60) {
            return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
    }

    @Override
    public LordeRioQuitMsgOrBuilder getQuitClubOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "116");
        if (patched != PatchProxyResult.class) {
            return (LordeRioQuitMsgOrBuilder) patched;
        }
        if (msgCase_ == 60) {
            return (LordeRioQuitMsg) msg_;
        }
        return LordeRioQuitMsg.getDefaultInstance();
    }

    @Override
    public SelleNixQuitMsg getQuitSelleNix() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "179");
        if (patched != PatchProxyResult.class) {
            return (SelleNixQuitMsg) patched;
        }
        if (msgCase_ == 93) {
            return (SelleNixQuitMsg) msg_;
        }
        return SelleNixQuitMsg.getDefaultInstance();
    }

    @Override
    public SelleNixQuitMsgOrBuilder getQuitSelleNixOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "180");
        if (patched != PatchProxyResult.class) {
            return (SelleNixQuitMsgOrBuilder) patched;
        }
        if (msgCase_ == 93) {
            return (SelleNixQuitMsg) msg_;
        }
        return SelleNixQuitMsg.getDefaultInstance();
    }

    @Override
    public QuitSingerMsg getQuitSinger() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "33");
        if (patched != PatchProxyResult.class) {
            return (QuitSingerMsg) patched;
        }
        if (msgCase_ == 16) {
            return (QuitSingerMsg) msg_;
        }
        return QuitSingerMsg.getDefaultInstance();
    }

    @Override
    public QuitSingerMsgOrBuilder getQuitSingerOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "34");
        if (patched != PatchProxyResult.class) {
            return (QuitSingerMsgOrBuilder) patched;
        }
        if (msgCase_ == 16) {
            return (QuitSingerMsg) msg_;
        }
        return QuitSingerMsg.getDefaultInstance();
    }

    @Override
    public RoomRecvGiftBoardTopUserMsg getRecvGiftBoardUpdate() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "159");
        if (patched != PatchProxyResult.class) {
            return (RoomRecvGiftBoardTopUserMsg) patched;
        }
        // The getter name says "update", but case 82 holds a RoomRecvGiftBoardTopUserMsg. Match on
        // the type when adding a handler.
        if (msgCase_ == 82) {
            return (RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
    }

    @Override
    public RoomRecvGiftBoardTopUserMsgOrBuilder getRecvGiftBoardUpdateOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "160");
        if (patched != PatchProxyResult.class) {
            return (RoomRecvGiftBoardTopUserMsgOrBuilder) patched;
        }
        if (msgCase_ == 82) {
            return (RoomRecvGiftBoardTopUserMsg) msg_;
        }
        return RoomRecvGiftBoardTopUserMsg.getDefaultInstance();
    }

    @Override
    public RefreshUserInfoMsg getRefreshUserInfo() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "163");
        if (patched != PatchProxyResult.class) {
            return (RefreshUserInfoMsg) patched;
        }
        if (msgCase_ == 85) {
            return (RefreshUserInfoMsg) msg_;
        }
        return RefreshUserInfoMsg.getDefaultInstance();
    }

    @Override
    public RefreshUserInfoMsgOrBuilder getRefreshUserInfoOrBuilder() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "164");
        if (patched != PatchProxyResult.class) {
            return (RefreshUserInfoMsgOrBuilder) patched;
        }
        if (msgCase_ == 85) {
            return (RefreshUserInfoMsg) msg_;
        }
        return RefreshUserInfoMsg.getDefaultInstance();
    }

    @Override
    public RejectApplyMsg getRejectApply() {
        Object patched = PatchProxy.apply(null, this, RoomPushMsg.class, "25");
        if (patched != PatchProxyResult.class) {
            return (RejectApplyMsg) patched;
        }
        // Case 12 is the reject-apply payload. This getter has no OrBuilder twin among these
        // methods, so "26" is not claimed by it.
        if (msgCase_ == 12) {
            return (RejectApplyMsg) msg_;
        }
        return RejectApplyMsg.getDefaultInstance();
    }
}
