/*
 * Shows which group members are currently in karaoke rooms and lets the user enter one.
 * onViewCreated binds the views, wires the clicks, and then starts LiveData observers tied to the
 * view lifecycle, which push room feed items, avatar entries and counts into the views. A single
 * collapsed flag controls both which panels are visible and whether the card pager auto-scrolls,
 * so onResume, onPause and toggleCollapsed must keep the two in step. A card click is reported and
 * then launches the room through a service looked up from ServiceLocator, while a click on the
 * room block opens a bottom sheet for the same group id.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.bridge6.AppFeatureApi
import app.ktv.IxreNixView
import com.selnovel.image.KwaiImageView
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedItem
import com.kwai.hisense.features.social.im.module.group.room_status.model.UserNameHeadVO
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import im.band.report.BandCardReporter
import im.room.status.BandRoomStatusViewModel
import service.ServiceLocator

/**
 * 群聊房间状态入口 Fragment。
 *
 * - 展开态：房间卡片轮播（最多5个）+ 房间区入口，可折叠
 * - 收起态：「N人在房」摘要条，点击展开
 * - 点击房间卡片进入 KTV 房间
 *
 * 数据由 Activity 范围的 [BandRoomStatusViewModel] 提供。
 */
class GroupRoomStatusFragment : BaseFragment() {

    /**
     * Read from the fragment arguments on every access; it yields an empty string when the
     * arguments or the key are absent, so reporting and the bottom sheet still get a non-null id.
     */
    private val groupId: String
        get() = arguments?.getString(ARG_IM_GROUP_ID).orEmpty()

    private lateinit var viewModel: BandRoomStatusViewModel

    private lateinit var llRoot: View
    private lateinit var llCollapsedBar: View
    private lateinit var tvCollapsedMemberCount: TextView
    private lateinit var llBannerArea: View
    private lateinit var llCollapseToggle: View
    private lateinit var loopVpRoomCards: BandRoomLoopViewPager
    private lateinit var clRoomBlock: View
    private lateinit var flBlockAvatars: FrameLayout
    private lateinit var ivBlockMember1: KwaiImageView
    private lateinit var ivBlockMember2: KwaiImageView
    private lateinit var ivBlockMember3: KwaiImageView
    private lateinit var tvBlockRoomCount: TextView
    private lateinit var ivCollapse: View

    /**
     * Held only in this instance and starts false, so each new fragment opens expanded.
     */
    private var collapsed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_room_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so each fragment of that activity that asks here shares one
        // ViewModel instance and its data.
        viewModel = ViewModelProvider(requireActivity()).get(BandRoomStatusViewModel::class.java)

        llRoot = view.findViewById(R.id.ll_room_status_root)
        llCollapsedBar = view.findViewById(R.id.ll_collapsed_bar)
        tvCollapsedMemberCount = view.findViewById(R.id.tv_collapsed_member_count)
        llBannerArea = view.findViewById(R.id.ll_room_banner_area)
        llCollapseToggle = view.findViewById(R.id.ll_collapse_toggle)
        loopVpRoomCards = view.findViewById(R.id.loop_vp_room_cards)
        clRoomBlock = view.findViewById(R.id.cl_room_block)
        flBlockAvatars = view.findViewById(R.id.fl_block_avatars)
        ivBlockMember1 = view.findViewById(R.id.iv_block_member_1)
        ivBlockMember2 = view.findViewById(R.id.iv_block_member_2)
        ivBlockMember3 = view.findViewById(R.id.iv_block_member_3)
        tvBlockRoomCount = view.findViewById(R.id.tv_block_room_count)
        ivCollapse = view.findViewById(R.id.iv_collapse)

        loopVpRoomCards.setOnItemClickListener { _, item -> onRoomCardClick(item) }
        clRoomBlock.setOnClickListener { onRoomBlockClick(it) }
        ivCollapse.setOnClickListener { onCollapseToggleClick(it) }
        llCollapsedBar.setOnClickListener { onCollapsedBarClick(it) }

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll restarts only when expanded, while onPause stops it in every case, so a
        // collapsed pager is never left scrolling.
        if (!collapsed) {
            loopVpRoomCards.startAutoScroll()
        }
        // A count not yet emitted is taken as zero, so the reporter call is skipped until the
        // ViewModel has published at least one room.
        if ((viewModel.totalRoomCount.value ?: 0) > 0) {
            BandCardReporter.removeRoomCard()
        }
    }

    override fun onPause() {
        super.onPause()
        loopVpRoomCards.stopAutoScroll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BandCardReporter.clearReportedBands()
    }

    private fun observeViewModel() {
        // The observers are bound to viewLifecycleOwner, so they detach with the view and register
        // again on the next onViewCreated without piling up duplicates.
        viewModel.roomFeedItems.observe(viewLifecycleOwner) { bindRoomList(it) }
        viewModel.blockedAvatars.observe(viewLifecycleOwner) { updateBlockAvatars(it) }
        viewModel.totalRoomCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                tvBlockRoomCount.text = "${count}房间"
            }
        }
        viewModel.memberCount.observe(viewLifecycleOwner) { count ->
            tvCollapsedMemberCount.text = "${count}人在房"
        }
        viewModel.hasRooms.observe(viewLifecycleOwner) { hasRooms ->
            view?.visibility = if (hasRooms) View.VISIBLE else View.GONE
        }
    }

    private fun bindRoomList(list: List<BandInRoomFeedItem>?) {
        if (list.isNullOrEmpty()) {
            llRoot.visibility = View.GONE
        } else {
            llRoot.visibility = View.VISIBLE
            // The pager call depends on what the pager already holds. On the first bind its size
            // is 0, so setRoomList is used, and once more than one card is loaded, later lists go
            // through updateDataList. Either call gets at most five items, so a 7-item list passes
            // items 0 to 4.
            if (loopVpRoomCards.getDataSize() > 1) {
                loopVpRoomCards.updateDataList(list.take(5))
            } else {
                loopVpRoomCards.setRoomList(list.take(5))
            }
            // Applies the collapsed flag again so newly shown content matches the current mode.
            refreshCollapseViews()
        }
    }

    private fun updateBlockAvatars(entries: List<UserNameHeadVO?>?) {
        val sizePx = ScreenUtils.dpToPx(20f)
        val img = listOf(ivBlockMember1, ivBlockMember2, ivBlockMember3)
        // All three slots are hidden first, so avatars left from a longer earlier list vanish when
        // the new list is shorter.
        img.forEach { it.visibility = View.GONE }
        val appFeatureApi = ServiceLocator.get(AppFeatureApi::class.java)
        // Null entries and null or empty URLs are dropped before three are taken. For [null, A
        // with "", B, C, D], slots 1 to 3 show B, C and D, each URL formatted for a 20dp square in
        // pixels.
        entries.orEmpty()
            .mapNotNull { it?.avatarUrl?.takeIf { url -> url.isNotEmpty() } }
            .take(3)
            .forEachIndexed { index, url ->
                img[index].visibility = View.VISIBLE
                img[index].bindUrl(
                    appFeatureApi.formatImageUrl(url, sizePx, sizePx)
                )
            }
    }

    private fun enterRoom(item: BandInRoomFeedItem) {
        // A missing feed or room returns silently, and the teenager-mode check sits between the
        // two, so its toast appears only when a feed exists.
        val roomFeed = item.roomFeed ?: return
        if (ServiceLocator.get(AppFeatureApi::class.java).isTeenagerMode()) {
            ToastUtil.showToast("青少年模式下无法进入歌房")
            return
        }
        val room = roomFeed.room ?: return
        // The arguments are positional. A null roomId, rtcToken or owner id falls back to an empty
        // string, and a null createType falls back to 0.
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(
                requireContext(),
                room.roomId ?: "",
                room.title,
                room.createType ?: 0,
                room.rtcToken ?: "",
                room.owner?.userId ?: "",
                room.sceneType,
                0,
                "",
                "",
                false,
                roomFeed.llsid,
                roomFeed.cid,
            )
        )
    }

    // ── Click handlers ─────────────────────────────────────────────────────

    private fun onRoomCardClick(item: BandInRoomFeedItem) {
        // The report is made before enterRoom, so it is recorded even when enterRoom returns
        // early.
        BandCardReporter.reportRoomCard(groupId, item)
        enterRoom(item)
    }

    private fun onRoomBlockClick(view: View) {
        BandCardReporter.reportEnterGroup(groupId)
        RoomStatusBottomSheet.show(parentFragmentManager, groupId)
    }

    private fun onCollapseToggleClick(view: View) {
        toggleCollapsed()
    }

    private fun onCollapsedBarClick(view: View) {
        toggleCollapsed()
    }

    private fun toggleCollapsed() {
        // Both the collapse icon and the collapsed bar lead here, so flipping the flag, updating
        // the panels and starting or stopping auto-scroll always happen together.
        collapsed = !collapsed
        refreshCollapseViews()
        if (collapsed) {
            loopVpRoomCards.stopAutoScroll()
        } else {
            loopVpRoomCards.startAutoScroll()
        }
    }

    private fun refreshCollapseViews() {
        // The collapsed bar is always the opposite of the banner and the toggle, so only one mode
        // is on screen.
        llCollapsedBar.visibility = if (collapsed) View.VISIBLE else View.GONE
        llBannerArea.visibility = if (collapsed) View.GONE else View.VISIBLE
        llCollapseToggle.visibility = if (collapsed) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmField
        val TAG = "GroupRoomStatusFragment"
        const val ARG_IM_GROUP_ID = "im_group_id"

        @JvmStatic
        fun newInstance(imGroupId: String): GroupRoomStatusFragment =
            GroupRoomStatusFragment().apply {
                // The group id is kept in the arguments so that it survives fragment recreation,
                // where groupId reads it back.
                val bundle = Bundle().apply { putString(ARG_IM_GROUP_ID, imGroupId) }
                arguments = bundle
            }
    }
}
