/*
 * Shows an IM notice card as an overlay on the top activity's window, with its config passed in as
 * JSON through the ShareTarget entry point. showNotify first removes any card already shown, then
 * skips activities that are closing, already carry a push overlay or are filtered out, and reports
 * each skipped card as unexposed. showCard inflates the card, slides it down and arms a timer,
 * while the click handlers, the timer and the activity-destroyed callback all take it down through
 * removeCard. The singleton's fields hold the one card on screen and are cleared together once its
 * view is detached. Each show or drop is reported to the server with a type code from
 * DropCardType.
 */
package com.kwai.hisense.features.social.im.notify

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.activityfilter.ActivityFilter
import app.share.ShareTarget
import app.util6.JsonUtils
import app.chat.tracking.ImApiClient
import app.util8.AppContextHolder
import chat.notify.card.NotifyViewHolder
import chat.notify.card.NotifyViewHolderFactory
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.barrage.extension.getMainHandler
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.features.social.im.notify.model.ImCommonNotifyConfig
import com.kwai.hisense.features.social.im.ui.ChatActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

@SuppressLint("StaticFieldLeak")
object ImCommonNotifyManager : ShareTarget {
    // 上次展示卡片的时间
    var lastShowTime = System.currentTimeMillis() - 1 * 3 * 60 * 1000 + 20 * 1000

    // 卡片显示时长
    private const val SHOW_DURATION = 10 * 60 * 1000L

    /**
     * Holder of the card on screen; it is set only after the card view is attached and is nulled
     * whenever the card's state is cleared.
     */
    var cardController: NotifyViewHolder? = null
    private var rootView: View? = null
    var contentView: View? = null
    var animator: ValueAnimator? = null
    /**
     * Stays 0 until a positive status bar height is first read; it offsets both the card's top
     * margin and its slide-out distance.
     */
    var statusBarHeight = 0

    // 为true时不展示卡片
    var suppressed = false;

    // 当前卡片配置信息
    private var currentConfig: ImCommonNotifyConfig? = null
    /**
     * A single instance, so removeCard can cancel a pending timeout with removeCallbacks before a
     * new one is posted.
     */
    private val autoDismissRunnable = Runnable {
        onAutoDismiss()
    }

    private var listenersRegistered = false

    /**
     * Called on every IM connect (ChatFacade.resetState); the lifecycle callbacks are registered once.
     */
    fun registerListeners() {
        // Keeps repeated calls from adding more lifecycle callbacks to the Application.
        if (listenersRegistered) return
        listenersRegistered = true
        // Application全局生命周期监听
        AppContextHolder.getApplication()
            .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle,
                ) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Activity被销毁，移除卡片视图
                    if (rootView != null && rootView?.context == activity) {
                        currentConfig?.let {
                            reportCardEvent(
                                it,
                                DropCardType.DESTORY
                            )
                        }
                        removeCard(false)
                    }
                }
            })
    }

    override fun getName(): String = "im_common_notify"

    /**
     * The IM signal's card notice: the config comes as JSON in the last argument and is shown on
     * the main thread; one that can't be read shows nothing.
     */
    override fun launchShare(activity: Activity?, targetLabel: String?, shareTitle: String?) {
        val config = JsonUtils.fromJson(shareTitle, ImCommonNotifyConfig::class.java) ?: return
        getMainHandler().post { showNotify(config) }
    }

    fun showNotify(config: ImCommonNotifyConfig) {
        // A new notice replaces the old card at once, with no animation, and the old one is
        // reported as DESTORY.
        if (rootView != null) {
            currentConfig?.let { reportCardEvent(it, DropCardType.DESTORY) }
            removeCard(false)
        }
        val activity = HisenseActivityManager.getTopActivity() ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            reportCardEvent(config, DropCardType.UNEXPOSED_CARD)
            return
        }
        // Another overlay is already in this window, so the card is not shown. The second id is
        // also the one this manager gives its own card.
        if (activity.window.decorView.findViewById<View>(
                R.id.duet_decor_push_view_id
            ) != null
        ) {
            reportCardEvent(config, DropCardType.UNEXPOSED_CARD)
            return
        }
        if (activity.window.decorView.findViewById<View>(
                R.id.push_common_decor_push_view_id
            ) != null
        ) {
            reportCardEvent(config, DropCardType.UNEXPOSED_CARD)
            return
        }
        /**
         * 被压制、处于聊天页或被过滤的页面时不弹出。
         */
        if (suppressed || activity is ChatActivity || ActivityFilter.instance
                .isAllowed(activity)
        ) {
            // 压制或页面限定导致未展示，上报未曝光
            reportCardEvent(config, DropCardType.UNEXPOSED_CARD)
            return
        }
        // Cached only once, on the first positive reading.
        if (statusBarHeight == 0 && ScreenUtils.getStatusBarHeight() > 0) {
            statusBarHeight = ScreenUtils.getStatusBarHeight()
        }
        showCard(config, activity)
    }

    /**
     * 展示超时后自动收起卡片。
     */
    private fun onAutoDismiss() {
        // The animated removal keeps currentConfig and cardController set until the slide-out
        // ends, so onRefuse still gets them. If the card had no parent, they are cleared at once
        // and onRefuse is skipped.
        currentConfig?.let { reportCardEvent(it, DropCardType.DO_NOTHING) }
        removeCard(true)
        cardController?.onRefuse(currentConfig)
    }

    private var requestDisposable: Disposable? = null
    /**
     * Each report stays subscribed until it completes; requestDisposable holds the most recent
     * one.
     */
    private fun reportCardEvent(info: ImCommonNotifyConfig, status: String) {
        // Runs on the io scheduler and delivers on the main thread. Both the result and any error
        // are passed to empty handlers, so nothing reacts to a failed report.
        requestDisposable =
            ImApiClient.getInstance().api
                .reportFriendCardTraffic(HashMap<String, String>().apply {
                    // A card without a target user id is sent with an empty targetId.
                    put("targetId", info.cardInfo?.targetUserInfo?.id ?: "")
                    put("type", status)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        ignoreResponse(it)
                    },
                    {
                        handleError(it)
                    }
                )
    }

    private fun ignoreResponse(response: NONE) {

    }

    private fun handleError(throwable: Throwable) {

    }

    /**
     * The timeout is cancelled even when no card is shown, so a stale timer can never fire.
     */
    private fun removeCard(needAnim: Boolean) {
        // 取消动画
        animator?.cancel()
        getMainHandler().removeCallbacks(autoDismissRunnable)
        if (rootView == null) return
        // With animation, the card slides up by 200dp plus the status bar height over 280 ms.
        // clearCard then detaches it, and the fields stay set until then.
        if (needAnim && rootView?.parent != null) {
            rootView?.let {
                it
                    .animate()
                    .translationY(0f - ScreenUtils.dpToPx(200f) - statusBarHeight)
                    .setDuration(280)
                    .withEndAction {
                        clearCard(it)
                    }
                    .start()
            }
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            // Without animation, or when the view is already detached, everything is dropped at
            // once.
            rootView = null
            contentView = null
            animator = null
            currentConfig = null
            cardController = null
        }
    }

    private fun showCard(
        bean: ImCommonNotifyConfig,
        activity: Activity,
    ) {
        val decorView =
            activity.window.decorView as? ViewGroup ?: return
        // The config and root view are stored before the holder is created.
        currentConfig = bean
        rootView = View.inflate(activity, R.layout.chat_notify_common_root, null)
        lastShowTime = System.currentTimeMillis()
        val cardFrameLayout = rootView?.findViewById<ConstraintLayout>(R.id.layout_root)
        val cardVieHolder = NotifyViewHolderFactory.createViewHolder(cardFrameLayout!!, 1) ?: return
        // A width of 0 with start and end constraints stretches the card across the parent, and
        // the top margin places it below the status bar.
        cardFrameLayout?.addView(cardVieHolder.rootView, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = statusBarHeight
        })

        cardVieHolder.rootView.setOnClickListener {
            // 点击卡片，移除卡片
            onCardClicked(cardVieHolder, bean, it)
        }
        cardVieHolder.bindConfig(bean)
        // ignoreView takes the refuse path and acceptView takes the accept path, each only if the
        // holder provides that view.
        cardVieHolder.ignoreView?.let { it.clickWithTrigger { v -> onPrimaryButtonClicked(cardVieHolder, bean, v) } }
        cardVieHolder.acceptView?.let { it.clickWithTrigger { v -> onAcceptClicked(cardVieHolder, bean, v) } }

        // 上报卡片曝光
        reportCardEvent(bean, "${bean.cardType}")
        // Exposure is reported under the card's own cardType rather than a DropCardType code.
        contentView = cardFrameLayout
        // This id is what showNotify's second decor check looks for.
        rootView?.id = R.id.push_common_decor_push_view_id
        // The card starts hidden above the screen, at the same offset removeCard slides it back
        // to, and moves down to 0 over 280 ms.
        rootView?.let {
            it.translationY = 0f - ScreenUtils.dpToPx(200f) - statusBarHeight
            it.animate().translationY(0f).setDuration(280).start()
        }
        decorView.addView(rootView)
        cardVieHolder.onShow(bean)
        // The holder is stored only after the view is attached, so onAutoDismiss can call onRefuse
        // on it.
        cardController = cardVieHolder

        // 超时自动收起卡片
        getMainHandler().postDelayed(autoDismissRunnable, SHOW_DURATION)
    }

    /**
     * The view is always detached, but the fields are cleared only if it is still the current
     * card. If a newer card was shown while this one was sliding out, the newer card's state
     * survives.
     */
    private fun clearCard(it: View) {
        (it.parent as? ViewGroup)?.removeView(it)
        if (rootView !== it) return
        rootView = null
        contentView = null
        animator = null
        currentConfig = null
        cardController = null
    }

    private fun onCardClicked(
        cardVieHolder: NotifyViewHolder,
        bean: ImCommonNotifyConfig,
        view: View?,
    ) {
        // Both card and accept clicks remove the card first without animation, then pass the
        // holder a different source label.
        removeCard(false)
        cardVieHolder.onClick(bean, "card")
    }

    private fun onPrimaryButtonClicked(
        cardVieHolder: NotifyViewHolder,
        bean: ImCommonNotifyConfig,
        view: View,
    ) {
        // Unlike the click paths, ignoring animates the card away and reports CLICK_IGNORE itself.
        removeCard(true)
        cardVieHolder.onRefuse(bean)
        // 上报卡片主动忽略
        reportCardEvent(bean, DropCardType.CLICK_IGNORE)
    }

    private fun onAcceptClicked(
        cardVieHolder: NotifyViewHolder,
        bean: ImCommonNotifyConfig,
        view: View
    ) {
        removeCard(false)
        cardVieHolder.onClick(bean, "accept")
    }

    /**
     * 卡片销毁类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class DropCardType {
        /**
         * These string codes are sent as the report's type field. showCard reuses that same field
         * for the card's cardType on exposure.
         */
        companion object {
            // 卡片主动销毁
            const val ACTIVE_DROP = "1"

            // 被动销毁
            const val PASSIVE_DROP = "2"

            // 主动点击忽略按钮
            const val CLICK_IGNORE = "3"

            // 未曝光卡片
            const val UNEXPOSED_CARD = "4"

            // 超时自动收起
            const val DO_NOTHING = "5"

            // 页面销毁或被新卡片替换
            const val DESTORY = "6"
        }
    }
}
