/*
 * Shows a live-room gift PK widget: a horizontal list of vote entries and a countdown panel. Each
 * non-null value of the gift PK LiveData from RoomActivityManageViewModel goes to bindVoteInfo,
 * which restarts the countdown, and goes to the adapter only when VoteTicketStore reports that the
 * tickets changed. During the last 10 seconds, each countdown tick replays a shared ValueAnimator
 * that pulses a background view. Views, listeners and the swipe registration are set up in
 * onViewCreated and released in onDestroyView, so the animator field can outlive a destroyed view
 * without keeping its listeners.
 */
package com.kwai.hisense.live.module.room.activity.giftpk.widget.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.activity.giftpk.operation.IxreNixGiftPkOperateFragment
import com.kwai.hisense.live.module.room.activity.vote.operation.model.UserTicketInfoResponse
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.RoomActivityManageViewModel
import app.ui.util.dpToPxRoundedInt
import vote.VoteTicketStore

class KtvGiftPKWidgetFragment : BaseFragment() {
    private lateinit var rootView: View
    private lateinit var listUsers: androidx.recyclerview.widget.RecyclerView
    private lateinit var llTimePanel: View
    private lateinit var tvTime: TextView
    private lateinit var flUsers: android.widget.FrameLayout
    private lateinit var vVoteTime: View

    /**
     * Holds at most one running countdown, because bindVoteInfo cancels the previous timer before
     * it creates a new one.
     */
    private var countDownTimer: CountDownTimer? = null

    // 添加ValueAnimator动画实例
    private val animator: ValueAnimator = ObjectAnimator.ofInt(840).setDuration(840)

    /**
     * Looks up the view model on the current player first. If that yields null, it falls back to
     * the live room fragment or the activity as the store owner and reports the fallback.
     */
    private val voteViewModel: RoomActivityManageViewModel by lazy {
        IxreNixManager.getInstance().player?.findViewModel(RoomActivityManageViewModel::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(RoomActivityManageViewModel::class.java)
            }
    }
    /**
     * Resolved the same way as voteViewModel: player first, then a reported fallback owner.
     */
    private val partyViewModel: VoteTicketStore by lazy {
        IxreNixManager.getInstance().player?.findViewModel(VoteTicketStore::class.java)
            ?: run {
                val owner: ViewModelStoreOwner =
                    LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner).get(VoteTicketStore::class.java)
            }
    }
    private val adapter = KtvGiftPkUserAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_room_gift_pk_widget, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the ticks so they no longer write to views that are being torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        // Listeners are removed before cancel, so onAnimationCancel does not run against the old
        // view. initViews adds them again on the next view, which prevents duplicates.
        animator.removeAllUpdateListeners()
        animator.removeAllListeners()
        animator.cancel()
        // Undoes the addIgnoredView call made in initViews.
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(flUsers)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initAdapterClick()
        observeData()
    }

    private fun initViews(view: View) {
        rootView = view
        listUsers = view.findViewById(R.id.list_users)
        llTimePanel = view.findViewById(R.id.ll_time_panel)
        tvTime = view.findViewById(R.id.tv_time)
        flUsers = view.findViewById(R.id.fl_list_panel)

        // 获取背景动画View
        vVoteTime = view.findViewById(R.id.background_vote_time)

        listUsers.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context).apply {
            orientation = androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
        }

        (flUsers.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            // Caps the list panel's width at the screen's short side minus 120dp.
            matchConstraintMaxWidth = ScreenUtils.getScreenShortSide() - 120.dpToPxRoundedInt()
        }

        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(flUsers)

        listUsers.adapter = adapter

        // 设置动画更新监听
        animator.addUpdateListener { animation ->
            onAnimatorUpdate(animation)
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                vVoteTime.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                // 动画被取消时
                vVoteTime.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun initAdapterClick() {
        adapter.setOnClickListener(object : KtvGiftPkUserAdapter.IOnClickListener {
            override fun onClick() {
                // Does nothing if no PK info has arrived yet. Otherwise it opens the operate sheet
                // with the current voteId and votedCnt.
                voteViewModel.getGiftPkInfoLiveData().value?.let {
                    IxreNixGiftPkOperateFragment.show(
                        childFragmentManager,
                        it.voteId,
                        it.votedCnt
                    )
                }
            }
        })
    }

    private fun observeData() {
        voteViewModel.getGiftPkInfoLiveData().observe(viewLifecycleOwner) {
            // Null emissions are skipped. The countdown is rebound on every other emission, even
            // when the tickets did not change.
            it ?: return@observe
            bindVoteInfo(it)

            // 刷新列表并恢复滚动位置
            if (partyViewModel.updateTickets(
                    it.votes,
                    it.voteId.toString()
                )
            ) {
                // Saves the horizontal scroll state before the new list is submitted. The callback
                // restores it after submission, so a ticket refresh does not jump the list back to
                // its start.
                val savedState = (listUsers.layoutManager as? LinearLayoutManager)?.onSaveInstanceState()

                adapter.submitListWithCallback(it.votes, Runnable {
                    (listUsers.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(
                        savedState
                    )
                })
            }
        }
    }

    /**
     * 监听动画变化
     */
    private fun onAnimatorUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as? Int ?: return

        if (value >= 480 && value < 839) {
            vVoteTime.visibility = View.VISIBLE

            if (value in 480..639) {
                // The math is in float, so there is no integer truncation. At 600 the alpha is
                // 0.7*120/160 = 0.525.
                vVoteTime.alpha = 0.7f * (value - 480) / 160
            }

            if (value in 640..840) {
                // At 700 the alpha is 0.7*140/200 = 0.49.
                vVoteTime.alpha = 0.7f * (840 - value) / 200
            }

            if (value in 560..840) {
                // At 600 the horizontal scale is 1+0.5*40/280 ≈ 1.07 and the vertical scale is
                // 1+0.7*40/280 = 1.1, so the view grows taller than it grows wide.
                vVoteTime.scaleX = 1 + 0.5f * (value - 560) / 280
                vVoteTime.scaleY = 1 + 0.7f * (value - 560) / 280
            }
        } else {
            // Values below 480 or from 839 upward hide the view.
            vVoteTime.visibility = View.GONE
        }
    }

    /**
     * 格式化时间
     */
    private fun formatTime(time: Long): String {
        // Whole seconds are taken by integer division. For example, 75500 ms gives sec 15 and min
        // 1, which formats as "01:15".
        val sec = (time / 1000) % 60
        // Minutes wrap at 60 because hours are not shown. For example, 3725000 ms formats as
        // "02:05".
        val min = (time / 1000) / 60 % 60
        val min0 = if (min < 10) "0$min" else min
        val sec0 = if (sec < 10) "0$sec" else sec
        return "$min0:$sec0"
    }

    /**
     * 绑定数据
     */
    fun bindVoteInfo(voteInfo: UserTicketInfoResponse) {
        countDownTimer?.cancel()
        countDownTimer = null

        // Sets the text and the panel background immediately from countDownTime, before the timer
        // starts.
        tvTime.text = formatTime(voteInfo.countDownTime)
        // 倒计时小于等于10s时展示红色背景
        if (voteInfo.countDownTime <= 10000L) {
            llTimePanel.setBackgroundResource(R.drawable.ktv_bg_4cff3d89_corner_100dp)
        } else {
            llTimePanel.setBackgroundResource(R.drawable.ktv_bg_b2000000_fill_corner)
        }

        // Ticks every 1000 ms from countDownTime down toward zero. onFinish leaves the last
        // displayed text as it is.
        countDownTimer = object : CountDownTimer(voteInfo.countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvTime.text = formatTime(millisUntilFinished)
                // 倒计时小于等于10s时展示红色背景
                if (millisUntilFinished <= 10000L) {
                    // Cancel followed by start replays the pulse from its beginning on every tick
                    // within the final 10 seconds. The 840 ms animation fits inside the 1000 ms
                    // tick interval.
                    animator.cancel()
                    animator.start()
                    llTimePanel.setBackgroundResource(R.drawable.ktv_bg_4cff3d89_corner_100dp)
                } else {
                    llTimePanel.setBackgroundResource(R.drawable.ktv_bg_b2000000_fill_corner)
                }
            }

            override fun onFinish() {
            }
        }.start()
    }
}
