/*
 * Keeps the chat list of a live room: it turns EventBus room events, and history loaded from the
 * room service, into item objects and hands them to the view in timed batches. Each live item goes
 * through addMessage into pendingMessages. A main-thread Handler then runs flushPendingMessages,
 * which moves the items into messageList and posts the inserted range on batchCountLiveData. The
 * other LiveData fields tell the view which rows to drop, redraw or mark after trims, countdown
 * ticks and network replies. registerListener should run before loadHistory, because it sets the
 * roomId that the history request sends; onCleared unregisters the bus and the shared countdown
 * listener.
 */
package app.room.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.room.api2.ServiceRegistry
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.bridge6.showLimitConsumeDialog
import app.room.message2.AcceptSeatItem
import app.room.message2.BatchGiftMessage
import app.room.message2.EvvaNixRelationBriefItem
import app.room.message2.EvvaNixRelationItem
import app.room.message2.CommentMessage
import app.room.message2.CommonNotifyButtonItem
import app.room.message2.CommonNotifyItem
import app.room.message2.CommonNotifyMessage
import app.room.message2.CommonNotifyOrderedItem
import app.room.message2.SelleNixInviteItem
import app.room.message2.SelleNixJoinItem
import app.room.message2.LordeRioInviteMessage
import app.room.message2.LordeRioJoinMessage
import app.room.message2.FinishSingMessage
import app.room.message2.FollowRemindMessage
import app.room.message2.ZalvaDexItem
import app.room.message2.ZalvaDexMessageState
import app.room.message2.GrabRankBoardMessage
import app.room.message2.GuessGameMessage
import app.room.message2.GuessSongGameMessage
import app.room.message2.InteractiveMessageItem
import app.room.message2.MusicMessageItem
import app.room.message2.NextBoxCommentItem
import app.room.message2.PandoraCrtItem
import app.room.message2.DranenexGameItem
import app.room.message2.CybeVioItem
import app.room.message2.PlayModeItem
import app.room.message2.KtvUserMessageState
import app.room.message2.RoomIntimateSuccessItem
import app.room.message2.RoomMessageState
import app.room.message2.RoomVoteMessage
import app.room.message2.SendPropsItem
import app.room.message2.SkuGiftMessage
import app.room.message2.SystemNoticeItem
import app.room.message2.TeamPkMessageState
import app.room.message2.UserFollowStatusMessage
import app.room.message2.UserImageCommentMessage
import app.companion.CompanionRouter
import app.countdown.CountdownManager
import app.live.dispatch.MessageBus
import app.network3.ErrorManager
import im.gift.SendGiftWithResult
import zalvadex.ZalvaDexReporter
import app.filter2.StringListRegistry
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import app.editor.viewmodel.PresenterViewModel
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.zalmevik.framework.common.model.gift.PaymentSuccessEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.data.model.RoomHistoryMessageList
import com.kwai.hisense.live.data.model.message.AcceptApplyMessageModel
import com.kwai.hisense.live.data.model.message.AcceptInviteMessageModel
import com.kwai.hisense.live.data.model.message.AddAdminMessageModel
import com.kwai.hisense.live.data.model.message.ApplyToSingerMessageModel
import com.kwai.hisense.live.data.model.message.BatchValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.CommentMessageModel
import com.kwai.hisense.live.data.model.message.CommentMessageRemindModel
import com.kwai.hisense.live.data.model.message.CommonNotifyMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixInviteMessageModel
import com.kwai.hisense.live.data.model.message.SelleNixJoinMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioInviteMessageModel
import com.kwai.hisense.live.data.model.message.LordeRioJoinMessageModel
import com.kwai.hisense.live.data.model.message.FinishSingMessageModel
import com.kwai.hisense.live.data.model.message.FollowRemindMessageModel
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel
import com.kwai.hisense.live.data.model.message.SolteZaResultMessageModel
import com.kwai.hisense.live.data.model.message.GuessGameMessageModel
import com.kwai.hisense.live.data.model.message.GuessSongResultMessageModel
import com.kwai.hisense.live.data.model.message.JoinRoomMessageModel
import com.kwai.hisense.live.data.model.message.NextBoxCommentMessageModel
import com.kwai.hisense.live.data.model.message.PandoraCRTMessageModel
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel
import com.kwai.hisense.live.data.model.message.CybeVioInfoModel
import com.kwai.hisense.live.data.model.message.DranenexResultMessageModel
import com.kwai.hisense.live.data.model.message.PinTopMusicMessageModel
import com.kwai.hisense.live.data.model.message.RoomAuctionSuccessMessageModel
import com.kwai.hisense.live.data.model.message.RoomEvvaNixRelationMessageModel
import com.kwai.hisense.live.data.model.message.RoomIntimateSuccessMessageModel
import com.kwai.hisense.live.data.model.message.RoomSceneMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteMessageModel
import com.kwai.hisense.live.data.model.message.RoomVoteV2MessageModel
import com.kwai.hisense.live.data.model.message.SaveDraftMessageModel
import com.kwai.hisense.live.data.model.message.SendPropsMsgModel
import com.kwai.hisense.live.data.model.message.SendPropsStatusUpdateMsgModel
import com.kwai.hisense.live.data.model.message.SingingMessageModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.data.model.message.UnpickMusicMessageModel
import com.kwai.hisense.live.data.model.message.UserFollowStatusMessageModel
import com.kwai.hisense.live.data.model.message.UserImageCmtMessageModel
import com.kwai.hisense.live.data.service.request.SelleNixRoomRequest
import com.kwai.hisense.live.data.service.response.SimpleSelleNixInfo
import com.kwai.hisense.live.module.room.comment.list.model.GiftCombineWhenSingMessage
import com.kwai.hisense.live.module.room.fenrevik.common.model.UserLordeRioInfo
import com.kwai.hisense.live.module.room.playmode.auction.event.AuctionRelationPayEvent
import com.kwai.hisense.live.module.room.playmode.auction.model.IxreNixAuctionInfoModel
import com.kwai.hisense.live.module.room.playmode.teampk.model.RoomTeamPkInfoModel
import com.kwai.hisense.live.proto.common.FinishSingReason
import com.kwai.hisense.live.proto.common.NotifyMsgStyle
import com.kwai.hisense.live.proto.common.RoomSceneMsgType
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.hisense.live.proto.common.SingStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomMessageViewModel : PresenterViewModel() {

    companion object {
        const val MAX_MESSAGE_COUNT = 200
        /**
         * Number of oldest items that addMessage drops from messageList in one go once the list
         * holds more than 300, and the count it reports on scrollPositionLiveData.
         */
        const val TRIM_BATCH_SIZE = 100
    }

    /**
     * Holds the latest system notice that arrived before history finished loading, and a later one
     * replaces it. onHistoryLoaded or onHistoryError queues it after the history items, so it
     * lands below them.
     */
    var pendingSystemMessage: SystemNoticeItem? = null
    /**
     * Together with finishSingMessage, buffers the two halves that sendPendingDraft pairs. The
     * finish-sing and save-draft events may arrive in either order, and both buffers are cleared
     * once a finish item is emitted.
     */
    var saveDraftMessage: SaveDraftMessageModel? = null
    var finishSingMessage: FinishSingMessageModel? = null
    /**
     * Counts repeat relation-pay prompts for the auction held in lastPaiId. It resets to 0 on a
     * new paiId, which allows at most three prompts per paiId (see the gift handler).
     */
    var relationPayCount = 0
    private var auctionInfo: IxreNixAuctionInfoModel? = null
    /**
     * Time in ms of the last immediate flush in addMessage. Throttled messages do not update it,
     * so a burst is timed from its first message.
     */
    var lastPostTime: Long = 0
    /**
     * False until the history request succeeds or fails. While it is false, system notices are
     * parked in pendingSystemMessage instead of shown.
     */
    var historyLoaded = false
    /**
     * Posted as (start index, count, contains a gift-combine item) each time items are appended to
     * messageList, so the view can insert exactly that range. History loading always sends false
     * as the third value.
     */
    val batchCountLiveData = MutableLiveData<Triple<Int, Int, Boolean>>()

    /**
     * Posted as (0, removed count) after addMessage trims the head of messageList.
     */
    val scrollPositionLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Set to 0 right after addGiftCombine queues a combine item.
     */
    val combineCountLiveData = MutableLiveData<Int>()

    /**
     * Set to 0 when the current user's own comment arrives, and to 1 when a gift exchange names
     * the user as sender or target. It is written with postValue, so observers get it
     * asynchronously.
     */
    val unreadCommentLiveData = MutableLiveData<Int>()

    private var roomId = ""

    /**
     * The items the view shows, in order. Only flushPendingMessages and addHistoryMessages append
     * to it, and addMessage trims its head; every index posted on the LiveData fields refers to
     * this list.
     */
    val messageList = ArrayList<RoomMessageState>()

    /**
     * Items accepted by addMessage but not yet flushed. The index searches over messageList do not
     * see them until the flush runs.
     */
    val pendingMessages = ArrayList<RoomMessageState>()

    /**
     * (index, kind) of a row to redraw: kind 2 for each countdown tick of a pending gift exchange,
     * kind 1 when that exchange changes state.
     */
    var swapPositionLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Set to 1 after a successful gift exchange, and to -1 after a failed join or exchange that
     * showed no limit dialog.
     */
    val resultLiveData = MutableLiveData<Int>()

    /**
     * Receives the adapter position of the join item just updated and is then set back to null.
     * setValue delivers synchronously, so active observers see the position first, and later
     * observers get only null.
     */
    val joinResultLiveData = MutableLiveData<Int>()

    /**
     * Index in messageList of the relation-pay item that a refresh event marked online.
     */
    val relationPayPositionLiveData = MutableLiveData<Int>()

    /**
     * Set to 0 by onPaySuccess for a non-VIP payment, and onReceivePandoraMessage reads it to lift
     * its headset gate. It starts with no value, which that check treats the same as not paid.
     */
    val payResultLiveData = MutableLiveData<Int>()

    /** Posted by the comment list when its view is destroyed. */
    val viewDestroyedLiveData = MutableLiveData<Int>()

    /**
     * Read once when the view model is built, with false when the config key is absent.
     */
    val multiRedBagEnabled: Boolean =
        ServiceLocator.get(UserProfileProvider::class.java).getConfig("enableMultiRedBag", false)

    /**
     * The paiId of the auction that last got a relation-pay prompt. It is compared with the
     * current auction to decide whether relationPayCount starts over.
     */
    private var lastPaiId: String = ""

    /**
     * Status from the previous onTeamPkUpdated call, or -1 for none or a null model. A message is
     * emitted only on the change from 1 to 0.
     */
    private var lastTeamPkStatus: Int = -1

    /**
     * Main-looper Handler, so flushes and the LiveData writes inside them run on the main thread
     * even when they are scheduled with a delay.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared Runnable, so that removeCallbacks in addMessage can cancel the one scheduled
     * flush before scheduling a new one.
     */
    private val flushRunnable = Runnable {
        flushPendingMessages()
    }

    init {
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Moves every queued item into messageList in arrival order and reports the inserted range.
     * Example: with 120 items shown and 3 queued, one of them a GiftCombineWhenSingMessage, it
     * posts (120, 3, true) and leaves 123 items. pendingMessages is cleared last, so the count in
     * the triple is the batch size.
     */
    private fun flushPendingMessages() {
        val oldSize = messageList.size
        messageList.addAll(pendingMessages)
        val hasCombine = pendingMessages.any { it is GiftCombineWhenSingMessage }
        batchCountLiveData.value = Triple(oldSize, pendingMessages.size, hasCombine)
        pendingMessages.clear()
    }

    /**
     * Fetches recent messages once per view model and does nothing once history has loaded. It
     * sends roomId, which registerListener must already have set, and whether the user is the
     * host. The request runs on io and the result is handled on the main thread, where both
     * outcomes mark history as loaded.
     */
    @SuppressLint("CheckResult")
    fun loadHistory() {
        if (historyLoaded) return
        historyLoaded = false
        disposables.add(
            ServiceRegistry.roomService
                .getHistoryMessages(roomId, IxreNixManager.getInstance().isHost)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp -> onHistoryLoaded(resp) },
                    { e -> onHistoryError(e) },
                ),
        )
    }

    /**
     * History items go in first, straight into messageList. Only then is the parked system notice
     * queued through addMessage, so it shows after them.
     */
    private fun onHistoryLoaded(resp: RoomHistoryMessageList) {
        addHistoryMessages(resp)
        historyLoaded = true
        pendingSystemMessage?.let {
            addMessage(it)
            pendingSystemMessage = null
        }
    }

    /**
     * A failed history request still marks history as loaded, so system notices stop being parked,
     * and it releases the one already waiting.
     */
    private fun onHistoryError(e: Throwable) {
        historyLoaded = true
        pendingSystemMessage?.let {
            addMessage(it)
            pendingSystemMessage = null
        }
    }

    /**
     * Joins the club for the current room id. The message and position are kept only for the
     * success callback, which updates that item; both callbacks run on the main thread.
     */
    fun joinSelleNix(message: RoomMessageState, position: Int) {
        disposables.add(
            ServiceRegistry.roomService
                .joinSelleNix(
                    SelleNixRoomRequest(
                        IxreNixManager.getInstance().roomId,
                    ),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp -> onCompanionJoinSuccess(message, position, resp) },
                    { e -> onCompanionJoinError(e) },
                ),
        )
    }

    /**
     * On success the room-wide club info is replaced by a fresh copy of the response fields, and
     * the tapped item then takes that same object, so the room and the item agree. A join item
     * reports the also-join source and an invite item the join source. Any other item type gets no
     * update and no report, but still triggers the position post and the task page.
     */
    private fun onCompanionJoinSuccess(s: RoomMessageState, position: Int, resp: SimpleSelleNixInfo) {
        ToastUtil.showToast("加入成功")
        // Tells other subscribers that the host is now followed, with the status from the
        // response, or 0 when that is null. An unknown host id is sent as an empty string.
        EventBus.getDefault().post(
            FollowEvent(IxreNixManager.getInstance().hostUserId ?: "", true)
                .setFollowStatus(resp.followStatus ?: 0),
        )
        IxreNixManager.getInstance().roomInfo?.let { info ->
            info.selleNixInfo = SimpleSelleNixInfo().apply {
                clubId = resp.clubId
                icon = resp.icon
                level = resp.level
                alightStatus = resp.alightStatus
                followStatus = resp.followStatus
            }
        }
        if (s is SelleNixJoinItem) {
            s.clubInfo = IxreNixManager.getInstance().roomInfo?.selleNixInfo
            val params = Bundle()
            params.putString("joinSource", "comment_im_alsojoin")
            KanasReporter.reportOperationTaskWithParams("SUCCESS_JOIN_COMPANION_ITEM", params)
        } else if (s is SelleNixInviteItem) {
            s.clubInfo = IxreNixManager.getInstance().roomInfo?.selleNixInfo
            val params = Bundle()
            params.putString("joinSource", "comment_im_join")
            KanasReporter.reportOperationTaskWithParams("SUCCESS_JOIN_COMPANION_ITEM", params)
        }
        joinResultLiveData.value = position
        joinResultLiveData.value = null
        CompanionRouter.openTaskPage()
    }

    /**
     * If showLimitConsumeDialog handles this error, nothing else happens. Otherwise -1 is posted
     * and the error goes to ErrorManager.
     */
    private fun onCompanionJoinError(e: Throwable) {
        val bridge = ServiceLocator.get(AppFeatureApi::class.java)
        if (!bridge.showLimitConsumeDialog(e)) {
            resultLiveData.postValue(-1)
            ErrorManager.handleError(e)
        }
    }

    /**
     * Same flow as joinSelleNix for the other club type; the request body is a map holding only
     * the room id.
     */
    fun joinLordeRio(message: RoomMessageState, position: Int) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        disposables.add(
            ServiceRegistry.roomService
                .joinLordeRio(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp -> onLordeRioJoinSuccess(message, position, resp) },
                    { e -> onLordeRioJoinError(e) },
                ),
        )
    }

    /**
     * Mirrors onCompanionJoinSuccess. It rebuilds the room's club info from the response, using
     * alightStatus 0 when that is absent, and assigns it to the tapped join or invite item. It
     * reports with a click_area that tells the two apart and posts the position, then null. Unlike
     * the other join path, it opens no task page.
     */
    private fun onLordeRioJoinSuccess(s: RoomMessageState, position: Int, resp: com.kwai.hisense.live.data.service.response.FansDetailResponse) {
        ToastUtil.showToast("加入成功")
        EventBus.getDefault().post(
            FollowEvent(IxreNixManager.getInstance().hostUserId ?: "", true)
                .setFollowStatus(resp.followStatus),
        )
        IxreNixManager.getInstance().roomInfo?.let { info ->
            info.clubInfo = UserLordeRioInfo().apply {
                clubId = resp.clubId
                icon = resp.icon
                level = resp.level
                title = resp.title
                alightStatus = resp.alightStatus ?: 0
            }
        }
        if (s is LordeRioJoinMessage) {
            s.currentLordeRioInfo = IxreNixManager.getInstance().roomInfo?.clubInfo
            val params = Bundle()
            params.putString("click_area", "comment_im_alsojoin")
            KanasReporter.reportTaskOfType3("SUCCESS_JOIN_LORDERIO_ITEM", params)
        } else if (s is LordeRioInviteMessage) {
            s.lordeRioInfo = IxreNixManager.getInstance().roomInfo?.clubInfo
            val params = Bundle()
            params.putString("click_area", "comment_im_join")
            KanasReporter.reportTaskOfType3("SUCCESS_JOIN_LORDERIO_ITEM", params)
        }
        joinResultLiveData.value = position
        joinResultLiveData.value = null
    }

    private fun onLordeRioJoinError(e: Throwable) {
        val bridge = ServiceLocator.get(AppFeatureApi::class.java)
        if (!bridge.showLimitConsumeDialog(e)) {
            resultLiveData.postValue(-1)
            ErrorManager.handleError(e)
        }
    }

    /**
     * Only SendPropsItem items can be claimed. Any other item is ignored.
     */
    fun sendProps(message: RoomMessageState, equip: Boolean) {
        // Claims the props by their receive token, and equip is passed through as autoWear.
        if (message !is SendPropsItem) return
        val params = HashMap<String, Any>()
        params["recvToken"] = message.message.recvToken
        params["autoWear"] = equip
        subscribeSafely(
            ServiceRegistry.roomService.receiveProps(params),
            { resp -> onPropsSent(message, equip, resp) },
            { e -> onPropsError(e) },
        )
    }

    /**
     * Posts a status update that this class's own SendPropsStatusUpdateMsgModel handler applies to
     * the matching items: status 1 when claimed only, 3 when claimed and worn (1 + 2). The cast
     * holds because sendProps sends only SendPropsItem messages.
     */
    private fun onPropsSent(s: RoomMessageState, equip: Boolean, resp: com.kwai.hisense.live.data.service.response.ReceivePropsResponse) {
        EventBus.getDefault().post(
            SendPropsStatusUpdateMsgModel((s as SendPropsItem).message.sendTrxId, 1 + (if (equip) 2 else 0)),
        )
        ToastUtil.showToast(resp.toast)
    }

    private fun onPropsError(e: Throwable) {
        ErrorManager.handleError(e)
    }

    /**
     * Sends an empty request body. On success the notify item is marked highlighted and a
     * confirmation toast is shown; on failure the error message is shown as a toast.
     */
    fun acceptPkRecommend(message: CommonNotifyMessage, position: Int) {
        val params = HashMap<String, Any>()
        subscribeSafely(
            ServiceRegistry.roomService.acceptPkRecommend(params),
            { _ -> onPkRecommendAccepted(message) },
            { e -> onPkRecommendError(e) },
        )
    }

    private fun onPkRecommendAccepted(common: CommonNotifyMessage) {
        common.highlighted = true
        ToastUtil.showToast("收到，今日将不再给你推荐PK人选")
    }

    private fun onPkRecommendError(e: Throwable) {
        ToastUtil.showToast(e.message)
    }

    /**
     * Exchanges a gift by the token in the exchange item. A missing message or an empty token
     * returns at once, with no request and no result post.
     */
    fun exchangeGift(message: ZalvaDexMessageState) {
        val msg = message.zalvaDexMessage
        val token = msg?.exchangeToken ?: ""
        if (token.isEmpty()) return
        val params = HashMap<String, Any>()
        params["exchangeToken"] = token
        disposables.add(
            ServiceRegistry.roomService
                .exchangeGift(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resp -> onGiftExchangeSuccess(message, resp) },
                    { e -> onGiftExchangeError(message, e) },
                ),
        )
    }

    /**
     * Posts 1 for the view, reports success, and posts SendGiftWithResult with the paiId from the
     * response for other subscribers.
     */
    private fun onGiftExchangeSuccess(state: ZalvaDexMessageState, resp: com.zalmevik.component.component.gift.model.SendGiftResponse) {
        resultLiveData.postValue(1)
        ZalvaDexReporter.reportExchangeSuccess(state, "comment_im", "success", "")
        EventBus.getDefault().post(SendGiftWithResult(resp.paiId))
    }

    /**
     * The limit-dialog check decides only whether the -1 post and the generic error handling run.
     * The failure report is sent for any ApiError either way, with its error code as the last
     * field.
     */
    private fun onGiftExchangeError(state: ZalvaDexMessageState, e: Throwable) {
        val bridge = ServiceLocator.get(AppFeatureApi::class.java)
        if (!bridge.showLimitConsumeDialog(e)) {
            resultLiveData.postValue(-1)
            ErrorManager.handleError(e)
        }
        if (e is ApiError) {
            ZalvaDexReporter.reportExchangeSuccess(
                state, "comment_im", "fail", e.errorCode.toString(),
            )
        }
    }

    /**
     * Fire-and-forget: it sends the room id and the given receiver list, ignores success, and
     * passes errors to ErrorManager.
     */
    fun sendThanksToInfo(thanksToInfo: List<GiftCombineWhenSingMessage.ThanksToInfo>) {
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["recvGiftInfos"] = thanksToInfo
        disposables.add(
            ServiceRegistry.roomService
                .sendThanks(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ -> },
                    { e -> ErrorManager.handleError(e) },
                ),
        )
    }

    /**
     * Entry point for every live item, and it must run on the main thread because it uses
     * setValue. Above 300 items it first removes the oldest 100 and posts (0, 100). It then queues
     * the item and cancels any scheduled flush. An enabled item within 200 ms of the last
     * immediate flush is flushed after the rest of that window; anything else is flushed on the
     * next main-loop turn. Example: after a flush at 1000 ms, items at 1050 and 1100 ms both go
     * out in one flush at 1200 ms.
     */
    fun addMessage(message: RoomMessageState) {
        if (messageList.size - 300 > 0) {
            for (i in 0 until TRIM_BATCH_SIZE) {
                messageList.removeAt(0)
            }
            scrollPositionLiveData.value = Pair(0, TRIM_BATCH_SIZE)
        }
        pendingMessages.add(message)
        mainHandler.removeCallbacks(flushRunnable)
        val gap = System.currentTimeMillis() - lastPostTime
        // Items that are not enabled skip the delay. Because every call cancels the scheduled
        // flush, such an item also brings any held items forward with it.
        if (message.isEnabled && gap < 200) {
            mainHandler.postDelayed(flushRunnable, 200 - gap)
            return
        }
        mainHandler.post(flushRunnable)
        lastPostTime = System.currentTimeMillis()
    }

    /**
     * Auction state that the gift handler reads to decide on relation-pay prompts; null disables
     * those prompts.
     */
    fun setAuctionInfo(info: IxreNixAuctionInfoModel?) {
        auctionInfo = info
    }

    /**
     * Emits one result item when a team PK goes from status 1 to 0. The vote id must be positive
     * and not yet in the registry's Nu list, which is filled here so the same vote id is not shown
     * again. With no players it adds a RoomVoteMessage, otherwise a TeamPkMessageState. Example:
     * statuses 1, 0, 0 give one item, on the second call.
     */
    fun onTeamPkUpdated(m: RoomTeamPkInfoModel?) {
        if (m != null && m.status == 0 && lastTeamPkStatus == 1) {
            val id = m.voteId
            if (id > 0) {
                val registry = StringListRegistry.INSTANCE
                if (!registry.containsNu(id.toString())) {
                    registry.addNu(m.voteId.toString())
                    if (m.playerCount == 0) {
                        addMessage(RoomVoteMessage(m))
                    } else {
                        val item = TeamPkMessageState()
                        item.teamPkInfo = m
                        addMessage(item)
                    }
                }
            }
        }
        lastTeamPkStatus = m?.status ?: -1
    }

    /**
     * Asks the server to send a PK reminder about the given user. A null user does nothing, and
     * only errors are handled.
     */
    fun requestPkRecommendRemind(user: IxreNixUser?) {
        val u = user ?: return
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["userId"] = u.userId
        disposables.add(
            ServiceRegistry.roomService.remindPk(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ -> },
                    { e -> onRemindError(e) },
                ),
        )
    }

    private fun onRemindError(e: Throwable) {
        ErrorManager.handleError(e)
    }

    /** The welcome button of a user's entry message: the room sends that user a welcome. */
    fun onRemindWelcome(user: IxreNixUser?) {
        // Success is ignored, and failures share onRemindError with the PK reminder.
        val u = user ?: return
        val params = HashMap<String, Any>()
        params["roomId"] = IxreNixManager.getInstance().roomId
        params["userId"] = u.userId
        disposables.add(
            ServiceRegistry.roomService.sendWelcome(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { _ -> },
                    { e -> onRemindError(e) },
                ),
        )
    }

    /**
     * Converts the history list straight into messageList, bypassing the throttled queue. Each
     * entry's comment skin is copied onto its user first. cmtType 0 becomes a plain comment, 5 and
     * 6 become guess-game items, and every other type is dropped. One range is posted, and only
     * when something was added. Example: with 10 items shown, a history of 4 that includes one
     * type 2 entry gives (10, 3, false).
     */
    private fun addHistoryMessages(resp: RoomHistoryMessageList?) {
        if (resp == null) return
        val oldSize = messageList.size
        resp.list?.forEach { msg ->
            msg.user?.commentSkin = msg.commentSkin
            if (msg.cmtType == 0) {
                val comment = CommentMessage()
                comment.user = msg.user
                comment.content = msg.content
                messageList.add(comment)
            } else if (msg.cmtType == 5 || msg.cmtType == 6) {
                messageList.add(GuessGameMessage(msg))
            }
        }
        if (messageList.size > oldSize) {
            batchCountLiveData.value = Triple(oldSize, messageList.size - oldSize, false)
        }
    }

    /**
     * Looks among the gift receivers for the singer of the next queued song, comparing user ids as
     * strings; the last match wins. If a receiver is found, its follow status is neither 1 nor 3,
     * and the gift came from the current user, a FollowRemindMessageModel for that receiver is
     * posted on MessageBus with type 30. No match or no next song returns early.
     */
    private fun addFollowRemind(m: BatchSendGiftMessageModel) {
        val nextMusic = IxreNixManager.getInstance().nextMusic
        val singer = nextMusic?.singer
        var receiver: IxreNixUser? = null
        m.receiverList?.forEach { info ->
            if (info.receiver.userId.toString() == singer?.userId) {
                receiver = info.receiver
            }
        }
        val target = receiver ?: return
        if (target.followStatus != 3 && target.followStatus != 1) {
            if (TextUtils.equals(m.user?.userId, UserInfoProvider.getUserId())) {
                val model = FollowRemindMessageModel(target)
                MessageBus.postMessage(30, model)
            }
        }
    }

    /**
     * Adds the thank-you combine item only when the finish message carries received gifts, then
     * sets combineCountLiveData to 0.
     */
    fun addGiftCombine(m: FinishSingMessageModel) {
        if (!m.recvGiftInfoList.isNullOrEmpty()) {
            addMessage(
                GiftCombineWhenSingMessage(
                    m.valbeTec, m.recvGiftInfoList, m.user,
                    m.thanksSkuInfo, m.canShowGiftThanks,
                ),
            )
            combineCountLiveData.value = 0
        }
    }

    /**
     * Must be called before loadHistory, because it stores the current room id. It also installs
     * the single static countdown listener, replacing any other, and that listener drives the
     * gift-exchange rows. Each tick asks to redraw every exchange still at type 1, and the end of
     * one countdown turns its item to type 3 and redraws it. Indexes are those in messageList at
     * that moment.
     */
    fun registerListener(bundle: Bundle?) {
        roomId = IxreNixManager.getInstance().roomId
        CountdownManager.listener = object : CountdownManager.CountdownListener {
            override fun onTick() {
                messageList.forEachIndexed { index, state ->
                    if (state is ZalvaDexMessageState) {
                        val msg = state.zalvaDexMessage
                        if (msg?.type == 1) {
                            swapPositionLiveData.value = Pair(index, 2)
                        }
                    }
                }
            }
            override fun onFinished(exchangeId: String) {
                messageList.forEachIndexed { index, state ->
                    if (state is ZalvaDexMessageState) {
                        val msg = state.zalvaDexMessage
                        // Only items still at type 1 expire. One already set to 2 by an exchange
                        // update keeps its state.
                        if (msg?.exchangeId == exchangeId && msg?.type == 1) {
                            state.zalvaDexMessage?.type = 3
                            swapPositionLiveData.value = Pair(index, 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes init and registerListener: it stops event delivery, disposes the running requests,
     * and drops the static countdown listener so that it no longer reaches this list.
     */
    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        disposables.clear()
        CountdownManager.listener = null
    }

    /**
     * Pairs a finish-sing event with a save-draft event. If someone else finished, or the room is
     * in chorus mode, the finish item is emitted at once with no draft and both buffers are
     * cleared. For the current user's own song it waits for a draft. A draft with no song data
     * emits the item without a draft; one for the same music id emits it with the draft and
     * reports the button shown. A draft for a different song emits nothing and leaves both buffers
     * set.
     */
    private fun sendPendingDraft() {
        val finish = finishSingMessage ?: return
        val isEditSong = finish.user.userId == UserInfoProvider.getUserId()
        if (!isEditSong || RoomModeChecker.isKtvChorusMode()) {
            addMessage(FinishSingMessage(finish, null))
            addGiftCombine(finish)
            finishSingMessage = null
            saveDraftMessage = null
            return
        }
        val draft = saveDraftMessage
        if (draft != null && (draft.songData == null || draft.songData?.music?.id == finish.valbeTec.id)) {
            if (draft.songData != null && draft.songData?.music?.id == finish.valbeTec.id) {
                val params = Bundle()
                params.putString("music_id", draft.songData?.music?.id)
                KanasReporter.reportElementShowWithBundle("SAVE_DRAFT_BUTTON", params)

                addMessage(FinishSingMessage(finish, draft))
                addGiftCombine(finish)
            } else {
                addMessage(FinishSingMessage(finish, null))
                addGiftCombine(finish)
            }
            finishSingMessage = null
            saveDraftMessage = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePandoraMessage(m: PandoraCRTMessageModel) {
        // Skips the Pandora item while a wired or Bluetooth headset is connected, the join config
        // has a pay entry text, and no non-VIP payment has set payResultLiveData to 0 yet. Without
        // a headset the item is always added.
        if (HeadsetBroadcastReceiver.isWiredOn() || HeadsetBroadcastReceiver.isBluetoothOn()) {
            val info = IxreNixManager.getInstance().joinConfig
            if (!info?.payEntryText.isNullOrEmpty() && payResultLiveData.value != 0) {
                return
            }
        }
        addMessage(PandoraCrtItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(result: FinishSingMessageModel) {
        // A cut made by a room manager or owner on another user adds a notice. Both finish and cut
        // then go to draft pairing, and other reasons are ignored.
        if (result.reason == FinishSingReason.CUT) {
            if ((result.operator.isRoomManager || result.operator.isRoomOwner) &&
                !TextUtils.equals(result.operator.userId, result.user.userId)) {
                addMessage(SystemNoticeItem(result))
            }
        }
        if (result.reason == FinishSingReason.FINISH_SING || result.reason == FinishSingReason.CUT) {
            finishSingMessage = result
            sendPendingDraft()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSaveDraftMessage(m: SaveDraftMessageModel) {
        // Stores the latest draft, replacing any earlier one, and tries to pair it with a waiting
        // finish event.
        saveDraftMessage = m
        sendPendingDraft()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: AcceptApplyMessageModel) {
        addMessage(AcceptSeatItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: AcceptInviteMessageModel) {
        addMessage(AcceptSeatItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: RoomSceneMessageModel) {
        // Only scene switches produce an item, which shows the new play mode name.
        if (m.messageType == RoomSceneMsgType.SWITCH_SCENE) {
            addMessage(PlayModeItem(m.playModeName))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: SystemMessageModel) {
        val item = SystemNoticeItem(m)
        // The notice is shown only after history has loaded; before that, only the newest one is
        // kept.
        if (historyLoaded) addMessage(item) else pendingSystemMessage = item
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: UserFollowStatusMessageModel) {
        // The item is built first so that its isPersistent flag decides whether it joins the list.
        // Several handlers below follow the same pattern.
        val item = UserFollowStatusMessage(m)
        if (item.isPersistent) addMessage(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: FollowRemindMessageModel) {
        addMessage(FollowRemindMessage(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: AddAdminMessageModel) {
        addMessage(SystemNoticeItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: SingingMessageModel) {
        // Only the start of singing, and only when it is not a common-type message, produces a
        // music item.
        if (m.singingInfo.status == SingStatus.SINGING.number && !m.isCommonMessage) {
            addMessage(MusicMessageItem(m))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: ApplyToSingerMessageModel) {
        addMessage(InteractiveMessageItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: ValbeTecMessageModel) {
        addMessage(MusicMessageItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: BatchValbeTecMessageModel) {
        // Each song goes through addMessage on its own. Since each call cancels the queued flush,
        // a run of enabled items ends up in one later flush.
        for (music in m.list) {
            addMessage(MusicMessageItem(music))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: CommentMessageModel) {
        addMessage(CommentMessage(m))
        // The current user's own comment clears the unread marker.
        if (m.user.userId == AccountHolder.getUserId()) {
            unreadCommentLiveData.postValue(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: CommentMessageRemindModel) {
        addMessage(InteractiveMessageItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: UnpickMusicMessageModel) {
        // Only an owner or manager removing someone else's song produces an item.
        if ((m.operator.isRoomOwner || m.operator.isRoomManager) &&
            !TextUtils.equals(m.operator.userId, m.user.userId)) {
            val item = MusicMessageItem(m)
            addMessage(item)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: PinTopMusicMessageModel) {
        addMessage(MusicMessageItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: CommonNotifyMessageModel) {
        // Maps the notify style to an item class. NEW_RED_BAG_MSG reuses the system notice item,
        // and unknown styles are dropped.
        when (m.styleType) {
            NotifyMsgStyle.SYSTEM_MSG -> addMessage(SystemNoticeItem(m))
            NotifyMsgStyle.CMT_MSG -> addMessage(CommonNotifyItem(m))
            NotifyMsgStyle.SYSTEM_CMT_MSG -> addMessage(CommonNotifyOrderedItem(m))
            NotifyMsgStyle.SYSTEM_CMT_BTN_MSG -> addMessage(CommonNotifyButtonItem(m))
            NotifyMsgStyle.HEAD_BTN_MSG -> addMessage(CommonNotifyMessage(m))
            NotifyMsgStyle.NEW_RED_BAG_MSG -> addMessage(SystemNoticeItem(m))
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: BatchSendGiftMessageModel) {
        // Self-send drops are ignored. In game mode a batch item is added if it is persistent, and
        // nothing else happens. Otherwise a persistent gift item is added, followed by the follow
        // reminder and the relation-pay check.
        if (m.selfSendDrop) return
        if (m.roomInGameMode) {
            val batch = BatchGiftMessage(m)
            if (batch.isPersistent) addMessage(batch)
            return
        }
        val giftMsg = SkuGiftMessage(m)
        if (giftMsg.isPersistent) {
            addMessage(giftMsg)
            addFollowRemind(m)

            // Works out whether the auction seller is among the gift receivers.
            val auction = auctionInfo
            var isSellerReceived = false
            giftMsg.receivers?.forEach { r ->
                if (r.userId == auction?.seller?.user?.userId) {
                    isSellerReceived = true
                }
            }
            // Offer the relation-pay prompt only when the current user's diamond gift reached the auction seller
            if (!auction?.paiId.isNullOrEmpty() && auction!!.status == 1 && auction.seller?.type == 0 &&
                (m.gift?.price ?: 0) > 0 && m.gift?.diamond == true && isSellerReceived &&
                auction.seller?.user?.userId != UserInfoProvider.getUserId() &&
                m.user?.userId == UserInfoProvider.getUserId() && !auction.bid &&
                (lastPaiId != auction.paiId || relationPayCount < 2)
            ) {
                // Builds the prompt item with the seller as user and the auction paiId stored as
                // name, which the refresh path of the AuctionRelationPayEvent handler later
                // matches on.
                val payMessage = KtvUserMessageState()
                payMessage.user = auction.seller?.user
                // Trace for one paiId: the first gift sets the count to 0, the second to 1 and the
                // third to 2. The fourth fails the count < 2 test, so one auction gets three
                // prompts, and a different paiId starts over.
                if (lastPaiId != auction.paiId) {
                    relationPayCount = 0
                } else {
                    relationPayCount++
                }
                lastPaiId = auction.paiId
                payMessage.name = auction.paiId
                // Posted with isRefresh false, which this class's own handler turns into a list
                // item.
                EventBus.getDefault().post(AuctionRelationPayEvent(false, payMessage))
            }

            // These are set after the item was queued. The same object sits in pendingMessages,
            // and the flush runs later through the handler, so the values are in place when it is
            // flushed.
            giftMsg.skuInfo = m.thanksSkuInfo
            giftMsg.visible = m.canShowGiftThanks
        }
    }

    /**
     * A non-refresh event adds its item. A refresh finds the first KtvUserMessageState whose name
     * equals the event's name, marks it online and posts its index. The return leaves the whole
     * function, so only the first match changes, and items still in pendingMessages are not
     * searched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: AuctionRelationPayEvent) {
        if (event.relationPayMessage == null) return
        if (!event.isRefresh) {
            addMessage(event.relationPayMessage!!)
            return
        }
        messageList.forEachIndexed { index, state ->
            val payName = event.relationPayMessage!!.name
            val stateName = (state as? KtvUserMessageState)?.name
            if (payName == stateName) {
                (state as KtvUserMessageState).isOnline = true
                relationPayPositionLiveData.value = index
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: SolteZaResultMessageModel) {
        addMessage(GrabRankBoardMessage(m.rankBoard))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: DranenexResultMessageModel) {
        addMessage(DranenexGameItem(m.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: GuessSongResultMessageModel) {
        addMessage(GuessSongGameMessage(m.gameInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: GuessGameMessageModel) {
        addMessage(GuessGameMessage(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: JoinRoomMessageModel) {
        m.user?.nickName?.let {
            if (it.isNotEmpty()) {
                addMessage(InteractiveMessageItem(m))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: ZalvaDexMessageModel) {
        // Type 1 starts an exchange: the item is added and a countdown is started in seconds, so a
        // countDownTime of 30000 gives 30. Any other type sets every existing item with the same
        // exchangeId to type 2 with the accepting user, stops its countdown and redraws it. With
        // hasEffect, a success summary item is added as well.
        if (m.type == 1) {
            val state = ZalvaDexMessageState()
            state.zalvaDexMessage = m
            CountdownManager.startCountdown(m.exchangeId, m.countDownTime / 1000)
            addMessage(state)
            // Only exchanges that the current user sends, or is the target of, raise the unread
            // marker.
            if (m.sendUser?.userId == AccountHolder.getUserId() ||
                m.targetUser?.userId == AccountHolder.getUserId()) {
                unreadCommentLiveData.postValue(1)
            }
        } else {
            messageList.forEachIndexed { index, state ->
                if (state is ZalvaDexMessageState) {
                    val state1 = state as ZalvaDexMessageState
                    if (state1.zalvaDexMessage?.exchangeId == m.exchangeId) {
                        state1.zalvaDexMessage?.type = 2
                        state1.zalvaDexMessage?.acceptUser = m.acceptUser
                        CountdownManager.cancelCountdown(m.exchangeId)
                        swapPositionLiveData.value = Pair(index, 1)
                    }
                }
            }
            if (m.hasEffect) {
                val giftName = m.gift?.name ?: ""
                val giftIcon = m.gift?.icon ?: ""
                val sendName = m.sendUser?.nickName ?: ""
                val acceptName = m.acceptUser?.nickName ?: ""
                addMessage(
                    ZalvaDexItem(
                        "@${sendName}与@${acceptName}交换礼物成功",
                        sendName, acceptName, "点亮交换专属图鉴「$giftName」",
                        giftIcon, "我要交换", m,
                    ),
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: RoomVoteMessageModel) {
        // Only an ended vote adds an item. The ordinal of the proto enum is compared with the
        // status int.
        if (m.roomVoteInfo.voteStatus == RoomVoteStatus.VOTE_END.ordinal) {
            addMessage(RoomVoteMessage(m))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(v2: RoomVoteV2MessageModel) {
        // Only ended votes of type 1 produce an item, each vote id at most once. The registry's
        // Alpha list tracks them and is updated after the item is queued.
        if (v2.voteDetailModel != null && v2.voteDetailModel?.voteType == 1) {
            if (v2.voteDetailModel?.voteStatus == RoomVoteStatus.VOTE_END.ordinal) {
                val registry = StringListRegistry.INSTANCE
                if (!registry.containsAlpha(v2.voteDetailModel?.voteId?.toString())) {
                    addMessage(RoomVoteMessage(v2))
                    registry.addAlpha(v2.voteDetailModel?.voteId?.toString())
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: SendPropsMsgModel) {
        addMessage(SendPropsItem(m))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: SendPropsStatusUpdateMsgModel) {
        // Checks every item, not just the first, and stores the new status in count on each one
        // with the same send transaction id. Items still waiting in pendingMessages are not
        // updated.
        for (i in 0 until messageList.size) {
            val props = messageList[i] as? SendPropsItem ?: continue
            if (props.message.sendTrxId == m.sendTrxId) {
                val p = messageList[i] as SendPropsItem
                p.count = m.status
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: RoomEvvaNixRelationMessageModel) {
        val item = EvvaNixRelationBriefItem(m)
        if (item.isPersistent) addMessage(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(m: CybeVioInfoModel) {
        val info = m.cybeVioInfo
        val result = info?.result
        // Only a successful match adds an item, and each game round id only once; the registry's
        // Gamma list tracks them.
        val isMatched = info != null && result != null && result.matchSucc
        if (isMatched) {
            val registry = StringListRegistry.INSTANCE
            if (!registry.containsGamma(m.cybeVioInfo.gameRoundId)) {
                addMessage(CybeVioItem(m.cybeVioInfo.result))
                registry.addGamma(m.cybeVioInfo.gameRoundId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: LordeRioInviteMessageModel) {
        // Captures the room's club info when the invite arrives. joinLordeRio later replaces it on
        // the tapped item.
        val info = IxreNixManager.getInstance().roomInfo
        addMessage(LordeRioInviteMessage(m, info?.clubInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: LordeRioJoinMessageModel) {
        // The current user's own join shows the club info carried by the message, and anyone
        // else's join shows the room's club info. In both cases the message's own info is also
        // passed as the last argument.
        val item = LordeRioJoinMessage(
            m,
            if (m.user.userId == UserInfoProvider.getUserId()) m.funClubInfo
            else IxreNixManager.getInstance().roomInfo?.clubInfo,
            m.funClubInfo,
        )
        addMessage(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: SelleNixInviteMessageModel) {
        val info = IxreNixManager.getInstance().roomInfo
        addMessage(SelleNixInviteItem(m, info?.selleNixInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: SelleNixJoinMessageModel) {
        // Same choice as the other join handler, made here for the SelleNix club info.
        val item = SelleNixJoinItem(
            m,
            if (m.user.userId == UserInfoProvider.getUserId()) m.clubInfo
            else IxreNixManager.getInstance().roomInfo?.selleNixInfo,
            m.clubInfo,
        )
        addMessage(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(m: NextBoxCommentMessageModel) {
        val item = NextBoxCommentItem(m)
        addMessage(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaymentSuccessEvent) {
        // Only a non-VIP purchase sets 0, which lifts the headset gate on Pandora items.
        if (!event.isBuyVip) {
            payResultLiveData.value = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveUserImageCmtMessage(caption: UserImageCmtMessageModel) {
        val item = UserImageCommentMessage(caption)
        if (item.isPersistent) addMessage(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuctionSuccess(item: RoomAuctionSuccessMessageModel) {
        // Builds a relation item from an auction result. The bidder is shown as sender and the
        // auction's sender as receiver, an absent sell content becomes empty text, and totalPrice
        // goes into position.
        val m = EvvaNixRelationItem()
        m.sender = item.bidUser
        m.receiver = item.sender
        m.giftMarketInfo = item.gift
        m.typeName = item.typeName
        m.keepsakeInfo = item.keepsakeInfo
        m.secondaryText = item.sellContent ?: ""
        m.position = item.totalPrice
        addMessage(m)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntimateResult(model: RoomIntimateSuccessMessageModel) {
        val desc = model.effectGroup.cardTips
        // Without card tips, no item is added.
        if (desc.isNullOrEmpty()) return
        val item = RoomIntimateSuccessItem()
        item.left = model.left
        item.right = model.right
        item.giftMarketInfo = model.gift
        item.desc = desc
        addMessage(item)
    }
}
