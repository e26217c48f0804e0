/*
 * Shows the rooms of one IM group as a two-column grid in a fixed-height dialog pinned to the
 * bottom of the screen. The group id travels in the fragment arguments. A view model scoped to
 * this fragment loads the rooms: onResume refreshes it, and binding the last card asks it for the
 * next page. Every value it publishes is copied into a second instance of the same class, scoped
 * to the activity, so the host screen sees the sheet's state. Tapping a card reports the tap and,
 * after some checks, hands the room to the IxreNixView service.
 */
package com.kwai.hisense.features.social.im.module.group.room_status.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import app.util6.ClickThrottle
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.social.im.module.group.room_status.model.BandInRoomFeedItem
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.ktv.IxreNixView
import im.band.report.BandCardReporter
import app.room.card.BandRoomCardAdapter
import im.room.status.BandRoomStatusViewModel
import service.ServiceLocator

/**
 * 团友房间列表 Bottom Sheet（表格形式，每行 2 个卡片，分页加载）
 */
class RoomStatusBottomSheet : BaseDialogFragment() {

    companion object {
        const val ARG_IM_GROUP_ID = "im_group_id"
        const val TAG = "RoomStatusBottomSheet"

        fun newInstance(imGroupId: String) = RoomStatusBottomSheet().apply {
            arguments = Bundle().apply {
                putString(ARG_IM_GROUP_ID, imGroupId)
            }
        }

        /**
         * Opens the sheet only when it can be shown; otherwise the call does nothing.
         */
        fun show(fragmentManager: FragmentManager, imGroupId: String) {
            // Showing after state is saved would throw from the fragment transaction, so the
            // request is dropped instead.
            if (fragmentManager.isStateSaved) {
                return
            }
            // A repeated tap while a sheet with this tag is attached does not stack a second
            // dialog.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            newInstance(imGroupId).show(fragmentManager, TAG)
        }
    }

    private lateinit var viewModel: BandRoomStatusViewModel
    /**
     * This instance is owned by the activity, so it outlives the sheet; the sheet only writes
     * viewModel's values into it.
     */
    private lateinit var activityViewModel: BandRoomStatusViewModel
    private lateinit var rvRooms: RecyclerView
    private lateinit var tvEmpty: TextView
    private lateinit var tvTitle: TextView

    /**
     * Falls back to an empty string when the arguments or the key are missing, and that id then
     * reaches refresh, loadMore and the reporters.
     */
    private val imGroupId: String
        get() = arguments?.getString(ARG_IM_GROUP_ID) ?: ""

    private val adapter = BandRoomCardAdapter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_room_status_bottom_sheet, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is requested again each time the sheet returns to the
        // foreground.
        viewModel.refresh(imGroupId)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, so it is sized here. Width
        // fills the screen, and 420dp is converted to pixels for the device density.
        dialog?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // 宽撑满，高约 420dp (bottom sheet 风)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtils.dpToPx(420f)
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(android.view.Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this).get(BandRoomStatusViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity()).get(BandRoomStatusViewModel::class.java)

        rvRooms = view.findViewById(R.id.rv_bottom_sheet_rooms)
        tvEmpty = view.findViewById(R.id.tv_empty_hint)
        tvTitle = view.findViewById(R.id.tv_bottom_sheet_title)

        rvRooms.layoutManager = GridLayoutManager(requireContext(), 2)
        rvRooms.adapter = adapter
        // Paging is driven by binding: when the adapter binds its last card, the next page is
        // requested for the same group.
        adapter.setOnLastBindListener {
            viewModel.loadMore(imGroupId)
        }
        adapter.setOnItemClickListener { feedItem ->
            BandCardReporter.reportRoomSource(imGroupId, feedItem, "bottom_sheet")
            joinRoom(feedItem)
        }

        BandCardReporter.reportFeedGroup(imGroupId)

        observeViewModel()
    }

    private fun observeViewModel() {
        // A null or empty list hides the grid and shows the hint, and it leaves the activity copy
        // unchanged. A non-empty list reaches the activity trimmed; for example, 12 loaded cards
        // give the activity only the first 5.
        viewModel.roomFeedItems.observe(this) { items: List<BandInRoomFeedItem>? ->
            if (items.isNullOrEmpty()) {
                rvRooms.visibility = View.GONE
                tvEmpty.visibility = View.VISIBLE
            } else {
                rvRooms.visibility = View.VISIBLE
                tvEmpty.visibility = View.GONE
                adapter.setItems(items)
                // 同步前 5 个到 Activity ViewModel
                activityViewModel.roomFeedItems.value = items.take(5)
            }
        }

        // The title is fixed text. The total is not shown here; the later observer forwards it to
        // the activity.
        viewModel.totalRoomCount.observe(this) { total: Int? ->
            tvTitle.text = "团友房间活跃中"
        }

        viewModel.blockedAvatars.observe(viewLifecycleOwner) { avatars ->
            activityViewModel.blockedAvatars.value = avatars
        }
        viewModel.totalRoomCount.observe(viewLifecycleOwner) { total ->
            activityViewModel.totalRoomCount.value = total
        }

        viewModel.memberCount.observe(viewLifecycleOwner) { count ->
            activityViewModel.memberCount.value = count
        }
        viewModel.hasRooms.observe(viewLifecycleOwner) { has ->
            activityViewModel.hasRooms.value = has
        }

    }

    private fun joinRoom(item: BandInRoomFeedItem) {
        // Each guard returns silently, except teenager mode, which shows a toast explaining why
        // nothing happened.
        val feed = item.roomFeed ?: return
        if (ClickThrottle.isShortInterval()) {
            return
        }
        if (ServiceLocator.getService(AppFeatureApi::class.java).isTeenagerMode()) {
            ToastUtil.showToast("青少年模式下无法进入歌房")
            return
        }
        val room = feed.room ?: return
        // Missing optional fields become defaults. For example, a null roomId is sent as "", a
        // null createType as 0, and a room with no owner sends an empty owner id.
        ServiceLocator.getService(IxreNixView::class.java)
            .updateModel(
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
                    feed.llsid,
                    feed.cid
                )
            )
    }
}
