/*
 * Read-only accessors shared by a built room push message and its builder, so handlers can inspect
 * either without building. Besides a timestamp, room id, optional info and action signal values,
 * it exposes payloads as trios: hasX reports whether that payload is present, getX returns it, and
 * getXOrBuilder returns a view that on a builder can be a live nested builder. getMsgCase names
 * which member of the msg oneof is set, so a receiver can switch on it once instead of probing
 * every has method in turn.
 */
package com.kwai.hisense.live.proto.common;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code RoomPushMsg}
 */
public interface RoomPushMsgOrBuilder extends
        MessageOrBuilder {

    /**
     * Plain int64 field with no presence check, so an unset value reads as zero and cannot be told
     * apart from an explicit zero.
     */
    long getTimestamp();

    /**
     * Each message-typed payload follows this trio; checking has first matters because the get
     * method never returns null and instead hands back the type's default instance when the
     * payload is absent.
     */
    boolean hasCommonNotifyMsg();

    CommonNotifyMsg getCommonNotifyMsg();

    /**
     * On a built message this returns the same object as getCommonNotifyMsg; on a builder it may
     * return the nested builder, so reads see pending edits.
     */
    CommonNotifyMsgOrBuilder getCommonNotifyMsgOrBuilder();

    boolean hasJoinRoom();

    JoinRoomMsg getJoinRoom();

    JoinRoomMsgOrBuilder getJoinRoomOrBuilder();

    boolean hasLeaveRoom();

    LeaveRoomMsg getLeaveRoom();

    LeaveRoomMsgOrBuilder getLeaveRoomOrBuilder();

    boolean hasCmtMsg();

    UserCmtMsg getCmtMsg();

    UserCmtMsgOrBuilder getCmtMsgOrBuilder();

    boolean hasCancelApply();

    CancelApplyMsg getCancelApply();

    CancelApplyMsgOrBuilder getCancelApplyOrBuilder();

    /**
     * RoomInfo here and RoomInfoUpdateMsg further down are distinct types, so a handler must check
     * each presence method separately rather than treating one as the other.
     */
    boolean hasRoomInfo();

    RoomInfo getRoomInfo();

    RoomInfoOrBuilder getRoomInfoOrBuilder();

    boolean hasUnpickMusic();

    UnpickMusicMsg getUnpickMusic();

    UnpickMusicMsgOrBuilder getUnpickMusicOrBuilder();

    boolean hasApplyToChorist();

    ApplyToChoristMsg getApplyToChorist();

    ApplyToChoristMsgOrBuilder getApplyToChoristOrBuilder();

    boolean hasApplyToSinger();

    ApplyToSingerMsg getApplyToSinger();

    ApplyToSingerMsgOrBuilder getApplyToSingerOrBuilder();

    boolean hasAcceptApply();

    AcceptApplyMsg getAcceptApply();

    AcceptApplyMsgOrBuilder getAcceptApplyOrBuilder();

    boolean hasAcceptInvite();

    AcceptInviteMsg getAcceptInvite();

    AcceptInviteMsgOrBuilder getAcceptInviteOrBuilder();

    /**
     * The accessor name and the payload type differ here: batchPickMsg yields a BatchValbeTecMsg,
     * distinct from the single ValbeTecMsg returned by getValbeTec.
     */
    boolean hasBatchPickMsg();

    BatchValbeTecMsg getBatchPickMsg();

    BatchValbeTecMsgOrBuilder getBatchPickMsgOrBuilder();

    boolean hasCloseMic();

    CloseMicrophoneMsg getCloseMic();

    CloseMicrophoneMsgOrBuilder getCloseMicOrBuilder();

    boolean hasOpenMic();

    OpenMicrophoneMsg getOpenMic();

    OpenMicrophoneMsgOrBuilder getOpenMicOrBuilder();

    boolean hasValbeTec();

    ValbeTecMsg getValbeTec();

    ValbeTecMsgOrBuilder getValbeTecOrBuilder();

    boolean hasInviteToSinger();

    InviteToSingerMsg getInviteToSinger();

    InviteToSingerMsgOrBuilder getInviteToSingerOrBuilder();

    /**
     * The playing info payload uses the ProtoPlayingInfo type; as with every other trio, an absent
     * value comes back as its default instance, not null.
     */
    boolean hasPlayingInfo();

    ProtoPlayingInfo getPlayingInfo();

    ProtoPlayingInfoOrBuilder getPlayingInfoOrBuilder();

    boolean hasRejectInvite();

    RejectInviteMsg getRejectInvite();

    RejectInviteMsgOrBuilder getRejectInviteOrBuilder();

    boolean hasSystemMsg();

    SystemMsg getSystemMsg();

    SystemMsgOrBuilder getSystemMsgOrBuilder();

    boolean hasKickoffMsg();

    KickoffMsg getKickoffMsg();

    KickoffMsgOrBuilder getKickoffMsgOrBuilder();

    boolean hasAdjustVolumeMsg();

    AdjustVolumeMsg getAdjustVolumeMsg();

    AdjustVolumeMsgOrBuilder getAdjustVolumeMsgOrBuilder();

    boolean hasCloseRoom();

    CloseRoomMsg getCloseRoom();

    CloseRoomMsgOrBuilder getCloseRoomOrBuilder();

    boolean hasRejectApply();

    RejectApplyMsg getRejectApply();

    RejectApplyMsgOrBuilder getRejectApplyOrBuilder();

    /**
     * The club accessors return LordeRio message types; the join, quit, upgrade and invite
     * payloads each have their own type and presence check.
     */
    boolean hasJoinClub();

    LordeRioJoinMsg getJoinClub();

    LordeRioJoinMsgOrBuilder getJoinClubOrBuilder();

    boolean hasQuitClub();

    LordeRioQuitMsg getQuitClub();

    LordeRioQuitMsgOrBuilder getQuitClubOrBuilder();

    boolean hasLordeRioUpgrade();

    LordeRioUpgradeMsg getLordeRioUpgrade();

    LordeRioUpgradeMsgOrBuilder getLordeRioUpgradeOrBuilder();

    boolean hasInviteJoinClub();

    LordeRioInviteMsg getInviteJoinClub();

    LordeRioInviteMsgOrBuilder getInviteJoinClubOrBuilder();

    /**
     * Accept, reject and invite for pseudo-singer open-mic are three separate payloads, so a
     * handler must test each presence method rather than expect one combined type.
     */
    boolean hasAcceptPseudoSingerOpenMic();

    AcceptPseudoSingerOpenMicMsg getAcceptPseudoSingerOpenMic();

    AcceptPseudoSingerOpenMicMsgOrBuilder getAcceptPseudoSingerOpenMicOrBuilder();

    boolean hasRejectPseudoSingerOpenMic();

    RejectPseudoSingerOpenMicMsg getRejectPseudoSingerOpenMic();

    RejectPseudoSingerOpenMicMsgOrBuilder getRejectPseudoSingerOpenMicOrBuilder();

    boolean hasInvitePseudoSingerOpenMic();

    InvitePseudoSingerOpenMicMsg getInvitePseudoSingerOpenMic();

    InvitePseudoSingerOpenMicMsgOrBuilder getInvitePseudoSingerOpenMicOrBuilder();

    boolean hasSceneMsg();

    RoomSceneMsg getSceneMsg();

    RoomSceneMsgOrBuilder getSceneMsgOrBuilder();

    boolean hasUserImageCmt();

    UserImageCmtMsg getUserImageCmt();

    UserImageCmtMsgOrBuilder getUserImageCmtOrBuilder();

    boolean hasRoomInfoUpdate();

    RoomInfoUpdateMsg getRoomInfoUpdate();

    RoomInfoUpdateMsgOrBuilder getRoomInfoUpdateOrBuilder();

    boolean hasKaraokeOrderUpdate();

    KaraokeOrderUpdateMsg getKaraokeOrderUpdate();

    KaraokeOrderUpdateMsgOrBuilder getKaraokeOrderUpdateOrBuilder();

    boolean hasBoardRankUpdate();

    BoardRankUpdateMsg getBoardRankUpdate();

    BoardRankUpdateMsgOrBuilder getBoardRankUpdateOrBuilder();

    boolean hasActivityInfoUpdateMsg();

    ActivityInfoUpdateMsg getActivityInfoUpdateMsg();

    ActivityInfoUpdateMsgOrBuilder getActivityInfoUpdateMsgOrBuilder();

    boolean hasFinishSing();

    FinishSingMsg getFinishSing();

    FinishSingMsgOrBuilder getFinishSingOrBuilder();

    boolean hasCompanionInvite();

    CompanionInviteMsg getCompanionInvite();

    CompanionInviteMsgOrBuilder getCompanionInviteOrBuilder();

    boolean hasCompanionBind();

    CompanionBindMsg getCompanionBind();

    CompanionBindMsgOrBuilder getCompanionBindOrBuilder();

    boolean hasCompanionReject();

    CompanionRejectMsg getCompanionReject();

    CompanionRejectMsgOrBuilder getCompanionRejectOrBuilder();

    /**
     * The SelleNix group has the same shape as the LordeRio group, with invite, join, upgrade and
     * quit payloads, each with its own type.
     */
    boolean hasInviteJoinSelleNix();

    SelleNixInviteMsg getInviteJoinSelleNix();

    SelleNixInviteMsgOrBuilder getInviteJoinSelleNixOrBuilder();

    boolean hasJoinSelleNix();

    SelleNixJoinMsg getJoinSelleNix();

    SelleNixJoinMsgOrBuilder getJoinSelleNixOrBuilder();

    boolean hasSelleNixUpgrade();

    SelleNixUpgradeMsg getSelleNixUpgrade();

    SelleNixUpgradeMsgOrBuilder getSelleNixUpgradeOrBuilder();

    boolean hasQuitSelleNix();

    SelleNixQuitMsg getQuitSelleNix();

    SelleNixQuitMsgOrBuilder getQuitSelleNixOrBuilder();

    boolean hasQuitSinger();

    QuitSingerMsg getQuitSinger();

    QuitSingerMsgOrBuilder getQuitSingerOrBuilder();

    boolean hasLiveMultiPkInvite();

    LiveMultiPkInviteMsg getLiveMultiPkInvite();

    LiveMultiPkInviteMsgOrBuilder getLiveMultiPkInviteOrBuilder();

    boolean hasLiveMultiPkReject();

    LiveMultiPkRejectMsg getLiveMultiPkReject();

    LiveMultiPkRejectMsgOrBuilder getLiveMultiPkRejectOrBuilder();

    boolean hasRoomPkInvite();

    RoomPkInviteMsg getRoomPkInvite();

    RoomPkInviteMsgOrBuilder getRoomPkInviteOrBuilder();

    boolean hasRoomPkClose();

    RoomPkCloseMsg getRoomPkClose();

    RoomPkCloseMsgOrBuilder getRoomPkCloseOrBuilder();

    boolean hasRoomPkReject();

    RoomPkRejectMsg getRoomPkReject();

    RoomPkRejectMsgOrBuilder getRoomPkRejectOrBuilder();

    boolean hasPlayModeMsg();

    RoomPlayModeMsg getPlayModeMsg();

    RoomPlayModeMsgOrBuilder getPlayModeMsgOrBuilder();

    boolean hasWishlistUpdate();

    WishlistUpdateMsg getWishlistUpdate();

    WishlistUpdateMsgOrBuilder getWishlistUpdateOrBuilder();

    boolean hasPelteTixFloatNotifyMsg();

    PelteTixFloatNotifyMsg getPelteTixFloatNotifyMsg();

    PelteTixFloatNotifyMsgOrBuilder getPelteTixFloatNotifyMsgOrBuilder();

    boolean hasDranenexCmt();

    DranenexCmtMsg getDranenexCmt();

    DranenexCmtMsgOrBuilder getDranenexCmtOrBuilder();

    boolean hasRequestExchangeGiftMsg();

    RequestExchangeGiftMsg getRequestExchangeGiftMsg();

    RequestExchangeGiftMsgOrBuilder getRequestExchangeGiftMsgOrBuilder();

    boolean hasAcceptExchangeGiftMsg();

    AcceptExchangeGiftMsg getAcceptExchangeGiftMsg();

    AcceptExchangeGiftMsgOrBuilder getAcceptExchangeGiftMsgOrBuilder();

    /**
     * BatchSendGiftMsg is also the type returned by getStopComboMsg, so only which accessor
     * reports presence, not the payload type, tells the two apart.
     */
    boolean hasBatchSendGiftMsg();

    BatchSendGiftMsg getBatchSendGiftMsg();

    BatchSendGiftMsgOrBuilder getBatchSendGiftMsgOrBuilder();

    boolean hasSwitchBgmModeMsg();

    SwitchBgmModeMsg getSwitchBgmModeMsg();

    SwitchBgmModeMsgOrBuilder getSwitchBgmModeMsgOrBuilder();

    boolean hasRefreshUserInfo();

    RefreshUserInfoMsg getRefreshUserInfo();

    RefreshUserInfoMsgOrBuilder getRefreshUserInfoOrBuilder();

    boolean hasSettingMsg();

    SettingMsg getSettingMsg();

    SettingMsgOrBuilder getSettingMsgOrBuilder();

    /**
     * Luck box buff start and buff info are separate payloads, and getLuckBoxMsg further down is a
     * third, independent luck box type.
     */
    boolean hasLuckBoxBuffStart();

    LuckBoxBuffStartMsg getLuckBoxBuffStart();

    LuckBoxBuffStartMsgOrBuilder getLuckBoxBuffStartOrBuilder();

    boolean hasLuckBoxBuffInfo();

    LuckBoxBuffInfoMsg getLuckBoxBuffInfo();

    LuckBoxBuffInfoMsgOrBuilder getLuckBoxBuffInfoOrBuilder();

    /**
     * Send and receive gift board updates use separate top-user types; the receive variant is
     * RoomRecvGiftBoardTopUserMsg, which holds daily and weekly top avatars.
     */
    boolean hasSendGiftBoardUpdate();

    RoomSendGiftBoardTopUserMsg getSendGiftBoardUpdate();

    RoomSendGiftBoardTopUserMsgOrBuilder getSendGiftBoardUpdateOrBuilder();

    boolean hasRecvGiftBoardUpdate();

    RoomRecvGiftBoardTopUserMsg getRecvGiftBoardUpdate();

    RoomRecvGiftBoardTopUserMsgOrBuilder getRecvGiftBoardUpdateOrBuilder();

    boolean hasSendPropsMsg();

    SendPropsMsg getSendPropsMsg();

    SendPropsMsgOrBuilder getSendPropsMsgOrBuilder();

    boolean hasUnreadMsgNotify();

    UnreadMsgNotify getUnreadMsgNotify();

    UnreadMsgNotifyOrBuilder getUnreadMsgNotifyOrBuilder();

    boolean hasSendPropsStatusUpdate();

    SendPropsStatusUpdateMsg getSendPropsStatusUpdate();

    SendPropsStatusUpdateMsgOrBuilder getSendPropsStatusUpdateOrBuilder();

    boolean hasSwitchOrgSingMsg();

    SwitchOrgSingMsg getSwitchOrgSingMsg();

    SwitchOrgSingMsgOrBuilder getSwitchOrgSingMsgOrBuilder();

    boolean hasActionInfo();

    ActionInfo getActionInfo();

    ActionInfoOrBuilder getActionInfoOrBuilder();

    boolean hasForceStopGame();

    ForceStopGameMsg getForceStopGame();

    ForceStopGameMsgOrBuilder getForceStopGameOrBuilder();

    boolean hasFollowEventMsg();

    FollowEventMsg getFollowEventMsg();

    FollowEventMsgOrBuilder getFollowEventMsgOrBuilder();

    boolean hasHotRoomRankUpdate();

    HotRoomBoardRankUpdateMsg getHotRoomRankUpdate();

    HotRoomBoardRankUpdateMsgOrBuilder getHotRoomRankUpdateOrBuilder();

    boolean hasRoomVoteMsg();

    RoomVoteMsg getRoomVoteMsg();

    RoomVoteMsgOrBuilder getRoomVoteMsgOrBuilder();

    boolean hasLuckBoxMsg();

    LuckBoxMsg getLuckBoxMsg();

    LuckBoxMsgOrBuilder getLuckBoxMsgOrBuilder();

    boolean hasRemoveAdminMsg();

    RemoveAdminMsg getRemoveAdminMsg();

    RemoveAdminMsgOrBuilder getRemoveAdminMsgOrBuilder();

    boolean hasAddAdminMsg();

    AddAdminMsg getAddAdminMsg();

    AddAdminMsgOrBuilder getAddAdminMsgOrBuilder();

    boolean hasPinTopMusicMsg();

    PinTopMusicMsg getPinTopMusicMsg();

    PinTopMusicMsgOrBuilder getPinTopMusicMsgOrBuilder();

    boolean hasRemoveSinger();

    RemoveSingerMsg getRemoveSinger();

    RemoveSingerMsgOrBuilder getRemoveSingerOrBuilder();

    boolean hasRoomBottomBannerRefresh();

    RoomBottomBannerRefreshMsg getRoomBottomBannerRefresh();

    RoomBottomBannerRefreshMsgOrBuilder getRoomBottomBannerRefreshOrBuilder();

    /**
     * Room battle payloads come in request and response pairs for invite, add-time and quit, and
     * each pair uses two distinct types.
     */
    boolean hasRoomBattleInvite();

    RoomBattleInviteMsg getRoomBattleInvite();

    RoomBattleInviteMsgOrBuilder getRoomBattleInviteOrBuilder();

    boolean hasRoomBattleInviteResp();

    RoomBattleInviteResponseMsg getRoomBattleInviteResp();

    RoomBattleInviteResponseMsgOrBuilder getRoomBattleInviteRespOrBuilder();

    boolean hasRoomBattleAddTimeApply();

    RoomBattleAddTimeApplyMsg getRoomBattleAddTimeApply();

    RoomBattleAddTimeApplyMsgOrBuilder getRoomBattleAddTimeApplyOrBuilder();

    boolean hasRoomBattleAddTimeResp();

    RoomBattleAddTimeResponseMsg getRoomBattleAddTimeResp();

    RoomBattleAddTimeResponseMsgOrBuilder getRoomBattleAddTimeRespOrBuilder();

    boolean hasRoomBattleQuitApply();

    RoomBattleQuitApplyMsg getRoomBattleQuitApply();

    RoomBattleQuitApplyMsgOrBuilder getRoomBattleQuitApplyOrBuilder();

    boolean hasRoomBattleQuitResp();

    RoomBattleQuitApplyResponseMsg getRoomBattleQuitResp();

    RoomBattleQuitApplyResponseMsgOrBuilder getRoomBattleQuitRespOrBuilder();

    /**
     * Join and quit chorus are separate payload types rather than one message with a flag.
     */
    boolean hasJoinChorus();

    JoinChorusMsg getJoinChorus();

    JoinChorusMsgOrBuilder getJoinChorusOrBuilder();

    boolean hasQuitChorus();

    QuitChorusMsg getQuitChorus();

    QuitChorusMsgOrBuilder getQuitChorusOrBuilder();

    boolean hasOpenCloseScreen();

    OpenCloseScreenMsg getOpenCloseScreen();

    OpenCloseScreenMsgOrBuilder getOpenCloseScreenOrBuilder();

    boolean hasSinging();

    SingingInfo getSinging();

    SingingInfoOrBuilder getSingingOrBuilder();

    /**
     * Returns a BatchSendGiftMsg like getBatchSendGiftMsg, but it is a separate field with its own
     * presence check, so the two are not interchangeable.
     */
    boolean hasStopComboMsg();

    BatchSendGiftMsg getStopComboMsg();

    BatchSendGiftMsgOrBuilder getStopComboMsgOrBuilder();

    /**
     * Room id is decoded as UTF-8 text, while getRoomIdBytes returns the raw bytes of the same
     * field without decoding.
     */
    String getRoomId();

    /**
     * Useful when forwarding the id unchanged, since it avoids building a String.
     */
    ByteString getRoomIdBytes();

    /**
     * Optional info has a presence check like the payload trios; when absent the getter returns
     * RoomOptionalInfo's default instance.
     */
    boolean hasOptionalInfo();

    RoomOptionalInfo getOptionalInfo();

    RoomOptionalInfoOrBuilder getOptionalInfoOrBuilder();

    /**
     * Timestamp paired with the action signal flag below; both are plain scalars with no presence
     * check, so unset values read as zero and false.
     */
    long getActionSignalTs();

    /**
     * A false value cannot be told apart from an unset flag, because this scalar bool has no has
     * method.
     */
    boolean getActionSignal();

    /**
     * Reports which single member of the msg oneof is set, or the not-set case when none is;
     * setting one member clears any other, so at most one has method of that oneof is true at a
     * time.
     */
    RoomPushMsg.MsgCase getMsgCase();
}
