/*
 * Shows the grab-mic contest control strip in a live room: a join button, a status line, or a
 * retry entry after an accompaniment download failure, collapsing to zero height otherwise. The
 * room's SolteZaViewModel supplies contest info and download state codes, and the fragment
 * forwards the info into SolteZaInfoViewModel, whose solteZaInfo joinStatus decides which view
 * shows. Tapping join calls requestGrab, and the grabResult that follows shows a toast and
 * reapplies the current download state. While downloading, a runnable reposted every 500 ms
 * animates dots on the status text until joinStatus leaves 1 or the view is destroyed.
 */
package com.kwai.hisense.live.module.room.playmode.solteza.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.playmode.solteza.model.IxreNixSolteZaInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.bridge6.AppFeatureApi
import solteza.SolteZaInfoViewModel
import solteza.SolteZaViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import app.filter2.RoomEventReporter
import service.ServiceLocator
import app.network3.ErrorManager
import java.lang.ref.WeakReference

/**
 * 抢麦点歌获取麦
 */
class SolteZaControlFragment : BaseFragment() {
    // 是否已上报参赛入口曝光
    var reportedActivityJoin: Boolean = false

    // 是否已上报参赛入口点击
    var reportedActivityShow: Boolean = false

    /**
     * These view getters call requireView(), so they must only be read between onCreateView and
     * onDestroyView, or they throw.
     */
    private val joinRoomView: KwaiLottieAnimationView get() = run {
        requireView().findViewById(R.id.text_grab_mic_control_join_room)
    }

    private val statusView: TextView get() = run {
        requireView().findViewById(R.id.text_grab_mic_control_status)
    }

    private val downloadFailView: TextView get() = run {
        requireView().findViewById(R.id.text_grab_mic_control_download_fail)
    }

    /**
     * Main-thread handler used only for the dot animation; its callbacks are cleared before each
     * new animation and when the view is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Prefers the room-wide instance held by IxreNixManager; the fallback is scoped to this
     * fragment, so its state is not shared with other screens.
     */
    private val solteZaViewModel: SolteZaInfoViewModel by lazy {
        val roomModel = IxreNixManager.getInstance().player
            ?.findViewModel(SolteZaInfoViewModel::class.java)
        if (roomModel != null) {
            roomModel as SolteZaInfoViewModel
        } else {
            ViewModelProvider(this).get(SolteZaInfoViewModel::class.java)
        }
    }

    private val roomViewModel: SolteZaViewModel by lazy {
        val roomModel = IxreNixManager.getInstance().player
            ?.findViewModel(SolteZaViewModel::class.java)
        if (roomModel != null) {
            roomModel as SolteZaViewModel
        } else {
            // Falls back to the live room fragment or, failing that, the activity, so the model is
            // shared with the rest of the room rather than scoped to this fragment.
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)
                ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(SolteZaViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ktv_fragment_grab_mic_control, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending dot runnable, which would otherwise touch statusView through
        // requireView() after the view is gone and throw.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        solteZaViewModel.restoreState(arguments)
        bindClickListeners()
        observeViewModels()
    }

    private fun bindClickListeners() {
        joinRoomView.setOnClickListener {
            // Rapid repeat taps are dropped; if no contest info has arrived yet, the tap does
            // nothing.
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            solteZaViewModel.solteZaInfo.value?.let { info ->
                solteZaViewModel.requestGrab(info.activityId)
                reportActivityShow(info)
            }
        }
        downloadFailView.setOnClickListener {
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            RoomEventReporter.reportAccSourceRetryClick()
            // The retry result comes back through downloadStateLiveData, which the observer below
            // applies.
            roomViewModel.loadMusic()
        }
    }

    private fun observeViewModels() {
        // Null values are ignored, so the last forwarded info stays in place.
        roomViewModel.solteZaInfoLiveData().observe(viewLifecycleOwner) { info ->
            if (info == null) {
                return@observe
            }

            // 更新大奖赛信息
            solteZaViewModel.updateSolteZaInfo(info)
        }
        roomViewModel.downloadStateLiveData().observe(viewLifecycleOwner) { code ->
            if (code == null) {
                return@observe
            }

            // 更新麦位伴奏下载状态
            if (roomViewModel.solteZaInfoLiveData().value?.joinStatus == 1) {
                applyMicStatus(code)
            }
        }
        solteZaViewModel.solteZaInfo.observe(viewLifecycleOwner) { info ->
            if (info == null) {
                return@observe
            }
            // Statuses 2, 3 and 4 show a 64dp strip, 1 defers to the download state, and any other
            // value collapses the strip.
            when (info.joinStatus) {
                2 -> {
                    // Once grabbed, status 2 leaves the current layout untouched instead of
                    // showing the join button again.
                    if (solteZaViewModel.grabbed) {
                        // 已经抢麦，不应该显示抢麦状态
                        return@observe
                    }
                    setContainerHeight(ScreenUtils.dpToPx(64f))
                    joinRoomView.isVisible = true
                    statusView.isVisible = false
                    downloadFailView.isVisible = false
                    reportActivityJoin(info)
                }
                1 -> {
                    // With no download state yet, 0 is used, which collapses the strip and clears
                    // active.
                    applyMicStatus(roomViewModel.downloadStateLiveData().value ?: 0)
                }
                // Statuses 4 and 3 share one layout and differ only in the text from
                // getStatusText.
                4 -> {
                    setContainerHeight(ScreenUtils.dpToPx(64f))
                    joinRoomView.isVisible = false
                    statusView.isVisible = true
                    statusView.text = getStatusText(info.joinStatus)
                    downloadFailView.isVisible = false
                }
                3 -> {
                    setContainerHeight(ScreenUtils.dpToPx(64f))
                    joinRoomView.isVisible = false
                    statusView.isVisible = true
                    statusView.text = getStatusText(info.joinStatus)
                    downloadFailView.isVisible = false
                }
                else -> {
                    setContainerHeight(0)
                    joinRoomView.isVisible = false
                    statusView.isVisible = false
                    downloadFailView.isVisible = false
                    // Resetting both flags lets the exposure and click reports fire again for the
                    // next contest.
                    reportedActivityJoin = false
                    reportedActivityShow = false
                }
            }
        }
        solteZaViewModel.grabResult.observe(viewLifecycleOwner) {
            ToastUtil.showToast("参赛成功")
            // Re-evaluates the strip against the current download state right after a successful
            // grab.
            applyMicStatus(roomViewModel.downloadStateLiveData().value ?: 0)
        }
        solteZaViewModel.error.observe(viewLifecycleOwner) { e ->
            ErrorManager.handleError(e)
        }
    }

    private fun setContainerHeight(height: Int) {
        // Does nothing before the view exists or after it is destroyed.
        val view = view ?: return
        val lp = view.layoutParams
        val oldHeight = lp?.height ?: 0
        lp?.height = height
        // Layout is only requested on a real change; setting 64dp when it is already 64dp causes
        // no relayout.
        if (oldHeight != height) {
            view.requestLayout()
        }
    }

    private fun reportActivityShow(info: IxreNixSolteZaInfo) {
        // The click report is sent once per contest, until the else branch above resets the flag.
        if (!reportedActivityShow) {
            reportedActivityShow = true
            RoomEventReporter.reportJoinGameClick(
                info.activityId.toString(),
                IxreNixManager.getInstance().roomId,
                info.albumInfo?.albumId?.toString() ?: "",
                info.resourceId
            )
        }
    }

    private fun reportActivityJoin(info: IxreNixSolteZaInfo) {
        // Outside LiveRoomActivity nothing is reported and the flag stays false, so a later call
        // in that activity can still report.
        if (activity !is LiveRoomActivity) {
            return
        }
        if (!reportedActivityJoin) {
            reportedActivityJoin = true
            RoomEventReporter.reportJoinGameExpose(
                info.activityId.toString(),
                IxreNixManager.getInstance().roomId,
                info.albumInfo?.albumId?.toString() ?: "",
                info.resourceId
            )
        }
    }

    private fun applyMicStatus(code: Int) {
        // Every view is hidden and the height starts at 0, so codes 0, 3 and any unknown code
        // collapse the strip.
        joinRoomView.isVisible = false
        statusView.isVisible = false
        downloadFailView.isVisible = false
        var height = 0
        when (code) {
            0 -> {
                solteZaViewModel.active = false
            }
            4 -> {
                // 下载失败，显示重试入口
                solteZaViewModel.active = true
                height = ScreenUtils.dpToPx(64f)
                joinRoomView.isVisible = false
                statusView.isVisible = false
                downloadFailView.isVisible = true
            }
            3 -> {
                solteZaViewModel.active = false
            }
            1 -> {
                // In this class active is set true only by code 4, so the downloading status
                // appears when a download follows a failure.
                if (solteZaViewModel.active) {
                    height = ScreenUtils.dpToPx(64f)
                    statusView.isVisible = true
                    // Clearing first keeps repeated code 1 emissions from starting parallel dot
                    // chains.
                    handler.removeCallbacksAndMessages(null)
                    // The weak reference keeps a pending runnable from holding the fragment alive.
                    handler.postDelayed(DotsAnimationRunnable(WeakReference(this)), 500L)
                }
            }
        }
        setContainerHeight(height)
    }

    @SuppressLint("SetTextI18n")
    private fun setDownloadDots(
        i: Int,
        runnable: DotsAnimationRunnable
    ) {
        val grabInfo = solteZaViewModel.solteZaInfo.value
        if (grabInfo?.joinStatus == 1) {
            // The index maps 0 to no dots and 1 to 3 to that many dots, giving the cycle "", ".",
            // "..", "...".
            var text = ""
            when (i) {
                1 -> text = "."
                2 -> text = ".."
                3 -> text = "..."
            }
            statusView.text = "伴奏资源下载中$text"
            // Reposts the same runnable, so its dotCount carries over; once joinStatus is no
            // longer 1 nothing reposts and the animation stops.
            handler.postDelayed(runnable, 500L)
        }
    }

    private class DotsAnimationRunnable(var fragmentRef: WeakReference<SolteZaControlFragment>) :
        Runnable {

        private var dotCount = 0

        override fun run() {
            // Wraps before use: after the run with 3, dotCount becomes 4 and the next run uses 0.
            dotCount %= 4

            val fragment = fragmentRef.get()
            if (fragment != null) {
                // If the fragment has been collected, nothing reposts and the chain ends.
                fragment.setDownloadDots(dotCount, this)
            }

            dotCount++
        }
    }

    private fun getStatusText(joinStatus: Int): String {
        // Any status other than 3 or 4 gets the generic in-progress text.
        return when (joinStatus) {
            3 -> "本轮即将结束，观战中"
            4 -> "本轮参赛名额已满，观战中"
            else -> "抢麦竞赛进行中"
        }
    }
}
