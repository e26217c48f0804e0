/*
 * A fragment that shows two room entrances: a red-packet bubble with a countdown that updates
 * every second, and a wishlist banner that moves to the next wish every four seconds. The view
 * lookups are lazy and run against the inflated view, so they work only after onCreateView has
 * returned. onViewCreated sets up the click handlers and the LiveData observers. Room info goes
 * into WishlistMainViewModel, whose wishlist LiveData drives updateWishlistOf, and
 * RedBagViewModel's LiveData drives the bubble. Two Runnables on the main handler run both timers,
 * and onDestroyView removes them and drops the preview reference.
 */
package com.kwai.hisense.live.module.room.gift.wishlist.ui

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import clickutils.clickWithDebounce
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.component.extension.startAlphaAnimation
import com.zalmevik.framework.common.tools.barrage.extension.mainHandler
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.redpackage.ui.KtvRedBagResultDialog
import com.kwai.hisense.live.module.room.activity.redpackage.ui.IxreNixDiamondPackagePreviewFragment
import com.kwai.hisense.live.module.room.gift.wishlist.viewmodel.WishlistMainViewModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R
import app.font2.FontManager
import imageloader.loadImage
import redbag.RedBagRecordStore
import redpacket.RedPacketViewModel
import roomviewmodel.ActivityViewModel
import roomviewmodel.RedBagViewModel
import wishlist.UserInfoManager

/**
 * 房间内心愿单入口及红包入口
 */
class WishlistEntranceFragment : BaseFragment() {
    /**
     * Each view is looked up through requireView() on first access, so that first read must happen
     * while the view exists; the lazy delegate then keeps that same reference for the rest of the
     * fragment instance's life.
     */
    private val layoutRedPacket by lazy { requireView().findViewById<LinearLayout>(R.id.layout_red_packet) }
    private val textRedPacket by lazy { requireView().findViewById<TextView>(R.id.text_red_packet) }
    private val layoutWishlistEntrance by lazy { requireView().findViewById<View>(R.id.layout_wishlist_entrance) }
    private val imageWishlistBackground by lazy { requireView().findViewById<ImageView>(R.id.image_wishlist_background) }
    private val textGiftName by lazy { requireView().findViewById<TextView>(R.id.text_gift_name) }
    private val layoutGiftProgress by lazy { requireView().findViewById<View>(R.id.layout_gift_progress) }
    private val textGiftProgress by lazy { requireView().findViewById<TextView>(R.id.text_gift_progress) }
    private val textGiftTotalProgress by lazy { requireView().findViewById<TextView>(R.id.text_gift_total_progress) }
    private val imageGiftIcon by lazy { requireView().findViewById<KwaiImageView>(R.id.image_gift_icon) }
    private val imageWishlistUserHead by lazy { requireView().findViewById<KwaiImageView>(R.id.image_wishlist_user_head) }

    /**
     * The open red-packet preview. It is set on a bubble tap and cleared by its close listener,
     * when its bag ends or is replaced, and in onDestroyView. While it is resumed,
     * updateCountdownText pushes each tick to it.
     */
    private var previewFragment: IxreNixDiamondPackagePreviewFragment? = null

    /**
     * Each ViewModel comes from the player's instance when there is one. These first two fall back
     * to activity scope, so sibling fragments share them.
     */
    private val ktvViewModel by lazy {
        (IxreNixManager.instance.player?.findViewModel(ActivityViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(ActivityViewModel::class.java))
    }
    private val redBagViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(RedBagViewModel::class.java)
            ?: ViewModelProvider(requireActivity()).get(RedBagViewModel::class.java)
    }
    /**
     * Without a player, this ViewModel and the wishlist one are scoped to this fragment only.
     */
    private val redPacketViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(RedPacketViewModel::class.java)
            ?: ViewModelProvider(this).get(RedPacketViewModel::class.java)
    }
    private val wishlistMainViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(WishlistMainViewModel::class.java)
            ?: ViewModelProvider(this).get(WishlistMainViewModel::class.java)
    }

    /**
     * The Runnables are kept as fields so that removeCallbacks matches the exact instance that was
     * posted. Each one reschedules itself through the start function it calls.
     */
    private val refreshRunnable = Runnable { startRefreshTimer() }
    private val countdownRunnable = Runnable { startCountdown() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_wish_list_entrance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are prepared before any observer can deliver a value into them.
        initView(view)
        bindClickListener()
        observeViewModels()
        initRedPacketUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        previewFragment = null
        // Removing both callbacks ends the self-reposting loops, which would otherwise keep
        // touching the views after the view is destroyed.
        mainHandler().removeCallbacks(countdownRunnable)
        mainHandler().removeCallbacks(refreshRunnable)
    }

    private fun initView(view: View) {
        textGiftProgress.typeface = FontManager.typeface()
        textGiftTotalProgress.typeface = FontManager.typeface()
    }

    private fun bindClickListener() {
        // Without a current wish the tap opens the setup tool; with one, it opens the detail page
        // for the wish owner. Either way an operation event is reported, and gift fields are added
        // only when a wish exists.
        layoutWishlistEntrance.clickWithDebounce {
            val item = wishlistMainViewModel.wishlistLiveData.value
            if (item == null) {
                WishlistSetupToolFragment.show(childFragmentManager)
            } else {
                WishlistDetailFragment.show(childFragmentManager, item.userId)
            }
            val bundle = Bundle()
            if (item == null) {
                bundle.putBoolean("is_open", false)
            } else {
                bundle.putBoolean("is_open", true)
            }
            val manager = IxreNixManager.instance
            bundle.putString("room_id", manager.roomId)
            bundle.putString("room_type", manager.getRoomInfo()?.sceneInfo?.name ?: "")
            if (item != null) {
                bundle.putString("gift_id", item.giftId)
                bundle.putString("wish_user_id", item.userId)
                // This is true once the received count reaches the target, for example 5 of 5 or 6
                // of 5.
                bundle.putBoolean("gift_full_state", item.receivedCount >= item.targetCount)
            }
            KanasReporter.reportOperationTaskWithParams("GIFT_WISH_LIST_BANNER", bundle)
        }
    }

    private fun observeViewModels() {
        // Room info is passed into the wishlist ViewModel, and its result comes back through
        // wishlistLiveData below.
        ktvViewModel.roomInfoLiveData.observe(viewLifecycleOwner, { info ->
            wishlistMainViewModel.updateFromRoomInfo(info)
        })
        wishlistMainViewModel.wishlistLiveData.observe(viewLifecycleOwner, { item ->
            updateWishlistOf(item)
        })
    }

    /**
     * region 红包相关
     */
    private fun initRedPacketUi() {
        // The bubble has three states. A null value or a bag id of 0 hides it. Status 1 hides it,
        // fetches the result and closes the preview. Any other status shows the bubble and runs
        // the countdown.
        redBagViewModel.redBagLiveData.observe(viewLifecycleOwner, { info ->
            if (info == null || info.redBagId == 0L) {
                layoutRedPacket.isVisible = false
                return@observe
            }
            if (info.status == 1) {
                layoutRedPacket.isVisible = false
                // The result dialog appears only when the host is LiveRoomActivity and the user
                // took part. The store is marked before the dialog is shown, so later status-1
                // emissions for the same id do not show it again.
                redPacketViewModel.fetchRedBagResult(info.redBagId.toString()) { res ->
                    if (activity is LiveRoomActivity && res.takePartIn) {
                        if (!RedBagRecordStore.isShown(info.redBagId.toString())) {
                            RedBagRecordStore.markShown(info.redBagId.toString())
                            val dialog = KtvRedBagResultDialog(requireContext()).bindResult(res)
                            dialog.show()
                            val bundle = Bundle()
                            bundle.putLong("hb_id", res.redBagId)
                            bundle.putInt("get_num", res.yourDiamonds)
                            KanasReporter.reportElementShowWithBundle("HB_OPEN_POPUP", bundle)
                        }
                    }
                }
                // 关闭红包领取弹窗
                previewFragment?.let {
                    // Only a resumed preview is acted on and its reference dropped; a preview that
                    // is not resumed keeps its reference.
                    if (it.isResumed) {
                        it.c0()
                        previewFragment = null
                    }
                }
            } else {
                // The tag holds the id of the bag on display. This block runs only when the bubble
                // is hidden or a different id arrives, so repeated emissions for the same bag
                // neither restart the countdown nor report the bubble again.
                if (!layoutRedPacket.isVisible || (layoutRedPacket.tag as? Long) != info.redBagId) {
                    // A new id means any open preview belongs to the previous bag, so that preview
                    // is closed first.
                    if (layoutRedPacket.tag as? Long != info.redBagId) {
                        previewFragment?.let {
                            if (it.isResumed) {
                                it.c0()
                                previewFragment = null
                            }
                        }
                    }
                    layoutRedPacket.isVisible = true
                    layoutRedPacket.tag = info.redBagId
                    updateCountdownText()
                    // startCountdown cancels any pending tick before posting, so calling it again
                    // here never runs two loops at once.
                    startCountdown()
                    KanasReporter.reportElementShow("HB_ICON_BUBBLE")
                }
            }
        })

        layoutRedPacket.clickWithDebounce {
            // A tap is ignored when there is no red-bag data. The current countdown string is
            // passed in so the preview opens showing the same time as the bubble.
            val info = redBagViewModel.redBagLiveData.value ?: return@clickWithDebounce
            val countdown = formatCountdown()
            previewFragment = IxreNixDiamondPackagePreviewFragment
                .show(childFragmentManager, info.redBagId.toString(), countdown)
            previewFragment?.setOnCloseListener { previewFragment = null }
        }
    }

    // 红包倒计时每秒刷新一次
    private fun startCountdown() {
        // Removing before posting keeps at most one tick pending. In this class, only
        // onDestroyView stops the loop.
        mainHandler().removeCallbacks(countdownRunnable)
        updateCountdownText()
        mainHandler().postDelayed(countdownRunnable, 1000L)
    }

    private fun formatCountdown(): String {
        val info = redBagViewModel.redBagLiveData.value
        // With no bag this returns "00:00", which updateCountdownText shows as the drawing label.
        if (info == null || info.redBagId == 0L) {
            return "00:00"
        }
        // Time left is remainMillis minus the time elapsed since requestTime, with a floor of 0.
        // For example, 90000 ms remaining that was requested 15500 ms ago leaves 74500 ms, which
        // is 74 s and formats as "01:14".
        val left = (info.remainMillis - (System.currentTimeMillis() - info.requestTime)).coerceAtLeast(0L)
        val totalSeconds = left / 1000L
        // Below a minute the format is "00:SS", so 9 s gives "00:09". Minutes have no upper limit,
        // so 6000 s gives "100:00".
        return if (totalSeconds < 60) {
            String.format("00:%02d", totalSeconds % 60)
        } else {
            String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }

    private fun updateCountdownText() {
        val timeStr = formatCountdown()
        // "00:00" means the time ran out or there is no bag, and the bubble then reads 抽奖中
        // (drawing in progress). The preview still gets the raw time string.
        textRedPacket.text = if (timeStr == "00:00") "抽奖中" else timeStr
        val preview = previewFragment
        if (preview != null && preview.isResumed) {
            previewFragment?.updateCountdown(timeStr)
        }
    }

    /**
     * endregion 红包相关
     */

    /**
     * region 心愿单相关
     */

    // 每 4 秒切换展示下一个心愿
    private fun startRefreshTimer() {
        // The rotation step cancels any pending step and asks the ViewModel for the next wish,
        // which comes back through wishlistLiveData into updateWishlistOf. It then posts itself
        // again for four seconds later.
        mainHandler().apply {
            removeCallbacks(refreshRunnable)
            wishlistMainViewModel.refreshNextShowWish()
            postDelayed(refreshRunnable, 4_000)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateWishlistOf(wish: UserInfoManager?) {
        // A null wish reports the close event only if a wish was on screen, then stops the
        // rotation. The entrance stays in its empty style while the room's wishlist is open, and
        // is hidden otherwise.
        if (wish == null) {
            // 处理关闭
            if (layoutWishlistEntrance.isVisible && textGiftName.isVisible) {
                val bundle = Bundle()
                bundle.putBoolean("is_open", false)
                val manager = IxreNixManager.instance
                bundle.putString("room_id", manager.roomId)
                bundle.putString("room_type", manager.getRoomInfo()?.sceneInfo?.name ?: "")
                KanasReporter.reportElementShowWithBundle("GIFT_WISH_LIST_BANNER", bundle)
            }
            mainHandler().removeCallbacks(refreshRunnable)
            if (IxreNixManager.instance.isWishlistOpen()) {
                layoutWishlistEntrance.isVisible = true
                textGiftName.isVisible = false
                layoutGiftProgress.isVisible = false
                imageGiftIcon.isVisible = false
                imageWishlistUserHead.isVisible = false
                imageWishlistBackground.setBackgroundResource(R.drawable.ktv_icon_wishlist_entrance_null)
            } else {
                layoutWishlistEntrance.isVisible = false
            }
        } else {
            // 处理开始
            if (!layoutWishlistEntrance.isGone && !textGiftName.isGone) {
                // 动画
                startAlphaAnimation(imageWishlistUserHead,
                    startAlpha = 1f, endAlpha = 0f,
                    duration = 200,
                    progress = {
                        textGiftName.alpha = it
                        layoutGiftProgress.alpha = it
                        textGiftTotalProgress.alpha = it
                        imageGiftIcon.alpha = it
                    },
                    end = {
                        bindWishlistUi(wish)
                        startAlphaAnimation(imageWishlistUserHead,
                            startAlpha = 0f, endAlpha = 1f,
                            duration = 200,
                            progress = {
                                textGiftName.alpha = it
                                layoutGiftProgress.alpha = it
                                textGiftTotalProgress.alpha = it
                                imageGiftIcon.alpha = it
                            }
                        )
                    }
                )
            } else {
                // This path runs when the banner or the gift name is gone, which is the first
                // appearance after the empty or hidden state. Only here is the show event reported
                // and the wish bound at once. A banner that is already visible instead fades to 0
                // over 200 ms, rebinds in the end callback, and fades back to 1 over another 200
                // ms.
                val bundle = Bundle()
                bundle.putBoolean("is_open", true)
                val manager = IxreNixManager.instance
                bundle.putString("room_id", manager.roomId)
                bundle.putString("room_type", manager.getRoomInfo()?.sceneInfo?.name ?: "")
                bundle.putString("gift_id", wish.giftId)
                bundle.putString("wish_user_id", wish.userId)
                bundle.putBoolean("gift_full_state", wish.receivedCount >= wish.targetCount)
                KanasReporter.reportElementShowWithBundle("GIFT_WISH_LIST_BANNER", bundle)
                bindWishlistUi(wish)
            }

            // Visibility is set at once, even though the fading path binds the new content only
            // when its fade-out ends.
            layoutWishlistEntrance.isVisible = true
            textGiftName.isVisible = true
            layoutGiftProgress.isVisible = true
            imageGiftIcon.isVisible = true
            imageWishlistUserHead.isVisible = true
            // This schedules the next rotation step four seconds after a wish is shown.
            mainHandler().postDelayed(refreshRunnable, 4_000)
        }
    }

    /**
     * Binding swaps the empty-style background for the dark one. Progress shows 已完成 (completed)
     * once the target is reached; otherwise it shows, for example, "3" followed by "/10".
     */
    private fun bindWishlistUi(wishlist: UserInfoManager) {
        imageWishlistBackground.setBackgroundResource(R.drawable.ktv_bg_black40_corner_4dp)
        textGiftName.text = wishlist.giftName
        if (wishlist.receivedCount >= wishlist.targetCount) {
            textGiftProgress.text = "已完成"
            textGiftTotalProgress.text = ""
        } else {
            textGiftProgress.text = "${wishlist.receivedCount}"
            textGiftTotalProgress.text = "/${wishlist.targetCount}"
        }
        //礼物图标加载
        if (imageGiftIcon.tag != wishlist.giftIconUrl) {
            loadImage(imageGiftIcon, wishlist.giftIconUrl)
            imageGiftIcon.tag = wishlist.giftIconUrl
        }
        if (imageWishlistUserHead.tag != wishlist.userAvatarUrl) {
            loadImage(imageWishlistUserHead, wishlist.userAvatarUrl)
            imageWishlistUserHead.tag = wishlist.userAvatarUrl
        }
    }
    /**
     * endregion
     */

}
