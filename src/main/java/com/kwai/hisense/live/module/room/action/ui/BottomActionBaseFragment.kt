/*
 * Provides the shared base for a live room's bottom action bar, driving a shop entry and an
 * exchange-gift entry. initEntryViews must run once the view exists: it wires the shop click that
 * opens a bottom-sheet store, builds a wobble animation, schedules a market-version sync 300 ms
 * later and sets up the exchange-gift entry. The sync compares the room's market version with the
 * one stored in UserAssistPrefs, which also holds the red-dot flag and a wobble counter that
 * decide whether the tip dot shows and how many wobbles play. An accepted exchange message for the
 * current user, delivered through EventBus on the main thread, plays a Lottie effect over the gift
 * icon.
 */
package com.kwai.hisense.live.module.room.action.ui

import app.analytics.KanasReporter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.CallSuper
import com.zalmevik.component.krn.container.KrnBottomSheetFragment
import com.zalmevik.component.krn.container.KrnDialogLauncher
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.ZalvaDexMessageModel
import com.kwai.sun.hisense.R
import app.bridge6.UserProfileProvider
import app.gift5.ExchangeGiftLauncher
import app.liveroom.UserAssistPrefs
import app.logging2.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import service.ServiceLocator
import app.userinfo2.UserInfoProvider
import app.util6.ClickThrottle

/**
 * 房间底部按钮栏Fragment的父Fragment
 */
open class BottomActionBaseFragment : com.zalmevik.framework.page.ui.base.fragment.BaseFragment() {
    private var rotateAnimator: AnimatorSet? = null

    /**
     * Views are found through requireView, so these lazies must first be read after the view is
     * created.
     */
    protected val shopEntryLayout by lazy { requireView().findViewById<FrameLayout>(R.id.frame_live_room_shop_entry) }
    private val shopEntryImage by lazy { requireView().findViewById<ImageView>(R.id.image_live_room_shop_entry) }

    private val shopEntryTips by lazy { requireView().findViewById<View>(R.id.image_live_room_shop_entry_tips) }

    // 互动换礼入口
    protected val exchangeGiftEntryLayout: FrameLayout? by lazy {
        requireView().findViewById<FrameLayout>(R.id.layout_exchange_gift_entry)
    }
    private val exchangeGiftEntryImage: ImageView? by lazy {
        requireView().findViewById<android.widget.ImageView>(R.id.image_exchange_gift_entry)
    }
    private val exchangeGiftEntryLottie: KwaiLottieAnimationView? by lazy {
        requireView().findViewById<KwaiLottieAnimationView>(R.id.lottie_exchange_gift_entry)
    }

    /**
     * Makes the exposure report fire once until setExchangeGiftExposed clears it.
     */
    private var isExchangeGiftExposed = false

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-runs showShopEntryTip, so while the stored counter is below 3 the wobble repeats every 5
     * s; from 0 it plays at 0 s, 5 s and 10 s, then the counter reaches 3 and the chain stops.
     */
    private var hideTipRunnable: Runnable = Runnable {
        showShopEntryTip()
    }

    @CallSuper
    open fun initEntryViews() {
        shopEntryLayout.setOnClickListener {
            // Drops a click that follows the previous one too quickly.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            // Marking the red dot as shown and setting the counter to 3 stops both the tip dot and
            // any further wobbles after the user has opened the shop.
            UserAssistPrefs.setRoomShopRedDotShow(true)
            UserAssistPrefs.setRoomShopFlickerCount(3)
            shopEntryTips.visibility = View.GONE
            KanasReporter.reportOperationTask("ROOM_MALL_ENTRANCE")

            val isV3 =
                ServiceLocator.get(UserProfileProvider::class.java).getConfig("roomMarketUiExp", false)
            // The config flag picks the component name, SkuShop2 when true and SkuShop otherwise,
            // and the current room id is appended.
            val url =
                "imv://kds/bottom_sheet?bundleId=IMVRoomStore" + "&componentName=" + (if (isV3) {
                    "SkuShop2"
                } else {
                    "SkuShop"
                }) + "&roomId=${IxreNixManager.getInstance().roomId}"

            val config = KrnBottomSheetFragment.Config().apply {
                enableDimMethod = 1
            }
            // If the URI cannot be parsed into a launch model, nothing opens.
            KrnDialogLauncher.parseLaunchModel(Uri.parse(url))?.let { model ->
                try {
                    val dialog = KrnBottomSheetFragment.newInstance(config, model)

                    dialog.showDialog(childFragmentManager, "")
                } catch (e: Throwable) {
                    // Any failure while creating or showing the sheet becomes this toast instead
                    // of a crash.
                    ToastUtil.showToast("模拟器暂不支持该功能，请到手机端使用")
                }
            }
        }

        rotateAnimator = AnimatorSet()
        // Keyframes 0, 8, -8, 0, 8, -8, 0 degrees over 960 ms give two side-to-side wobbles that
        // end upright.
        val propertyValuesHolder = PropertyValuesHolder.ofFloat(
            View.ROTATION,  // 属性名
            0f,  // 起始值
            8f, -8f, 0f, 8f, -8f, 0f
        )
        val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            shopEntryImage,
            propertyValuesHolder
        )
            .setDuration(960)
        rotateAnimator?.playTogether(objectAnimator)

        // Waits 300 ms before reading the room info; onDestroyView removes this if the view goes
        // first.
        handler.postDelayed({
            syncMarketVersion()
        }, 300)

        setupExchangeGiftEntry()
    }

    private fun setupExchangeGiftEntry() {
        // Layouts without the gift entry skip all of its setup.
        val layout = exchangeGiftEntryLayout ?: return

        updateExchangeGiftVisibility()

        // 点击打开换礼页
        layout.clickWithTrigger {
            KanasReporter.reportOperationTask("EXCHANGE_GIFT_BUTTON_OUTSIDE")
            openGiftExchangePage()
        }

        bindLottieListeners()
    }

    private fun bindLottieListeners() {
        exchangeGiftEntryLottie?.apply {
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Hides the static icon while the effect plays over it; every way out below
                    // restores it and hides the Lottie view.
                    exchangeGiftEntryImage?.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    exchangeGiftEntryImage?.alpha = 1f
                    setVisibility(View.GONE)
                }

                override fun onAnimationCancel(animation: Animator) {
                    exchangeGiftEntryImage?.alpha = 1f
                    setVisibility(View.GONE)
                }
            })

            // lottie 加载failed的兜底
            setFailureListener { t ->
                Logger2.ImLogger.e("ExchangeGiftEntry", "play lottie error: ${t.message}")
                exchangeGiftEntryImage?.alpha = 1f
                setVisibility(View.GONE)
            }
        }
    }

    private fun isExchangeGiftEnabled(): Boolean {
        // Both the room-mode switch and seat-feature access must allow it.
        return RoomModeChecker.isExchangeGiftEntranceEnabled() && RoomModeChecker.canUseSeatFeature()
    }

    fun updateExchangeGiftVisibility() {
        val layout = exchangeGiftEntryLayout ?: return
        val enabled = isExchangeGiftEnabled()
        layout.setVisibility(if (enabled) View.VISIBLE else View.GONE)

        // Reports exposure only on the first visible state.
        if (enabled && !isExchangeGiftExposed) {
            isExchangeGiftExposed = true
            KanasReporter.reportElementShow("EXCHANGE_GIFT_BUTTON_OUTSIDE")
        }
    }

    private fun openGiftExchangePage() {
        ExchangeGiftLauncher.INSTANCE.openExchangeGiftPage(activity)
    }

    fun setExchangeGiftExposed(value: Boolean) {
        isExchangeGiftExposed = value
    }

    open fun playExchangeGiftEffect(exchangeId: String?) {
        val lottie = exchangeGiftEntryLottie ?: return

        // An effect already running is left to finish rather than restarted.
        if (lottie.isAnimating) {
            Logger2.ImLogger.info("ExchangeGiftEntry", "lottie is animating, skip repeat play")
            return
        }

        // The effect URL comes from the room join config; null or empty skips the play.
        val effectUrl = IxreNixManager.getInstance().joinConfig?.exchangeGiftEntranceEffect
        if (effectUrl.isNullOrEmpty()) {
            Logger2.ImLogger.warn("ExchangeGiftEntry", "exchangeGiftEntranceEffect is empty, skip animation")
            return
        }

        lottie.setAnimationFromUrl(effectUrl)
        lottie.setVisibility(View.VISIBLE)
        lottie.playAnimation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the pending sync and any queued wobble so none runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
    }

    private fun refreshShopEntry() {
        // The tip dot shows only while the red dot has not been marked as shown.
        if (!UserAssistPrefs.isRoomShopRedDotShow()) {
            shopEntryTips.visibility = View.VISIBLE
        }

        showShopEntryTip()
    }

    private fun showShopEntryTip() {
        val flickerCount = UserAssistPrefs.getRoomShopFlickerCount()
        // Each wobble increments the stored counter, so 3 or more means no wobble.
        if (flickerCount < 3) {
            rotateAnimator?.start()
            UserAssistPrefs.setRoomShopFlickerCount(flickerCount + 1)
            handler.postDelayed(hideTipRunnable, 5000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onZalvaDexRequestForEntryAnimation(message: ZalvaDexMessageModel) {
        // Only type 1 is treated as an accepted request.
        val isAccept = message.type == 1
        if (!isAccept || !isExchangeGiftEnabled()) {
            return
        }
        // Plays only when the message targets the current user.
        if (message.targetUser?.userId != UserInfoProvider.getUserId()) {
            return
        }

        playExchangeGiftEffect(message.exchangeId)
    }

    private fun syncMarketVersion() {
        // No room info or config means no sync and no refresh.
        IxreNixManager.getInstance().roomInfo?.roomInfoConfig?.let { config ->
            val marketVersion = config.marketVersion ?: ""
            onMarketVersionChanged(marketVersion)
        }
    }

    private fun onMarketVersionChanged(version: String) {
        val oldVersion = UserAssistPrefs.getRoomShopVersion()
        // On the first sync the version is just recorded and the tip is marked as already seen, so
        // a new user gets no dot and no wobble.
        if (oldVersion.isEmpty()) {
            UserAssistPrefs.setRoomShopVersion(version)
            UserAssistPrefs.setRoomShopRedDotShow(true)
            UserAssistPrefs.setRoomShopFlickerCount(3)
        } else {
            // A changed version clears the red-dot flag and resets the counter to 0, giving a
            // visible dot and up to three wobbles; an unchanged version leaves the prefs as they
            // are.
            if (version != oldVersion) {
                UserAssistPrefs.setRoomShopVersion(version)
                UserAssistPrefs.setRoomShopRedDotShow(false)
                UserAssistPrefs.setRoomShopFlickerCount(0)
            }
        }

        refreshShopEntry()
    }
}
