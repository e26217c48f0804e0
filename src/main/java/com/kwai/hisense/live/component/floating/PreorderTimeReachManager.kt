/*
 * Shows a banner built from a PreorderInfo payload over the current top activity, with a countdown
 * that closes it when time runs out. tryShow runs a chain of checks and then calls show, which
 * inflates the layout, wires its buttons, slides it in and starts countdownRunnable on the main
 * thread. All shared state lives in the companion: the current banner view, its response label and
 * the remaining seconds. While pushView is set, no second banner can appear. dismiss clears that
 * state and stops the countdown, and a lifecycle callback registered in the companion's init
 * removes the banner when its host activity is destroyed.
 */
package com.kwai.hisense.live.component.floating

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bridge6.AppFeatureApi
import app.util8.AppContextHolder
import com.selnovel.image.KwaiImageView
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import display.ScreenUtils
import service.ServiceLocator

/**
 * The companion object holds views in static fields, which is the lint warning suppressed here.
 */
@SuppressLint("StaticFieldLeak")
class PreorderTimeReachManager {

    /**
     * Gson maps the payload onto these nullable fields. When countDownSeconds is null, show falls
     * back to 60.
     */
    class PreorderInfo : BaseItem() {

        @SerializedName("jumpLink")
        var jumpLink: String? = ""

        @SerializedName("title")
        var title: String? = ""

        @SerializedName("summary")
        var summary: String? = ""

        @SerializedName("bgImage")
        var bgImage: String? = ""

        @SerializedName("countDownSeconds")
        var countDownSeconds: Int? = 60
    }


    @SuppressLint("SetTextI18n")
    private fun show(fallPushInfo: PreorderInfo?, activity: Activity) {
        // Without a ViewGroup decor view there is nowhere to attach the banner, so it returns
        // before any state is set.
        val decorView = activity.window.decorView as? ViewGroup ?: return

        val contentView = View.inflate(activity, R.layout.ktv_layout_preorder_notification, null)
        val layoutContent: View = contentView.findViewById(R.id.layout_content)
        val imageBg: KwaiImageView = contentView.findViewById(R.id.image_bg)
        val textTitle: TextView = contentView.findViewById(R.id.text_title)
        val textContent: TextView = contentView.findViewById(R.id.text_content)
        val textReject: TextView = contentView.findViewById(R.id.text_reject)
        val textResponse: TextView = contentView.findViewById(R.id.text_response)
        val imageClose: ImageView = contentView.findViewById(R.id.image_close)
        val imageTips: ImageView = contentView.findViewById(R.id.image_tips)
        imageBg.bindUrl(fallPushInfo?.bgImage)
        textTitle.text = fallPushInfo?.title
        textContent.text = fallPushInfo?.summary
        // Reject records state 1 and slides the banner out.
        textReject.clickWithTrigger {
            setState(1)
            dismiss(true)
        }
        // Navigation happens only when the link is non-empty and the banner's own context is a
        // BaseActivity that is not finishing. State 0 and an immediate removal follow either way.
        textResponse.clickWithTrigger {
            val topRoomActivity: Activity? =
                pushView?.context as? BaseActivity
            val jumpLink = fallPushInfo?.jumpLink ?: ""
            if (jumpLink.isNotEmpty() && topRoomActivity != null && !topRoomActivity.isFinishing) {
                ServiceLocator.build("hisense://app/link")
                    .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("router_request_build_uri", jumpLink)
                    .go(topRoomActivity)
            }
            setState(0)
            dismiss(false)
        }
        imageClose.clickWithTrigger {
            dismiss(true)
        }
        imageTips.clickWithTrigger {

        }
        // An empty listener still makes the panel clickable, so taps on it do not reach the views
        // beneath it in the decor view.
        layoutContent.setOnClickListener {

        }
        // These are stored in the companion so the countdown, dismiss and the lifecycle callback
        // can all reach them.
        pushView = contentView
        responseView = textResponse

        contentView.id = R.id.ktv_preorder_decor_push_view_id
        // The banner starts 300 dp above its place and slides down over 280 ms.
        contentView.translationY = -ScreenUtils.dpToPx(300F).toFloat()
        contentView.animate().translationY(0F).setDuration(280).start()
        decorView.addView(contentView)
        // Example: with 3 seconds, the ticks show 3s, 2s and 1s one second apart. The fourth run
        // finds 0 and dismisses.
        countDown = fallPushInfo?.countDownSeconds ?: 60
        mainHandler.post(countDownRunnable)
    }

    /**
     * The references are cleared at once, even when animating, so tryShow may add a new banner
     * while the old one is still sliding out.
     */
    private fun dismiss(animation: Boolean) {
        val contentView = pushView ?: return
        if (animation) {
            contentView.animate().translationY(-ScreenUtils.dpToPx(300F).toFloat()).setDuration(280)
                .withEndAction {
                    contentView.removeFromParent()
                }
                .start()
        } else {
            (contentView.parent as? ViewGroup)?.removeView(contentView)
        }
        // Cancels the pending countdown tick. Without this, the runnable would keep rescheduling
        // itself after the banner is gone.
        mainHandler.removeCallbacksAndMessages(null)
        pushView = null
        responseView = null
    }

    @SuppressLint("CheckResult")
    private fun setState(state: Int) {
    }

    fun tryShow(fallPushInfo: PreorderInfo?) {
        if (pushView != null) return
        val topRoomActivity = HisenseActivityManager.getTopActivity()
        if (topRoomActivity == null || topRoomActivity.isDestroyed || topRoomActivity.isFinishing) return
        // Matches on the simple class name, while the next check uses the fully qualified name.
        if (topRoomActivity::class.simpleName == "ChatActivity") return
        if (excludedActivityNames.contains(topRoomActivity.javaClass.name)) return
        if (ServiceLocator.getService(AppFeatureApi::class.java).isInLiveRoom()) return
        if (ServiceLocator.getService(AppFeatureApi::class.java).chooseOption(topRoomActivity as? FragmentActivity, excludedPages) != null) return
        show(fallPushInfo, topRoomActivity)
    }

    companion object {
        val instance = PreorderTimeReachManager()
        /**
         * Read once, when the companion is first initialised.
         */
        val excludedActivityNames: ArrayList<String> =
            ServiceLocator.getService(AppFeatureApi::class.java).getSelectedOptions()
        var excludedPages = arrayListOf(Pair("IMVChatSetting", "ChatSetting"), Pair("IMVChatSetting", "ChatMessageSetting"), Pair("IMVChatSetting", "IntimateBgSettingPage"))
        var countDown: Int = 0
        var pushView: View? = null
        var responseView: TextView? = null
        /**
         * Bound to the main looper so the runnable updates views on the UI thread.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
        private val countDownRunnable = object : Runnable {
            @SuppressLint("SetTextI18n")
            override fun run() {
                // Any exception from closing is swallowed. Returning without reposting ends the
                // loop.
                if (countDown <= 0) {
                    try {
                        instance.setState(2)
                        instance.dismiss(true)
                    } catch (e: Exception) {
                    }
                    return
                }
                // Shows the remaining seconds, then decrements the count before posting the next
                // tick.
                responseView?.text = "立即前往 ${countDown}s "
                countDown--
                mainHandler.postDelayed(this, 1000)
            }
        }

        private fun View?.removeFromParent() {
            (this?.parent as? ViewGroup)?.removeView(this)
        }

        /**
         * Runs once, on first access to the companion, and registers the callback for the whole
         * application.
         */
        init {
            countDown = 60
            // Remove the notification when the activity hosting it is destroyed
            AppContextHolder.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks{
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { }

                override fun onActivityStarted(activity: Activity) { }

                override fun onActivityResumed(activity: Activity) { }

                override fun onActivityPaused(activity: Activity) { }

                override fun onActivityStopped(activity: Activity) { }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

                override fun onActivityDestroyed(activity: Activity) {
                    val historyAndWaitActivity = activity
                    // Acts only when the destroyed activity is the one hosting the banner. It then
                    // removes the banner without animation and stops the countdown.
                    if (pushView != null && pushView?.context == historyAndWaitActivity) {
                        instance.dismiss(false)
                    }
                }

            })
        }
    }
}
