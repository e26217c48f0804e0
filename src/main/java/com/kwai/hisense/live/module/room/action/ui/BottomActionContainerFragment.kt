/*
 * Runs the live room's bottom action bar: the comment entry, a strip of quick comments, a
 * clear-screen button, a recharge tip badge and one child action fragment chosen by the room's
 * play mode. Activity-scoped view models push room info, play mode, clear-screen and quick-comment
 * changes through LiveData observers, which switch visibility and add or remove child fragments.
 * EventBus events from elsewhere open the comment box, apply for a mic seat or show a timed badge
 * on the gift entry. The quick-comment strip hides on a 20 second timer posted to mainHandler. The
 * badge's look depends on pandoraActive, payEntryText and paymentState, and each badge refresh
 * runs 300 ms after it is requested.
 */
package com.kwai.hisense.live.module.room.action.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import app.animation4.animateAlpha
import app.animation4.animateHeight
import app.ixrenix.IxreNixViewModel
import app.bridge6.FragmentHost
import app.bridge6.UserProfileProvider
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.barrage.extension.setMarginStart
import com.zalmevik.framework.common.tools.barrage.extension.setTopMargin
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.HorizontalScrollViewTrack
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.hisense.live.data.model.CheckHidePandoraTipsEvent
import com.kwai.hisense.live.data.model.KrnApplyForWheatEvent
import com.kwai.hisense.live.data.model.KrnFocusCommentInputEvent
import com.kwai.hisense.live.data.model.QuickCommentItem
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.message.PandoraCRTMessageModel
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.ui.LiveZennoRioGiftFragment
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.playmode.gamematch.ui.GameMatchBottomCardFragment
import com.kwai.sun.hisense.R
import app.comment.send.CommentSendViewModel
import app.ui.util.dpToPxFloat
import app.ui.util.dpToPxInt
import display.ScreenUtils
import krn.event.KrnEventBus
import app.live.krn.IxreNixViewModel as KtvLiveRoomViewModel
import app.ktv.room.IxreNixViewModel as MicSeatViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import java.util.HashMap

/**
 * 底部操作栏容器 Fragment
 */
class BottomActionContainerFragment : BaseFragment() {

    companion object {
        /**
         * Twenty seconds, the same delay the quick-comment hide timer is posted with below.
         */
        const val HIDE_DELAY_MS = 20000L
    }

    /**
     * Each access of these view getters runs findViewById through requireView, which throws when
     * no view exists. Use them only between onViewCreated and onDestroyView.
     */
    private val clearScreenView: ImageView
        get() = requireView().findViewById<ImageView>(R.id.image_live_room_clear_screen_alter)
    private val quickMessageView: QuickMessageView
        get() = requireView().findViewById<QuickMessageView>(R.id.view_ktv_quick_message)
    private val operationView: View
        get() = requireView().findViewById<View>(R.id.v_operation)
    private val scrollContainer: HorizontalScrollViewTrack
        get() = requireView().findViewById<HorizontalScrollViewTrack>(R.id.scroll_container)
    private val commentView: TextView
        get() = requireView().findViewById<TextView>(R.id.text_live_room_bottom_action_comment)
    /**
     * These view models are scoped to the activity, so this fragment and its sibling and child
     * fragments share one instance. Each is created or fetched on first access, which must come
     * after the fragment is attached.
     */
    private val commentRepository by lazy {
        ViewModelProvider(requireActivity()).get(CommentSendViewModel::class.java)
    }
    private val liveRoomViewModel by lazy {
        ViewModelProvider(requireActivity()).get(KtvLiveRoomViewModel::class.java)
    }
    private val actionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(IxreNixViewModel::class.java)
    }
    private val zennoRioViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ZennoRioController::class.java)
    }
    private val micSeatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MicSeatViewModel::class.java)
    }
    /**
     * Carries only hideRunnable. onDestroyView clears it so that no pending hide animates a
     * destroyed view.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set to true once the strip has been shown or marked as shown. onRoomInfoChanged checks it so
     * that it auto-shows the strip only once, and nothing here sets it back to false.
     */
    private var quickMessageVisible: Boolean = false
    /**
     * Read once, when the fragment is constructed, from the "enableRoomInputBoxOpt" config with a
     * default of false. It decides the comment entry's alternate background and text color.
     */
    private val enableInputBoxOpt =
        ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableRoomInputBoxOpt", false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.ktv_fragment_room_bottom_action_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Click listeners and swipe-ignore registrations are set before the observers that later
        // toggle these same views.
        initEntryViews(view)
        observeViewModels()
        // Registered here and unregistered in onDestroyView. Most handlers reach views through
        // view?, so they skip work when no view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the hide timer and the endlessly repeating badge bounce, which would otherwise
        // keep running against a detached view.
        mainHandler.removeCallbacksAndMessages(null)
        translationAnimator?.cancel()
        EventBus.getDefault().unregister(this)
        // Undoes the addIgnoredView calls made in initEntryViews. The view still exists here, so
        // the getters still resolve.
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(quickMessageView)
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(scrollContainer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHidePandoraTips(event: CheckHidePandoraTipsEvent) {
        // Returns quietly when the gift entry cannot be found anywhere in the window's hierarchy.
        removeGiftTips(view?.rootView?.findViewById<View>(R.id.image_live_room_gift_entry) ?: return)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePandoraMessage(event: PandoraCRTMessageModel) {
        // Allows at most one pandora highlight every three minutes. With a message handled at t=0,
        // one at t=120000 ms is ignored and one at t=180000 ms is handled. lastPandoraTime starts
        // at 0, so the first message always passes.
        if (System.currentTimeMillis() - lastPandoraTime < 3 * 60 * 1000L) {
            return
        }
        lastPandoraTime = System.currentTimeMillis()
        // The flag must be set before refreshRechargeTips, whose delayed block reads it to pick
        // the pandora style. Any overlay tip is removed so the two do not overlap, and after 10 s
        // onHideTipTimeout clears the flag. That timeout is posted on the root view, so
        // onDestroyView's handler cleanup does not cancel it.
        pandoraActive = true
        refreshRechargeTips()
        this.view?.rootView?.findViewById<View>(R.id.image_live_room_gift_entry)?.let {
            removeGiftTips(it)
        }
        this@BottomActionContainerFragment.view?.rootView?.postDelayed(
            { onHideTipTimeout() },
            10000L
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKrnFocusCommentInput(event: KrnFocusCommentInputEvent) {
        // Goes through the same click listener as a real tap, so the fast-click throttle applies.
        commentView.performClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKrnApplyForWheat(event: KrnApplyForWheatEvent) {
        // Only an audience member can apply. The event closes the named page, and then the up-mic
        // button is clicked. findViewById here searches only this fragment's own view tree,
        // including child fragments, so nothing happens if the button is not inside it. Users with
        // any other role only get a toast.
        if (IxreNixManager.getInstance().getUserRole() == IxreNixUserRole.AUDIENCE) {
            KrnEventBus.sendEvent(
                "hisense_rn_close_companion_club_task_page",
                HashMap<String, Any>()
            )
            view?.apply {
                findViewById<View>(R.id.relative_live_room_up_mic)?.performClick()
            }
        } else {
            ToastUtil.showToast("你已经在麦上啦")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModels() {
        // Feeds the role and play mode sources into actionViewModel so that seatState and
        // paymentState can be derived from them.
        actionViewModel.observeModeSources(
            liveRoomViewModel.userRole,
            liveRoomViewModel.playMode
        )
        actionViewModel.seatState.observe(viewLifecycleOwner) { onBottomStateChanged(it) }
        // The Boolean is ignored. A mic-queue change just re-applies the current seatState.
        liveRoomViewModel.getEnableMicQueueLive().observe(viewLifecycleOwner) { onPlayStateChanged(it) }
        liveRoomViewModel.roomInfo.observe(viewLifecycleOwner) { onRoomInfoChanged(it) }
        actionViewModel.paymentState.observe(viewLifecycleOwner) { clearPayEntryText(it) }
        // Rooms that can use the in-stream mode keep the strip GONE and only record it as shown.
        // In other rooms the items are always rendered, but the strip becomes visible only when
        // the operation bar is visible and either always-display is on or the strip is not already
        // GONE. When the strip is visible, each new list restarts the timer: a list at t=0
        // schedules the hide at 20 s, and another at t=15 s moves it to 35 s.
        liveRoomViewModel.quickCommentsLive.observe(viewLifecycleOwner) { comments ->
            if (!comments.isNullOrEmpty()) {
                if (RoomModeChecker.canUseRoomInStream()) {
                    quickMessageVisible = true
                    quickMessageView.visibility = View.GONE
                } else {
                    val alwaysDisplay = liveRoomViewModel.getAlwaysDisplayLive().value == true
                    if (operationView.visibility == View.VISIBLE) {
                        quickMessageVisible = true
                        if (alwaysDisplay || quickMessageView.visibility != View.GONE) {
                            quickMessageView.visibility = View.VISIBLE
                        }
                    }
                    quickMessageView.renderItems(comments)
                    if (alwaysDisplay) {
                        mainHandler.removeCallbacks(hideRunnable)
                    } else if (quickMessageView.visibility == View.VISIBLE) {
                        mainHandler.removeCallbacks(hideRunnable)
                        mainHandler.postDelayed(hideRunnable, 20_000L)
                    }
                }
            }
        }
        // Turning always-display on cancels the timer and shows the strip only when it has items
        // and the operation bar is visible. Turning it off starts a fresh 20 s timer if the strip
        // is showing.
        liveRoomViewModel.getAlwaysDisplayLive().observe(viewLifecycleOwner) { alwaysDisplay ->
            if (alwaysDisplay == true) {
                mainHandler.removeCallbacks(hideRunnable)
                if (!quickMessageView.isEmpty() && operationView.visibility == View.VISIBLE) {
                    quickMessageView.visibility = View.VISIBLE
                }
            } else if (quickMessageView.visibility == View.VISIBLE) {
                mainHandler.removeCallbacks(hideRunnable)
                mainHandler.postDelayed(hideRunnable, 20_000L)
            }
        }
        liveRoomViewModel.getClearScreenLive().observe(viewLifecycleOwner) { isClear ->
            if (isClear != null) {
                // Clear screen hides the comment entry. The operation bar swaps for the
                // clear-screen button only in in-stream auto-play rooms.
                commentView.visibility = if (isClear) View.INVISIBLE else View.VISIBLE
                // The same three-part condition decides both views, so exactly one of the
                // operation bar and the clear-screen button is visible.
                operationView.visibility =
                    if (isClear && RoomModeChecker.canUseRoomInStream() && IxreNixManager.getInstance().isAutoPlay()) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }
                clearScreenView.visibility =
                    if (isClear && RoomModeChecker.canUseRoomInStream() && IxreNixManager.getInstance().isAutoPlay()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Clearing the screen hides quick messages at once instead of waiting for the timer.
                if (isClear && quickMessageView.visibility == View.VISIBLE) {
                    hideRunnable.run()
                }
            }
        }
        liveRoomViewModel.playMode.observe(viewLifecycleOwner) { playMode ->
            translationAnimator?.cancel()
            translationAnimator = null
            refreshRechargeTips()
            // The cloud-game gift fragment is removed in every other mode. Entering cloud-game
            // mode hides the quick-comment strip at once.
            if (playMode != IxreNixPlayMode.CLOUD_GAME_MODE) {
                removeComponentFragmentIfAdded(LiveZennoRioGiftFragment::class.java.name)
            } else if (quickMessageView.visibility == View.VISIBLE) {
                hideRunnable.run()
            }
            if (playMode == IxreNixPlayMode.GAME_MATCH_MODE) {
                addComponentFragmentIfNull(
                    R.id.my_game_card_layout,
                    GameMatchBottomCardFragment(),
                    GameMatchBottomCardFragment::class.java.name
                )
            } else {
                removeComponentFragmentIfAdded(GameMatchBottomCardFragment::class.java.name)
            }
            if (playMode != IxreNixPlayMode.GAME_MATCH_MODE) {
                removeComponentFragmentIfAdded(GameMatchBottomCardFragment::class.java.name)
            }
            // Keeps exactly one action-list fragment in frame_live_room_bottom_action_list. Each
            // branch removes the other four by their simpleName tag before adding its own under
            // the same kind of tag, so these tags must stay simpleName while the game-card and
            // gift fragments use the full class name.
            when (playMode) {
                IxreNixPlayMode.ENTERTAINMENT_MODE -> {
                    removeComponentFragmentIfAdded(BottomActionFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionZennoRioFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionScreeningFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionSeekSoulMateFragment::class.java.simpleName)
                    addComponentFragmentIfNull(
                        R.id.frame_live_room_bottom_action_list,
                        BottomActionJoyModeFragment(),
                        BottomActionJoyModeFragment::class.java.simpleName
                    )
                }

                IxreNixPlayMode.CLOUD_GAME_MODE -> {
                    removeComponentFragmentIfAdded(BottomActionFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionScreeningFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionJoyModeFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionSeekSoulMateFragment::class.java.simpleName)
                    addComponentFragmentIfNull(
                        R.id.frame_live_room_bottom_action_list,
                        BottomActionZennoRioFragment(),
                        BottomActionZennoRioFragment::class.java.simpleName
                    )
                }

                IxreNixPlayMode.PICK_ROOM -> {
                    removeComponentFragmentIfAdded(BottomActionFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionZennoRioFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionScreeningFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionJoyModeFragment::class.java.simpleName)
                    addComponentFragmentIfNull(
                        R.id.frame_live_room_bottom_action_list,
                        BottomActionSeekSoulMateFragment(),
                        BottomActionSeekSoulMateFragment::class.java.simpleName
                    )
                }

                IxreNixPlayMode.SCREENING_PLAY_MODE -> {
                    removeComponentFragmentIfAdded(BottomActionFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionZennoRioFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionJoyModeFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionSeekSoulMateFragment::class.java.simpleName)
                    addComponentFragmentIfNull(
                        R.id.frame_live_room_bottom_action_list,
                        BottomActionScreeningFragment(),
                        BottomActionScreeningFragment::class.java.simpleName
                    )
                }

                else -> {
                    removeComponentFragmentIfAdded(BottomActionSeekSoulMateFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionZennoRioFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionScreeningFragment::class.java.simpleName)
                    removeComponentFragmentIfAdded(BottomActionJoyModeFragment::class.java.simpleName)
                    addComponentFragmentIfNull(
                        R.id.frame_live_room_bottom_action_list,
                        BottomActionFragment(),
                        BottomActionFragment::class.java.simpleName
                    )
                }
            }
        }
        // The cloud-game gift fragment is shown only in in-stream rooms that have game info and
        // are not auto-playing. Any other case removes it, including null game info.
        zennoRioViewModel.ktvGameInfoLiveData.observe(viewLifecycleOwner) {
            if (RoomModeChecker.canUseRoomInStream() && it != null && !IxreNixManager.getInstance().isAutoPlay()) {
                addComponentFragmentIfNull(
                    R.id.view_cloud_game_gift,
                    LiveZennoRioGiftFragment(),
                    LiveZennoRioGiftFragment::class.java.name
                )
            } else {
                removeComponentFragmentIfAdded(LiveZennoRioGiftFragment::class.java.name)
            }
        }
        // Any non-empty draft marks the mic as restricted. An empty or null draft leaves the flag
        // untouched, so nothing here sets it back to false.
        commentRepository.contentLiveData.observe(viewLifecycleOwner) {
            if (it?.length ?: 0 > 0) {
                liveRoomViewModel.setMicRestricted(true)
            }
        }
        // The launch parameters are checked once, when the view is created. The observer then
        // waits for seat-owner data before it opens the gift panel.
        if (IxreNixManager.getInstance().getLaunchParams()?.showGiftPanel == true ||
            (IxreNixManager.getInstance().getLaunchParams()?.giftTabIndex ?: -1) != -1
        ) {
            micSeatViewModel.ownerLiveData.observe(viewLifecycleOwner) {
                // The tab is giftTabIndex when it is not -1, otherwise 0 when showGiftPanel is
                // true, otherwise -1, which means do nothing. For example, giftTabIndex=2 opens
                // tab 2, and showGiftPanel=true with index -1 opens tab 0.
                val count: Int = if ((IxreNixManager.getInstance().getLaunchParams()?.giftTabIndex ?: -1) != -1) {
                    IxreNixManager.getInstance().getLaunchParams()?.giftTabIndex ?: 1
                } else {
                    if (IxreNixManager.getInstance().getLaunchParams()?.showGiftPanel == true) {
                        0
                    } else {
                        -1
                    }
                }
                if (count >= 0) {
                    LiveGiftShopFragment.showGiftPanel(
                        childFragmentManager,
                        null,
                        autoOpenTabIndex = count
                    )
                    // Both launch flags are reset after opening so that later owner updates do not
                    // open the panel again.
                    IxreNixManager.getInstance().getLaunchParams()?.giftTabIndex = -1
                    IxreNixManager.getInstance().getLaunchParams()?.showGiftPanel = false
                }
            }
        }
        // jumpUrlHandled belongs to the fragment instance and survives view recreation, so the
        // launch link is routed at most once per instance.
        if (!jumpUrlHandled && !IxreNixManager.getInstance().getLaunchParams()?.jumpUrl.isNullOrEmpty()) {
            jumpUrlHandled = true
            ServiceLocator.route("hisense://app/link").putExtra(
                "router_request_build_uri",
                IxreNixManager.getInstance().getLaunchParams()?.jumpUrl
            ).start(context)
        }
    }

    /**
     * The detail value is ignored. Any payment state change empties payEntryText, so the refresh
     * that follows cannot take the recharge-text branch.
     */
    private fun clearPayEntryText(detail: Int?) {
        IxreNixManager.getInstance().joinConfig?.payEntryText = ""
        refreshRechargeTips()
    }

    private fun onPlayStateChanged(integer: Boolean?) {
        actionViewModel.seatState.value?.let { setBottomState(it) }
    }

    private fun onBottomStateChanged(state: Int) {
        setBottomState(state)
    }

    /**
     * A null RoomInfo is ignored. Outside the in-stream mode, a non-empty strip is auto-shown only
     * while quickMessageVisible is still false.
     */
    private fun onRoomInfoChanged(listResponse: RoomInfo?) {
        if (listResponse != null) {
            if (!RoomModeChecker.canUseRoomInStream()
                && quickMessageView.visibility != View.VISIBLE
                && !quickMessageView.isEmpty()
                && !quickMessageVisible
            ) {
                quickMessageView.visibility = View.VISIBLE
                quickMessageVisible = true
            } else if (RoomModeChecker.canUseRoomInStream()) {
                quickMessageView.visibility = View.GONE
            }
            // A null clear-screen state counts as not cleared, so the operation bar is forced visible.
            if (!(liveRoomViewModel.getClearScreenLive().value ?: false)) {
                operationView.visibility = View.VISIBLE
            }
            // Apply is marked pending when the current user's id appears in applyUsers, and any()
            // on an empty list yields false.
            actionViewModel.setApplyPending(
                listResponse.applyUsers.any {
                    it.userId == UserInfoProvider.getUserId()
                }
            )
            refreshRechargeTips()
            val joinRoomConfigInfo = IxreNixManager.getInstance().joinConfig
            // The flag is cleared before the dialog is shown so that later room-info updates do
            // not show it again. Closing the dialog's callback opens the comment entry.
            if (joinRoomConfigInfo?.cnyPopup == true) {
                joinRoomConfigInfo!!.cnyPopup = false
                ServiceLocator.getService(FragmentHost::class.java)
                    .showDialog(requireContext(), 1) {
                        commentView.performClick()
                    }
            }
        }
    }

    /**
     * Only seat states 0, 1, 3, 9 and 17 set the mic-restricted flag. Every other state leaves it
     * as it was.
     */
    private fun setBottomState(state: Int) {
        when (state) {
            0, 1, 3, 9, 17 -> {
                liveRoomViewModel.setMicRestricted(true)
            }

            else -> {}
        }
    }

    private fun initEntryViews(view: View) {
        // Makes the side-slip swipe layout ignore gestures on the strip and the scroll container,
        // so horizontal drags scroll them instead of the room.
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(quickMessageView)
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(scrollContainer)
        scrollContainer.layoutParams.apply {
            if (this is ConstraintLayout.LayoutParams) {
                // The width is capped only under ConstraintLayout params. A screen short side of
                // 1080 px at density 3 gives 1080 - 300 = 780 px.
                this.matchConstraintMaxWidth = ScreenUtils.getScreenShortSide() - 100.dpToPxInt
            }
        }
        commentView.setOnClickListener { onCommentClick(it) }
        if (this.enableInputBoxOpt) {
            commentView.setBackgroundResource(R.drawable.bg_black40_semi_stroke_white30)
            commentView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_70))
        }
        // The label and padding are recomputed on every layout pass from the entry's current
        // width.
        commentView.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onCommentLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        quickMessageView.onItemClickListener = object : QuickMessageView.OnItemClickListener {
            override fun onItemClick(item: QuickCommentItem, position: Int) {
                // contentType 1 is sent as a quick comment (comment type 1) by id. Other items go
                // through sendComment with their id as quickCommentId.
                if (item.contentType == 1) {
                    sendComment(item.content ?: "", item.id, 1)
                } else {
                    sendComment(item.content ?: "", item.id)
                }
                // Unless always-display is on, a tap hides the strip. The hide is posted rather
                // than run, so it happens after the click handling finishes, and the pending 20 s
                // timer is dropped first.
                if (liveRoomViewModel.getAlwaysDisplayLive().value != true) {
                    mainHandler.removeCallbacks(hideRunnable)
                    mainHandler.post(hideRunnable)
                }
                RoomEventReporter.reportQuickCommentClick("page", item.content ?: "")
            }

            // Plain-string items are sent with the default id 0 and type 0.
            override fun onItemClick(data: String, position: Int) {
                sendComment(data)
                if (liveRoomViewModel.getAlwaysDisplayLive().value != true) {
                    mainHandler.removeCallbacks(hideRunnable)
                    mainHandler.post(hideRunnable)
                }
                RoomEventReporter.reportQuickCommentClick("page", data)
            }
        }
        clearScreenView.setOnClickListener { onClearScreenClick(it) }
    }

    private fun hideQuickMessage() {
        // The fade and the collapse run together. GONE is set only in the callback passed to
        // animateHeight.
        quickMessageView.animateAlpha(1f, 0f)
        quickMessageView.animateHeight(quickMessageView.height, 0) {
            quickMessageView.visibility = View.GONE
        }
    }

    private fun onClearScreenClick(view: View) {
        liveRoomViewModel.toggleClearScreen()
    }

    private fun onCommentClick(view: View) {
        if (ClickThrottle.isFastClick()) {
            return
        }
        // The fast-click check stops a double tap from opening two comment dialogs.
        DirectEnterCommentFragment.show(childFragmentManager, null, RoomInfo(), "")
    }

    private fun onCommentLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The threshold is 100 dp, which is 300 px at density 3. A 420 px wide entry gets the long
        // placeholder, start-aligned with 20 dp padding. A 250 px entry gets the short label,
        // centered with no padding.
        if (right - left > ScreenUtils.dpToPx(100f)) {
            commentView.text = "说点什么.."
            commentView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            val padding = ScreenUtils.dpToPx(20f)
            commentView.setPadding(padding, 0, padding, 0)
        } else {
            commentView.text = "评论"
            commentView.gravity = Gravity.CENTER
            commentView.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Returns without feedback when the user is not logged in. Newlines become spaces before the
     * empty check: "a\nb" is sent as "a b", and "\n" alone becomes " ", which passes the check.
     */
    fun sendComment(content: String?, id: Long = 0L, type: Int = 0) {
        if (!UserInfoProvider.isLoggedIn()) {
            return
        }
        val safeContent = content?.replace("\n", " ") ?: ""
        if (TextUtils.isEmpty(safeContent)) {
            ToastUtil.showToast("请输入内容")
            return
        }
        // The room's comment request (the room id is added by the view model); the user's mic and
        // seat state travel in the speak/sing/pk/user type fields, as the cloud game's join button
        // sends them.
        commentRepository.sendGameComment(
            type,
            safeContent,
            liveRoomViewModel.isRoomRunningState(),
            liveRoomViewModel.isMicRestricted(),
            speakType = liveRoomViewModel.getMicSequence().toString(),
            singType = liveRoomViewModel.getSeatIndex().toString(),
            pkType = liveRoomViewModel.micOnValue,
            userType = if (micSeatViewModel.isCurrentUserSinger()) "1" else "0",
            aiClick = if (liveRoomViewModel.isAiCommentGuideEnabled()) "1" else "0",
            quickCmtId = id
        )
    }

    /**
     * A single shared instance, so removeCallbacks can find a pending post of it.
     */
    private val hideRunnable = Runnable { hideQuickMessage() }

    /**
     * True during the 10 s after an accepted pandora message. While it is true, the badge shows
     * the pandora style.
     */
    private var pandoraActive: Boolean = false
    /**
     * Time of the last accepted pandora message, in milliseconds, used for the three-minute
     * throttle.
     */
    private var lastPandoraTime: Long = 0

    /**
     * Clears the pandora state and redraws the badge, which then falls back to the recharge text
     * or is hidden.
     */
    private fun onHideTipTimeout() {
        pandoraActive = false
        refreshRechargeTips()
    }

    private fun refreshRechargeTips() {
        // Runs 300 ms later on the root view, so it checks the fragment's view again and stops if
        // the view is gone. The badge is looked up through the window root, so it may sit outside
        // this fragment's view.
        view?.rootView?.postDelayed({
            val rootView = view ?: return@postDelayed
            val tips = rootView.rootView?.findViewById<TextView>(R.id.gift_send_recharge_package_tips_placeholder)
                ?: return@postDelayed
            val roomManager = IxreNixManager.getInstance()
            val joinConfig = roomManager.joinConfig
            // The pandora style comes first. Next comes the recharge text, when payEntryText is
            // set, paymentState is not 0 and the user is not an owner in voice-live or cloud-game
            // mode. Otherwise the badge is hidden.
            if (pandoraActive) {
                tips.visibility = View.VISIBLE
                tips.setText("宿缘暴击中", TextView.BufferType.SPANNABLE)
                tips.setBackgroundResource(R.drawable.ktv_icon_room_gift_pandora_tips)
                tips.layoutParams.height = 20.dpToPxInt
                tips.layoutParams.width = 62.dpToPxInt
                tips.textSize = 9f
                tips.setTextColor(Color.parseColor("#5F319F"))
                tips.setPadding(tips.paddingLeft, 3.dpToPxInt, tips.paddingRight, tips.paddingBottom)
                tips.setMarginStart(-12.dpToPxInt)
                tips.setTopMargin(-10.dpToPxInt)
                // A new bounce is created only when none exists. Repeated refreshes therefore do
                // not stack animators: each cycle is 1120 ms, moving up 4 dp and back.
                if (tips.isVisible && translationAnimator == null) {
                    translationAnimator = ObjectAnimator.ofFloat(tips, "translationY", 0f, (-4).dpToPxFloat, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1120
                        }
                    translationAnimator?.start()
                }
            } else if (!roomManager.joinConfig?.payEntryText.isNullOrEmpty()
                && actionViewModel.paymentState.value != 0
                && ((roomManager.getPlayMode() != IxreNixPlayMode.VOICE_LIVE_MODE
                        && roomManager.getPlayMode() != IxreNixPlayMode.CLOUD_GAME_MODE)
                        || roomManager.getUserRole() != IxreNixUserRole.OWNER)
            ) {
                tips.visibility = View.VISIBLE
                tips.setText(roomManager.joinConfig?.payEntryText, TextView.BufferType.SPANNABLE)
                tips.setBackgroundResource(R.drawable.ktv_icon_room_gift_recharge_tips)
                tips.layoutParams.height = 18.dpToPxInt
                tips.layoutParams.width = 64.dpToPxInt
                tips.textSize = 9f
                tips.setTextColor(Color.WHITE)
                tips.setPadding(tips.paddingLeft, 1.dpToPxInt, tips.paddingRight, tips.paddingBottom)
                tips.setMarginStart(-12.dpToPxInt)
                tips.setTopMargin(-10.dpToPxInt)
                if (tips.isVisible && translationAnimator == null) {
                    translationAnimator = ObjectAnimator.ofFloat(tips, "translationY", 0f, (-4).dpToPxFloat, 0f)
                        .apply {
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                            duration = 1120
                        }
                    translationAnimator?.start()
                }
            } else {
                // With the badge hidden, a new luck box shows the gift-entry overlay tip. The
                // preference flag stops this once the tip has been shown.
                if (joinConfig != null && joinConfig.hasNewLuckBox &&
                    !AppPreferences.getInstance().getBoolean("ktv_room_gift_entry", false)
                ) {
                    tips.visibility = View.GONE
                    this.view?.rootView?.findViewById<View>(R.id.image_live_room_gift_entry)?.let {
                        showGiftEntryTips(it)
                    }
                } else {
                    tips.visibility = View.GONE
                }
            }
            // Setting the same params object again makes the view request layout, so the new
            // width, height and margins take effect.
            tips.layoutParams = tips.layoutParams
        }, 300L)
    }

    /**
     * Shows the tip at most once per fragment instance. The tip is drawn in the root's overlay, so
     * it appears above every view without changing the layout.
     */
    private fun showGiftEntryTips(view: View) {
        if (tipsShown) {
            return
        }
        val activity = view.context
        val rootView = view.rootView
        val parent = rootView as? ViewGroup ?: return
        val overlay = parent.overlay ?: return
        if (!parent.isAttachedToWindow) {
            // When the root is not yet attached, the call is retried on the next frame through the
            // entry view's message queue.
            view.post { showGiftEntryTips(view) }
            return
        }
        val tipsView = TextView(activity).apply {
            setBackgroundResource(R.drawable.ic_ktv_pandora_tips_bg)
            text = "潘多拉新玩法「星梦宿缘」等你解锁～"
            setTextColor(Color.parseColor("#03081A"))
            textSize = 12f
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setPadding(12.dpToPxInt, 7.5.dpToPxInt, 0, 0)
            layoutParams = ViewGroup.LayoutParams((228 as Number).dpToPxInt, (52 as Number).dpToPxInt)
            id = View.generateViewId()
            setOnClickListener {
            }
        }
        fun removeTips() {
            overlay.remove(tipsView)
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
            }
        })
        view.post {
            val loc = IntArray(2)
            view.getLocationInWindow(loc)
            // If the entry has not been measured yet, the tip is skipped, and tipsShown stays
            // false so a later refresh can try again.
            if (view.measuredWidth == 0 || view.measuredHeight == 0) {
                return@post
            }
            // Places the tip 178 dp left of and 44 dp above the gift entry's position in the
            // window.
            val offsetX = loc[0] - 178.dpToPxInt
            val offsetY = loc[1] - 44.dpToPxInt
            // The tag holds the tip so that removeGiftTips can find it later.
            view.tag = tipsView
            // Views in a ViewOverlay are not laid out by their parent, so the tip is measured and
            // laid out here at its fixed 228x52 dp size.
            tipsView.measure(
                View.MeasureSpec.makeMeasureSpec(tipsView.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(tipsView.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
            tipsView.layout(0, 0, tipsView.measuredWidth, tipsView.measuredHeight)
            tipsView.x = offsetX.toFloat()
            tipsView.y = offsetY.toFloat()
            tipsView.z = 1000f
            overlay.add(tipsView)
            AppPreferences.getInstance().putBoolean("ktv_room_gift_entry", true)
            tipsShown = true
            scrollContainer.setOnScrollListener(object : HorizontalScrollViewTrack.OnScrollListener {
                override fun onScrollStateChanged(scrollState: Int) {
                }

                override fun onUserScrollChange(l: Int, t: Int, oldl: Int, oldt: Int) {
                }

                override fun onScroll(scrollOffset: Int, t: Int, oldl: Int, oldt: Int) {
                    // The tip follows the scroll container. When scrollOffset equals the entry's
                    // width, x is offsetX, and each further pixel of scroll moves the tip one
                    // pixel left.
                    tipsView.x = offsetX.toFloat() - (scrollOffset - view.width)
                }
            })
        }
        // The tip is taken off the overlay 5 s after it is scheduled.
        view.postDelayed({ removeTips() }, 5000L)
    }

    /**
     * Removes the overlay tip that is stored in the entry's tag and clears the tag, so a second
     * call returns early.
     */
    fun removeGiftTips(view: View) {
        val parent = view.rootView as? ViewGroup ?: return
        val tipsView = view.tag as? View ?: return
        parent.overlay?.remove(tipsView)
        view.tag = null
    }

    /**
     * Per-instance guard for showGiftEntryTips. It is set only after the tip has been placed.
     */
    private var tipsShown = false

    private var jumpUrlHandled = false

    /**
     * Holds the running badge bounce. A null value lets refreshRechargeTips create a new one.
     */
    private var translationAnimator: ObjectAnimator? = null
}
