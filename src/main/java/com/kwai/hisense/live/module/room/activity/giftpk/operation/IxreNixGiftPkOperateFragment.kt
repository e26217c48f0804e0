/*
 * Shows a bottom-sheet dialog for a gift PK round that lists the candidates and lets the viewer
 * pick one to send a gift to, opening the room's gift shop for that user. The companion `show`
 * passes the vote id and count as arguments, and `onCreateView` loads them into the vote view
 * model before `onViewCreated` builds the list and wires the observers. The list data comes from
 * the activity-manage view model's gift PK info, and the vote view model's results and errors
 * dismiss the dialog or route errors to `ErrorManager`. The stop and close buttons ask for
 * confirmation, then call `cancelVote` and `castVote` on the vote view model.
 */
package com.kwai.hisense.live.module.room.activity.giftpk.operation

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filter2.RoomEventReporter
import app.bridge6.AppFeatureApi
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.RoomActivityManageViewModel
import app.room.vote.VoteTicketViewModel
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

@SuppressLint("CheckResult")
class IxreNixGiftPkOperateFragment : BaseDialogFragment() {

    companion object {
        /**
         * Used as the fragment tag when the dialog is shown.
         */
        const val TAG = "IxreNixVoteToolFragment"
        const val ARG_VOTE_ID = "vote_id"
        const val ARG_VOTE_COUNT = "vote_count"

        /**
         * Entry point: reports the panel exposure for the caller's role, then shows a new instance
         * carrying the vote id and count.
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager, voteId: Long, voteCount: Int) {
            // Committing a dialog transaction after state is saved throws, so the call is silently
            // dropped.
            if (fragmentManager.isStateSaved) return
            RoomEventReporter.reportPkVotePanelPopupExpose(currentRole(), 1)
            val args = Bundle().apply {
                putLong(ARG_VOTE_ID, voteId)
                putInt(ARG_VOTE_COUNT, voteCount)
            }
            IxreNixGiftPkOperateFragment().apply {
                arguments = args
            }.show(fragmentManager, TAG)
        }

        /**
         * Checks run in order, so a user who is both owner and manager reports "homeowner"; the
         * manager check uses the current user's id.
         */
        private fun currentRole(): String {
            return when {
                IxreNixManager.getInstance().isRoomOwner() -> "homeowner"
                IxreNixManager.getInstance().isRoomManager(UserInfoProvider.getUserId()) -> "room_manager"
                else -> "normal"
            }
        }
    }

    /**
     * These views are looked up on first access through requireView, so they must only be touched
     * once the view exists, as in setupViews.
     */
    private val recyclerView: RecyclerView by lazy { requireView().findViewById(R.id.rv_room_vote_tool) }
    private val stopButton: TextView by lazy { requireView().findViewById(R.id.tv_room_vote_operate_stop) }
    private val closeButton: TextView by lazy { requireView().findViewById(R.id.tv_room_vote_operate_close) }
    private val titleIcon: ImageView by lazy { requireView().findViewById(R.id.tv_room_vote_tool_title) }

    // Prefer the room player's view model; otherwise scope it to this fragment
    private val voteViewModel: VoteTicketViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(VoteTicketViewModel::class.java)
            ?: ViewModelProvider(this).get(VoteTicketViewModel::class.java)
    }

    // Prefer the room player's view model; otherwise scope it to the live room store or the activity
    private val activityManageViewModel: RoomActivityManageViewModel by lazy {
        IxreNixManager.getInstance().getPlayer()?.findViewModel(RoomActivityManageViewModel::class.java)
            ?: run {
                // The fallback owner is the live room fragment if one can be resolved, otherwise
                // the hosting activity; the chosen owner is reported.
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomActivityManageViewModel::class.java)
            }
    }
    /**
     * Null until setupViews runs; the gift PK observer uses a safe call on it.
     */
    private var adapter: IxreNixGiftPkAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why it is applied here
        // rather than later.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ktv_fragment_room_vote_select, container, false)
        // Loads the arguments into the vote view model here, before onViewCreated runs setupViews
        // and reads voteCount.
        handleArguments(arguments)
        return view
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so full width, content height, bottom gravity and a
        // transparent background are applied here.
        val dialog = dialog
        val window = dialog?.window
        if (dialog != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    private fun setupViews() {
        titleIcon.setImageResource(R.drawable.ktv_icon_room_vote_gift_tips)
        // With voteCount 3 the list is a single horizontal row. With 5 it becomes a 4-column grid
        // 364dp tall, and with 8 the grid is 400dp. The height is only changed when the list sits
        // in a FrameLayout.
        if (voteViewModel.voteCount > 4) {
            val itemHeightDp = if (voteViewModel.voteCount > 6) 400f else 364f
            val listHeight = ScreenUtils.dpToPx(itemHeightDp)
            recyclerView.layoutParams?.let { layoutParams ->
                if (layoutParams is FrameLayout.LayoutParams) {
                    layoutParams.height = listHeight
                }
            }
            recyclerView.layoutManager = GridLayoutManager(null, 4)
        } else {
            recyclerView.layoutManager =
                LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
        }
        adapter = IxreNixGiftPkAdapter(
            requireContext(),
            object : IxreNixGiftPkAdapter.ItemListener {
                override fun onItemSelect(userTicketInfo: UserTicketInfo, isSelect: Boolean) {
                    // Taps that come too quickly after the previous one are ignored.
                    if (ClickThrottle.isShortInterval()) return
                    // Selecting yourself only shows a toast; any other user closes this dialog and
                    // opens the gift panel aimed at them.
                    if (userTicketInfo.userInfo.userId == UserInfoProvider.getUserId()) {
                        ToastUtil.showToast("不能给自己送礼哦")
                    } else {
                        RoomEventReporter.reportPkVotePanelPopup(
                            currentRole(),
                            "send_gift",
                            1
                        )
                        showGiftPanel(userTicketInfo)
                    }
                }
            })
        recyclerView.adapter = adapter
        val itemAnimator = recyclerView.itemAnimator
        // Turning off change animations keeps items from cross-fading each time setData refreshes
        // them.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // The buttons are shown only for auto-play or public rooms; otherwise their visibility is
        // left as the layout sets it.
        if (IxreNixManager.getInstance().isAutoPlay() || IxreNixManager.getInstance().isRoomPublic()) {
            stopButton.visibility = View.VISIBLE
            closeButton.visibility = View.VISIBLE
        }
        // Each click reports the action and the confirmation dialog's exposure; only the positive
        // button calls cancelVote, and both choices are reported.
        stopButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            RoomEventReporter.reportPkVotePanelPopup(currentRole(), "finish", 1)
            RoomEventReporter.reportPkCloseBlockPopupExpose(1, "finish")
            AlertDialog.Builder(requireContext())
                .setMessage("是否立即结束本轮PK？")
                .setPositiveButton("确定") { dialog, _ ->
                    RoomEventReporter.reportPkCloseBlockPopupClick("确定", 1, "finish")
                    cancelVote()
                }
                .setNegativeButton("取消") { _, _ ->
                    RoomEventReporter.reportPkCloseBlockPopupClick("取消", 1, "finish")
                }
                .show()
        }
        // Same flow as the stop button, but a confirmed close calls submitVote.
        closeButton.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            RoomEventReporter.reportPkVotePanelPopup(currentRole(), "close", 1)
            RoomEventReporter.reportPkCloseBlockPopupExpose(1, "close")
            AlertDialog.Builder(requireContext())
                .setMessage("关闭后所有统计森灵力将作废，确定关闭吗？")
                .setPositiveButton("确定") { dialog, _ ->
                    RoomEventReporter.reportPkCloseBlockPopupClick("确定", 1, "close")
                    submitVote()
                }
                .setNegativeButton("取消") { dialog, _ ->
                    RoomEventReporter.reportPkCloseBlockPopupClick("取消", 1, "close")
                }
                .show()
        }
    }

    /**
     * All observers are bound to the view lifecycle, so they stop when the dialog's view is
     * destroyed.
     */
    private fun observeViewModels() {
        activityManageViewModel.getGiftPkInfoLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // Null gift PK info is ignored, so the list keeps its last data.
                if (it == null) return@Observer
                adapter?.setData(it.votes)
            })
        // Any vote result closes the dialog; the emitted value is not inspected.
        voteViewModel.voteResultLiveData.observe(viewLifecycleOwner, Observer { dismiss() })
        voteViewModel.castErrorLiveData.observe(
            viewLifecycleOwner,
            Observer { error ->
                ErrorManager.handleError(error)
            })
        // A cancel result also closes the dialog, which ends the stop-button flow.
        voteViewModel.cancelResultLiveData.observe(
            viewLifecycleOwner,
            Observer { dismiss() })
        voteViewModel.errorLiveData.observe(
            viewLifecycleOwner,
            Observer {
                ErrorManager.handleError(it)
            })
    }

    /**
     * Without arguments the view model is left as it is, and setupViews reads whatever voteCount
     * it already holds.
     */
    private fun handleArguments(arguments: Bundle?) {
        if (arguments == null) return
        voteViewModel.readArguments(arguments)
    }

    private fun cancelVote() {
        voteViewModel.cancelVote()
    }

    private fun submitVote() {
        voteViewModel.castVote()
    }

    /**
     * This dialog is dismissed first, and the gift panel goes on the activity's fragment manager
     * rather than this fragment's, so it does not depend on this dialog staying open.
     */
    private fun showGiftPanel(info: UserTicketInfo) {
        dismiss()
        LiveGiftShopFragment.showGiftPanel(requireActivity().supportFragmentManager, info.userInfo)
    }
}
