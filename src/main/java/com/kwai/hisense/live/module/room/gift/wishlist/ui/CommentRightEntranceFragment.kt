/*
 * Drives the column of entrances beside the comment area: a red packet and a lucky bag entrance
 * that share one slot and swap in turn, a wishlist gift banner that rotates through gifts, and a
 * screening "next" button. LiveData from view models found on the room player, or created through
 * ViewModelProvider as a fallback, is observed from onViewCreated. The observers feed
 * applyEntranceState, updateLuckyBagProgress and onWishlistGiftChanged, which change the views.
 * Shared state is displayState, the view tags, luckyBagPreviewFragment and three runnables that
 * post themselves again on two handlers. onDestroyView cancels all three runnables.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.activity.redpackage.ui.IxreNixLuckyBagPreviewFragment
import com.kwai.hisense.live.module.room.activity.redpackage.ui.KtvLuckyBagResultDialog
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.IxreNixLuckyBagPreviewViewModel
import com.kwai.hisense.live.module.room.activity.redpackage.viewmodel.RedBagResultViewModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R
import app.analytics.KanasReporter
import app.animation4.animateAlpha
import app.font2.FontManager
import app.image.ImageLoader
import app.ktv.screening.KtvScreeningViewModel
import app.ktv.screening.ScreeningViewModel
import app.ktv.screening.WaynePlayerController
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import app.live.krn.RoomActivityManageViewModel
import app.ui.util.dpToPxRoundedInt
import app.util6.ClickThrottle
import luckybag.OpenedLuckyBagIds
import wishlist.WishlistSelectViewModel
import wishlistmodel.WishlistGiftItem
import java.util.Locale

/**
 * 评论区右侧入口面板：红包、福袋、愿望清单及放映切换入口。
 */
class CommentRightEntranceFragment : BaseFragment() {

    companion object {
        /** 红包↔福袋状态切换及愿望清单轮播间隔（毫秒） */
        const val AUTO_HIDE_DELAY_MS = 4000L
    }

    /**
     * Each view is looked up once, on first access, and then kept for this fragment instance.
     * Because requireView() throws while there is no view, first access must come after
     * onCreateView has returned the layout.
     */
    private val redPacketLayout by lazy { requireView().findViewById<LinearLayout>(R.id.layout_red_packet) }
    private val redPacketText by lazy { requireView().findViewById<TextView>(R.id.text_red_packet) }
    private val luckyBagLayout by lazy { requireView().findViewById<LinearLayout>(R.id.layout_lucky_bag) }
    private val luckyBagText by lazy { requireView().findViewById<TextView>(R.id.text_lucky_bag) }

    // 愿望清单
    private val wishlistEntranceLayout by lazy { requireView().findViewById<View>(R.id.layout_wishlist_entrance) }
    private val wishlistBackgroundImage by lazy { requireView().findViewById<ImageView>(R.id.image_wishlist_background) }
    private val giftNameText by lazy { requireView().findViewById<TextView>(R.id.text_gift_name) }
    private val giftProgressLayout by lazy { requireView().findViewById<View>(R.id.layout_gift_progress) }
    private val giftProgressText by lazy { requireView().findViewById<TextView>(R.id.text_gift_progress) }
    private val giftTotalProgressText by lazy { requireView().findViewById<TextView>(R.id.text_gift_total_progress) }
    private val giftIconImage by lazy { requireView().findViewById<KwaiImageView>(R.id.image_gift_icon) }
    private val wishlistUserHeadImage by lazy { requireView().findViewById<KwaiImageView>(R.id.image_wishlist_user_head) }

    private val screeningNextView by lazy { requireView().findViewById<View>(R.id.view_screening_next) }
    private val luckyBagProgressLayout by lazy { requireView().findViewById<View>(R.id.layout_lucky_bag_progress) }
    private val luckyBagProgressText by lazy { requireView().findViewById<TextView>(R.id.text_lucky_bag_progress) }
    private val luckyBagProgressBar by lazy { requireView().findViewById<ProgressBar>(R.id.progress_bar_lucky_bag_progress) }

    /**
     * Holds the preview dialog opened by a lucky bag tap. It is cleared by the dismiss callback,
     * by onDestroyView, or when the bag opens, ends or changes id while the dialog is resumed.
     * Countdown text is pushed to it only while it is resumed.
     */
    private var luckyBagPreviewFragment: IxreNixLuckyBagPreviewFragment? = null

    // ViewModels
    private val ixreNixViewModel by lazy {
        // Uses the instance registered on the room player first. If there is no player, or the
        // player has no instance, it falls back to the live room fragment or else the activity as
        // store owner and reports that fallback. The same pattern is used for the activity,
        // screening and player controller models below.
        IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(IxreNixViewModel::class.java)
            }
    }
    private val roomActivityViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomActivityManageViewModel::class.java) as RoomActivityManageViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomActivityManageViewModel::class.java)
            }
    }
    /**
     * Unlike the models above, this falls back to this fragment's own store, so a fallback
     * instance is not shared with sibling fragments and lives only as long as this fragment.
     */
    private val redBagViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RedBagResultViewModel::class.java) as RedBagResultViewModel?
            ?: ViewModelProvider(this).get(RedBagResultViewModel::class.java)
    }
    /**
     * Same fallback as redBagViewModel: without a player instance, the model is scoped to this
     * fragment.
     */
    private val luckyBagPreviewViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(IxreNixLuckyBagPreviewViewModel::class.java) as IxreNixLuckyBagPreviewViewModel?
            ?: ViewModelProvider(this).get(IxreNixLuckyBagPreviewViewModel::class.java)
    }
    /**
     * Same fallback to this fragment's store. Its selectedGift drives the banner through
     * onWishlistGiftChanged.
     */
    private val wishlistSelectViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(WishlistSelectViewModel::class.java) as WishlistSelectViewModel?
            ?: ViewModelProvider(this).get(WishlistSelectViewModel::class.java)
    }
    private val screeningViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(ScreeningViewModel::class.java) as ScreeningViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(ScreeningViewModel::class.java)
            }
    }
    private val ktvScreeningViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(KtvScreeningViewModel::class.java) as KtvScreeningViewModel?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(KtvScreeningViewModel::class.java)
            }
    }
    private val waynePlayerController by lazy {
        IxreNixManager.getInstance().player?.findViewModel(WaynePlayerController::class.java) as WaynePlayerController?
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(WaynePlayerController::class.java)
            }
    }

    /**
     * Slot state: -1 means neither entrance is shown, 1 only the red packet, 2 only the lucky bag,
     * 3 both with the red packet in front, and 4 both with the lucky bag in front. Only
     * applyEntranceState and stateTransitionRunnable change it.
     */
    private var displayState = -1

    // Handler
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Posted on mainHandler, not on handler, so it is cancelled separately in onDestroyView.
     */
    private val rotateWishlistRunnable = Runnable {
        rotateWishlistGift()
    }

    /**
     * Cross-fades the two entrances in the shared slot. From 3 it fades the red packet out and
     * then the lucky bag in; from 4 it does the reverse. displayState is written only in the
     * innermost callback, after both fades finish. Raising the newly visible layout's elevation
     * draws it above the hidden one.
     */
    private var stateTransitionRunnable = Runnable {
        when (displayState) {
            3 -> {
                // The red packet is disabled only after its fade-out ends, and the lucky bag is
                // enabled only after its fade-in ends. This branch uses 200 ms fades, while branch
                // 4 uses animateAlpha's default duration.
                redPacketLayout.animateAlpha(1f, 0f, duration = 200L, callback = {
                    redPacketLayout.isEnabled = false
                    luckyBagLayout.animateAlpha(0f, 1f, duration = 200L, callback = {
                        luckyBagLayout.isEnabled = true
                        luckyBagLayout.elevation = 2f
                        redPacketLayout.elevation = 1f
                        displayState = 4
                        scheduleStateTransition(AUTO_HIDE_DELAY_MS)
                    })
                })
            }
            4 -> {
                luckyBagLayout.animateAlpha(1f, 0f, callback = {
                    luckyBagLayout.isEnabled = false
                    redPacketLayout.animateAlpha(0f, 1f, callback = {
                        redPacketLayout.isEnabled = true
                        luckyBagLayout.elevation = 1f
                        redPacketLayout.elevation = 2f
                        displayState = 3
                        scheduleStateTransition(AUTO_HIDE_DELAY_MS)
                    })
                })
            }
        }
    }

    /**
     * Ticks the lucky bag countdown once a second through tickLuckyBag.
     */
    private val luckyBagTickRunnable = Runnable { tickLuckyBag() }

    /**
     * Removing any pending transition first keeps at most one queued. A transition is posted only
     * if both entrances are active right now, so the swap loop stops by itself once either one
     * ends. applyEntranceState passes 0 so the first swap starts at once.
     */
    private fun scheduleStateTransition(delayMs: Long) {
        handler.removeCallbacks(stateTransitionRunnable)
        val redBag = roomActivityViewModel.getRedBagInfoLiveData().value
        val luckyBag = roomActivityViewModel.getLuckyBagInfoLiveData().value
        if (hasRedBagActive(redBag) && hasLuckyBagActive(luckyBag)) {
            handler.postDelayed(stateTransitionRunnable, delayMs)
        }
    }

    /**
     * Refreshes the lucky bag label and posts itself again after 1000 ms with no condition.
     * Removing first keeps a single pending tick when the observer calls this repeatedly. The only
     * other place that stops it is onDestroyView.
     */
    private fun tickLuckyBag() {
        mainHandler.removeCallbacks(luckyBagTickRunnable)
        updateLuckyBagProgress()
        mainHandler.postDelayed(luckyBagTickRunnable, 1000)
    }

    /**
     * Cancels any pending rotation, moves the view model to the next gift and schedules the next
     * rotation after AUTO_HIDE_DELAY_MS. The banner itself is redrawn by the selectedGift
     * observer, not here.
     */
    private fun rotateWishlistGift() {
        mainHandler.removeCallbacks(rotateWishlistRunnable)
        wishlistSelectViewModel.selectNextGift()
        mainHandler.postDelayed(rotateWishlistRunnable, AUTO_HIDE_DELAY_MS)
    }

    /**
     * Time left is remainMillis minus the time passed since requestTime, clamped at 0 and cut to
     * whole seconds. For example, remainMillis 90000 with a request made 5000 ms ago gives 85 s
     * and the label "01:25"; 42 s gives "00:42". Progress type 0 uses this countdown, and any
     * other type shows current/max counts. With no bag, or id 0, it returns an empty label and 0.
     */
    private fun buildLuckyBagLabel(): Pair<String, Long> {
        val info = roomActivityViewModel.getLuckyBagInfoLiveData().value
        if (info == null || info.luckyBagId == 0L) return "" to 0L
        val elapsed = System.currentTimeMillis() - info.requestTime
        val remaining = info.remainMillis - elapsed
        val secondsLeft = (if (remaining > 0) remaining else 0L) / 1000
        val label = if (info.progressType == 0) {
            if (secondsLeft < 60) {
                String.format(Locale.CHINA, "00:%02d", secondsLeft % 60)
            } else {
                String.format(Locale.CHINA, "%02d:%02d", secondsLeft / 60, secondsLeft % 60)
            }
        } else {
            "${UiStringUtils.formatWanCount(info.progressBarCurrentValue)}/${UiStringUtils.formatWanCount(info.progressBarMaxValue)}"
        }
        // secondsLeft is time-based even when the label shows counts, so the preview fragment
        // always gets the remaining seconds.
        return label to secondsLeft
    }

    /**
     * A lucky bag counts as active only when it exists, has status 0 and a non-zero id. Status 1,
     * handled in observeLuckyBagInfo as opened, is therefore inactive.
     */
    private fun hasLuckyBagActive(info: RoomInfo.RoomLuckyBagInfo?): Boolean {
        return info != null && info.status == 0 && info.luckyBagId != 0L
    }

    /**
     * A red bag is active under the same three conditions as the lucky bag.
     */
    private fun hasRedBagActive(info: RoomInfo.RoomRedBagInfo?): Boolean {
        return info != null && info.status == 0 && info.redBagId != 0L
    }

    /**
     * Chooses what the shared slot shows from the two active flags. With one or neither active, it
     * sets the alphas directly and stops the swap loop. With both active, it only acts when coming
     * from -1, 1 or 2, so an ongoing 3/4 loop is not restarted. For example, red packet alone (1),
     * then a lucky bag arrives: the state becomes 3, the swap runs at once, the lucky bag fades in
     * as state 4, and after 4000 ms the red packet returns.
     */
    private fun applyEntranceState(
        redBag: RoomInfo.RoomRedBagInfo?,
        luckyBag: RoomInfo.RoomLuckyBagInfo?
    ) {
        val hasRedBag = hasRedBagActive(redBag)
        val hasLuckyBag = hasLuckyBagActive(luckyBag)

        if (!hasRedBag && !hasLuckyBag) {
            luckyBagLayout.alpha = 0f
            luckyBagLayout.isEnabled = false
            redPacketLayout.alpha = 0f
            redPacketLayout.isEnabled = false
            displayState = -1
            handler.removeCallbacks(stateTransitionRunnable)
            return
        }

        if (hasRedBag && !hasLuckyBag) {
            redPacketLayout.alpha = 1f
            redPacketLayout.isEnabled = true
            displayState = 1
            handler.removeCallbacks(stateTransitionRunnable)
            return
        }

        if (!hasRedBag && hasLuckyBag) {
            redPacketLayout.alpha = 0f
            redPacketLayout.isEnabled = false
            luckyBagLayout.alpha = 1f
            luckyBagLayout.isEnabled = true
            displayState = 2
            handler.removeCallbacks(stateTransitionRunnable)
            return
        }

        when (displayState) {
            1, -1 -> {
                displayState = 3
                luckyBagLayout.alpha = 0f
                luckyBagLayout.isEnabled = false
                scheduleStateTransition(0)
            }
            2 -> {
                displayState = 4
                redPacketLayout.alpha = 0f
                redPacketLayout.isEnabled = false
                scheduleStateTransition(0)
            }
        }
    }

    private fun updateLuckyBagProgress() {
        val (label, secondsLeft) = buildLuckyBagLabel()
        val info = roomActivityViewModel.getLuckyBagInfoLiveData().value

        // Type 0 shows a text countdown; other types show the count label with a progress bar.
        if (info?.progressType == 0) {
            luckyBagText.visibility = View.VISIBLE
            luckyBagProgressLayout.visibility = View.GONE
            // The clamped countdown reaches "00:00" when no time is left, and that label is
            // replaced by the drawing text.
            luckyBagText.text = if (label == "00:00") "开奖中" else label
        } else {
            luckyBagText.visibility = View.GONE
            luckyBagProgressLayout.visibility = View.VISIBLE
            luckyBagProgressText.text = label
            // With no info, max and progress both default to 100, so the bar shows as full.
            luckyBagProgressBar.max = info?.progressBarMaxValue?.toInt() ?: 100
            luckyBagProgressBar.progress = info?.progressBarCurrentValue?.toInt() ?: 100
        }

        val fragment = luckyBagPreviewFragment
        if (fragment != null && fragment.isResumed) {
            fragment.updateCountdown(label, secondsLeft)
        }
    }

    /**
     * A gift is shown as complete once receivedCnt reaches or passes expectCnt, for example 10 of
     * 10. Otherwise it shows "3" and "/10". The image URL is kept in each view's tag, so rotating
     * to a gift with the same icon or avatar does not reload it.
     */
    @SuppressLint("SetTextI18n")
    private fun bindWishlistGift(gift: WishlistGiftItem) {
        wishlistBackgroundImage.setBackgroundResource(R.drawable.ktv_bg_black40_corner_4dp)
        giftNameText.text = gift.giftName
        if (gift.receivedCnt >= gift.expectCnt) {
            giftProgressText.text = "已完成"
            giftTotalProgressText.text = ""
        } else {
            giftProgressText.text = gift.receivedCnt.toString()
            giftTotalProgressText.text = "/${gift.expectCnt}"
        }
        if (giftIconImage.tag != gift.giftIcon) {
            ImageLoader.load(giftIconImage, gift.giftIcon)
            giftIconImage.tag = gift.giftIcon
        }
        if (wishlistUserHeadImage.tag != gift.avatar) {
            ImageLoader.load(wishlistUserHeadImage, gift.avatar)
            wishlistUserHeadImage.tag = gift.avatar
        }
    }

    /**
     * The head image is left out because it is the view being animated; the banner parts follow
     * its alpha through currentValueCallback.
     */
    private fun setBannerAlpha(alpha: Float) {
        giftNameText.alpha = alpha
        giftProgressLayout.alpha = alpha
        giftTotalProgressText.alpha = alpha
        giftIconImage.alpha = alpha
    }

    /**
     * Special rooms never show the banner. A null gift collapses the banner to a 28 dp empty
     * entrance in auto-play rooms and hides it in other rooms. A gift expands the banner to 72 dp;
     * it binds at once when coming from a hidden or collapsed state, and otherwise cross-fades
     * out, binds and fades back in. Rotation is stopped on null and scheduled again on each gift.
     */
    @SuppressLint("SetTextI18n")
    private fun onWishlistGiftChanged(gift: WishlistGiftItem?) {
        if (RoomModeChecker.isSpecialLiveRoom()) {
            wishlistEntranceLayout.visibility = View.GONE
            return
        }
        if (gift == null) {
            // A close event is reported only when the banner was showing a gift, so repeated nulls
            // do not report twice.
            if (wishlistEntranceLayout.visibility == View.VISIBLE && giftNameText.visibility == View.VISIBLE) {
                val scene = IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.name.orEmpty()
                KanasReporter.reportElementShowWithBundle(
                    "GIFT_WISH_LIST_BANNER",
                    Bundle().apply {
                        putBoolean("is_open", false)
                        putString("room_id", IxreNixManager.getInstance().getRoomId())
                        putString("room_type", scene)
                    }
                )
            }
            mainHandler.removeCallbacks(rotateWishlistRunnable)
            if (IxreNixManager.getInstance().isAutoPlay()) {
                wishlistEntranceLayout.visibility = View.VISIBLE
                giftNameText.visibility = View.GONE
                giftProgressLayout.visibility = View.GONE
                giftIconImage.visibility = View.GONE
                wishlistUserHeadImage.visibility = View.GONE
                wishlistBackgroundImage.layoutParams.height = 28.dpToPxRoundedInt()
                wishlistBackgroundImage.setBackgroundResource(R.drawable.ktv_icon_wishlist_entrance_null)
            } else {
                wishlistEntranceLayout.visibility = View.GONE
            }
        } else {
            wishlistBackgroundImage.layoutParams.height = 72.dpToPxRoundedInt()
            // An open event is reported only on the change from hidden or collapsed to expanded,
            // not on each rotation between gifts.
            if (wishlistEntranceLayout.visibility == View.GONE || giftNameText.visibility == View.GONE) {
                val scene = IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.name.orEmpty()
                KanasReporter.reportElementShowWithBundle(
                    "GIFT_WISH_LIST_BANNER",
                    Bundle().apply {
                        putBoolean("is_open", true)
                        putString("room_id", IxreNixManager.getInstance().getRoomId())
                        putString("room_type", scene)
                        putString("gift_id", gift.giftId)
                        putString("wish_user_id", gift.userId)
                        putBoolean("gift_full_state", gift.receivedCnt >= gift.expectCnt)
                    }
                )
                bindWishlistGift(gift)
            } else {
                wishlistUserHeadImage.animateAlpha(1f, 0f, duration = 200L, currentValueCallback = {
                    setBannerAlpha(it)
                }, callback = {
                    bindWishlistGift(gift)
                    wishlistUserHeadImage.animateAlpha(0f, 1f, duration = 200L, currentValueCallback = {
                        setBannerAlpha(it)
                    })
                })
            }
            // The avatar is hidden in voice live and cloud game modes. Later mode changes are
            // handled by the playMode observer.
            if (!RoomModeChecker.isVoiceLiveMode() && ixreNixViewModel.playMode.value != IxreNixPlayMode.CLOUD_GAME_MODE) {
                wishlistUserHeadImage.visibility = View.VISIBLE
            } else {
                wishlistUserHeadImage.visibility = View.GONE
            }
            wishlistEntranceLayout.visibility = View.VISIBLE
            giftNameText.visibility = View.VISIBLE
            giftProgressLayout.visibility = View.VISIBLE
            giftIconImage.visibility = View.VISIBLE
            mainHandler.postDelayed(rotateWishlistRunnable, AUTO_HIDE_DELAY_MS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_wish_list_entrance, container, false)
    }

    /**
     * The runnables touch the cached views and post themselves again, so all three must be
     * cancelled here. removeCallbacksAndMessages(null) clears everything on the fragment's own
     * handler, including the state transition.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        luckyBagPreviewFragment = null
        mainHandler.removeCallbacks(luckyBagTickRunnable)
        mainHandler.removeCallbacks(rotateWishlistRunnable)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Views are styled and click listeners attached before the observers are registered, so
     * observer callbacks work on views that are already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupClickListeners()
        observeEntranceData()
        observeLuckyBagInfo()
    }

    private fun initView() {
        // Uses the Oswald Medium face for both parts of the gift progress number.
        giftProgressText.typeface = FontManager.getOswaldMedium()
        giftTotalProgressText.typeface = FontManager.getOswaldMedium()
    }

    /**
     * A wishlist tap opens the setup tool when no gift is selected, or the detail page for the
     * selected gift's owner. The tap is reported either way, with gift fields only when a gift is
     * selected.
     */
    private fun setupClickListeners() {
        wishlistEntranceLayout.clickWithTrigger {
            val selectedGift = wishlistSelectViewModel.selectedGift.value
            if (selectedGift == null) {
                WishlistSetupToolFragment.show(childFragmentManager)
            } else {
                WishlistDetailFragment.show(childFragmentManager, selectedGift.userId)
            }
            KanasReporter.reportOperationTaskWithParams("GIFT_WISH_LIST_BANNER", Bundle().apply {
                putBoolean("is_open", selectedGift != null)
                putString("room_id", IxreNixManager.getInstance().getRoomId())
                putString("room_type", IxreNixManager.getInstance().getRoomInfo()?.sceneInfo?.name.orEmpty())
                if (selectedGift != null) {
                    putString("gift_id", selectedGift.giftId)
                    putString("wish_user_id", selectedGift.userId)
                    putBoolean("gift_full_state", selectedGift.receivedCnt >= selectedGift.expectCnt)
                }
            })
        }
        screeningNextView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            // The tap is reported before the readiness check, so taps made while the player is not
            // ready are still counted.
            KanasReporter.reportOperationTask("QUICK_NEXT_BUTTON")
            if (!waynePlayerController.isReady()) {
                ToastUtil.showToast("请稍后选择专辑")
                return@setOnClickListener
            }
            // Sends the current screening info with the player's server time; nothing is sent when
            // there is no screening info.
            screeningViewModel.screeningInfo.value?.also {
                ktvScreeningViewModel.reportManualOffset(it, waynePlayerController.getServerTimeMs())
            }
        }
    }

    /**
     * Room info is forwarded to the wishlist model, which works out selectedGift.
     */
    private fun observeEntranceData() {
        ixreNixViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            wishlistSelectViewModel.onRoomInfoChanged(roomInfo)
        }

        // The avatar is shown again only if a gift is selected. Leaving screening mode hides the
        // next button, but this observer never shows it; only the screeningInfo observer does.
        ixreNixViewModel.playMode.observe(viewLifecycleOwner) { mode ->
            when (mode) {
                IxreNixPlayMode.VOICE_LIVE_MODE, IxreNixPlayMode.CLOUD_GAME_MODE ->
                    wishlistUserHeadImage.visibility = View.GONE
                else -> {
                    if (wishlistSelectViewModel.selectedGift.value != null) {
                        wishlistUserHeadImage.visibility = View.VISIBLE
                    }
                }
            }
            if (mode != IxreNixPlayMode.SCREENING_PLAY_MODE) {
                screeningNextView.visibility = View.GONE
            }
        }

        // A null value is ignored. INVISIBLE hides the whole fragment view while keeping its
        // layout space.
        ixreNixViewModel.clearScreen.observe(viewLifecycleOwner) { clear ->
            clear?.let {
                view?.visibility = if (clear) View.INVISIBLE else View.VISIBLE
            }
        }

        wishlistSelectViewModel.selectedGift.observe(viewLifecycleOwner) { gift ->
            onWishlistGiftChanged(gift)
        }

        screeningViewModel.screeningInfo.observe(viewLifecycleOwner) { screeningInfo ->
            val engine = IxreNixManager.getInstance()
            // The next button needs a LiveRoomActivity host, screening info with both album and
            // photo ids, and a room that is auto-play or public.
            val shouldShow = requireActivity() is LiveRoomActivity
                    && screeningInfo != null
                    && !screeningInfo.albumId.isNullOrEmpty()
                    && !screeningInfo.photoId.isNullOrEmpty()
                    && (engine.isAutoPlay() || engine.isRoomPublic())
            screeningNextView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }
    }

    /**
     * A missing bag or id 0 hides the entrance and dismisses the preview. Status 1 means opened:
     * the entrance hides, the result is requested once per id, and the preview is dismissed. Any
     * other status shows the entrance; the tag holds the shown id, so updates for the same visible
     * bag do not restart ticking or report again. The visibility set here and the alpha set by
     * applyEntranceState both decide what the user sees.
     */
    private fun observeLuckyBagInfo() {
        roomActivityViewModel.getLuckyBagInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (info != null && info.luckyBagId != 0L) {
                if (info.status == 1) {
                    luckyBagLayout.visibility = View.GONE
                    // The id is recorded only after the result arrives, and the dialog is shown
                    // only in a LiveRoomActivity when the user took part.
                    if (!OpenedLuckyBagIds.contains(info.luckyBagId.toString())) {
                        luckyBagPreviewViewModel.requestLuckyBagResult(
                            info.luckyBagId.toString(),
                            info.openMaxDelayMs
                        ) { result ->
                            OpenedLuckyBagIds.add(info.luckyBagId.toString())
                            if (activity is LiveRoomActivity && result.takePartIn) {
                                KtvLuckyBagResultDialog(requireContext())
                                    .showResult(result)
                                    .show()
                                KanasReporter.reportElementShowWithBundle(
                                    "FUDAI_OPEN_POPUP",
                                    Bundle().apply {
                                        putLong("fudai_task_id", info.luckyBagTaskId)
                                        putLong("fudai_id", info.luckyBagId)
                                        putString("fudai_type", info.getProgressTypeName())
                                        putInt("prize_type", result.yourAward?.skuType ?: 0)
                                        putLong("prize_id", result.yourAward?.skuId ?: 0L)
                                    }
                                )
                            }
                        }
                    }
                    luckyBagPreviewFragment?.let {
                        if (it.isResumed) {
                            it.dismissAllowingStateLoss()
                            luckyBagPreviewFragment = null
                        }
                    }
                } else {
                    if (luckyBagLayout.visibility != View.VISIBLE || luckyBagLayout.tag != info.luckyBagId) {
                        // A new bag id replaces the old one, so a preview still open for the old
                        // bag is dismissed first.
                        if (luckyBagLayout.tag != info.luckyBagId) {
                            luckyBagPreviewFragment?.let {
                                if (it.isResumed) {
                                    it.dismissAllowingStateLoss()
                                    luckyBagPreviewFragment = null
                                }
                            }
                        }
                        luckyBagLayout.visibility = View.VISIBLE
                        luckyBagLayout.tag = info.luckyBagId
                        updateLuckyBagProgress()
                        tickLuckyBag()
                        KanasReporter.reportElementShowWithBundle(
                            "FUDAI_ICON",
                            Bundle().apply {
                                putLong("fudai_task_id", info.luckyBagTaskId)
                                putLong("fudai_id", info.luckyBagId)
                                putString("fudai_type", info.getProgressTypeName())
                            }
                        )
                    }
                }
            } else {
                luckyBagLayout.visibility = View.GONE
                luckyBagPreviewFragment?.let {
                    if (it.isResumed) {
                        it.dismissAllowingStateLoss()
                        luckyBagPreviewFragment = null
                    }
                }
            }
            // Runs on every lucky bag update, paired with the current red bag value, so the shared
            // slot stays in step even when the bag has just opened.
            applyEntranceState(roomActivityViewModel.getRedBagInfoLiveData().value, info)
        }

        // A red bag change is paired with the current lucky bag value, the mirror of the call
        // above.
        roomActivityViewModel.getRedBagInfoLiveData().observe(viewLifecycleOwner) { redBag ->
            applyEntranceState(redBag, roomActivityViewModel.getLuckyBagInfoLiveData().value)
        }

        // Opens the preview with the label as it is at tap time; later labels reach it through
        // updateLuckyBagProgress. The dismiss callback drops the reference, so no further updates
        // are pushed to it.
        luckyBagLayout.clickWithTrigger {
            roomActivityViewModel.getLuckyBagInfoLiveData().value?.also { info ->
                val (label, _) = buildLuckyBagLabel()
                luckyBagPreviewFragment = IxreNixLuckyBagPreviewFragment.newInstance(
                    childFragmentManager, info.luckyBagId.toString(), label
                )
                luckyBagPreviewFragment?.setOnDismissCallback {
                    luckyBagPreviewFragment = null
                }
            }
        }
    }
}
