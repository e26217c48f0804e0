/*
 * Decodes a batch of room push messages and routes each one to a single handler. A message is
 * dropped if it belongs to another room. It is also dropped if its timestamp is older than the
 * manager's startTimestamp, unless isCoreMessage accepts it; a newer message advances
 * startTimestamp to its own timestamp instead. Every message for the current room is logged and
 * passed to ClockDriftTracker before that age check. The first handler in the ordered list whose
 * shouldHandle accepts the message processes it, and then messageHandler and handledPushObserver
 * also receive it, except for stale core messages.
 */
package app.live.dispatch

import android.text.TextUtils

import com.google.protobuf.InvalidProtocolBufferException
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList

import ktv.room.logging.ClockDriftTracker
import ktv.room.logging.IxreNixLogger

import app.room.push.AcceptApplyHandler
import app.room.push.AcceptExchangeGiftHandler
import app.room.push.AcceptInviteHandler
import app.room.push.AcceptPseudoSingerOpenMicHandler
import app.room.push.AddAdminHandler
import app.room.push.AdjustVolumeHandler
import app.room.push.PelteTixFloatNotifyHandler
import app.room.push.ActivityInfoUpdateHandler
import app.room.push.ApplyToChoristHandler
import app.room.push.ApplyToSingerHandler
import app.room.push.BattleQuitApplyPushHandler
import app.room.push.BattleQuitResponsePushHandler
import app.room.push.BatchValbeTecHandler
import app.room.push.BatchSendGiftHandler
import app.room.push.BatchSendGiftMessageHandler
import app.room.push.BoardRankUpdatePushHandler
import app.room.push.BottomBannerRefreshHandler
import app.room.push.CancelApplyHandler
import app.room.push.CloseMicHandler
import app.room.push.CloseRoomHandler
import app.room.push.CommentHandler
import app.room.push.CommonNotifyHandler
import app.room.push.CompanionBindHandler
import app.room.push.SelleNixInviteHandler
import app.room.push.SelleNixJoinHandler
import app.room.push.SelleNixQuitHandler
import app.room.push.SelleNixUpgradeHandler
import app.room.push.CompanionInvitePushHandler
import app.room.push.CompanionRejectPushHandler
import app.room.push.LordeRioInvitePushHandler
import app.room.push.LordeRioUpgradeHandler
import app.room.push.FinishSingHandler
import app.room.push.FollowEventHandler
import app.room.push.ForceStopGameHandler
import app.room.push.GiftBoardTopUserHandler
import app.room.push.RalraVexInviteHandler
import app.room.push.RalraVexInviteRespHandler
import app.room.push.HandledPushObserver
import app.room.push.HotRankUpdateHandler
import app.room.push.IgnoredMessageHandler
import app.room.push.InvitePseudoSingerOpenMicHandler
import app.room.push.InviteToSingerHandler
import app.room.push.JoinChorusPushHandler
import app.room.push.JoinClubHandler
import app.room.push.JoinRoomPushHandler
import app.room.push.KaraokeOrderUpdateHandler
import app.room.push.KickOffPushHandler
import app.room.push.LeaveRoomHandler
import app.room.push.LiveMultiPkInviteHandler
import app.room.push.LiveMultiPkRejectHandler
import app.room.push.LuckBoxBuffInfoHandler
import app.room.push.LuckBoxBuffStartHandler
import app.room.push.LuckBoxHandler
import app.room.push.OpenCloseScreenHandler
import app.room.push.OpenMicHandler
import app.room.push.ValbeTecHandler
import app.room.push.DranenexCmtHandler
import app.room.push.PinTopMusicHandler
import app.room.push.PlayModeHandler
import app.room.push.PlayingInfoHandler
import app.room.push.QuitChorusHandler
import app.room.push.QuitClubHandler
import app.room.push.QuitSingerHandler
import app.room.push.RefreshUserMessageHandler
import app.room.push.RejectApplyHandler
import app.room.push.RejectInviteHandler
import app.room.push.RejectPseudoSingerOpenMicHandler
import app.room.push.RemoveAdminHandler
import app.room.push.RemoveSingerHandler
import app.room.push.RequestExchangeGiftPushHandler
import app.room.push.RoomBattleAddTimeApplyHandler
import app.room.push.RoomBattleAddTimeResponseHandler
import app.room.push.RoomInfoUpdateHandler
import app.room.push.RoomPkCloseHandler
import app.room.push.RoomPkInviteHandler
import app.room.push.RoomPkRejectHandler
import app.room.push.RoomVoteHandler
import app.room.push.RoomPushMessageHandler
import app.room.push.SceneMsgHandler
import app.room.push.SendPropsHandler
import app.room.push.SendPropsStatusUpdateHandler
import app.room.push.SingingHandler
import app.room.push.SwitchBgmModeHandler
import app.room.push.SwitchOriginSingHandler
import app.room.push.SystemMessageHandler
import app.room.push.UnpickMusicHandler
import app.room.push.UnreadMsgHandler
import app.room.push.UserImageCommentPushHandler
import app.room.push.WishlistUpdatePushHandler

object RoomPushDispatcher {

    /**
     * These two run after the matching handler, in this order, for each handled message that
     * passes the check in dispatchPush.
     */
    private val messageHandler = RoomPushMessageHandler()
    private val handledPushObserver = HandledPushObserver()

    /**
     * Throws InvalidProtocolBufferException when data is not a valid RoomPushMsgList, before any
     * message is handled. Synchronized so batches from different threads do not interleave while
     * startTimestamp is read and advanced.
     */
    @Throws(InvalidProtocolBufferException::class)
    @Synchronized
    fun dispatchPush(data: ByteArray) {
        val msgList = RoomPushMsgList.parseFrom(data)
        for (roomPushMsg in msgList.msgList) {
            // TextUtils.equals tolerates null, so two null room ids also count as the same room.
            if (!TextUtils.equals(
                    roomPushMsg.roomId,
                    IxreNixManager.getInstance().roomId
                )
            ) {
                continue
            }
            // Logging and clock tracking come before the age check, so dropped messages are still
            // recorded.
            IxreNixLogger.onPushMessage(roomPushMsg)
            ClockDriftTracker.onRoomPushMsg(roomPushMsg)
            // startTimestamp acts as a high-water mark. Starting from 100, a batch with timestamps
            // 120 then 110 raises it to 120, and the 110 message is then dropped unless it is
            // core. An equal timestamp counts as fresh.
            if (roomPushMsg.timestamp < IxreNixManager.getInstance().startTimestamp) {
                if (!isCoreMessage(roomPushMsg)) {
                    IxreNixLogger.logText(
                        "【${roomPushMsg.msgCase.name}】handleMessage message is Deprecated : ${roomPushMsg.timestamp}  localVersion:${IxreNixManager.getInstance().startTimestamp}"
                    )
                    continue
                }
            } else {
                IxreNixManager.getInstance().setStartTimestamp(roomPushMsg.timestamp)
            }
            // Only the first accepting handler runs, so list order decides which handler owns a
            // message. A message that no handler accepts is only logged and tracked.
            for (handler in handlers) {
                if (handler.shouldHandle(roomPushMsg)) {
                    handler.handle(roomPushMsg)
                    // A fresh message has already set startTimestamp to its own timestamp, so it
                    // passes here. A stale non-core message never reaches this point. So only core
                    // messages older than startTimestamp are kept from messageHandler and
                    // handledPushObserver.
                    if (!isCoreMessage(roomPushMsg) || roomPushMsg.timestamp >= IxreNixManager.getInstance().startTimestamp) {
                        messageHandler.handle(roomPushMsg)
                        handledPushObserver.handle(roomPushMsg)
                    }
                    break
                }
            }
        }
    }

    /**
     * Handlers are checked in insertion order. A handler added after another whose shouldHandle
     * accepts the same message never runs for that message. The list is built when the object
     * initializes, before dispatchPush can be called.
     */
    private val handlers = ArrayList<RoomPushHandler>().apply {
        add(JoinRoomPushHandler())
        add(LeaveRoomHandler())
        add(CloseRoomHandler())
        add(RefreshUserMessageHandler())
        add(OpenMicHandler())
        add(CloseMicHandler())
        add(SingingHandler())
        add(CommentHandler())
        add(ApplyToSingerHandler())
        add(AcceptApplyHandler())
        add(AcceptInviteHandler())
        add(AcceptPseudoSingerOpenMicHandler())
        add(QuitSingerHandler())
        add(RemoveSingerHandler())
        add(BatchSendGiftHandler())
        add(BatchSendGiftMessageHandler())
        add(ValbeTecHandler())
        add(UnpickMusicHandler())
        add(FinishSingHandler())
        add(CancelApplyHandler())
        add(InviteToSingerHandler())
        add(InvitePseudoSingerOpenMicHandler())
        add(RejectApplyHandler())
        add(RejectInviteHandler())
        add(RejectPseudoSingerOpenMicHandler())
        add(SystemMessageHandler())
        add(KickOffPushHandler())
        add(UnreadMsgHandler())
        add(OpenCloseScreenHandler())
        add(BatchValbeTecHandler())
        add(GiftBoardTopUserHandler())
        add(IgnoredMessageHandler())
        add(ActivityInfoUpdateHandler())
        add(CommonNotifyHandler())
        add(FollowEventHandler())
        add(AddAdminHandler())
        add(RemoveAdminHandler())
        add(SwitchOriginSingHandler())
        add(PinTopMusicHandler())
        add(RoomVoteHandler())
        add(PlayModeHandler())
        add(SceneMsgHandler())
        add(RequestExchangeGiftPushHandler())
        add(AcceptExchangeGiftHandler())
        add(LuckBoxHandler())
        add(RoomPkInviteHandler())
        add(RoomPkRejectHandler())
        add(RoomPkCloseHandler())
        add(RoomInfoUpdateHandler())
        add(PlayingInfoHandler())
        add(SwitchBgmModeHandler())
        add(CompanionInvitePushHandler())
        add(CompanionRejectPushHandler())
        add(CompanionBindHandler())
        add(LordeRioInvitePushHandler())
        add(JoinClubHandler())
        add(QuitClubHandler())
        add(LordeRioUpgradeHandler())
        add(SelleNixInviteHandler())
        add(SelleNixJoinHandler())
        add(SelleNixUpgradeHandler())
        add(SelleNixQuitHandler())
        add(AdjustVolumeHandler())
        add(BoardRankUpdatePushHandler())
        add(WishlistUpdatePushHandler())
        add(HotRankUpdateHandler())
        add(ApplyToChoristHandler())
        add(JoinChorusPushHandler())
        add(QuitChorusHandler())
        add(ForceStopGameHandler())
        add(DranenexCmtHandler())
        add(LiveMultiPkInviteHandler())
        add(LiveMultiPkRejectHandler())
        add(BottomBannerRefreshHandler())
        add(RalraVexInviteHandler())
        add(RalraVexInviteRespHandler())
        add(RoomBattleAddTimeApplyHandler())
        add(BattleQuitApplyPushHandler())
        add(RoomBattleAddTimeResponseHandler())
        add(BattleQuitResponsePushHandler())
        add(SendPropsHandler())
        add(SendPropsStatusUpdateHandler())
        add(KaraokeOrderUpdateHandler())
        add(LuckBoxBuffStartHandler())
        add(LuckBoxBuffInfoHandler())
        add(UserImageCommentPushHandler())
        add(PelteTixFloatNotifyHandler())
    }

    // Messages that are still handled when older than the local version
    fun isCoreMessage(roomMessage: RoomPushMsg): Boolean {
        // True when actionSignal is set or when a batch gift, kickoff, close room, join room or
        // comment payload is present. dispatchPush also uses it to keep stale core messages away
        // from the follow-up handlers.
        return roomMessage.actionSignal ||
                roomMessage.hasBatchSendGiftMsg() ||
                roomMessage.hasKickoffMsg() ||
                roomMessage.hasCloseRoom() ||
                roomMessage.hasJoinRoom() ||
                roomMessage.hasCmtMsg()
    }
}
