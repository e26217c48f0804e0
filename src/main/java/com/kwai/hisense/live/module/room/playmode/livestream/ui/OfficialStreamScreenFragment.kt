/*
 * Provides a full-size placeholder view that reports its on-screen top position over EventBus and
 * keeps a shared view model's height in step with reported video heights. Each global layout pass
 * goes through safeUpdateScreenLayout into updateScreenLayout. That method handles at most one
 * pass per 500 ms, posts a deferred Runnable for skipped passes, and sends
 * PullStreamScreenPositionChangedEvent only when the top differs from
 * OfficialPullStreamFragment.getScreenTop(). A placeholder height is set before EventBus
 * registration. On teardown the listener and pending Runnable are dropped and the height goes to
 * -1.
 */
package com.kwai.hisense.live.module.room.playmode.livestream.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.util6.AppContextHolder
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.livestream.model.PullStreamScreenPositionChangedEvent
import com.kwai.hisense.live.module.room.playmode.livestream.model.PullStreamVideoHeightChangedEvent
import app.ui.util.dpToPxRoundedInt
import app.liveroom.ext.LiveRoomOwnerHelper
import app.logging2.Logger2
import app.logging2.ModuleLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import evvanix.EvvaNixViewModel

class OfficialStreamScreenFragment : BaseFragment() {
    private var rootView: View? = null
    /**
     * Resolved lazily on first use in initView. It prefers the player's view model, so this
     * fragment and the player share one height value. Otherwise it falls back to the resolved
     * live-room fragment, or the activity when none resolves, and reports that fallback.
     */
    private val viewModel: EvvaNixViewModel by lazy {
        (IxreNixManager.getInstance().player?.findViewModel(EvvaNixViewModel::class.java) as EvvaNixViewModel?
            ?: run {
                val owner = when (val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this)) {
                    null -> requireActivity()
                    else -> owner
                }
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                (null as ViewModelProvider.Factory?)?.run { ViewModelProvider(owner, this).get(EvvaNixViewModel::class.java) }
                    ?: ViewModelProvider(owner).get(EvvaNixViewModel::class.java)
            })
    }
    /**
     * Holds the elapsedRealtime of the last handled pass. It starts at 0, so in practice the first
     * pass is never throttled.
     */
    private var lastLayoutTime = 0L
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The deferred pass re-enters the throttle. By the time it runs, 500 ms have passed since the
     * last handled pass.
     */
    private val pendingLayoutUpdate = Runnable {
        (rootView as? FrameLayout)?.let { safeUpdateScreenLayout(it) }
    }
    /**
     * Reused buffer for getLocationOnScreen. Index 1 is the y coordinate that gets compared and
     * posted.
     */
    private val screenLocation = IntArray(2)

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // default placeholder height until the video height is reported
        viewModel.heightLiveData.value = 242.dpToPxRoundedInt()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameLayout = FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            AppContextHolder.isDebuggable()
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                safeUpdateScreenLayout(this)
            }
            // Kept so that onDestroyView can remove this exact listener instance.
            layoutListener = listener
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
        rootView = frameLayout
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before EventBus registration, so the placeholder height is already in place when
        // the first height event arrives.
        initView()
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        layoutListener?.let {
            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        // Drops any deferred pass, so it cannot run against a destroyed view.
        rootView?.removeCallbacks(pendingLayoutUpdate)
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        // The view model can outlive this fragment, so its shared height is reset to -1 once the
        // placeholder view is gone.
        viewModel.heightLiveData.value = -1
    }

    /**
     * Any exception from a layout pass is swallowed, so a failed position read never escapes the
     * global-layout callback.
     */
    private fun safeUpdateScreenLayout(v: FrameLayout) {
        try {
            updateScreenLayout(v)
        } catch (e: Exception) {
            //ignore exception
        }
    }

    private fun updateScreenLayout(v: FrameLayout) {
        // Passes within 500 ms of the last handled one are deferred, e.g. handled at 1000 ms, 1300
        // deferred and handled at 1500.
        val elapsed = SystemClock.elapsedRealtime() - lastLayoutTime
        if (elapsed < 500) {
            v.removeCallbacks(pendingLayoutUpdate)
            v.postDelayed(pendingLayoutUpdate, 500 - elapsed)
            return
        }
        lastLayoutTime = SystemClock.elapsedRealtime()
        v.getLocationOnScreen(screenLocation)
        if (AppContextHolder.isDebuggable()) {
            "placeholder screen layout callback:${screenLocation[1]}"
        }
        // Posts only when the top actually changed. The previous top comes from
        // OfficialPullStreamFragment and is not cached here.
        if (OfficialPullStreamFragment.getScreenTop() != screenLocation[1]) {
            ModuleLogger.log(
                Logger2.ImLogger,
                "LivePlayerController",
                "placeholder screen layout change:${OfficialPullStreamFragment.getScreenTop()} -> ${screenLocation[1]}"
            )
            EventBus.getDefault()
                .post(
                    PullStreamScreenPositionChangedEvent(
                        top = screenLocation[1]
                    )
                )
        }
    }

    /**
     * Delivered on the main thread, so it is allowed to set the LiveData value directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoHeightChanged(event: PullStreamVideoHeightChangedEvent) {
        viewModel.heightLiveData.value = event.height
    }

}
