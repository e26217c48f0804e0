/*
 * Shows a live room's small banner carousel and keeps it in step with the room data that a shared
 * view model publishes. After the view is created, the container starts hidden, the collapse
 * toggle is wired, and three LiveData streams are observed: room info feeds showBanners, the
 * clear-screen flag hides or reveals the container, and the bottom-card visibility shifts the
 * pager's parent margin. The expanded or collapsed state lives in the "ROOM_BANNER_CLOSED"
 * preference, so it outlasts this fragment. Exposure and click analytics go through KanasReporter,
 * and each banner id counts for exposure once per fragment instance.
 */
package com.kwai.hisense.live.module.room.banner.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.live.krn.IxreNixViewModel
import app.logging2.Logger2
import app.prefs2.AppPreferences
import room.banner.BottomBannerViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.room.task.RoomTaskViewModel
import service.ServiceLocator
import app.ui.util.dpToPxRoundedInt
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.IxreNixBanner
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.sun.hisense.R

/**
 * Each view getter looks the view up again on every access through requireView(), so it may only
 * be used while a view exists.
 */
class RoomBannerFragment : BaseFragment() {

    private val viewPager get() = requireView().findViewById<IxreNixBannerViewPager>(R.id.view_pager_image)
    private val closeImage get() = requireView().findViewById<ImageView>(R.id.image_close)

    // Prefer the room's shared view model, otherwise fall back to the room owner or the activity
    private val bannerViewModel: IxreNixViewModel by lazy {
        val shared = IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) as IxreNixViewModel?
        if (shared != null) {
            return@lazy shared as IxreNixViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(IxreNixViewModel::class.java)
    }
    private val cardViewModel: BottomBannerViewModel by lazy {
        val shared = IxreNixManager.getInstance().player?.findViewModel(BottomBannerViewModel::class.java) as BottomBannerViewModel?
        if (shared != null) {
            return@lazy shared as BottomBannerViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(BottomBannerViewModel::class.java)
    }

    private val liveViewModel: RoomTaskViewModel by lazy {
        val shared = IxreNixManager.getInstance().player?.findViewModel(RoomTaskViewModel::class.java) as RoomTaskViewModel?
        if (shared != null) {
            return@lazy shared as RoomTaskViewModel
        }
        val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
        LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
        ViewModelProvider(owner).get(RoomTaskViewModel::class.java)
    }

    /**
     * Bannner ids already reported as shown. The list belongs to the fragment rather than its
     * view, so a recreated view reports no id twice.
     */
    private val shownBannerIds: ArrayList<String> by lazy { arrayListOf() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_banner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupCloseClick()
        observeData()
    }

    /**
     * The container stays hidden and the room task stays disabled until showBanners receives a
     * non-empty list.
     */
    private fun initView() {
        view?.visibility = View.GONE
        liveViewModel.setTaskEnabled(false)
        // Paired with removeIgnoredView in onDestroyView; both use the pager of the current view.
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(viewPager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(viewPager)
    }

    /**
     * Star rooms always hide the banner, whatever data arrives.
     */
    private fun showBanners(banners: List<IxreNixBanner>?) {
        if (RoomModeChecker.isStarRoom()) {
            view?.visibility = View.GONE
            liveViewModel.setTaskEnabled(false)
            return
        }

        if (banners.isNullOrEmpty()) {
            view?.visibility = View.GONE
            liveViewModel.setTaskEnabled(false)
        } else {
            // The carousel is rebuilt when the count changes or any incoming id is missing from
            // the current list. With current [a,b], incoming [a,c] rebuilds because c is new,
            // while incoming [b,a] changes neither check and falls through to the content check
            // below.
            val diffLength = banners.size != (viewPager.dataList?.size ?: 0)
            val diffValue = banners.any { bannerIn ->
                // 未被返回的需要移除
                (viewPager.dataList.isNullOrEmpty() || viewPager.dataList?.none { bannerData -> bannerData.bannerId == bannerIn.bannerId } == true)
                        // 有新增的需要展示
            }
            if (diffLength || diffValue) { // 需要显示
                view?.visibility = View.VISIBLE
                liveViewModel.setTaskEnabled(true)
                viewPager.setViewData(banners)
                // A true result (preference unset or false) shows the pager with the close icon.
                // Otherwise only the open icon stays visible, in a visible container.
                if (isBannerCollapsed()) {
                    viewPager.visibility = View.VISIBLE
                    closeImage.setImageResource(R.drawable.ktv_icon_close_banner)
                } else {
                    viewPager.visibility = View.GONE
                    closeImage.setImageResource(R.drawable.ktv_icon_open_banner)
                }

                // A lone banner has its exposure reported here. With more than one, reports come
                // as pages are selected.
                if (banners.size == 1) {
                    reportBannerExposure(banners[0])
                }

                // Both listeners are set again on every rebuild, and each replaces the one set
                // before.
                viewPager.setOnPageSelectedListener { position, cardInfo ->
                    reportBannerExposure(cardInfo!!)
                }

                viewPager.setOnItemClickListener { position, cardInfo ->
                    cardInfo.link?.let { link ->
                        if (link.isNotEmpty()) {
                            // Only a non-null, non-empty link navigates, opened in a new task
                            // through the app link route. The click is reported only after that
                            // navigation.
                            ServiceLocator.build("hisense://app/link")
                                .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("router_request_build_uri", link)
                                .navigate(activity)

                            val params = Bundle().apply {
                                putString("banner_size", "small")
                                putString("banner_id", cardInfo.bannerId)
                                putString("click_area", "card")
                            }
                            KanasReporter.reportOperationTaskWithParams("ROOM_BANNER_CARD", params)
                        }
                    }
                }
            } else { // 可能需要更新htmlContent
                // Reaching this branch means the sizes match and every incoming id is already
                // shown. So this only detects a banner whose htmlContent differs from the entry
                // with the same id, and it updates the data in place rather than rebuilding.
                val diffContent = banners.size == (viewPager.dataList?.size ?: 0) && banners.any { bannerIn ->
                    (viewPager.dataList.isNullOrEmpty() || viewPager.dataList?.none { bannerData -> bannerData.bannerId == bannerIn.bannerId && bannerData.htmlContent == bannerIn.htmlContent } == true)
                }
                if (diffContent) {
                    viewPager.updateDataList(banners)
                }
            }
        }
    }

    private fun setupCloseClick() {
        // Toggles the stored flag and applies the new state right away. Later showBanners calls
        // read the same flag, so a rebuild keeps the user's choice.
        closeImage.clickWithTrigger {
            if (isBannerCollapsed()) {
                AppPreferences.get().putBoolean(
                    "ROOM_BANNER_CLOSED", true
                )
                viewPager.visibility = View.GONE
                closeImage.setImageResource(R.drawable.ktv_icon_open_banner)

                val params = Bundle().apply {
                    putString("banner_size", "small")
                    putString("click_area", "pack_up")
                }
                KanasReporter.reportOperationTaskWithParams("ROOM_BANNER_CARD", params)
            } else {
                AppPreferences.get().putBoolean(
                    "ROOM_BANNER_CLOSED", false
                )
                viewPager.visibility = View.VISIBLE
                closeImage.setImageResource(R.drawable.ktv_icon_close_banner)

                val params = Bundle().apply {
                    putString("banner_size", "small")
                    putString("click_area", "expand")
                }
                KanasReporter.reportOperationTaskWithParams("ROOM_BANNER_CARD", params)
            }
        }
    }

    private fun observeData() {
        // Null room info is ignored and leaves the current banners as they are.
        bannerViewModel.roomInfo.observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.let { info ->
                showBanners(info.banners)
            }
        }
        bannerViewModel.clearScreen.observe(viewLifecycleOwner) { clearScreen ->
            clearScreen?.let {
                // Clear screen uses INVISIBLE, which keeps the banner's layout space. GONE is used
                // only when the current room info has no banners.
                val data = bannerViewModel.roomInfo.value
                if (data != null && data.banners?.isNotEmpty() == true) {
                    this@RoomBannerFragment.view?.visibility = if (clearScreen) View.INVISIBLE else View.VISIBLE
                } else {
                    this@RoomBannerFragment.view?.visibility = View.GONE
                }
            }
        }

        // Sets the pager's FrameLayout parent's top margin to 24dp when the bottom card is
        // visible, and to 0 for false or null. The params are written back only when the margin
        // differs, which skips needless layout passes and log lines. If the parent is not a
        // FrameLayout, only the log line runs.
        cardViewModel.visible.observe(viewLifecycleOwner) { status ->
            val parent = viewPager.parent
            val topExtraParent = if (parent is FrameLayout) parent else null
            if (status == true) {
                val topMargin = (topExtraParent?.layoutParams as? FrameLayout.LayoutParams)?.topMargin
                if (topMargin == null || topMargin != 24.dpToPxRoundedInt()) {
                    Logger2.ImLogger.log(TAG, "update top extra margin 24")
                    if (topExtraParent != null) {
                        val layoutParams = topExtraParent.layoutParams
                        (layoutParams as? FrameLayout.LayoutParams)?.topMargin = 24.dpToPxRoundedInt()
                        topExtraParent.layoutParams = layoutParams
                    }
                }
            } else {
                val topMargin = (topExtraParent?.layoutParams as? FrameLayout.LayoutParams)?.topMargin
                if (topMargin == null || topMargin != 0) {
                    Logger2.ImLogger.log(TAG, "update top extra margin 0")
                    if (topExtraParent != null) {
                        val layoutParams = topExtraParent.layoutParams
                        (layoutParams as? FrameLayout.LayoutParams)?.topMargin = 0
                        topExtraParent.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    /**
     * True when the stored flag is false or was never written, which is the state in which the
     * pager is shown.
     */
    private fun isBannerCollapsed() =
        !AppPreferences.get().getBoolean(
            "ROOM_BANNER_CLOSED",
            false
        )

    /**
     * Outside LiveRoomActivity no exposure is reported and no id is recorded.
     */
    private fun reportBannerExposure(cardInfo: IxreNixBanner) {
        if ((activity is LiveRoomActivity).not()) {
            return
        }
        if (!shownBannerIds.contains(cardInfo.bannerId)) {
            val params = Bundle().apply {
                putString("banner_size", "small")
                putString("banner_id", cardInfo.bannerId)
            }
            KanasReporter.reportElementShowWithBundle("ROOM_BANNER_CARD", params)
            shownBannerIds.add(cardInfo.bannerId)
        }
    }

}
