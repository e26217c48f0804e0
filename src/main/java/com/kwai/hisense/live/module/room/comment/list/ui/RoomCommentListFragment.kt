package com.kwai.hisense.live.module.room.comment.list.ui

import app.account.AccountHolder
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import room.apply.ApplyListViewModel
import app.auction.keepsake.AuctionViewModel
import room.banner.BottomBannerViewModel
import app.util6.ClickThrottle
import com.zalmevik.component.component.gift.event.GiftThanksFinishEvent
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.SafeLinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.controller.impl.arya.AryaAudioRecorder
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.SendPropsStatusUpdateMsgModel
import com.kwai.hisense.live.module.room.comment.list.model.GiftCombineWhenSingMessage
import com.kwai.hisense.live.module.room.comment.list.ui.viewholder.PropsMessageViewHolder
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.RoomSongFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.SongPrepareFragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionGiftShopFragment
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionPayFragment
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.hisense.live.module.room.usercard.viewmodel.RoomUserCardViewModel
import com.kwai.sun.hisense.R
import com.velbeno.utility.TextUtils as YxTextUtils
import app.live.FadingEdgeDecoration
import com.kwai.sun.hisense.util.util.DisplayUtils

import app.gift5.ExchangeGiftLauncher
import app.bridge6.AppFeatureApi
import app.gift4.GiftSendViewModel
import zalvadex.ZalvaDexReporter
import ktv.gift.KtvGiftViewModel
import app.analytics.KanasReporter
import app.live.krn.IxreNixViewModel
import ktv.room.logging.IxreNixLogger
import app.room.message.RoomMessageViewModel
import app.ixrenix.IxreNixViewModel as MikeController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.filter2.EventReporter
import app.filter2.RoomEventReporter
import app.filter2.ImageSpanCache
import app.room.message2.CommonNotifyButtonItem
import app.room.message2.CommonNotifyMessage
import app.room.message2.SelleNixInviteItem
import app.room.message2.SelleNixJoinItem
import app.room.message2.LordeRioInviteMessage
import app.room.message2.LordeRioJoinMessage
import app.room.message2.FinishSingMessage
import app.room.message2.FollowRemindMessage
import app.room.message2.ZalvaDexMessageState
import app.room.message2.InteractiveMessageItem
import app.room.message2.KtvUserMessageState
import app.room.message2.NextBoxCommentItem
import app.room.message2.RoomMessageState
import app.room.message2.SendPropsItem
import app.room.message2.SkuGiftMessage
import app.room.message2.UserFollowStatusMessage
import service.ServiceLocator
import app.util8.DimenUtils
import app.ui.constants.WebUrls
import app.pk.viewmodel.TeamPkViewModel

class RoomCommentListFragment : BaseFragment() {
    private var recyclerView: RecyclerView? = null
    private var unreadMessageLayout: LinearLayout? = null
    private var unreadCountView: TextView? = null
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    private var popupWindow: PopupWindow? = null
    private var unreadCount = 0
    private var adapter = RoomCommentListAdapter()
    private val liveGiftViewModel: IxreNixViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java)
    }

    private val messageViewModel: RoomMessageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RoomMessageViewModel::class.java)
    }
    private val userCardViewModel: RoomUserCardViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RoomUserCardViewModel::class.java)
    }
    private val mikeController: MikeController by lazy {
        ViewModelProvider(requireActivity()).get(MikeController::class.java)
    }
    private val inviteSender: ApplyListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ApplyListViewModel::class.java)
    }
    private val auctionViewModel: AuctionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AuctionViewModel::class.java)
    }
    private val teamPkViewModel: TeamPkViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TeamPkViewModel::class.java)
    }
    private val bannerViewModel: BottomBannerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(BottomBannerViewModel::class.java)
    }
    private val giftSendHelper: GiftSendViewModel by lazy {
        ViewModelProvider(requireActivity()).get(GiftSendViewModel::class.java)
    }

    private val ktvGiftViewModel: KtvGiftViewModel by lazy {
        ViewModelProvider(requireActivity()).get(KtvGiftViewModel::class.java)
    }
    private val ITEM_SPACING = DisplayUtils.dpToPx(9f)

    @Volatile
    private var atBottom = true
    private var popupShowing: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        ktvContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.ktv_fragment_room_comment_list,
            ktvContainer,
            false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        popupWindow?.dismiss()
        popupWindow = null
        // The medal spans the rows loaded are dropped with the list.
        ImageSpanCache.clearCache()
        recyclerView?.adapter = null
        EventBus.getDefault().unregister(this)
        messageViewModel.viewDestroyedLiveData.postValue(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        initView(view)
        initListener()
        observeViewModels()
        setupRoomInfo()
        messageViewModel.registerListener(activity?.intent?.extras)
        messageViewModel.loadHistory()
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.rv_message_list)
        unreadMessageLayout = view.findViewById(R.id.ll_un_read_message)
        unreadCountView = view.findViewById(R.id.tv_un_read_message_count)
        mLinearLayoutManager = SafeLinearLayoutManager(requireContext())
        mLinearLayoutManager.setStackFromEnd(true)
        recyclerView?.layoutManager = mLinearLayoutManager
        adapter.setItems(messageViewModel?.messageList)
        adapter.setOnItemClickListener(mItemClickListener)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.set(0, 0, 0, ITEM_SPACING)
            }
        })
        recyclerView?.addItemDecoration(
            FadingEdgeDecoration(
                DisplayUtils.dpToPx(56f),
                DisplayUtils.getScreenWidth()
            )
        )
    }

    private fun initListener() {
        unreadMessageLayout?.clickWithTrigger {
            scrollToBottom()
        }
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastCompletelyVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
                setAtBottom(lastCompletelyVisibleItemPosition >= mLinearLayoutManager.itemCount - 1)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (unreadCount > 0) {
                    val lastVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
                    val itemCount = mLinearLayoutManager.itemCount
                    // Messages still below the last visible one; the unread count only shrinks
                    val calcUnreadCount = itemCount - 1 - lastVisibleItemPosition
                    if (calcUnreadCount < unreadCount) {
                        unreadCount = calcUnreadCount
                        updateUnreadMessage()
                        setAtBottom(lastVisibleItemPosition >= mLinearLayoutManager.itemCount - 1)
                    }
                }
            }
        })
    }

    private fun observeViewModels() {
        messageViewModel.batchCountLiveData.observe(viewLifecycleOwner) { event ->
            event?.let {
                val (positionStart, itemCount, isAtBottom) = it
                adapter.notifyItemRangeInserted(positionStart, itemCount)
                notifyNewMessages(isAtBottom)
            }
        }

        teamPkViewModel.pkInfo.observe(viewLifecycleOwner) {
            messageViewModel.onTeamPkUpdated(it)
        }

        messageViewModel.combineCountLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.notifyDataSetChanged()
            }
        }

        messageViewModel.relationPayPositionLiveData.observe(viewLifecycleOwner) { position ->
            position?.let { adapter.notifyItemChanged(it) }
        }

        messageViewModel.unreadCommentLiveData.observe(viewLifecycleOwner) {
            setAtBottom(false)
        }

        auctionViewModel.auctionInfo.observe(viewLifecycleOwner) {
            messageViewModel.setAuctionInfo(it)
        }

        messageViewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            if (requireActivity() is LiveRoomActivity) {
                scrollToBottom()
                setAtBottom(result == null || result != 1)
            }
        }

        ktvGiftViewModel.userList.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty().not()) {
                val fragmentManager = requireActivity().supportFragmentManager
                LiveGiftShopFragment.showThanksGift(
                    fragmentManager,
                    list,
                    ktvGiftViewModel.sendTime
                )
            }
        }

        messageViewModel.swapPositionLiveData.observe(viewLifecycleOwner) { result ->
            result?.let {
                if (it.second == 1) {
                    adapter.notifyItemChanged(it.first)
                } else {
                    adapter.notifyItemChanged(it.first, "")
                }
            }
        }

        messageViewModel.viewDestroyedLiveData.observe(viewLifecycleOwner) { }

        messageViewModel.joinResultLiveData.observe(viewLifecycleOwner) { position ->
            position?.let { adapter.notifyItemChanged(it) }
        }

        liveGiftViewModel.getClearScreenLive().observe(viewLifecycleOwner) { hide ->
            if (hide != null) {
                if (RoomModeChecker.isHideCommentEnabled()) {
                    view?.visibility = if (hide) View.INVISIBLE else View.VISIBLE
                } else {
                    view?.visibility = View.VISIBLE
                }
            }
        }

        // Leave room on the right for the bottom banners while any are shown
        bannerViewModel.bannerList.observe(viewLifecycleOwner) { list ->
            if (list != null && !list.banners.isEmpty()) {
                recyclerView?.let {
                    val layoutParams = it.layoutParams
                    (layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin = DimenUtils.dpToPx(36f)
                    it.layoutParams = layoutParams
                }
            } else {
                recyclerView?.let {
                    val layoutParams = it.layoutParams
                    (layoutParams as? ConstraintLayout.LayoutParams)?.rightMargin = 0
                    it.layoutParams = layoutParams
                }
            }
        }
    }

    fun setAtBottom(isAtBottom: Boolean) {
        this.atBottom = isAtBottom
    }

    private fun setupRoomInfo() {}

    fun scrollToBottom() {
        if (recyclerView != null) {
            if (mLinearLayoutManager.findLastVisibleItemPosition() != mLinearLayoutManager.itemCount - 1) {
                recyclerView!!.scrollToPosition(mLinearLayoutManager.itemCount - 1)
            }
            unreadCount = 0
            updateUnreadMessage()
        }
        atBottom = true
    }

    private fun autoScrollToBottom(smooth: Boolean) {
        if (atBottom) {
            val lastCompletelyVisibleItemPosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition()
            if (lastCompletelyVisibleItemPosition != mLinearLayoutManager.itemCount - 1) {
                if (smooth) {
                    mLinearLayoutManager.scrollToPositionWithOffset(mLinearLayoutManager.itemCount - 1, 0)
                } else {
                    mLinearLayoutManager.scrollToPosition(mLinearLayoutManager.itemCount - 1)
                }
                unreadCount = 0
                updateUnreadMessage()
            }
        }
    }

    private fun notifyNewMessages(autoScroll: Boolean) {
        if (atBottom && !popupShowing) {
            autoScrollToBottom(autoScroll)
        } else {
            unreadCount++
        }
        updateUnreadMessage()
    }

    private fun updateUnreadMessage() {
        if (unreadCount > 0) {
            if (unreadMessageLayout?.visibility != View.VISIBLE) {
                unreadMessageLayout?.visibility = View.VISIBLE
            }
            unreadCountView?.setText((if (unreadCount > 99) "99+" else unreadCount).toString() + "条新消息")
        } else if (unreadMessageLayout?.visibility == View.VISIBLE) {
            unreadMessageLayout?.visibility = View.GONE
        }
    }

    private fun showOperatePopup(view: View, message: RoomMessageState) {
        if (message.getRoomUser()?.userId == AccountHolder.getUserId()) {
            return
        }
        if (popupWindow == null) {
            popupWindow = PopupWindow(-2, -2)
            val contentView = LayoutInflater.from(requireContext())
                .inflate(R.layout.ktv_pop_view_message_operator, null, false)
            popupWindow!!.contentView = contentView
            popupWindow!!.isFocusable = true
            popupWindow!!.isOutsideTouchable = true
        }
        popupWindow!!.contentView?.let { contentView ->
            val atView = contentView.findViewById<View>(R.id.view_with_a)
            val reportView = contentView.findViewById<View>(R.id.view_report)
            atView.clickWithTrigger {
                val user = message.getRoomUser()
                if (user != null) {
                    DirectEnterCommentFragment.show(
                        requireActivity().supportFragmentManager,
                        user,
                        RoomInfo(),
                        ""
                    )
                }
                popupShowing = false
                popupWindow?.dismiss()
                val bundle = Bundle()
                bundle.putString("click_area", "@TA")
                KanasReporter.reportOperationTaskWithParams("AT_USER_OPERATE_ITEM", bundle)
            }
            reportView.clickWithTrigger {
                val user = message.getRoomUser()
                if (user != null) {
                    ServiceLocator.route("hisense://common/webview")
                        .withString("web_view_url", buildReportUrl(user))
                        .start(requireActivity())
                }
                popupShowing = false
                popupWindow?.dismiss()
                val bundle = Bundle()
                bundle.putString("click_area", "举报")
                KanasReporter.reportOperationTaskWithParams("AT_USER_OPERATE_ITEM", bundle)
            }
        }
        popupWindow!!.setOnDismissListener { popupShowing = false }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val decorView = (view.context as Activity).window.decorView
        val decorLocation = IntArray(2)
        decorView.getLocationOnScreen(decorLocation)
        // Show the popup above the pressed item, centered horizontally on it
        val y = location[1] - DisplayUtils.dpToPx(56f) - decorLocation[1]
        popupWindow!!.showAtLocation(
            view,
            0,
            location[0] + view.width / 2 - DisplayUtils.dpToPx(120f) / 2,
            y
        )
        popupShowing = true
        KanasReporter.reportElementShowWithBundle("AT_USER_OPERATE_ITEM", Bundle())
    }

    private fun buildReportUrl(user: IxreNixUser): String {
        val url = WebUrls.getBaseUrl() + "app/report/index.html?"
        val params = HashMap<String, String>()
        params["channelId"] = IxreNixManager.getInstance().roomId
        params["userId"] = user.userId
        params["nickName"] = user.nickName
        params["avatar1"] = user.avatar
        if (user.micOpen) {
            params["timePoint"] = System.currentTimeMillis().toString()
        }
        return YxTextUtils.appendQueryParams(url, params)
    }

    private val mItemClickListener: RoomCommentListAdapter.OnItemClickListener = object : RoomCommentListAdapter.OnItemClickListener {
        override fun onItemClick(message: RoomMessageState, position: Int) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
        }

        override fun onItemLongClick(view: View, message: RoomMessageState, position: Int) {
            showOperatePopup(view, message)
        }

        override fun onUserInfoClick(message: RoomMessageState, user: IxreNixUser?, position: Int) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (!TextUtils.isEmpty(user?.userId)) {
                RoomUserCardFragment.show(requireActivity(), user?.userId!!)
            }
        }

        override fun onJoinLordeRioClick(message: RoomMessageState, position: Int) {
            messageViewModel.joinLordeRio(message, position)
        }

        override fun onJoinSelleNixClick(message: RoomMessageState, position: Int) {
            messageViewModel.joinSelleNix(message, position)
        }

        override fun onSaveDraftClick(message: RoomMessageState, position: Int, callback: (Boolean) -> Unit) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (message is FinishSingMessage) {
                message.saveDraftMessage?.songData?.let {
                    // The recorder answers on its export thread with null on success or the reason.
                    AryaAudioRecorder.saveDraft(it.startTime) { error ->
                        activity?.runOnUiThread {
                            error?.let { reason -> ToastUtil.showToast(reason) }
                            callback(error == null)
                        }
                    }
                }
            }
        }

        override fun onSendGiftClick(message: RoomMessageState, position: Int) {
            if (message is FinishSingMessage) {
                val fragmentManager = requireActivity().supportFragmentManager
                LiveGiftShopFragment.showGiftPanel(fragmentManager, message.message.user)
                val bundle = Bundle()
                bundle.putString("button_type", "send_gift")
                bundle.putString("music_id", message.message.valbeTec?.id)
                KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", bundle)
            }
        }

        override fun onRelationPay(message: RoomMessageState) {
            if (message is KtvUserMessageState) {
                if (auctionViewModel.bid.value == true) {
                    KtvAuctionGiftShopFragment.show(
                        requireFragmentManager(),
                        false,
                        message.name,
                        message.user
                    )
                } else {
                    KtvAuctionPayFragment.show(
                        requireFragmentManager(),
                        message.name,
                        message.user
                    )
                }
            }
        }

        override fun onInviteButtonClick(message: RoomMessageState, position: Int) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (message is InteractiveMessageItem) {
                val type = message.buttonType
                when (type) {
                    1 -> {
                        RoomEventReporter.reportAutoMessageClick("invite_mike", "")
                        userCardViewModel?.sendMicInvite(
                            message.getRoomUser()?.userId,
                            message = message,
                            callback = this@RoomCommentListFragment::setBtnInval
                        )
                    }

                    2 -> {
                        RoomEventReporter.reportAutoMessageClick("agree_mike", "")
                        inviteSender?.applyUserWithAction(
                            message.getRoomUser()?.userId ?: "",
                            message,
                            this@RoomCommentListFragment::inviteHandled
                        )
                    }

                    3, 4 -> {
                        mikeController?.requestFirstSeat {
                            message.hasAction = false
                            adapter.refreshItem(message)
                        }
                        RoomEventReporter.reportAutoMessageClick(if (message.buttonType == 4) "apply_mike" else "one_click_mike", "")
                    }

                    5 -> {
                        if (!RoomModeChecker.isNotVoiceCloudOrVirtualMode()) {
                            ToastUtil.showToast("房间当前玩法不支持点歌")
                            return
                        }
                        val fragmentManager = requireActivity().supportFragmentManager
                        RoomSongFragment.show(fragmentManager)
                        adapter.refreshItem(message)
                        message.musicId?.let {
                            SongPrepareFragment.showWithMusicId(childFragmentManager, it.toString())
                        }
                        RoomEventReporter.reportAutoMessageClick("one_click_order_song", message.musicId?.toString() ?: "")
                    }

                    else -> {}
                }
            }
        }

        override fun onWelcomeClick(message: RoomMessageState, position: Int) {
            if (message is InteractiveMessageItem) {
                RoomEventReporter.reportAutoMessageClick("welcome", "")
                messageViewModel?.onRemindWelcome(message.getRoomUser())
                message.actionEnabled = false
                adapter.notifyItemChanged(position)
            }
        }

        override fun onGiftThanks(message: RoomMessageState, position: Int) {
            val receivers = mutableListOf<String>()
            ktvGiftViewModel.sendTime = System.currentTimeMillis()
            var skuInfo: NewGiftMarketInfoResponse.SkuInfo? = null
            if (message is SkuGiftMessage) {
                if (!message.getRoomUser()?.userId.isNullOrEmpty()) {
                    receivers.add(message.getRoomUser()?.userId ?: "")
                }
                message.sendTime = ktvGiftViewModel.sendTime
                skuInfo = message.skuInfo
            }
            if (message is GiftCombineWhenSingMessage) {
                message.gifts?.forEach {
                    if (it.canReturnGift) {
                        receivers.add(it.senderId.toString())
                    }
                }
                message.timestamp = ktvGiftViewModel.sendTime
                skuInfo = message.sku
            }
            if (skuInfo?.skuId.isNullOrEmpty() || skuInfo == null) {
                if (receivers.isNotEmpty()) {
                    ktvGiftViewModel.loadBriefUserList(receivers)
                } else {
                    IxreNixLogger.logText("onGiftThanks error user empty")
                }
            } else {
                if (receivers.isNotEmpty() && skuInfo.skuId.isNullOrEmpty().not()) {
                    giftSendHelper.sendGift(receivers, skuInfo.skuId, 1, skuInfo, 1, null, true, true, ktvGiftViewModel.sendTime)
                } else {
                    IxreNixLogger.logText("onGiftThanks error" + receivers.isNotEmpty() + "skuId" + skuInfo.skuId)
                }
            }
            RoomEventReporter.reportQuickBackGiftClick(
                if (receivers.size == 1) "single" else "batch",
                receivers, skuInfo?.skuId ?: "0"
            )
        }

        override fun onThanksUserGiftClick(message: RoomMessageState) {
            if (message is SkuGiftMessage) {
                val thanksToUserModel = GiftCombineWhenSingMessage.ThanksToInfo()
                thanksToUserModel.giftSender = message.getRoomUser()?.userId
                message.giftInfo?.let {
                    thanksToUserModel.giftCnt[it.giftId] = message.amount ?: 0
                }
                messageViewModel?.sendThanksToInfo(arrayListOf(thanksToUserModel))
                RoomEventReporter.reportAutoMessageClick("thanks", "")
            }
            if (message is GiftCombineWhenSingMessage) {
                val thanksList = mutableListOf<GiftCombineWhenSingMessage.ThanksToInfo>().apply {
                    message.gifts?.forEach {
                        GiftCombineWhenSingMessage.ThanksToInfo().apply {
                            giftSender = it.getSenderId().toString()
                            giftCnt.putAll(
                                it.giftIdxList.associate { idx ->
                                    idx.toString() to ((it.getGiftCntMap()[idx]
                                        ?: 0).toInt())
                                }
                            )
                        }.also {
                            add(it)
                        }
                    }
                }
                messageViewModel?.sendThanksToInfo(thanksList)
                scrollToBottom()
                RoomEventReporter.reportAutoMessageClick("one_click_thanks", "")
            }
        }

        override fun onReciviedProps(message: RoomMessageState, isJump: Boolean) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            RoomEventReporter.reportAutoMessageClick("reviced_props", "")
            if (message is SendPropsItem && message.message.propsUnit.skuType == 19) {
                var uri = "imv://kds/bottom_sheet?bundleId=IMVRoomStore&componentName=IMVRelationshipBindingPage&isDark=true&skuId=${message.message.propsUnit.skuId}&type=2&sendTrxId=${message.message.sendTrxId}&recvToken=${message.message.recvToken ?: ""}"
                if (isJump) {
                    uri += "&autoWear=1"
                }
                ServiceLocator.build("hisense://app/link")
                    .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putString("router_request_build_uri", uri)
                    .start(requireActivity())
            } else {
                messageViewModel.sendProps(message, isJump)
            }
        }

        override fun onAcceptZalvaDexClick(message: RoomMessageState) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (message is ZalvaDexMessageState) {
                messageViewModel?.exchangeGift(message)
                ZalvaDexReporter.reportExchangeResponseClick(message, "comment_im")
            }
        }

        override fun onExchangeSuccessLightClick(message: RoomMessageState) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            ExchangeGiftLauncher.INSTANCE.openExchangeGiftPage(activity)
        }

        override fun onUserFollowClick(message: RoomMessageState, user: IxreNixUser?, position: Int) {
            if (ClickThrottle.isShortInterval()) {
                return
            }
            if (user == null) {
                return
            }
            EventReporter.reportFollowButton(
                user.userId,
                true,
                "",
                "",
                "",
                pageName,
                user.followStatus,
                "room_one_click_follow"
            )
            ServiceLocator.getService(AppFeatureApi::class.java)
                .showConfirmDialog(
                    messageViewModel.disposables,
                    user.userId,
                    IxreNixManager.getInstance().roomId,
                    { _, _ ->
                        if (user.followStatus == 0) {
                            user.followStatus = 1
                        }
                        if (user.followStatus == 4) {
                            user.followStatus = 3
                        }
                        adapter.notifyItemChanged(position)
                        ToastUtil.showToast("已关注")
                    },
                    "",
                    "",
                    ""
                )
        }

        override fun onStopRecommendPk(message: CommonNotifyMessage, position: Int) {
            RoomEventReporter.reportAutoMessageClick("stop_recommend", "")
            messageViewModel.acceptPkRecommend(message, position)
        }

        override fun onFormatTextClick(link: String) {
            if (ClickThrottle.isShortInterval()) return
            ServiceLocator.build("hisense://app/link")
                .putString("router_request_build_uri", link)
                .start(requireActivity())
        }

        override fun onInfoExpose(message: RoomMessageState, position: Int) {
            if (context !is LiveRoomActivity) return
            if (message is FollowRemindMessage) {
                EventReporter.reportFollowButtonLite(
                    message.getRoomUser()?.userId,
                    false,
                    "",
                    message.getRoomUser()?.followStatus ?: -1,
                    "room_one_click_follow"
                )
            }
            if (message is UserFollowStatusMessage) {
                EventReporter.reportFollowButtonLite(
                    message.targetUser?.userId,
                    false,
                    "",
                    message.targetUser?.followStatus ?: -1,
                    "room_one_click_follow"
                )
            }
            if (message is InteractiveMessageItem) {
                val type = message.buttonType
                if (type == 1) {
                    RoomEventReporter.reportAutoMessageExpose("invite_mike", "")
                }
                if (type == 2) {
                    RoomEventReporter.reportAutoMessageExpose("agree_mike", "")
                }
                if (type == 4) {
                    RoomEventReporter.reportAutoMessageExpose("apply_mike", "")
                }
                if (type == 3) {
                    RoomEventReporter.reportAutoMessageExpose("one_click_mike", "")
                }
                if (type == 5) {
                    RoomEventReporter.reportAutoMessageExpose(
                        "one_click_order_song",
                        message.musicId?.toString() ?: ""
                    )
                }
                if (type == 1006) {
                    RoomEventReporter.reportAutoMessageExpose("welcome", "")
                }
            }

            val receivers = mutableListOf<String>()
            var skuInfo: NewGiftMarketInfoResponse.SkuInfo? = null
            if (message is SkuGiftMessage) {
                if (!message.getRoomUser()?.userId.isNullOrEmpty()) {
                    receivers.add(message.getRoomUser()?.userId ?: "")
                }
                message.sendTime = ktvGiftViewModel.sendTime
                skuInfo = message.skuInfo
                RoomEventReporter.reportAutoMessageExpose("thanks", "")
                RoomEventReporter.reportAutoMessageExpose("one_click_thanks", "")
                RoomEventReporter.reportQuickBackGiftExpose(
                    if (receivers.size == 1) "single" else "batch",
                    receivers, skuInfo?.skuId ?: "0"
                )
            } else if (message is GiftCombineWhenSingMessage) {
                message.gifts?.forEach {
                    receivers.add(it.getSenderId().toString())
                }
                message.timestamp = ktvGiftViewModel.sendTime
                skuInfo = message.sku
                RoomEventReporter.reportAutoMessageExpose("one_click_thanks", "")
                RoomEventReporter.reportQuickBackGiftExpose(
                    if (receivers.size == 1) "single" else "batch",
                    receivers, skuInfo?.skuId ?: "0"
                )
            } else if (message is NextBoxCommentItem) {
                RoomEventReporter.reportAutoMessageExpose("lucky_mohe", null)
            }

            if (message is CommonNotifyMessage) {
                RoomEventReporter.reportAutoMessageExpose(message.buttonInfo?.buttonType ?: "", "")
                if (message.buttonInfo?.buttonType.equals("invite_pk_reco")) {
                    RoomEventReporter.reportAutoMessageExpose("stop_recommend", "")
                }
            }
            if (message is CommonNotifyButtonItem) {
                val bundle = Bundle()
                bundle.putString("button_type", "look_task")
                KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
            } else if (message is LordeRioInviteMessage) {
                if (message.lordeRioInfo != null && (message.lordeRioInfo?.level
                        ?: 0) > 0
                ) {
                } else {
                    val bundle = Bundle()
                    bundle.putString("button_type", "join_lorderio")
                    KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
                }
            } else if (message is LordeRioJoinMessage) {
                if (message.currentLordeRioInfo != null && (message.currentLordeRioInfo?.level
                        ?: 0) > 0
                ) {
                } else {
                    val bundle = Bundle()
                    bundle.putString("button_type", "also_join_lorderio")
                    KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
                }
            } else if (message is SelleNixInviteItem) {
                if (!message.hasClubLevel()) {
                    val bundle = Bundle()
                    bundle.putString("button_type", "join_companion_team")
                    KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
                }
            } else if (message is SelleNixJoinItem) {
                if (!message.hasClubLevel()) {
                    val bundle = Bundle()
                    bundle.putString("button_type", "also_join_companion_team")
                    KanasReporter.reportElementShowWithBundle("AUTO_MESSAGE_BUTTON", bundle)
                }
            }
        }

        override fun onSystemLinkButtonClick(message: RoomMessageState) {
            if (message is CommonNotifyButtonItem) {
                val url = message.buttonInfo?.link
                if (url != null) {
                    ServiceLocator.build("hisense://app/link")
                        .putInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putString("router_request_build_uri", url)
                        .start(activity)
                    val bundle = Bundle()
                    bundle.putString("button_type", "look_task")
                    KanasReporter.reportOperationTaskWithParams("AUTO_MESSAGE_BUTTON", bundle)
                }
            }
        }
    }

    private fun setBtnInval(isInvalid: Boolean, message: Any?) {
        if (message == null) {
            return
        }
        if (isInvalid) {
            if (message is InteractiveMessageItem) {
                message.hasAction = false
            }
            val index = adapter.indexOfItem(message)
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    fun inviteHandled(isSuccess: Boolean, message: Any?) {
        if (isSuccess) {
            if (message is InteractiveMessageItem) {
                message.hasAction = false
            }

            adapter.refreshItem(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveClickThanksGiftFinish(event: GiftThanksFinishEvent) {
        for (index in 0 until messageViewModel.messageList.size) {
            val item = messageViewModel.messageList[index]
            if (item is SkuGiftMessage) {
                if (item.sendTime == event.clickSession) {
                    item.sendTime = -1L
                    adapter.notifyItemChanged(index)
                }
            }
            if (item is GiftCombineWhenSingMessage) {
                if (item.timestamp == event.clickSession) {
                    item.timestamp = -1L
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveKLinkMessage(message: SendPropsStatusUpdateMsgModel) {
        messageViewModel.messageList.forEachIndexed { index, item ->
            if (item is SendPropsItem && item.message.sendTrxId == message.sendTrxId) {
                item.count = message.status
                val holder = recyclerView?.findViewHolderForAdapterPosition(adapter.indexOfItem(item))
                (holder as? PropsMessageViewHolder)?.updateClaimState(message.status)
            }
        }
    }
}
