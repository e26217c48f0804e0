/*
 * Shows the duet room's like count, a heart button that sends a flying icon on each tap, and a
 * one-shot overlay animation. Room info from the activity-scoped view model is passed into the
 * fragment-scoped info view model. Its info LiveData then drives the count text and the overlay.
 * Heart taps request fresh info, so their result comes back through the same observer. setupViews
 * runs before the observers are registered, so screenController already exists when a gift SKU is
 * forwarded, and it is released in onDestroyView.
 */
package com.zalmevik.features.ktv.duet.module.room.interaction.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import canvas.CanvasTouchEvent
import app.fenvavo.ComboGiftBottomManager
import app.logging2.Logger2
import app.network3.ErrorManager
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.module.entrance.view.DuetCardAnimator
import com.zalmevik.framework.common.tools.hisense.manager.DeviceLevelManager
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import display.ScreenUtils
import duet.room.DuetRoomViewModel
import duet.room.vm.DuetInfoViewModel
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel
import duet.viewbinding.InteractionBinding

class DuetInteractionFragment : BaseFragment() {

    private lateinit var binding: InteractionBinding
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity, as is giftViewModel.
     */
    private val screenViewModel by lazy { ViewModelProvider(requireActivity()).get(DuetRoomViewModel::class.java) }
    /**
     * Scoped to this fragment, unlike the other two view models.
     */
    private val interactionViewModel by lazy { ViewModelProvider(this).get(DuetInfoViewModel::class.java) }
    private val giftViewModel by lazy { ViewModelProvider(requireActivity()).get(DuetRoomMainViewModel::class.java) }

    /**
     * Null until setupViews runs.
     */
    private var screenController: ComboGiftBottomManager? = null

    /**
     * Time in ms of the last accepted heart tap, kept for the 200 ms debounce in onHeartClick.
     */
    private var lastHeartClickTime = 0L

    /**
     * Each flag lets its trigger play at most once per fragment instance. Nothing in this class
     * resets them, and they outlive view recreation.
     */
    private var bonusTriggerShown = false
    private var giftTriggerShown = false

    // 延时淡出奖励触发动画
    private val hideTriggerRunnable = Runnable {
        fadeOutBonusTrigger()
    }

    /**
     * The view is set to GONE only in the end action, so the 280 ms fade stays visible.
     */
    private fun fadeOutBonusTrigger() {
        binding.bonusTriggerLottie.animate()
            .alpha(0f)
            .setDuration(280L)
            .withEndAction {
                binding.bonusTriggerLottie.visibility = View.GONE
            }
            .start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModels()
    }

    private fun observeViewModels() {
        interactionViewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            // 加载状态在此不做处理
        }
        interactionViewModel.getErrorLiveData().observe(viewLifecycleOwner) { it?.let { e -> ErrorManager.handleError(e) } }
        interactionViewModel.getDuetInfoLiveData().observe(viewLifecycleOwner) {
            it?.let { info ->
                updateDuetInfo(info)
                // The tag marks that the animation source was already chosen for this view. A
                // newly inflated view has a null tag, so each view sets its source once. The URL
                // animation is used only when lightEffect is non-empty and the device is not
                // mid-end; otherwise a static drawable is shown.
                if (binding.bonusTriggerLottie.tag == null) {
                    binding.bonusTriggerLottie.tag = true
                    if (!info.lightEffect.isNullOrEmpty() && !DeviceLevelManager.INSTANCE.isMidEndDevice()) {
                        binding.bonusTriggerLottie.setAnimationFromUrl(info.lightEffect)
                        binding.bonusTriggerLottie.setFallbackResource(R.drawable.duet_icon_light_up_low_level)
                    } else {
                        binding.bonusTriggerLottie.setImageResource(R.drawable.duet_icon_light_up_low_level)
                    }
                }
            }
        }
        // Null room info is skipped; anything else is forwarded to the info view model.
        giftViewModel.getRoomInfo().observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.let { interactionViewModel.applyRoomInfo(it) }
        }
        // The SKU is stored on ComboGiftBottomManager itself, not on the screenController
        // instance, and then the combo button is refreshed.
        giftViewModel.giftSkuLiveData.observe(viewLifecycleOwner) { sku ->
            ComboGiftBottomManager.selectedSku = sku
            screenController?.updateComboButton(true)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Shows zero until the first info update arrives.
        binding.praiseCountText.text = "0"
        binding.wavePraiseImage.setOnClickListener { onHeartClick(it) }

        // A failed animation load is only logged.
        binding.bonusTriggerLottie.setFailureListener { e -> DuetInteractionFragment.onLoadError(e) }

        addComponentFragmentIfNull(
            R.id.frame_bonus_guide_container,
            DuetBonusScreenControlFragment(),
            "DuetBonusScreenControlFragment"
        )

        // requireView is valid here because setupViews is called from onViewCreated.
        screenController = ComboGiftBottomManager(requireView(), screenViewModel)
        screenController?.bindViews()
    }

    @SuppressLint("SetTextI18n")
    private fun updateDuetInfo(info: DuetRoomInfo.DuetInfo) {
        // Sums the second value of every pair in likedCnt, and uses 0 when it is null. For
        // example, pairs holding 3 and 5 give 8.
        val count = info.likedCnt?.toList()
            ?.sumOf { it.second } ?: 0
        // The count is capped for display: 9999 shows as "9999", while 10000 shows as "9999+".
        if (count > 9999) {
            binding.praiseCountText.text = "9999+"
        } else {
            binding.praiseCountText.text = "" + count
        }
        // When matchType is 1, only the count is updated and neither trigger runs.
        if (DuetRoomManager.instance.roomInfo?.duetInfo?.matchType == 1) return
        // Fires only when exactly one user is lighted.
        if ((info.lightedUsers?.size ?: 0) == 1 && !bonusTriggerShown) {
            bonusTriggerShown = true
            binding.bonusTriggerLottie.visibility = View.VISIBLE
            binding.bonusTriggerLottie.alpha = 0f
            binding.bonusTriggerLottie.animate().alpha(1f).setDuration(280L).start()
            // Resetting progress makes playback start from the first frame.
            binding.bonusTriggerLottie.progress = 0f
            binding.bonusTriggerLottie.playAnimation()

            // Any pending fade is cancelled before posting a new one, so only one fade is ever
            // queued.
            binding.bonusTriggerLottie.removeCallbacks(hideTriggerRunnable)
            binding.bonusTriggerLottie.postDelayed(hideTriggerRunnable, 2500)
        }
        // Shares the view and the runnable with the first trigger. If both fire in the same
        // update, the fade is reposted and runs once, 2500 ms after the second.
        if (DuetRoomManager.instance.isPlaying && !giftTriggerShown) {
            giftTriggerShown = true
            binding.bonusTriggerLottie.visibility = View.VISIBLE
            binding.bonusTriggerLottie.alpha = 0f
            binding.bonusTriggerLottie.animate().alpha(1f).setDuration(280L).start()
            binding.bonusTriggerLottie.progress = 0f
            binding.bonusTriggerLottie.playAnimation()

            binding.bonusTriggerLottie.removeCallbacks(hideTriggerRunnable)
            binding.bonusTriggerLottie.postDelayed(hideTriggerRunnable, 2500)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, so reading it before onCreateView throws.
        binding = InteractionBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("RestrictedApi")
    override fun onDestroyView() {
        super.onDestroyView()
        screenController?.release()
        // Any exception from clearing the canvas touch state is swallowed so it cannot interrupt
        // view teardown.
        try {
            CanvasTouchEvent.getInstance()?.clear()
        } catch (_: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending fade and hides the overlay at once. The flags stay set, so neither
        // trigger replays after a restart.
        binding.bonusTriggerLottie.removeCallbacks(hideTriggerRunnable)
        binding.bonusTriggerLottie.visibility = View.GONE
    }

    private fun onHeartClick(view: View) {
        //防止点击快速操作
        val nowTime = System.currentTimeMillis()
        // Taps within 200 ms of the last accepted tap are ignored. If a tap is accepted at 1000,
        // one at 1150 is dropped and one at 1200 is accepted, since only accepted taps update
        // lastHeartClickTime.
        if (nowTime - lastHeartClickTime < 200) return

        val params = Bundle()
        params.putString("duet_id", DuetRoomManager.instance.getDuetId())
        KanasReporter.reportOperationTaskWithParams("SEND_HEART_CLICK_BUTTON", params)
        lastHeartClickTime = nowTime

        interactionViewModel.requestDuetInfo()
        // A new 30 by 27 dp icon is added at the bottom center for each accepted tap and animated
        // within the container's current width and height.
        var praiseIconView = ImageView(binding.praiseTriggerLayout.context).apply {
            setImageResource(R.drawable.duet_icon_user_top_praise_tips)
        }

        val iconW = ScreenUtils.dpToPx(30f)
        val iconH = ScreenUtils.dpToPx(27f)

        val lp = FrameLayout.LayoutParams(iconW, iconH).apply {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }

        binding.praiseTriggerLayout.addView(praiseIconView, lp)
        DuetCardAnimator.playFlyAndRemove(praiseIconView, binding.praiseTriggerLayout.width, binding.praiseTriggerLayout.height)
    }

    companion object {
        /**
         * Declared in the companion object and called from the failure listener set in setupViews.
         */
        private fun onLoadError(e: Throwable) {
            Logger2.ImLogger.error("DuetInteractionFragment", e.message.orEmpty())
        }
    }

}
