/*
 * Shows a paged strip of room banners under the live room, with indicator dots, a collapse/expand
 * toggle, automatic paging and analytics events. The banner list LiveData drives everything: the
 * first non-null list restores the saved collapsed state and starts two main-thread loops that
 * post themselves again. One loop pages every 5 s and the other refreshes every 1 s. Each later
 * list re-renders the adapter and dots, and a null list hides the strip and stops both loops. Play
 * mode, clear-screen and speaking-volume LiveData only change the root view's visibility or
 * horizontal offset. onDestroyView resets the shared handler and the bannerShown flag, so a
 * recreated view starts the loops again.
 */
package com.kwai.hisense.live.module.room.banner.ui

import app.analytics.KanasReporter
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import banner.BottomBannerAdapter
import room.banner.BottomBannerViewModel
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import android.animation.AnimatorListenerAdapter
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.zalmevik.framework.page.ui.base.fragment.SubscriptionObserver
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.image.ImageLoader
import kotlin.jvm.internal.Ref
import app.live.krn.IxreNixViewModel
import service.ServiceLocator
import app.logging2.Logger2
import app.liveroom.UserAssistPrefs
import app.ktv.room.IxreNixViewModel as RoomControlViewModel
import app.util6.ClickThrottle
import app.liveroom.ext.LiveRoomOwnerHelper

class RoomBottomBannerFragment : BaseFragment() {
    /**
     * Each of these getters calls requireView(), so reading it when no view exists throws;
     * callbacks that may run after the view is gone check view first.
     */
    private val bannerPager get() = requireView().findViewById<ViewPager2>(R.id.pager_banner)
    private val dotsLayout get() = requireView().findViewById<LinearLayout>(R.id.linear_dots)
    private val closeImage get() = requireView().findViewById<KwaiImageView>(R.id.image_close)
    private val expandImage get() = requireView().findViewById<KwaiImageView>(R.id.image_expand)
    /**
     * Each lazy delegate takes an initializer object, passing a null factory, so the default
     * ViewModelProvider factory is used whenever the player does not supply the ViewModel.
     */
    private val roomViewModel by lazy(roomViewModelInitializer(this, null))
    private val bannerViewModel by lazy(bannerViewModelInitializer(this, null))
    private val controlViewModel by lazy(controlViewModelInitializer(this, null))
    private val bannerAdapter = BottomBannerAdapter()
    /**
     * Uses the main looper, so both loops and the pager calls inside them run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards the start of the two loops so that repeated list emissions do not post extra copies
     * of them; it is cleared on a null list and in onDestroyView.
     */
    private var bannerShown = false
    /**
     * Advances one page every 5 s, but only while the fragment and pager are visible, the pager is
     * idle and more than one banner exists. The task posts itself again unconditionally, so only
     * removing handler callbacks stops it.
     */
    private val autoScrollTask: Runnable = object : Runnable {
        override fun run() {
            val bannerCount = bannerAdapter.dataList.size
            if (isVisible && bannerPager.visibility == View.VISIBLE &&
                bannerPager.scrollState == ViewPager2.SCROLL_STATE_IDLE && bannerCount > 1
            ) {
                // currentItem + 1 is not bounded here; every use of a pager position divides it by
                // the data size with a modulo.
                val targetItem = bannerPager.currentItem + 1
                animatePagerTo(bannerPager, targetItem, duration = 500)
            }
            handler.postDelayed(this, 5000L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_bottom_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        bindClickListeners()
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bannerAdapter.release()
        bannerPager.adapter = null
        // Stops both self-posting loops; without this they would keep touching a destroyed view
        // through requireView().
        handler.removeCallbacksAndMessages(null)
        // Resetting the flag lets the next list emission on a new view restore the collapsed state
        // and restart the loops.
        bannerShown = false
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(bannerPager)
    }

    /**
     * Runs every second once started, so time-based banner content keeps updating between list
     * emissions.
     */
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            refreshDotsIfNeeded()
            handler.postDelayed(this, 1000L)
        }
    }

    private fun refreshDotsIfNeeded() {
        // Only banners with style 3 trigger a refresh, and only the current pager item is
        // notified.
        val hasTime =
            bannerViewModel.bannerList.value?.banners?.any { it.style == 3 } == true
        if (hasTime) {
            bannerAdapter.notifyTimeChanged(bannerPager.currentItem)
        }
    }

    fun initView() {
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(bannerPager)
        // ViewPager2 keeps its RecyclerView as child 0; disabling overscroll and the item animator
        // there affects paging only and leaves the adapter as it is.
        bannerPager.getChildAt(0)?.let { inner ->
            if (inner is RecyclerView) {
                inner.overScrollMode = View.OVER_SCROLL_NEVER
                inner.itemAnimator = null
            }
        }
        bannerAdapter.initBanner(requireActivity())
        // A throttled tap reports a card click with the banner id and style. Links starting with
        // "http" (this also covers https) open in the web view route, any other non-empty link
        // goes to the generic link route, and a null or empty link only reports.
        bannerAdapter.setOnItemClickListener { _, _, item, _ ->
            if (ClickThrottle.isMediumInterval()) return@setOnItemClickListener
            val bundle = Bundle().apply {
                putString("banner_size", "big")
                putString("banner_id", item.bannerId)
                putString("banner_type", item.style.toString())
                putString("click_area", "card")
            }
            KanasReporter.reportOperationTaskWithParams("ROOM_BANNER_CARD", bundle)
            val linkUrl = item.linkUrl
            when {
                linkUrl != null && linkUrl.startsWith("http") -> {
                    ServiceLocator.build("hisense://common/webview")
                        .param("web_view_url", item.linkUrl)
                        .navigate(requireContext())
                }

                !linkUrl.isNullOrEmpty() -> {
                    ServiceLocator.build("hisense://app/link")
                        .param("router_request_build_uri", item.linkUrl)
                        .navigate(requireContext())
                }
            }
        }
        bannerPager.adapter = bannerAdapter
        bannerPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page callbacks can fire after the view is destroyed; without this check the
                // property getters below would throw.
                if (view == null) return
                // Removing before posting keeps exactly one pending auto-scroll. Each page change,
                // including one made by the auto-scroll itself, restarts the 5 s wait.
                handler.removeCallbacks(autoScrollTask)
                handler.postDelayed(autoScrollTask, 5000L)
                updateDotSelection(position)
                if (isVisible && isResumed) {
                    val max = bannerAdapter.dataList.size
                    if (max > 0) {
                        // Pager positions can exceed the data size, so they wrap: with 3 banners,
                        // position 7 maps to index 1.
                        val banner = bannerAdapter.dataList[position % max]
                        reportBannerExposure(banner)
                    }
                }
            }
        })
    }

    private fun bindClickListeners() {
        // Collapsing saves the flag, so the first list emission on a later view starts collapsed,
        // and swaps the close icon for the expand icon. INVISIBLE keeps the strip's space in the
        // layout.
        closeImage.clickWithTrigger {
            val bundle = Bundle().apply {
                putString("banner_size", "big")
                putString("click_area", "pack_up")
            }
            KanasReporter.reportOperationTaskWithParams("ROOM_BANNER_CARD", bundle)
            UserAssistPrefs.setCollapsedBottomBanner(true)
            bannerPager.visibility = View.INVISIBLE
            dotsLayout.visibility = View.INVISIBLE
            closeImage.visibility = View.INVISIBLE
            expandImage.visibility = View.VISIBLE
        }
        // Expanding clears the saved flag and re-centers the pager through the adapter. Dots show
        // only when there are at least two of them.
        expandImage.clickWithTrigger {
            val bundle = Bundle().apply {
                putString("banner_size", "big")
                putString("click_area", "expand")
            }
            KanasReporter.reportOperationTaskWithParams("ROOM_BANNER_CARD", bundle)
            UserAssistPrefs.setCollapsedBottomBanner(false)
            bannerPager.visibility = View.VISIBLE
            attachPagerAdapter()
            dotsLayout.visibility = if (dotsLayout.childCount > 1) View.VISIBLE else View.GONE
            closeImage.visibility = View.VISIBLE
            expandImage.visibility = View.INVISIBLE
        }
    }

    private fun observeViewModels() {
        // Star rooms always hide the whole strip with GONE. Cloud game mode uses INVISIBLE, and
        // every other mode shows it.
        roomViewModel.playMode.observe(
            viewLifecycleOwner,
            SubscriptionObserver<IxreNixPlayMode?> { mode ->
                if (RoomModeChecker.isStarRoom()) {
                    view?.visibility = View.GONE
                } else {
                    if (mode == IxreNixPlayMode.CLOUD_GAME_MODE) {
                        view?.visibility = View.INVISIBLE
                    } else {
                        view?.visibility = View.VISIBLE
                    }

                }
            })
        roomViewModel.clearScreen.observe(viewLifecycleOwner, SubscriptionObserver<Boolean?> { cleared ->
            cleared ?: return@SubscriptionObserver
            // Star rooms and cloud game mode are left to the play-mode observer, so clearing the
            // screen cannot make the strip reappear there.
            if (roomViewModel.playMode.value == IxreNixPlayMode.CLOUD_GAME_MODE || RoomModeChecker.isStarRoom()) return@SubscriptionObserver
            val banner = bannerViewModel.bannerList.value
            // With no banners the strip is GONE whatever the clear state; otherwise a cleared
            // screen makes it INVISIBLE so its space is kept.
            val shouldShow = !banner?.banners.isNullOrEmpty()
            if (shouldShow) {
                view?.visibility = if (cleared) View.INVISIBLE else View.VISIBLE
            } else {
                view?.visibility = View.GONE
            }
        })
        bannerViewModel.bannerList.observe(viewLifecycleOwner, SubscriptionObserver<BottomBannerList?> { payload ->
            if (payload == null) {
                bannerPager.visibility = View.GONE
                closeImage.visibility = View.GONE
                expandImage.visibility = View.GONE
                dotsLayout.removeAllViews()
                bannerShown = false
                handler.removeCallbacksAndMessages(null)
                return@SubscriptionObserver
            }
            if (!bannerShown) {
                bannerShown = true
                // The saved collapsed state is applied only on the first non-null list after a
                // reset, so later list updates do not undo a collapse made in this view.
                val collapsed = UserAssistPrefs.isCollapsedBottomBanner()
                if (collapsed) {
                    bannerPager.visibility = View.INVISIBLE
                    closeImage.visibility = View.INVISIBLE
                    expandImage.visibility = View.VISIBLE
                } else {
                    bannerPager.visibility = View.VISIBLE
                    closeImage.visibility = View.VISIBLE
                    expandImage.visibility = View.INVISIBLE
                }
                handler.postDelayed(autoScrollTask, 5000L)
                handler.postDelayed(refreshTask, 1000L)
            }
            renderBanners(payload)
        })
        controlViewModel.speakingVolumeLiveData.observe(
            viewLifecycleOwner,
            SubscriptionObserver<Pair<String?, Int>?> { pair ->
                pair ?: return@SubscriptionObserver
                // The pager's window y is compared with the y in the pair. A y of 0 is treated as
                // not yet laid out and falls into the smaller offset.
                val location = IntArray(2)
                bannerPager.getLocationInWindow(location)
                val pagerY = location[1]
                Logger2.logger.i(TAG, "${context?.javaClass?.simpleName} pagerY: $pagerY guestY: $pair")
                val targetAnchor = pair.first
                // The pair applies when its first value is empty or equals this context's class
                // simple name, so other screens' events are ignored.
                if (targetAnchor.isNullOrEmpty() || targetAnchor == context?.javaClass?.simpleName) {
                    val isInLive = context is LiveRoomActivity
                    // Inside LiveRoomActivity the incoming y is moved down by 32 dp. If that
                    // converts to 96 px, pagerY 1500 with y 1480 gives 1576 ≥ 1500, so the strip
                    // shifts 83 dp left instead of 10 dp.
                    val targetY =
                        if (isInLive) pair.second + 32.dpToPxRoundedInt() else pair.second
                    if (pagerY != 0 && targetY >= pagerY) {
                        view?.translationX = (-83).dpToPxRoundedFloat()
                    } else {
                        view?.translationX = (-10).dpToPxRoundedFloat()
                    }
                }
            })
    }

    private fun renderBanners(payload: BottomBannerList) {
        ImageLoader.load(closeImage, payload.horizontalBar)
        ImageLoader.load(expandImage, payload.verticalBar)
        // The adapter gets the new data before the dots are compared, so the dot count is checked
        // against the updated data size.
        bannerAdapter.updateData(payload.banners, bannerPager)
        // Dots are rebuilt only when their count differs from the data size; otherwise existing
        // dots stay and only page changes recolor them.
        if (bannerAdapter.dataList.size != dotsLayout.childCount) {
            dotsLayout.removeAllViews()
            payload.banners.forEachIndexed { index, _ ->
                val view = ImageView(context)
                // Each dot is 2 × 2 dp. Every dot except the first gets a 2 dp left margin, so the
                // spacing is even with no leading gap.
                val dotParams =
                    LinearLayout.LayoutParams(2.dpToPxRoundedInt(), 2.dpToPxRoundedInt())
                if (index != 0) {
                    dotParams.setMargins(2.dpToPxRoundedInt(), 0, 0, 0)
                }
                view.layoutParams = dotParams
                // The selected dot uses the same modulo as the page callback: with 4 banners and
                // currentItem 9, dot 1 is selected.
                if (bannerAdapter.dataList.isNotEmpty() &&
                    index == (bannerPager.currentItem % bannerAdapter.dataList.size)
                ) {
                    view.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg)
                } else {
                    view.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg)
                }
                dotsLayout.addView(view)
            }
            val dotsVisibility =
                if (bannerPager.visibility == View.VISIBLE && dotsLayout.childCount > 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            dotsLayout.visibility = dotsVisibility
        }
    }

    private fun attachPagerAdapter() {
        // Used when expanding; the positioning itself is done by the adapter.
        bannerAdapter.centerPager(bannerPager)
    }

    private fun updateDotSelection(index: Int) {
        // Only ImageView children are recolored. An empty data list leaves every dot in the normal
        // drawable and avoids a division by zero.
        for (i in 0 until dotsLayout.childCount) {
            val child = dotsLayout.getChildAt(i)
            if (child is ImageView) {
                if (bannerAdapter.dataList.isNotEmpty() &&
                    i == (index % bannerAdapter.dataList.size)
                ) {
                    child.setImageResource(R.drawable.feed_ad_banner_dots_selected_bg)
                } else {
                    child.setImageResource(R.drawable.feed_ad_banner_dots_normal_bg)
                }
            }
        }
    }

    /**
     * Lives on the fragment rather than the view and is never cleared, so each banner id is
     * reported as shown at most once per fragment instance.
     */
    private val exposedBannerIds = HashSet<String>()
    private fun reportBannerExposure(banner: BottomBannerList.BottomBannerInfo) {
        // Exposure is reported only inside LiveRoomActivity.
        if (activity !is LiveRoomActivity) return
        if (exposedBannerIds.contains(banner.bannerId)) return
        val bundle = Bundle().apply {
            putString("banner_size", "big")
            putString("banner_id", banner.bannerId)
            putString("banner_type", banner.style.toString())
        }
        KanasReporter.reportElementShowWithBundle("ROOM_BANNER_CARD", bundle)
        exposedBannerIds.add(banner.bannerId)
    }

    fun animatePagerTo(
        pager: ViewPager2,
        targetItem: Int,
        duration: Long,
        viewPagerWidth: Int = pager.width
    ) {
        // Animates the total pixel distance: width 1000 and one page ahead gives 0 to 1000. Each
        // frame drags by the negative change since the last frame, so frames at 250 and then 600
        // drag by -250 and then -350.
        val animator = ValueAnimator.ofInt(0, viewPagerWidth * (targetItem - pager.currentItem))
        val previousValue = Ref.IntRef()
        animator.addUpdateListener {
            val currentValue = it.animatedValue as Int
            // Fake drags need beginFakeDrag to have run first; the start listener below fires
            // before the first update.
            pager.fakeDragBy(-(currentValue - previousValue.element).toFloat())
            previousValue.element = currentValue
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                pager.beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Ending the fake drag lets ViewPager2 settle on the nearest page and fire
                // onPageSelected.
                pager.endFakeDrag()
            }
        })
        animator.duration = duration
        animator.start()
    }

    /**
     * Resolves the ViewModel from the player when one is available. Otherwise it uses the live
     * room fragment, or the activity if none is found, as the store owner, reports that fallback
     * and builds the ViewModel there.
     */
    class controlViewModelInitializer(
        private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
    ) : Function0<RoomControlViewModel> {
        override fun invoke(): RoomControlViewModel {
            IxreNixManager.getInstance().player?.findViewModel(RoomControlViewModel::class.java)?.let {
                return it as RoomControlViewModel
            }
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            // With a factory the provider uses it; with a null factory the default provider
            // creates the ViewModel.
            return factory?.let {
                ViewModelProvider(owner, it).get(RoomControlViewModel::class.java)
            } ?: ViewModelProvider(owner).get(RoomControlViewModel::class.java)
        }
    }

    /**
     * Follows the same lookup order as the other initializers: the player first, then the resolved
     * owner fragment or activity.
     */
    class bannerViewModelInitializer(
        private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
    ) : Function0<BottomBannerViewModel> {
        override fun invoke(): BottomBannerViewModel {
            IxreNixManager.getInstance().player?.findViewModel(BottomBannerViewModel::class.java)?.let {
                return it as BottomBannerViewModel
            }
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return factory?.let {
                ViewModelProvider(owner, it).get(BottomBannerViewModel::class.java)
            } ?: ViewModelProvider(owner).get(BottomBannerViewModel::class.java)
        }
    }

    /**
     * Supplies the play-mode and clear-screen source for this fragment, using the same
     * player-first lookup as the other initializers.
     */
    class roomViewModelInitializer(
        private val fragment: Fragment, private val factory: ViewModelProvider.Factory?
    ) : Function0<IxreNixViewModel> {
        override fun invoke(): IxreNixViewModel {
            IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java)?.let {
                return it as IxreNixViewModel
            }
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment)
                ?: fragment.requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
            return factory?.let {
                ViewModelProvider(owner, it).get(IxreNixViewModel::class.java)
            } ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }

}
