/*
 * Shows a cloud game inside a live room and keeps its rendering view attached across fragment view
 * recreation. The ZennoRioController view model holds the game session, its fallback container and
 * the LiveData this fragment observes. onViewCreated first reattaches any existing session surface
 * into gameContainer and sizes it, then registers observers that create and initialise a session
 * when game info arrives, switch loading and preorder overlays by play state, and show a
 * force-stop countdown. Lifecycle callbacks forward resume, pause and stop to the session or
 * controller, and onDestroyView detaches the surface again.
 */
package com.kwai.hisense.live.module.room.playmode.zennorio.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.analytics.KanasReporter
import app.cloud.BaseZennoRioSdk
import app.cloud.ZennoRioSdk
import app.liveroom.ext.LiveRoomOwnerHelper
import app.live.krn.IxreNixViewModel
import app.logging2.Logger2
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.module.room.playmode.cloudgame.ui.CountdownDialog
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.zennorio.sdk.kwaiplay.KwaiCloudPlayRtc
import com.kwai.hisense.live.common.view.swipe.SwipeLayout
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.RoomSideSlipManager
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.sun.hisense.R
import display.ScreenUtils
import java.lang.ref.WeakReference
import app.cloud.callback.ZennoRioInitCallback

/**
 * Fragment whose layout holds the game container plus loading, preorder and debug key-press
 * overlays; all views come from requireView, so nothing here may run before the view exists.
 */
class LiveZennoRioPlayFragment : BaseFragment() {
    /**
     * The views are looked up with requireView() on each access, so they must not be touched
     * before onCreateView returns.
     */
    private val gameContainer
        get() = requireView().findViewById<FrameLayout>(R.id.frame_game_container)
    private val loadingAnimation
        get() = requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_game_loading)
    private val loadingText get() = requireView().findViewById<TextView>(R.id.text_game_loading)
    private val preorderOpText get() = requireView().findViewById<TextView>(R.id.text_game_preorder_op)
    private val preorderTipsText get() = requireView().findViewById<TextView>(R.id.text_game_preorder_tips)
    private val keyPressText get() = requireView().findViewById<TextView>(R.id.text_key_press)

    private val roomViewModel by lazy {
        val player = IxreNixManager.getInstance().getPlayer()
        player?.findViewModel(IxreNixViewModel::class.java) ?: run {
            val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner)[IxreNixViewModel::class.java]
        }
    }

    /**
     * Takes the controller from the IxreNixManager player when it has one; otherwise the owner is
     * the live-room fragment or the activity, the fallback is reported, and ViewModelProvider
     * returns that owner's shared instance, so the session outlives this fragment's view.
     */
    private val gameViewModel by lazy {
        val player = IxreNixManager.getInstance().getPlayer()
        player?.findViewModel(ZennoRioController::class.java)
            ?: run {
                val owner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
                LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
                ViewModelProvider(owner)[ZennoRioController::class.java]
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ktv_fragment_cloud_game_play, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initGameView only reuses a session that already exists; creating one is left to the
        // gameInfo observer registered next.
        initGameView()
        observeViewModel()
    }

    private fun initGameView() {
        // Registers gameContainer as ignored by the room's swipe layout; onDestroyView removes it
        // again, so the two calls must stay paired.
        RoomSideSlipManager.findSwipeLayout(context)?.addIgnoredView(gameContainer)
        // A non-empty container already holds the surface, so reattaching is skipped and no view
        // is added twice.
        if (gameContainer.childCount == 0) {
            // 云游戏SDK V2
            val joinConfig = IxreNixManager.getInstance().joinConfig
            // The V2 flag must match the one used when the session was created, since it decides
            // whether the surface lives in this fragment's container or in the controller's.
            if (joinConfig != null && joinConfig.enableZennoRioV2) {
                val zennoRioSdk = gameViewModel.gameSession
                // In V2 mode nothing is reattached unless the session is a KwaiCloudPlayRtc; with
                // no session yet, the container stays empty until the observer creates one
                // directly in it.
                if (zennoRioSdk is KwaiCloudPlayRtc) {
                    try {
                        // 使用反射，获取游戏容器
                        val playSurfaceViewField = KwaiCloudPlayRtc::class.java.getDeclaredField("C")
                        playSurfaceViewField.isAccessible = true;
                        val playSurfaceView = playSurfaceViewField[zennoRioSdk]
                        // If field "C" does not hold a FrameLayout, the cast yields null and the
                        // block below is skipped.
                        val surfaceViewContainer = playSurfaceView as? FrameLayout

                        surfaceViewContainer?.let {
                            // 首先移除当前容器中的所有View
                            val playSurfaceParent = it.parent as? ViewGroup
                            // Android throws when adding a view that still has a parent, so the
                            // old parent is cleared first; this removes every child of that
                            // parent, not only the surface.
                            playSurfaceParent?.removeAllViews()

                            // 替换新的容器 gameContainer
                            val gameContainerField =
                                BaseZennoRioSdk::class.java.getDeclaredField("g")
                            gameContainerField.isAccessible = true
                            // Points the session's field "g" at the new container so later SDK
                            // work targets this fragment's view; -1 below is MATCH_PARENT for
                            // width and height.
                            gameContainerField[zennoRioSdk] = gameContainer

                            // 添加到 gameContainer 中
                            gameContainer.addView(it, -1, -1)
                        }
                    } catch (e: Exception) {
                        // Any reflection failure, such as a missing field or wrong type, ends here
                        // with only a toast and leaves the container empty.
                        ToastUtil.showToast("玩法恢复失败，请重启玩法")
                    }
                }
            } else {
                // 移除所有View
                val parent = gameViewModel.gameContainer.parent as? ViewGroup
                parent?.removeAllViews()
                gameContainer.addView(gameViewModel.gameContainer, -1, -1)
            }
        }

        val screenRatioWidth = ScreenUtils.getScreenShortSide()
        val screenRatioHeight = ScreenUtils.getRealScreenLongSide()
        // Applies only when the short side is positive and smaller than the long side; square
        // screens or a zero reading keep the layout as inflated.
        if (screenRatioWidth in 1 until screenRatioHeight) {
            Logger2.IM.log(
                "ZennoRioController",
                "ratio fix:${screenRatioWidth} x ${screenRatioHeight}",
            )
            // 按屏幕宽高比约束游戏容器的高度
            val gameContainerLP = gameContainer.layoutParams
            // Only ConstraintLayout parameters can carry a dimension ratio; any other type leaves
            // the size untouched.
            val containerLP = if (gameContainerLP is ConstraintLayout.LayoutParams) {
                gameContainerLP
            } else {
                null
            }
            containerLP?.let { lp ->
                lp.height = 0
                // With height 0 (match constraint) and "h," the height is derived from the width:
                // on a 1080 x 2400 screen the ratio is "h,1080:2400", so a container 1080 px wide
                // becomes 2400 px tall.
                lp.dimensionRatio = "h,${screenRatioWidth}:${screenRatioHeight}"
            }
        }

        preorderOpText.setOnClickListener {
            // Taps that ClickThrottle reports as too close to the previous one are dropped before
            // the report and the booking fetch.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            KanasReporter.reportOperationTask("BOOK_PLAY_GAME")
            gameViewModel.fetchBookingState()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observeViewModel() {
        // Shows a countdown dialog whose dismissal stops the game, then resets the model to null
        // so a redelivered value cannot show the dialog again; the null itself is skipped by let.
        gameViewModel.forceStopLiveData.observe(viewLifecycleOwner) { model ->
            model?.let { mod ->
                CountdownDialog(requireContext())
                    .setMessage(mod.message)
                    .apply {
                        setOnDismissListener {
                            gameViewModel.forceStopGame()
                        }
                    }
                    .show()
                gameViewModel.setForceStopModel(null)
            }
        }

        gameViewModel.gameInfoLiveData.observe(viewLifecycleOwner) { gameInfoResponse ->
            gameInfoResponse?.let { zennoRioInfo ->
                if (gameViewModel.gameSession == null) {
                    val cgProxyData = zennoRioInfo.cgProxyData
                    val cgLaunchData = zennoRioInfo.cgLaunchData
                    // Both proxy and launch data are required; either one null or empty aborts
                    // with a toast.
                    if (cgProxyData.isNullOrEmpty() || cgLaunchData.isNullOrEmpty()) {
                        ToastUtil.showToast("玩法数据异常")
                    } else {
                        var zennoRioSdk: ZennoRioSdk? = null
                        try {
                            // 用joinConfig中的开关变量区分云游戏sdk版本
                            val joinConfig = IxreNixManager.getInstance().joinConfig
                            // The target container follows the same V2 switch as initGameView,
                            // keeping creation and later reattachment consistent.
                            zennoRioSdk = gameViewModel.createGameSession(
                                zennoRioInfo,
                                if (joinConfig != null && joinConfig.enableZennoRioV2) {
                                    gameContainer
                                } else {
                                    gameViewModel.gameContainer
                                },
                            )
                        } catch (_: Exception) {
                            // On an exception zennoRioSdk stays null, so the init call below is
                            // skipped.
                            ToastUtil.showToast("玩法数据异常")
                        }

                        // The callback holds the activity only weakly; if it is gone when init
                        // succeeds, the session is not configured or attached.
                        val activityReference = WeakReference(requireActivity())
                        zennoRioSdk?.let {
                            it.init(
                                activityReference.get()!!.applicationContext,
                                object : ZennoRioInitCallback {
                                    override fun onInitSuccess() {
                                        activityReference.get()?.let { ac ->
                                            it.setFrameRate(
                                                zennoRioInfo.cgBoxSDKConfig?.cgBoxSDKFrameRateType
                                                ?: 1,
                                            )
                                            it.setVideoQuality(
                                                zennoRioInfo.cgBoxSDKConfig?.cgBoxSDKVideoLevelType
                                                ?: 3,
                                                zennoRioInfo.cgBoxSDKConfig?.cgBoxSDKDisplayQualityType
                                                ?: 4,
                                            )
                                            it.setAudioMuted(true)
                                            it.attachActivity(ac)
                                            Logger2.IM.log(
                                                "ZennoRioController",
                                                "page focus real connect game:[${zennoRioInfo.appId}]${zennoRioInfo.cgBoxSDKConfig?.toString()}",
                                            )
                                        }
                                    }

                                    // Init failure shows the SDK message, logs a load-fail event
                                    // with code "-1" and the current app id, then force-stops the
                                    // game.
                                    override fun onInitFailed(message: String?) {
                                        ToastUtil.showToast("初始化失败：$message")
                                        gameViewModel.logEvent(
                                            "KTV_CLOUD_GAME_LOAD_FAIL",
                                            hashMapOf(
                                                "appId" to gameViewModel.getCurrentAppId(),
                                                "code" to "-1",
                                                "reason" to "onInitFailed"
                                            ),
                                        )
                                        gameViewModel.forceStopGame()
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }

        gameViewModel.playStateLiveData.observe(viewLifecycleOwner) {
            it?.let { playState ->
                when (playState) {
                    4 -> {
                        // 开播人数已满，展示预约入口
                        setLoadingState(true)
                    }

                    1 -> {
                        // 玩法加载中
                        setLoadingState(false)
                    }

                    else -> {
                        hideLoadingViews()
                    }
                }
            }
        }
        gameViewModel.keyEventLiveData.observe(viewLifecycleOwner) { event ->
            event?.let {
                // The key-press label is used only in debuggable builds; first marks a press,
                // second is the key text shown.
                if (AppContextHolder.isDebuggable()) {
                    if (it.first) {
                        keyPressText.visibility = View.VISIBLE
                        keyPressText.text = "${it.second}按下"
                    } else {
                        keyPressText.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Both modes show the animation and text; preorder uses a 36 dp queue animation with its image
     * folder and shows the preorder views, loading uses an 80 dp animation and hides them. Each
     * preorder display reports an element show.
     */
    private fun setLoadingState(isPreorder: Boolean) {
        loadingAnimation.visibility = View.VISIBLE
        loadingText.visibility = View.VISIBLE

        if (isPreorder) {
            KanasReporter.reportElementShow("BOOK_PLAY_GAME")
            loadingAnimation.layoutParams?.let { layoutParams ->
                layoutParams.height = ScreenUtils.dpToPx(36f)
                layoutParams.width = ScreenUtils.dpToPx(36f)
                loadingAnimation.requestLayout()
            }
            loadingAnimation.setAnimation("lottie/ktv_cloud_game_in_queue/data.json")
            loadingAnimation.setImageAssetsFolder("lottie/ktv_cloud_game_in_queue/images")
            loadingAnimation.playAnimation()
            loadingText.text = "开播人数已满"
            preorderOpText.visibility = View.VISIBLE
            preorderTipsText.visibility = View.VISIBLE
        } else {
            loadingAnimation.layoutParams?.let { layoutParams ->
                layoutParams.height = ScreenUtils.dpToPx(80f)
                layoutParams.width = ScreenUtils.dpToPx(80f)
                loadingAnimation.requestLayout()
            }
            loadingAnimation.setAnimation("lottie/ktv_chorus_result_loading/data.json")
            loadingAnimation.playAnimation()
            loadingText.text = "玩法加载中..."
            preorderOpText.visibility = View.GONE
            preorderTipsText.visibility = View.GONE
        }
    }

    /**
     * Hides all four overlay views; the debug key-press label is left as it is.
     */
    private fun hideLoadingViews() {
        loadingAnimation.visibility = View.GONE
        loadingText.visibility = View.GONE
        preorderOpText.visibility = View.GONE
        preorderTipsText.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Before a session exists these forwards are skipped by the safe call.
        gameViewModel.gameSession?.onResume()
    }

    override fun onPause() {
        super.onPause()
        gameViewModel.gameSession?.onPause()
    }

    override fun onStop() {
        super.onStop()
        // isRemoving tells the controller whether the fragment is being removed rather than just
        // stopped.
        gameViewModel.onHostStop(isRemoving)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 移除窗口
        RoomSideSlipManager.findSwipeLayout(context)?.removeIgnoredView(gameContainer)
        gameContainer.removeAllViews()
    }

    companion object
}
