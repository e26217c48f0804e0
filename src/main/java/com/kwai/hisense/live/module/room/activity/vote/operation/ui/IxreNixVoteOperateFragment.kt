/*
 * A bottom-anchored, full-width dialog lets the viewer spend a ticket on one vote candidate, and
 * in some rooms shows buttons to end or close the current round. The vote id and count are read
 * into the ticket view model during onCreateView. onViewCreated then lays out the list from that
 * count, attaches observers and fetches tickets. Each tap passes a click throttle, reports an
 * event and calls the ticket view model. Its LiveData streams feed the adapter, mark the room vote
 * as voted, dismiss the dialog on results and send errors to ErrorManager.
 */
package com.kwai.hisense.live.module.room.activity.vote.operation.ui

import app.network3.ErrorManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge6.AppFeatureApi
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfo
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.sun.hisense.R
import display.ScreenUtils
import kotlin.jvm.JvmStatic
import app.liveroom.ext.LiveRoomOwnerHelper
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.room.vote.VoteTicketViewModel
import app.util6.ClickThrottle
import app.userinfo2.UserInfoProvider
import app.vote.RoomVoteViewModel

@SuppressLint("CheckResult")
class IxreNixVoteOperateFragment : BaseDialogFragment() {
    /**
     * These lazy lookups call requireView, so they must first be touched no earlier than
     * onViewCreated; initView is their first user.
     */
    private val recyclerView: RecyclerView by lazy { requireView().findViewById(R.id.rv_room_vote_tool) }
    /**
     * Created in initView, which runs before the observers are attached, so ticket updates always
     * find an adapter.
     */
    private var adapter: IxreNixVoteSelectAdapter? = null
    private val stopButton by lazy { requireView().findViewById<TextView>(R.id.tv_room_vote_operate_stop) }
    private val closeButton by lazy { requireView().findViewById<TextView>(R.id.tv_room_vote_operate_close) }

    // Prefers the room player's shared instance, otherwise scopes to the live room's store owner
    private val voteViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(RoomVoteViewModel::class.java) ?: run {
            val owner: ViewModelStoreOwner =
                LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            // The fallback is reported whether the owner resolved to the live room fragment or to
            // the activity.
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(RoomVoteViewModel::class.java)
        }
    }

    // Prefers the room player's shared instance, otherwise scopes to this fragment
    private val operateViewModel by lazy {
        IxreNixManager.instance.player?.findViewModel(VoteTicketViewModel::class.java)
            ?: ViewModelProvider(this).get(VoteTicketViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or it has no effect on the
        // window.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_room_vote_select, container, false).also {
            // Arguments are loaded here because initView reads voteCount in onViewCreated, and the
            // lazy ticket view model must already hold the bundle's values by then.
            loadArguments(arguments)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog exists by then: full width, content
        // height, transparent background and pinned to the bottom.
        dialog?.apply {
            window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                it.setBackgroundDrawableResource(android.R.color.transparent)
                it.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapter is built before observers that update it, and the fetch is
        // issued only once those observers are attached.
        initView()
        observeViewModel()
        operateViewModel.fetchTicket()
    }

    private fun observeViewModel() {
        // The pair's first value is a flag and its second carries the votes; when the flag is
        // true, the room vote status is set to VOTED by its ordinal.
        operateViewModel.ticketInfoLiveData.observe(viewLifecycleOwner) {
            adapter?.updateItems(it.second.votes, it.first)
            if (it.first) {
                voteViewModel.updateVoteStatus(RoomVoteStatus.VOTED.ordinal)
            }
        }
        operateViewModel.errorLiveData.observe(viewLifecycleOwner, {
            logOperateError(it)
        })

        operateViewModel.voteResultLiveData.observe(viewLifecycleOwner, {
            // dismissAllowingStateLoss avoids an IllegalStateException if the result arrives after
            // the fragment's state is saved.
            dismissOnClose()
        })
        operateViewModel.castErrorLiveData.observe(viewLifecycleOwner, {
            logCloseError(it)
        })
        operateViewModel.cancelResultLiveData.observe(viewLifecycleOwner, {
            dismissOnFinish()
        })
        operateViewModel.errorLiveData.observe(viewLifecycleOwner, {
            logStatusError(it)
        })
    }

    private fun initView() {
        // Chooses the layout from voteCount, for example 3 gives one horizontal row, 5 gives a
        // 4-column grid 364dp tall, and 8 gives the grid at 400dp; the height is applied only if
        // the list sits in a FrameLayout.
        if (operateViewModel.voteCount > 4) {
            var height = 364f
            if (operateViewModel.voteCount > 6) {
                height = 400f
            }
            recyclerView.layoutParams?.let {
                if (it is FrameLayout.LayoutParams) {
                    it.height = ScreenUtils.dpToPx(height)
                }
            }
            recyclerView.layoutManager = GridLayoutManager(null, 4)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(null, LinearLayoutManager.HORIZONTAL, false)
        }

        adapter = IxreNixVoteSelectAdapter(requireContext(), object : IxreNixVoteSelectAdapter.ItemListener {
            override fun onItemSelect(info: UserTicketInfo, hasVote: Boolean) {
                // A throttled tap is dropped entirely, with no event report and no vote.
                if (ClickThrottle.isShortInterval()) {
                    return
                }
                RoomEventReporter.reportPkVotePanelPopup(
                    getRole(),
                    "vote", 0
                )
                submitVote(info)
            }
        })
        recyclerView.adapter = adapter
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        // When neither check passes, the buttons keep the visibility set by the layout, though
        // their click listeners are still attached.
        if (IxreNixManager.instance.isAutoPlay() || IxreNixManager.instance.isRoomPublic()) {
            stopButton.visibility = View.VISIBLE
            closeButton.visibility = View.VISIBLE
        }
        stopButton.setOnClickListener {
            onEndVoteClick()
        }
        closeButton.setOnClickListener {
            onCloseClick()
        }
    }

    private fun loadArguments(arguments: Bundle?) {
        arguments?.let {
            operateViewModel.readArguments(it)
        }
    }

    private fun closeRoom() {
        // Runs only after the user confirms the close dialog; its outcome comes back through the
        // ticket view model's LiveData.
        operateViewModel.castVote();
    }

    private fun endVote() {
        operateViewModel.cancelVote()
    }


    private fun submitVote(info: UserTicketInfo) {
        // Only the candidate's user id is sent; the list refresh comes later through
        // ticketInfoLiveData.
        operateViewModel.transferTicket(info.userInfo.userId)
    }
    companion object {
        const val VOTE_ID_KEY = "vote_id"
        const val VOTE_COUNT_KEY = "vote_count"
        const val FRAGMENT_TAG = "IxreNixVoteToolFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager, voteId: Long, voteCount: Int
        ) {
            // Showing after state is saved would make the fragment transaction throw, so the call
            // returns quietly and no exposure event is reported.
            if (fragmentManager.isStateSaved){
                return
            }
            // Exposure is reported before the dialog is committed.
            RoomEventReporter.reportPkVotePanelPopupExpose(getRole(), 0)

            // These keys are what readArguments receives through loadArguments.
            val dialog = Bundle().apply {
                putLong(VOTE_ID_KEY, voteId)
                putInt(VOTE_COUNT_KEY, voteCount)
            }.run {
                IxreNixVoteOperateFragment().apply {
                    arguments = this@run
                }
            }
            dialog.show(fragmentManager, FRAGMENT_TAG)
        }
        
        /**
         * Ownership is checked first, so it wins when the owner is also an admin.
         */
        private fun getRole(): String {
            // The manager check uses the current user's id; any other user is reported as normal.
            return if (IxreNixManager.instance.isRoomOwner()) {
                "homeowner"
            } else if (IxreNixManager.instance.isRoomManager(UserInfoProvider.getUserId())) {
                "room_manager"
            } else {
                "normal"
            }
        }

    }

    /**
     * Shares the click throttle with the candidate taps, so a quick second tap on any control is
     * ignored.
     */
    private fun onEndVoteClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        RoomEventReporter.reportPkVotePanelPopup(
            getRole(),
            "finish", 0
        )
        // Only the finish path reports the confirmation popup's exposure; both paths report which
        // button was pressed.
        RoomEventReporter.reportPkCloseBlockPopupExpose(0, "finish")
        AlertDialog.Builder(requireContext())
            .setMessage("是否立即结束本轮投票？")
            .setPositiveButton("确定") { _, _ ->
                RoomEventReporter.reportPkCloseBlockPopupClick("确定", 0, "finish")
                // Cancelling the vote happens only on the positive button; the negative one just
                // reports the click.
                endVote()
            }
            .setNegativeButton("取消") { _, _ ->
                RoomEventReporter.reportPkCloseBlockPopupClick("取消", 0, "finish")
            }
            .show()
    }

    private fun onCloseClick() {
        if (ClickThrottle.isShortInterval()) {
            return
        }
        RoomEventReporter.reportPkVotePanelPopup(
            getRole(),
            "close", 0
        )
        // The message warns that all votes cast so far become void once the vote is closed.
        AlertDialog.Builder(requireContext())
            .setMessage("关闭后所有已投票数将作废，确定关闭吗？")
            .setPositiveButton("确定") { _, _ ->
                RoomEventReporter.reportPkCloseBlockPopupClick("确定", 0, "close")
                closeRoom()
            }
            .setNegativeButton("取消") { _, _ ->
                RoomEventReporter.reportPkCloseBlockPopupClick("取消", 0, "close")
            }
            .show()
    }

    /**
     * Each error handler here passes the throwable to ErrorManager.handleError, and the dialog
     * stays open.
     */
    private fun logOperateError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    private fun dismissOnClose() {
        dismissAllowingStateLoss()
    }

    private fun logCloseError(it: Throwable) {
        ErrorManager.handleError(it)
    }

    private fun dismissOnFinish() {
        // Same dismissal as after a vote result, so a late cancel result cannot throw on saved
        // state.
        dismissAllowingStateLoss()
    }

    private fun logStatusError(it: Throwable) {
        ErrorManager.handleError(it)
    }
}
