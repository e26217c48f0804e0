/*
 * Turns room events into the ordered list of comment rows for a live room and tells the UI how
 * that list changed. Subscriber methods, run on the main thread by EventBus, each take a message
 * model, wrap it in a row, and pass it to addMessage. addMessage queues rows in pendingMessages
 * and flushes them into messageList through a throttled main-thread Runnable, which reports each
 * batch through messageChangeLiveData. Other LiveData report trims, highlights and per-row state
 * changes by index. The methods that send requests report their results through the same LiveData
 * objects or by posting EventBus events back into this class.
 */
package com.kwai.hisense.live.module.room.comment.list.viewmodel

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.sun.hisense.ui.event.FollowEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomFeatureChecker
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
import com.kwai.hisense.live.data.model.message.ValbeTecMessageModel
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
import com.kwai.hisense.live.data.service.IxreNixDataClient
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
import commentitem.BaseCommentMessage
import commentitem.AuctionSuccessMessage
import commentitem.SystemCommentButtonItem
import commentitem.CommonCommentItem
import commentitem.SystemCommentItem
import commentitem.HeadButtonItem
import commentitem.TeamPkItem
import commentitem.VoteItem
import commentitem.FanClubInviteItem
import commentitem.FanClubJoinItem
import commentitem.FinishSingItem
import commentitem.FollowRemindItem
import commentitem.BatchGiftItem
import commentitem.GiftSwapItem
import commentitem.GrabMicResultItem
import commentitem.GuessGameItem
import commentitem.GuessSongResultItem
import commentitem.PictionaryResultItem
import commentitem.RoomSceneItem
import commentitem.RelationPayItem
import commentitem.JoinRoomItem
import app.room.message2.SendPropsItem
import commentitem.IntimateItem
import commentitem.PickMusicItem
import commentitem.AcceptItem
import app.room.message2.NextBoxCommentItem
import commentitem.BlindDateRelationItem
import commentitem.CommentItem2
import commentitem.FollowStatusItem
import commentitem.GameGiftItem
import commentitem.SystemMessageItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.analytics.KanasReporter
import app.account.AccountHolder
import user.UserHelper
import service.ServiceLocator
import apierror.ApiErrorHandler
import apierror.handleSpecialError
import com.kwai.yoda.kernel.cookie.ErrorLogger
import userconvert.UserConverter
import tracking.TrackReporter
import auctionevent.PaiEvent
import swapgift.SwapGiftManager
import voterecord.VoteRecordStore
import localmessage.LocalMessageSender
import com.zalmevik.framework.page.viewmodel.BaseViewModel

class RoomCommentMessageViewModel : BaseViewModel() {
    companion object {
        /**
         * Number of oldest rows dropped at once when the list grows past 300 rows.
         */
        const val TRIM_COUNT = 100
        /**
         * Minimum gap, in milliseconds, between two flushes of delayable rows.
         */
        const val THROTTLE_MS = 200
    }

    private var historyLoaded = false //房间弹幕消息加载完成标志
    private var pendingSystemMessage: SystemMessageItem? = null // 历史消息加载完成前收到的系统消息
    private var pendingSaveDraft: SaveDraftMessageModel? = null // 存草稿消息
    private var pendingFinishSing: FinishSingMessageModel? = null // 待处理的finishSing消息
    private var swapRepeatCount = 0 // 同一拍卖ID重复提示的次数
    /**
     * Latest auction snapshot given by setAuctionInfo;
     * onReceiveKLinkMessage(BatchSendGiftMessageModel) reads it to decide on a relation-pay
     * prompt, and when it is null that prompt is never built.
     */
    private var auctionInfo: IxreNixAuctionInfoModel? = null

    fun setAuctionInfo(info: IxreNixAuctionInfoModel?) {
        auctionInfo = info
    }

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Picks the row type from the notify style; any style not listed adds nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: CommonNotifyMessageModel) {
        when (model.getStyleType()) {
            NotifyMsgStyle.SYSTEM_MSG -> {
                addMessage(SystemMessageItem(model))
            }

            NotifyMsgStyle.CMT_MSG -> {
                addMessage(CommonCommentItem(model))
            }

            NotifyMsgStyle.SYSTEM_CMT_MSG -> {
                addMessage(SystemCommentItem(model))
            }
            NotifyMsgStyle.SYSTEM_CMT_BTN_MSG -> {
                addMessage(SystemCommentButtonItem(model))
            }
            NotifyMsgStyle.HEAD_BTN_MSG -> {
                addMessage(HeadButtonItem(model))
            }

            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: SendPropsMsgModel) {
        addMessage(SendPropsItem(model))
    }

    /**
     * Finds every props row whose send transaction id matches and changes its status in place.
     * receiveProps posts this same event after a successful claim, so that call also ends up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: SendPropsStatusUpdateMsgModel) {
        for ((index, message) in messageList.withIndex()) {
            if ((message as? SendPropsItem)?.getPropsModel()?.getSendTrxId() == model.getSendTrxId()) {
                (messageList[index] as SendPropsItem).setStatus(model.getStatus())
            }
        }
    }

    /**
     * The handler and Runnable used by addMessage; removing and re-posting flushRunnable lets only
     * one flush be waiting at a time, so rows that come in quickly are shown as one batch.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val flushRunnable = Runnable { flushPendingMessages(this) }
    private var lastUpdateTime = 0L

    /**
     * Emits (row index, 1) when a swap row changes state and (row index, 2) on each countdown
     * tick.
     */
    private var swapStateLiveData = MutableLiveData<Pair<Int, Int>>()
    private var lordeRioJoinLiveData = MutableLiveData<Int>()
    private val lordeRioPositionLiveData = MutableLiveData<Int>()
    private val _highlightLiveData = MutableLiveData<Int>()
    /**
     * Emits (start index, number of rows added, whether the batch holds a gift-combine row) after
     * each flush or history load.
     */
    private val messageChangeLiveData = MutableLiveData<Triple<Int, Int, Boolean>>()
    /**
     * Emits (0, TRIM_COUNT) when the oldest rows have been removed from the front of messageList.
     */
    private val trimLiveData = MutableLiveData<Pair<Int, Int>>()
    private val giftCountLiveData = MutableLiveData<Int>()
    private val newMessageLiveData = MutableLiveData<Int>()
    private var roomId = "" //房间ID
    private val messageList = ArrayList<BaseCommentMessage>() //消息列表数据
    private val pendingMessages = ArrayList<BaseCommentMessage>() //待定消息列表
    private var lastPaiId: String = "" // 上一次提示的拍卖ID


    /**
     * Queues one row and schedules the flush that moves the queue into messageList.
     */
    private fun addMessage(b: BaseCommentMessage) {
        // Trims only once the list holds more than 300 rows, and before the new row is queued: 301
        // rows become 201, so the flush that follows computes its start index from the shorter
        // list.
        if (messageList.size - 300 > 0) {
            repeat(TRIM_COUNT) {
                messageList.removeAt(0)
            }
            trimLiveData.value = Pair(0, TRIM_COUNT)
        }

        // Rows wait here until flushPendingMessages runs; they are not in messageList yet.
        pendingMessages.add(b)

        // Cancels any flush already scheduled, so the one scheduled below covers every queued row.
        mainHandler.removeCallbacks(flushRunnable)

        val currentTime = System.currentTimeMillis()
        val timeSinceLastUpdate = currentTime - lastUpdateTime

        // Delayable rows that arrive within THROTTLE_MS of the last flush wait out the rest of the
        // window: with the last flush 50 ms ago, the delay is 200 - 50 = 150 ms. Non-delayable
        // rows, or rows that arrive after the window has passed, are posted at once.
        if (b.isDelayable() && timeSinceLastUpdate < THROTTLE_MS) {
            mainHandler.postDelayed(flushRunnable, THROTTLE_MS - timeSinceLastUpdate)
        } else {
            mainHandler.post(flushRunnable)
            // The time is recorded when the flush is scheduled, not when it runs, so it starts the
            // next throttle window.
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    /**
     * Handles relation-pay prompts: a non-refresh event adds a new row, and a refresh event makes
     * the existing row for the same auction flash.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: AuctionRelationPayEvent) {
        if (model.getRelationPayMessage() == null) {
            return
        }

        // The gift handler in this class posts its prompts with refresh set to false, so they come
        // back here and are added as new rows.
        if (!model.isRefresh()) {
            addMessage(model.getRelationPayMessage()!!)
            return
        }

        // 刷新
        messageList.forEachIndexed { index, baseCommentMessage ->
            val pay = model.getRelationPayMessage()!!
            // Only RelationPayItem rows can match; the safe cast returns null for any other row
            // type, so the ids never compare equal.
            if (pay.getPaiId() == (baseCommentMessage as? RelationPayItem)?.getPaiId()) {
                // 设置闪烁
                (baseCommentMessage as RelationPayItem).setFlashing(true)
                _highlightLiveData.value = index
                // This return sits inside an inline forEachIndexed lambda, so it leaves the whole
                // method: only the first matching row flashes and has its index emitted.
                return
            }
        }
    }

    /**
     * Shows an ended vote of voteType 1 once per vote id. A null detail model gives a null
     * voteType, so nothing is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomVoteV2MessageModel) {
        if (model.getVoteDetailModel()?.voteType == 1 && model.getVoteDetailModel()
                ?.voteStatus == RoomVoteStatus.VOTE_END.ordinal && !VoteRecordStore.isVoteRecorded(model.getVoteDetailModel()
                ?.voteId?.toString())
        ) {
            addMessage(VoteItem(model))

            // Recording the id makes a repeated end notice for the same vote fail the check above.
            VoteRecordStore.recordVote(model.getVoteDetailModel()?.voteId?.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LordeRioInviteMessageModel) {
        val room = IxreNixManager.getInstance().getRoomInfo()
        addMessage(FanClubInviteItem(model, room?.clubInfo))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: LordeRioJoinMessageModel) {
        // When the joining user is the current account, the club info comes from the message
        // itself; otherwise it comes from the room info held by the manager. The message's own
        // club info is always passed as the third argument.
        val funClubInfo: UserLordeRioInfo?
        if (model.getUser().userId == AccountHolder.getUserId()) {
            funClubInfo = model.getFunClubInfo()
        } else {
            val room = IxreNixManager.getInstance().getRoomInfo()
            funClubInfo = room?.clubInfo
        }

        addMessage(
            FanClubJoinItem(
                model,
                funClubInfo,
                model.getFunClubInfo()
            )
        )
    }

    /**
     * 送礼消息，拍卖中自己给卖家送钻石礼物时提示关系付费
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: BatchSendGiftMessageModel) {
        // Gift messages flagged as the current user's own drop are skipped entirely.
        if (model.getSelfSendDrop()) {
            return
        }

        // 游戏礼物消息
        if (model.getRoomInGameMode()) {
            // In game mode, only a game-gift row is added: invalid rows are dropped, and neither
            // the follow reminder nor the relation-pay check runs.
            val item = GameGiftItem(model)
            if (item.isValid()) {
                addMessage(item)
            }
            return
        }

        // 正常的送礼物消息
        val item = BatchGiftItem(model)
        // An invalid BatchGiftItem skips the follow reminder, the relation-pay check and the
        // thanks settings as well.
        if (item.isValid()) {
            addMessage(item)
            remindFollowAfterGift(model)

            // Copied into a local so the whole check reads a single snapshot of auctionInfo.
            val auction = auctionInfo
            // diamondCheck is true when any receiver is the auction seller. If getReceivers()
            // returns null, the let yields null and the also block is skipped, so no prompt is
            // built.
            item.getReceivers()?.let {

                it.any {
                    it.userId == auction?.seller?.user?.userId
                }
            }?.also { diamondCheck ->
                val receiverMe = (auction?.paiId?.isNotEmpty() ?: false)
                        && auction!!.status == 1
                        && auction.seller?.type == 0
                        && (model.getGift()?.price ?: 0) > 0
                        && model.getGift()?.diamond == true
                        && diamondCheck
                        && auction.seller?.user?.userId != AccountHolder.getUserId()
                        && model.getUser()?.userId == AccountHolder.getUserId()
                        && (auction.bid == false)
                        && (lastPaiId != auction.paiId
                        || swapRepeatCount < 2)
                // The prompt is built only when every condition holds; the last one limits repeats
                // for one auction. For a paiId A, the first prompt resets the count to 0, the
                // second makes it 1, the third makes it 2, and a fourth fails the check because 2
                // < 2 is false. At most three prompts in a row are therefore shown for one
                // auction.
                if (receiverMe) {
                    val message = RelationPayItem().apply {
                        setSellerUser(auction?.seller?.user)
                        // This assigns the outer lastPaiId from inside the apply block, and it
                        // also resets or increases swapRepeatCount.
                        lastPaiId = if (lastPaiId != auction?.paiId) {
                            swapRepeatCount = 0
                            auction!!.paiId
                        } else {
                            swapRepeatCount++
                            auction!!.paiId
                        }
                        setPaiId(auction?.paiId)
                    }
                    // Goes out on EventBus and not to addMessage directly;
                    // onEventMainThread(AuctionRelationPayEvent) in this class receives it and
                    // queues the row.
                    EventBus.getDefault().post(AuctionRelationPayEvent(false, message))
                }
            }

            // 设置感谢语
            item.setThanksSkuInfo(model.getThanksSkuInfo())
            // These setters run after addMessage, but the row is only in pendingMessages and the
            // flush runs on a later main-looper pass, so the values are set before the row is
            // shown.
            item.setCanShowGiftThanks(model.getCanShowGiftThanks())
        }
    }

    /**
     * Invoked only through flushRunnable, with this instance passed as model. It appends the whole
     * queue, emits one change event for the batch, then clears the queue.
     */
    private fun flushPendingMessages(model: RoomCommentMessageViewModel) {
        val startIndex = model.messageList.size
        model.messageList.addAll(model.pendingMessages)
        // The flag tells observers whether any gift-combine row is in this batch.
        val hasGiftCombine = model.pendingMessages.any { it is GiftCombineWhenSingMessage }
        model.messageChangeLiveData.value = Triple(startIndex, model.pendingMessages.size, hasGiftCombine)
        model.pendingMessages.clear()
    }

    /**
     * Reminds the sender to follow the current singer after gifting, when the singer is among the
     * receivers and is not followed.
     */
    private fun remindFollowAfterGift(model: BatchSendGiftMessageModel) {
        val singer = IxreNixManager.getInstance().getValbeTec()?.getSinger()
        var isNotFollow: IxreNixUser? = null
        // Scans every receiver; when several match the singer, the last one decides the result.
        model.getReceiverList()?.forEach {
            if (it.getReceiver().getUserId().toString() == singer?.userId) {
                val receiver = UserConverter.toIxreNixUser(it.getReceiver())
                // A follow status of 3 or 1 clears the candidate; any other status keeps the
                // receiver as the user to remind about.
                isNotFollow = if (receiver.followStatus == 3 || receiver.followStatus == 1) {
                    null
                } else {
                    receiver
                }
            }
        }
        // The reminder is sent only when the gift sender is the current account.
        if (isNotFollow != null && TextUtils.equals(
                model.getUser()?.userId,
                AccountHolder.getUserId()
            )
        ) {
            // The reminder is sent as a local message built from the candidate user; the 30 is
            // passed as given.
            LocalMessageSender.send(
                30,
                FollowRemindMessageModel(isNotFollow!!)
            )

        }
    }

    /**
     * Adds a gift-combine row only when the finished song received gifts; an empty or null list
     * adds nothing.
     */
    private fun addGiftCombineMessage(model: FinishSingMessageModel) {
        val giftList = model.getRecvGiftInfoList()
        if (!giftList.isNullOrEmpty()) {
            addMessage(
                GiftCombineWhenSingMessage(
                    model.getValbeTec(),
                    model.getRecvGiftInfoList(),
                    model.getUser(),
                    model.getThanksSkuInfo(),
                    model.getCanShowGiftThanks()
                )
            )
            // Resets the gift counter to 0 once the gifts have been merged into the combine row.
            giftCountLiveData.value = 0
        }
    }

    /**
     * 演唱结束消息，自己演唱时等待存草稿消息一起展示
     */
    private fun handlePendingFinishSing() {
        // Called from both the finish-sing handler and the save-draft handler, so the two messages
        // can arrive in either order. It returns at once when no finish is pending; a draft that
        // arrives first just stays in pendingSaveDraft.
        val finish = pendingFinishSing ?: return
        // When the current account sang and drafts are enabled, the finish row waits for a draft
        // message. Otherwise the finish row is shown at once without a draft.
        if (finish.getUser().userId == AccountHolder.getUserId() && !RoomFeatureChecker.isDraftDisabled()) {
            val draft = pendingSaveDraft
            // A draft with no song data, or one for the same music id, releases the finish. A
            // draft for another song leaves both fields set, and the finish keeps waiting for a
            // later draft.
            if (draft != null && (draft.getSongData() == null || draft.getSongData().getMusicInfo().getId() == finish.getValbeTec().getId())) {
                // The draft is attached, and the button report sent, only when its music id
                // matches the finished song; a draft without song data releases the row with no
                // draft attached.
                val isSaveDraft =
                    draft.getSongData() != null && draft.getSongData().getMusicInfo().getId() == finish.getValbeTec().getId()
                if (isSaveDraft) {
                    KanasReporter.reportOperationTaskWithParams(
                        "SAVE_DRAFT_BUTTON",
                        Bundle().apply {
                            putString("music_id", draft.getSongData()?.getMusicInfo()?.getId())
                        })
                }
                addMessage(
                    FinishSingItem(
                        finish, if (isSaveDraft) {
                            draft
                        } else {
                            null
                        }
                    )
                )
                // The gift-combine row is queued right after the finish row, so it flushes after
                // it.
                addGiftCombineMessage(finish)

                pendingFinishSing = null
                pendingSaveDraft = null
            }
        } else {
            // The finish row is added with no draft, and any stored draft is discarded along with
            // the finish.
            addMessage(FinishSingItem(finish, null))
            addGiftCombineMessage(finish)
            pendingFinishSing = null
            pendingSaveDraft = null
        }
    }

    fun getLordeRioPositionLiveData(): MutableLiveData<Int> {
        return lordeRioPositionLiveData
    }

    fun getMessageList(): ArrayList<BaseCommentMessage> {
        return messageList
    }

    fun getHighlightLiveData(): MutableLiveData<Int> {
        return _highlightLiveData
    }

    /**
     * Observers read messageList by the indices in the Triple; rows are only in it after a flush
     * or a history load.
     */
    fun getMessageChangeLiveData(): MutableLiveData<Triple<Int, Int, Boolean>> {
        return messageChangeLiveData
    }

    fun getNewMessageLiveData(): MutableLiveData<Int> {
        return newMessageLiveData
    }

    /**
     * Observers should drop the rows from index 0 up to the given count, since they are already
     * gone from messageList.
     */
    fun getTrimLiveData(): MutableLiveData<Pair<Int, Int>> {
        return trimLiveData
    }

    fun getGiftCountLiveData(): MutableLiveData<Int> {
        return giftCountLiveData
    }

    fun getLordeRioJoinLiveData(): MutableLiveData<Int> {
        return lordeRioJoinLiveData
    }

    fun getSwapStateLiveData(): MutableLiveData<Pair<Int, Int>> {
        return swapStateLiveData
    }

    /**
     * 注册礼物调换倒计时的监听
     * */
    fun registerSwapGiftListener(bundle: Bundle?) {
        // roomId is only assigned here, and initHistoryCommentList sends it, so this call needs to
        // run before the history load.
        roomId = IxreNixManager.getInstance().getRoomId()
        SwapGiftManager.setListener(object : SwapGiftManager.SwapGiftListener {
            override fun onCountDownFinish(exchangeId: String) {
                // Marks each swap row with this exchange id that is still of type 1 as type 3, and
                // emits (index, 1) for it.
                messageList.forEachIndexed { index, baseCommentMessage ->
                    if (baseCommentMessage is GiftSwapItem) {
                        if (baseCommentMessage.getSwapModel()?.getExchangeId() == exchangeId &&
                            baseCommentMessage.getSwapModel()?.getType() == 1
                        ) {
                            baseCommentMessage.getSwapModel()?.setType(3)
                            swapStateLiveData.value = Pair(index, 1)
                        }
                    }
                }
            }

            // On every tick, emits (index, 2) for every swap row still of type 1, so those rows
            // can redraw their countdown.
            override fun onCountDownTick() {
                messageList.forEachIndexed { index, baseCommentMessage ->
                    if (baseCommentMessage is GiftSwapItem) {
                        if (baseCommentMessage.getSwapModel()?.getType() == 1) {
                            swapStateLiveData.value = Pair(index, 2)
                        }
                    }
                }
            }
        })
    }

    /**
     * 加载房间消息列表
     * */
    @SuppressLint("CheckResult")
    fun initHistoryCommentList() {
        // Loads history at most once; once a load has succeeded or failed, later calls return
        // here.
        if (historyLoaded) {
            return
        }
        historyLoaded = false
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // messageList is safe to change.
        disposables.add(IxreNixDataClient.dataClient
            .getHistoryMessages(roomId, IxreNixManager.getInstance().getHistoryMessageParam())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // History is added before the held system message, so that message appears after
                // all history rows.
                appendHistoryMessages(it)
                historyLoaded = true
                // Only one system message is held while history loads; a newer one replaces an
                // older one in the SystemMessageModel handler.
                pendingSystemMessage?.let {
                    addMessage(it)
                    pendingSystemMessage = null
                }
            }, {
                // On failure the flag is still set, so the held system message is released and
                // later system messages are no longer held.
                historyLoaded = true
                pendingSystemMessage?.let {
                    addMessage(it)
                    pendingSystemMessage = null
                }
            }))
    }

    /**
     * Adds history rows straight into messageList, without the pending queue, the throttle or the
     * 300-row trim.
     */
    private fun appendHistoryMessages(list: RoomHistoryMessageList?) {
        list ?: return
        val startIndex = messageList.size

        // Copies each message's comment skin onto its user before the row is built, so rows show
        // the skin from that message.
        list.getList()?.forEach {

            // 用户的装扮取消息里的装扮
            it.user?.let { user ->
                user.commentSkin = it.commentSkin
            }

            // Comment type 0 becomes a plain comment row, types 5 and 6 become guess-game rows,
            // and any other type is skipped.
            if (it.getCmtType() == 0) {
                val item = CommentItem2()
                item.setUser(it.user)
                item.setContent(it.content)
                messageList.add(item)
            } else if (it.getCmtType() == 5 || it.getCmtType() == 6) {
                messageList.add(GuessGameItem(it))
            }
        }
        // The change is emitted only if at least one row was added; for example, 10 existing rows
        // and 4 added give Triple(10, 4, false).
        if (messageList.size > startIndex) {
            messageChangeLiveData.value = Triple(startIndex, messageList.size - startIndex, false)
        }
    }

    /**
     * 点击礼物的感谢
     * */
    fun thanksToUser(thanksToInfo: MutableList<GiftCombineWhenSingMessage.ThanksToInfo>) {
        // Sends the room id together with the selected gift entries; success does nothing, and
        // errors go to the optional ApiErrorHandler if one is registered.
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().getRoomId()
        map["recvGiftInfos"] = thanksToInfo
        disposables.add(
            IxreNixDataClient.dataClient.thanksGift(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ServiceLocator.getOptional(ApiErrorHandler::class.java).orNull()?.handleError(it)
                })
        )
    }

    /**
     * 加入粉丝团
     * */
    fun joinLordeRio(message: BaseCommentMessage, position: Int) {
        // Joins the room's club. On success it updates the room's club info, the row that was
        // clicked, and the position LiveData.
        val map = HashMap<String, Any>()
        map["roomId"] = IxreNixManager.getInstance().getRoomId()
        disposables.add(
            IxreNixDataClient.dataClient.joinLordeRio(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    ToastUtil.showToast("加入成功")
                    // Posts a follow event for the room owner carrying the follow status from the
                    // response.
                    EventBus.getDefault().post(
                        FollowEvent(
                            IxreNixManager.getInstance().getOwnerUserId(),
                            true
                        ).setFollowStatus(response.getFollowStatus())
                    )
                    IxreNixManager.getInstance().getRoomInfo()?.let {
                        val clubInfo = UserLordeRioInfo().apply {
                            this.clubId = response.getClubId()
                            this.icon = response.getIcon()
                            this.level = response.getLevel()
                            this.title = response.getTitle()
                            // A null alight status from the response is stored as 0.
                            this.alightStatus = response.getAlightStatus()?.toInt() ?: 0
                        }
                        it.clubInfo = clubInfo
                    }

                    // Only the two club row types are updated; the click area in the report tells
                    // the join row apart from the invite row.
                    if (message is FanClubJoinItem) {
                        message.setRoomClubInfo(IxreNixManager.getInstance().getRoomInfo()?.clubInfo)
                        KanasReporter.reportOperationTaskWithParams(
                            "SUCCESS_JOIN_LORDERIO_ITEM",
                            Bundle().apply { putString("click_area", "comment_im_alsojoin") })
                    } else if (message is FanClubInviteItem) {
                        message.setInviteClubInfo(IxreNixManager.getInstance().getRoomInfo()?.clubInfo)
                        KanasReporter.reportOperationTaskWithParams(
                            "SUCCESS_JOIN_LORDERIO_ITEM",
                            Bundle().apply { putString("click_area", "comment_im_join") })
                    }
                    // Emits the row position for a redraw, then resets to null, so an observer
                    // that subscribes later gets null and not this stale position.
                    lordeRioPositionLiveData.value = position
                    lordeRioPositionLiveData.value = null
                }, {
                    // Errors that handleSpecialError takes are left to it; any other error posts
                    // -1 and is logged.
                    if (!ServiceLocator.get(ApiErrorHandler::class.java).handleSpecialError(it)) {
                        lordeRioJoinLiveData.postValue(-1)
                        ErrorLogger.logError(it)
                    }
                })
        )
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuctionSuccess(model: RoomAuctionSuccessMessageModel) {
        // A null sell content is stored as an empty string.
        addMessage(AuctionSuccessMessage().apply {
            setBidUser(model.getBidUser())
            setSender(model.getSender())
            setGift(model.getGift())
            setTypeName(model.getTypeName())
            setKeepsakeInfo(model.getKeepsakeInfo())
            setSellContent(model.getSellContent() ?: "")
            setTotalPrice(model.getTotalPrice())
        })
    }

    /**
     * 心动回调
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntimateResult(model: RoomIntimateSuccessMessageModel) {
        // Without card tips from the effect group, no intimate row is added.
        if (model.getEffectGroup().cardTips.isNullOrEmpty()) {
            return
        }
        addMessage(IntimateItem().apply {
            setLeftUser(model.getLeft())
            setRightUser(model.getRight())
            setIntimateGift(model.getGift())
            setCardTips(model.getEffectGroup().cardTips)
        })
    }

    /**
     * 投票
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomVoteMessageModel) {
        // Only votes that have reached VOTE_END produce a row.
        if (model.getRoomVoteInfo().voteStatus == RoomVoteStatus.VOTE_END.ordinal) {
            addMessage(VoteItem(model))
        }
    }

    /**
     * 抢麦结果
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: SolteZaResultMessageModel) {
        addMessage(GrabMicResultItem(model.getRankBoard()))
    }

    /**
     * 你画我猜结果
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: DranenexResultMessageModel) {
        addMessage(PictionaryResultItem(model.getGameInfo()))
    }

    /**
     * 猜歌结果
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: GuessSongResultMessageModel) {
        addMessage(GuessSongResultItem(model.getGameInfo()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: FollowRemindMessageModel) {
        addMessage(FollowRemindItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: AddAdminMessageModel) {
        addMessage(SystemMessageItem(model))
    }

    /**
     * 接受邀请
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: AcceptInviteMessageModel) {
        addMessage(AcceptItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: NextBoxCommentMessageModel) {
        addMessage(NextBoxCommentItem(model))
    }

    /**
     * 调换弹幕
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: ZalvaDexMessageModel) {
        // Type 1 starts a new swap: the row is added and its countdown starts. Any other type
        // updates every existing row that has the same exchange id.
        if (model.getType() == 1) {
            var tips = GiftSwapItem()
            tips.setSwapModel(model)
            // The countdown is given in milliseconds and passed on in whole seconds: 15000 becomes
            // 15, and 1500 becomes 1.
            SwapGiftManager.startCountDown(
                model.getExchangeId(),
                model.getCountDownTime() / 1000
            )
            addMessage(tips)

            // 调换的一方是自己时通知
            if (model.getSendUser()?.userId == UserHelper.getUserId() ||
                model.getTargetUser()?.userId == UserHelper.getUserId()
            ) {
                // Posts 1 when the current user is either the sender or the target of the swap.
                newMessageLiveData.postValue(1)
            }

        } else {
            // Matching rows are set to type 2, get the accepting user, have their countdown
            // removed, and emit (index, 1).
            messageList.forEachIndexed { index, baseCommentMessage ->
                if (baseCommentMessage is GiftSwapItem) {
                    if (baseCommentMessage?.getSwapModel()?.getExchangeId() == model.getExchangeId() ) {
                        baseCommentMessage.getSwapModel()?.setType(2)
                        baseCommentMessage.getSwapModel()?.setAcceptUser(model.getAcceptUser())

                        // Removing the countdown stops further ticks and the finish callback for
                        // this exchange.
                        SwapGiftManager.removeCountDown(model.getExchangeId())

                        swapStateLiveData.value = Pair(index, 1)
                    }
                }
            }
        }
    }

    /**
     * 申请演唱
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: ApplyToSingerMessageModel) {
        addMessage(JoinRoomItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: JoinRoomMessageModel) {
        // Join messages whose user has no nickname, or no user at all, are dropped.
        if (model.getUser()?.getNickName().isNullOrEmpty()) {
            return
        }
        addMessage(JoinRoomItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: CommentMessageModel) {
        addMessage(CommentItem2(model))
        // Posts 0 when the comment came from the current user.
        if (model.getUser().userId == UserHelper.getUserId()) {
            newMessageLiveData.postValue(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: GuessGameMessageModel) {
        addMessage(GuessGameItem(model))
    }

    /**
    * 模式切换
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(model: RoomSceneMessageModel) {
        // 展示模式切换
        if (model.getMessageType() == RoomSceneMsgType.SWITCH_SCENE) {
            addMessage(RoomSceneItem(model.getPlayModeName()))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: SingingMessageModel) {
        // Only a SINGING status that is not a common message adds a row.
        if (model.getSingingInfo().getStatus() == SingStatus.SINGING.getNumber() && !model.isCommonMessage()) {
            addMessage(PickMusicItem(model))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: RoomEvvaNixRelationMessageModel) {
        val item = BlindDateRelationItem(model)
        if (item.isValid()) {
            addMessage(item)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: ValbeTecMessageModel) {
        addMessage(PickMusicItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: BatchValbeTecMessageModel) {
        // Each entry in the batch goes through addMessage separately, so each can trigger its own
        // trim and reschedule the flush.
        model.getList().forEach {
            addMessage(PickMusicItem(it))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: FinishSingMessageModel) {
        // A cut made by a room manager or owner on someone else's song also adds a system row.
        if (model.getReason() == FinishSingReason.CUT && (model.getOperator().isRoomManager || model.getOperator().isRoomOwner)) {
            if (!TextUtils.equals(model.getOperator().userId, model.getUser().userId)) {
                addMessage(SystemMessageItem(model))
            }
        }
        // Only FINISH_SING and CUT reach the draft pairing; a newer finish replaces one still
        // waiting.
        if (model.getReason() == FinishSingReason.FINISH_SING || model.getReason() == FinishSingReason.CUT) {
            pendingFinishSing = model
            handlePendingFinishSing()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: AcceptApplyMessageModel) {
        addMessage(AcceptItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: SystemMessageModel) {
        val item = SystemMessageItem(model)
        // Before the history load ends, the item is held and not added; initHistoryCommentList
        // adds it afterward.
        if (historyLoaded) {
            addMessage(item)
        } else {
            pendingSystemMessage = item
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: CommentMessageRemindModel) {
        addMessage(JoinRoomItem(model))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: UserFollowStatusMessageModel) {
        val item = FollowStatusItem(model)
        if (item.isValid()) {
            addMessage(item)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: PinTopMusicMessageModel) {
        addMessage(PickMusicItem(message))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(model: UnpickMusicMessageModel) {
        // A row is added only when an owner or manager removed someone else's song.
        if (model.getOperator().isRoomOwner || model.getOperator().isRoomManager) {
            if (!TextUtils.equals(model.getOperator().userId, model.getUser().userId)) {
                addMessage(PickMusicItem(model))
            }
        }
    }


    fun receiveProps(message: BaseCommentMessage, autoWear: Boolean) {
        // Only props rows can be claimed; any other row returns without a request.
        if (message !is SendPropsItem) {
            return
        }
        val map = HashMap<String, Any>()
        map["recvToken"] = message.getPropsModel().getRecvToken()
        map["autoWear"] = autoWear
        addDisposable(
            IxreNixDataClient.dataClient.receiveProps(map),
            {
                // The status sent is 3 when the props were worn automatically and 1 otherwise; it
                // reaches onReceiveKLinkMessage(SendPropsStatusUpdateMsgModel) in this class
                // through EventBus.
                EventBus.getDefault().post(SendPropsStatusUpdateMsgModel(message.getPropsModel().getSendTrxId(), if (autoWear) 3 else 1))
                ToastUtil.showToast(it.getToast())
            },
            {
                ErrorLogger.logError(it)
            })

    }

    fun requestHeadButtonConfirm(message: HeadButtonItem, isAuto: Int) {
        val map = HashMap<String, Any>()
        // Sends an empty parameter map. On success the row is marked clicked, and on failure the
        // error message is shown as a toast.
        addDisposable(
            IxreNixDataClient.dataClient.closePkRecommend(map),
            {
                message.setClicked(true)
                ToastUtil.showToast("收到，今日将不再给你推荐PK人选")
            },
            {
                ToastUtil.showToast(it.message)
            })
    }

    /**
     * 礼物调换
     * */
    fun swapGift(message: GiftSwapItem) {
        // A missing or empty token returns without a request.
        val exchangeToken = message.getSwapModel()?.getExchangeToken() ?: ""
        if (exchangeToken.isEmpty()) {
            return
        }
        val map = HashMap<String, Any>()
        map["exchangeToken"] = exchangeToken
        disposables.add(
            IxreNixDataClient.dataClient.swapGift(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    lordeRioJoinLiveData.postValue(1)
                    // On success, the result is reported and a PaiEvent carrying the auction id
                    // from the response is posted.
                    TrackReporter.reportSwapGiftResult(message, "comment_im", "success", "")
                    EventBus.getDefault().post(PaiEvent(response.paiId))
                }, {
                    // Errors not taken by handleSpecialError post -1 and go to the general
                    // handler.
                    if (!ServiceLocator.get(ApiErrorHandler::class.java).handleSpecialError(it)) {
                        lordeRioJoinLiveData.postValue(-1)
                        ServiceLocator.get(ApiErrorHandler::class.java).handleError(it)
                    }
                    // Only ApiError failures are reported with their error code.
                    if (it is ApiError) {
                        TrackReporter.reportSwapGiftResult(message, "comment_im", "fail", it.getErrorCode().toString())
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init, so EventBus stops delivering to this ViewModel.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Clears the pending requests so their callbacks no longer touch this ViewModel or its
        // LiveData.
        disposables.clear()

        // Detaches the swap listener set in registerSwapGiftListener, since it refers to this
        // instance's messageList.
        SwapGiftManager.setListener(null)
    }

    /**
     * The previous team PK status, where -1 means none; onTeamPkChanged uses it to spot a change
     * from 1 to 0.
     */
    private var teamPkStatus = -1

    fun onTeamPkChanged(teamPkInfoModel: RoomTeamPkInfoModel?) {
        // Fires only when the status goes from 1 to 0 with a vote id above 0 that has not been
        // recorded. For example, a previous status of 1, a new status of 0 and vote id 7 pass,
        // while a second update with status 0 fails because the previous status is then 0.
        if (teamPkInfoModel != null && teamPkInfoModel.status == 0 && teamPkStatus == 1
            && teamPkInfoModel.voteId > 0 && !VoteRecordStore.isTeamPkVoteRecorded(
                teamPkInfoModel.voteId.toString()
            )
        ) {
            // The id is recorded before the row is added, so the same vote cannot produce a second
            // row.
            VoteRecordStore.recordTeamPkVote(teamPkInfoModel.voteId.toString())
            // With zero players a vote row is shown; otherwise a team PK row is shown.
            if (teamPkInfoModel.playerCount == 0) {
                addMessage(VoteItem(teamPkInfoModel))
            } else {
                addMessage(TeamPkItem().apply {
                    setTeamPkInfo(teamPkInfoModel)
                })
            }
        }

        // A null model resets the tracked status to -1.
        teamPkStatus = teamPkInfoModel?.status ?: -1
    }


    /**
     * 欢迎用户来直播间
     * */
    fun welcomeUser(user: IxreNixUser?) {
        // A null user returns without sending any welcome request.
        if (user == null) {
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["roomId"] = IxreNixManager.getInstance().getRoomId()
        params["userId"] = user.userId
        disposables.add(
            IxreNixDataClient.dataClient.welcomeUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }) { throwable ->
                    ServiceLocator.getOptional(ApiErrorHandler::class.java).orNull()?.handleError(throwable)
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSaveDraftMessage(model: SaveDraftMessageModel) {
        // Stores the draft, then tries to pair it with a finish that may already be waiting.
        pendingSaveDraft = model
        handlePendingFinishSing()
    }
}
