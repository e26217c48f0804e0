/*
 * Drives the on-screen controls for a room round: three host buttons, a light button and a
 * countdown image and text, all shown, hidden, relabelled and restyled from view-model state.
 * onViewCreated registers a role listener, wires click handlers in initView, then binds LiveData
 * observers to the view lifecycle; onDestroyView undoes the listener and stops the flash
 * animation. The observers react to the round status (0, 1, 2), the light-up flags and the
 * remaining milliseconds. Clicks re-check the singing mode or auto-play flag before calling into
 * the view model, so visibility alone does not gate the actions. View models are resolved lazily
 * by the nested loader classes on first use.
 */
package com.kwai.hisense.live.module.room.playmode.seeksoulmate.ui

import app.liveroom.ext.LiveRoomOwnerHelper
import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.date.DateUtil
import app.ktv.room.IxreNixViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.OnUserRoleChangedListener
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.constants.IxreNixUserRole
import com.kwai.sun.hisense.R
import cybevio.viewmodel.CybeVioViewModel
import app.live.krn.IxreNixViewModel as RoomUserViewModel
import service.ServiceLocator

// 直播间找灵魂环节：倒计时与按钮操作。
class LiveCybeVioProcessFragment : BaseFragment() {

    /**
     * Views are looked up on each access through requireView(), so they must not be touched
     * before onCreateView returns.
     */
    private val leftButton get() = findLeftButton()
    private val rightButton get() = findRightButton()
    private val centerButton get() = findCenterButton()

    private val countDownImage get() = findCountDownImage()

    private val countDownText get() = findCountDownText()

    private val lightButton get() = findLightButton()


    /**
     * Each loader is a function object passed to lazy, so the view model is resolved on the first
     * property read, which is inside initView, and then cached for the fragment's lifetime.
     */
    private val cybeVioViewModel: CybeVioViewModel by lazy(ProcessViewModelLoader(this, null))

    private val roomViewModel: IxreNixViewModel by lazy(RoomViewModelLoader(this, null))

    private val userViewModel: RoomUserViewModel by lazy(UserViewModelLoader(this, null))

    /**
     * Built in initView and shared by the countdown observer and onDestroyView; it stays null
     * until the view exists, hence the safe calls.
     */
    private var alphaAnimator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.ktv_fragment_screen_pick_room_process, container, false)

    /**
     * Cancelling triggers the animator's cancel callback, which resets the image alpha to 1;
     * removing the listener stops role changes from reaching views that are being torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        alphaAnimator?.cancel()
        IxreNixManager.getInstance().removeUserRoleListener(roleChangeListener)
    }

    /**
     * The role listener is added before initView, and observers use viewLifecycleOwner so they
     * detach automatically when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //角色变化监听
        IxreNixManager.getInstance().addUserRoleListener(roleChangeListener)
        initView()
        observeViewModel()
    }

    private fun initView() {
        // The three host buttons start visible only while singing in this mode or in auto-play;
        // the status observer later sets their labels and may hide individual ones.
        if (IxreNixManager.getInstance().isAutoPlay
            || RoomModeChecker.isSingingInCybeVio()
        ) {
            leftButton.visibility = View.VISIBLE
            rightButton.visibility = View.VISIBLE
            centerButton.visibility = View.VISIBLE
        } else {
            leftButton.visibility = View.GONE
            rightButton.visibility = View.GONE
            centerButton.visibility = View.GONE
        }
        //时间闪烁
        val fadeKeyFrame0 = Keyframe.ofFloat(0F, 0.2F)
        val fadeKeyFrame1 = Keyframe.ofFloat(1F, 1F)
        val fadeKeyFrame2 = Keyframe.ofFloat(2F, 0.2F)
        val fadePValueHolder =
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                fadeKeyFrame0,
                fadeKeyFrame1,
                fadeKeyFrame2
            )
        alphaAnimator =
            ObjectAnimator.ofPropertyValuesHolder(countDownImage, fadePValueHolder)
                .setDuration(400).also {
                    it.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        // A cancel leaves the image fully opaque, so stopping a flash midway never
                        // leaves it faded.
                        override fun onAnimationCancel(animation: Animator) {
                            countDownImage.alpha = 1F
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                }
        // The light button needs both a current sing position above 3 and a playing round; the
        // same pair of checks recurs in the role listener, the click handler and the canLightUp
        // observer.
        if (roomViewModel.getCurrentSingPosition() > 3
            && cybeVioViewModel.isPlaying()
        ) {
            lightButton.visibility = View.VISIBLE
        } else {
            lightButton.visibility = View.GONE
        }
        // The right button's action depends on status and the light-up flag. With no lit user and
        // status 0, a toast is chosen by matchState 1 or 2; other matchState values do nothing.
        // With a lit user, status 0 calls loadRoomInfo and status 1 calls startGameRound. A null
        // hasLightUpUser matches neither branch.
        rightButton.clickWithTrigger {
            if (RoomModeChecker.isSingingInCybeVio() || IxreNixManager.getInstance().isAutoPlay) {
                when {
                    //无人亮灯
                    cybeVioViewModel.hasLightUpUser.value == false
                            && (cybeVioViewModel.status.value == 0) -> {
                        cybeVioViewModel.let {
                            when (it.matchState) {
                                1 -> {
                                    ToastUtil.showToast("没有蹲蹲用户，不能开始冲冲")
                                }

                                2 -> {
                                    ToastUtil.showToast("没有冲冲用户，不能开始冲冲")
                                }
                            }
                        }
                    }

                    cybeVioViewModel.hasLightUpUser.value == true -> {
                        cybeVioViewModel.let {
                            if (it.status.value == 0) {//开始
                                cybeVioViewModel.loadRoomInfo()
                            }
                            // This is a separate if rather than else, so status is read again
                            // after the status 0 branch has run.
                            if (it.status.value == 1) {//反选
                                cybeVioViewModel.startGameRound()
                            }
                        }
                    }
                }
            }
        }
        //更改设置或加时
        leftButton.clickWithTrigger {
            if (RoomModeChecker.isSingingInCybeVio() || IxreNixManager.getInstance().isAutoPlay) {
                if (cybeVioViewModel.status.value == 0) {
                    cybeVioViewModel.cybeVioInfo.value?.let {
                        ServiceLocator.build("hisense://app/link")
                            .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                            .withString("router_request_build_uri","imv://kds/bottom_sheet?bundleId=IMVSeekSoulMate&componentName=RoomSet&roomId=${IxreNixManager.getInstance().roomId}&sitterCnt=${it.sitterCnt}&gameDurationMs=${it.gameDurationMs}&pickDurationMs=${it.pickDurationMs}&scoreRule=${it.sitterScoreMethod}").navigate(
                                requireActivity()
                            )
                    } ?: return@clickWithTrigger
                } else {
                    // Outside status 0 the add-time dialog is shown only when the info object's
                    // own status is 1 or 2, read from cybeVioInfo rather than from the status
                    // LiveData, with the round id and that status as a string.
                    cybeVioViewModel.cybeVioInfo.value?.let {
                        when {
                            it.status == 2 || it.status == 1 -> {
                                IxreNixPickAddTimeFragment.show(
                                    requireActivity(),
                                    it.gameRoundId,
                                    it.status.toString()
                                )
                            }

                            else -> return@clickWithTrigger
                        }
                    } ?: return@clickWithTrigger
                }
            }
        }
        // Ending the round is also allowed while isInMatch is true, a wider condition than the
        // other host buttons use.
        centerButton.clickWithTrigger {
            //主动结束
            if (RoomModeChecker.isSingingInCybeVio() || IxreNixManager.getInstance().isAutoPlay
                || cybeVioViewModel.isInMatch()
            ) {
                cybeVioViewModel.finishGameRound()
            }
        }
        // cancelGame gets "true" only when canLightUp is exactly false; true or null sends
        // "false". The click is ignored unless the sing position is above 3 and the round is
        // playing.
        lightButton.clickWithTrigger {
            if (roomViewModel.getCurrentSingPosition() > 3
                && cybeVioViewModel.isPlaying()
            ) {
                if (cybeVioViewModel.canLightUp.value == false) {
                    cybeVioViewModel.cancelGame("true")
                } else {
                    cybeVioViewModel.cancelGame("false")
                }
            } else {
                return@clickWithTrigger
            }
        }
    }

    /**
     * Initialised with the fragment instance, so it exists before onViewCreated registers it. For
     * GUEST the light button is only ever made visible here, never hidden; every other role hides
     * it.
     */
    private val roleChangeListener = object : OnUserRoleChangedListener {
        override fun onUserRoleChanged(userRole: IxreNixUserRole) {
            when {
                userRole == IxreNixUserRole.GUEST -> {
                    if (roomViewModel.getCurrentSingPosition() > 3
                        && cybeVioViewModel.isPlaying()
                    ) {
                        lightButton.visibility = View.VISIBLE
                    }
                }

                else -> {
                    lightButton.visibility = View.GONE
                }
            }
            // Sing position 2 shows all three host buttons; in auto-play their current visibility
            // is kept; otherwise they are hidden.
            if (roomViewModel.getCurrentSingPosition() == 2) {
                leftButton.visibility = View.VISIBLE
                rightButton.visibility = View.VISIBLE
                centerButton.visibility = View.VISIBLE
            } else if (IxreNixManager.getInstance().isAutoPlay) {
            } else {
                leftButton.visibility = View.GONE
                rightButton.visibility = View.GONE
                centerButton.visibility = View.GONE
            }
        }
    }

    /**
     * All observers write through the view getters, so they must only fire while the view exists,
     * which viewLifecycleOwner guarantees.
     */
    private fun observeViewModel() {
        cybeVioViewModel.status.observe(viewLifecycleOwner, {
            when (it) {
                // Status 1 shows the countdown; here the light button depends on sing position
                // alone, without the isPlaying check used elsewhere. A null canLightUp is styled
                // the same as true.
                1 -> {
                    countDownImage.visibility = View.VISIBLE
                    countDownText.visibility = View.VISIBLE
                    if (roomViewModel.getCurrentSingPosition() > 3) {
                        lightButton.visibility = View.VISIBLE
                    } else lightButton.visibility = View.GONE
                    if (cybeVioViewModel.canLightUp.value != false) {
                        lightButton.text = "亮灯"
                        lightButton.setTextColor(Color.parseColor("#1f2a36"))
                        lightButton.setBackgroundResource(R.drawable.ktv_bg_semi_ffe42c)
                    } else {
                        lightButton.text = "已亮灯"
                        lightButton.setTextColor(Color.parseColor("#ffffff"))
                        lightButton.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_fill)
                    }
                    // For the host this status shows end, add-time and the reverse-pick right
                    // button; the left button keeps whatever visibility it already had and only
                    // its label changes.
                    if (RoomModeChecker.isSingingInCybeVio() || IxreNixManager.getInstance().isAutoPlay) {
                        centerButton.visibility = View.VISIBLE
                        centerButton.text = "结束"
                        leftButton.text = "加时"
                        rightButton.visibility = View.VISIBLE
                        rightButton.text = "冲冲反选"
                    } else {
                        //隐藏三个按钮
                        hideButtons()
                    }
                }

                // Status 2 keeps the countdown but hides the light button and, for the host, the
                // right button, so only end and add-time remain.
                2 -> {
                    countDownImage.visibility = View.VISIBLE
                    countDownText.visibility = View.VISIBLE
                    lightButton.visibility = View.GONE
                    if (RoomModeChecker.isSingingInCybeVio() || IxreNixManager.getInstance().isAutoPlay) {
                        countDownImage.visibility = View.VISIBLE
                        countDownText.visibility = View.VISIBLE
                        centerButton.visibility = View.VISIBLE
                        centerButton.text = "结束"
                        leftButton.text = "加时"
                        rightButton.visibility = View.GONE
                    } else {
                        hideButtons()
                    }
                }

                // Status 0 stops the flash, hides the countdown and, for the host, shows settings
                // and start. It also pushes the room's singer list into this view model, using an
                // empty list when none is loaded yet.
                0 -> {//未开始
                    alphaAnimator?.cancel()
                    countDownImage.visibility = View.GONE
                    countDownText.visibility = View.GONE
                    lightButton.visibility = View.GONE
                    if (RoomModeChecker.isSingingInCybeVio() || IxreNixManager.getInstance().isAutoPlay) {
                        centerButton.visibility = View.GONE
                        leftButton.visibility = View.VISIBLE
                        leftButton.text = "更改设置"
                        rightButton.text = "开始冲冲"
                        rightButton.visibility = View.VISIBLE
                        countDownImage.visibility = View.GONE
                        countDownText.visibility = View.GONE
                        cybeVioViewModel.updateSingers((roomViewModel.singerListLiveData.value ?: arrayListOf()))
                    } else {
                        hideButtons()
                    }
                }
            }
        })
        // Repeats the styling from status 1 so that a change in canLightUp alone updates the
        // button; when the gating conditions fail the button is hidden instead.
        cybeVioViewModel.canLightUp.observe(viewLifecycleOwner, {
            if (roomViewModel.getCurrentSingPosition() > 3
                && cybeVioViewModel.isPlaying()
            ) {
                if (cybeVioViewModel.canLightUp.value != false) {
                    lightButton.text = "亮灯"
                    lightButton.setTextColor(Color.parseColor("#1f2a36"))
                    lightButton.setBackgroundResource(R.drawable.ktv_bg_semi_ffe42c)
                } else {
                    lightButton.text = "已亮灯"
                    lightButton.setTextColor(Color.parseColor("#ffffff"))
                    lightButton.setBackgroundResource(R.drawable.ktv_bg_8965ff_corner_fill)
                }
            } else lightButton.visibility = View.GONE
        })
        // Only dims the right button: alpha 1 when true, 0.5 when false or null. The click handler
        // does its own checks, so a dimmed button still receives clicks.
        cybeVioViewModel.hasLightUpUser.observe(viewLifecycleOwner, {
            if (it == true) {
                jumpButtonAlpha(1F)
            } else jumpButtonAlpha(0.5F)
        })
        // A null value counts as 0. Below 31000 ms the text turns red, the image switches to the
        // warning drawable and the flash is restarted on each update; for example 30000 ms flashes
        // while 31000 ms stays white with the animation cancelled.
        cybeVioViewModel.remainMsLive.observe(viewLifecycleOwner, {
            val remain = it ?: 0L
            countDownText.text = "倒计时：${DateUtil.formatDuration(remain)}"
            if (remain < 31000L) {
                countDownText.setTextColor(Color.parseColor("#FF3333"))
                countDownImage.setBackgroundResource(R.drawable.ktv_ic_pick_room_count_down_time_error)
                alphaAnimator?.cancel()
                alphaAnimator?.start()
            } else {
                countDownText.setTextColor(Color.parseColor("#ffffff"))
                alphaAnimator?.cancel()
                countDownImage.setBackgroundResource(R.drawable.ktv_ic_pick_room_count_down_time)
            }
        })
    }

    /**
     * Hides the three host buttons; the light button and countdown are handled separately by each
     * status branch.
     */
    private fun hideButtons() {
        leftButton.visibility = View.GONE
        centerButton.visibility = View.GONE
        rightButton.visibility = View.GONE
    }

    /**
     * Only alpha changes, so the button keeps its visibility and click handler.
     */
    private fun jumpButtonAlpha(alpha: Float) {
        rightButton.alpha = alpha
    }

    /**
     * Asks the room manager's player for an existing instance first. When the player is null or
     * has none, the owner is the resolved live-room fragment or else the activity, the fallback is
     * reported, and the provider is built with the factory if given. Every loader here is
     * constructed with a null factory, so the default provider path runs.
     */
    private class ProcessViewModelLoader(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> CybeVioViewModel {
        override fun invoke(): CybeVioViewModel {
            return IxreNixManager.getInstance().player?.findViewModel(CybeVioViewModel::class.java) ?: run {
                    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
                    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                    factory?.let { ViewModelProvider(owner, it).get(CybeVioViewModel::class.java) } ?: ViewModelProvider(owner).get(CybeVioViewModel::class.java)
                }
        }
    }

    /**
     * Same lookup order as the process loader, for the room view model whose sing position and
     * singer list drive the visibility rules above.
     */
    private class RoomViewModelLoader(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> IxreNixViewModel {
        override fun invoke(): IxreNixViewModel {
            return IxreNixManager.getInstance().player?.findViewModel(IxreNixViewModel::class.java) ?: run {
                    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
                    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                    factory?.let { ViewModelProvider(owner, it).get(IxreNixViewModel::class.java) } ?: ViewModelProvider(owner).get(IxreNixViewModel::class.java)
                }
        }
    }

    /**
     * Same lookup order again, for the aliased user view model.
     */
    private class UserViewModelLoader(private val fragment: Fragment, private val factory: ViewModelProvider.Factory?) : () -> RoomUserViewModel {
        override fun invoke(): RoomUserViewModel {
            return IxreNixManager.getInstance().player?.findViewModel(RoomUserViewModel::class.java) ?: run {
                    val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(fragment) ?: fragment.requireActivity()
                    LiveRoomOwnerHelper.reportOwnerFallback(fragment, owner)
                    factory?.let { ViewModelProvider(owner, it).get(RoomUserViewModel::class.java) } ?: ViewModelProvider(owner).get(RoomUserViewModel::class.java)
                }
        }
    }

    /**
     * Each find call searches the hierarchy afresh on every getter access; requireView throws
     * IllegalStateException if the fragment currently has no view.
     */
    private fun findLeftButton(): TextView {
        return requireView().findViewById(R.id.text_left_button)
    }

    private fun findRightButton(): TextView {
        return requireView().findViewById(R.id.text_right_button)
    }

    private fun findCenterButton(): TextView {
        return requireView().findViewById(R.id.text_center_button)
    }

    private fun findLightButton(): TextView {
        return requireView().findViewById(R.id.text_light_button)
    }

    /**
     * Looks up the image that the countdown observer re-backgrounds and the alpha animator
     * targets.
     */
    private fun findCountDownImage(): ImageView {
        return requireView().findViewById(R.id.image_count_down_time)
    }

    private fun findCountDownText(): TextView {
        return requireView().findViewById(R.id.text_count_down_time)
    }

    companion object
}
