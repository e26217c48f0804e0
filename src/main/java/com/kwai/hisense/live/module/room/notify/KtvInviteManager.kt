/*
 * Shows one invite card on top of whatever activity is in front, and reports each outcome of that
 * card. showInvite runs a chain of skip checks against the current activity, then buildInviteView
 * inflates the card into the window's decor view, slides it in and arms a timeout on the
 * main-thread handler. Accept, card tap, refuse, timeout and activity destruction all go through
 * hideInviteView, which removes the card and clears pending handler callbacks, then through
 * reportAction to the live service. The object keeps the shown view and the latest invite as
 * shared state, so at most one card exists at a time.
 */
package com.kwai.hisense.live.module.room.notify

import app.analytics.KanasReporter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.room.api2.ServiceRegistry
import app.bridge6.AppFeatureApi
import com.selnovel.image.KwaiImageView
import com.google.gson.annotations.SerializedName
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.sun.hisense.R
import display.ScreenUtils
import image.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import app.util8.AppContextHolder

@SuppressLint("StaticFieldLeak")
object KtvInviteManager {
    /**
     * Action value sent when the hosting activity is destroyed while the card is up; the other
     * paths send 0, 1, 2, ACTION_SKIP or ACTION_SHOW.
     */
    private const val ACTION_DESTROY = 6

    /**
     * Invite most recently passed to showInvite, skipped ones included; reportAction defaults to
     * its cardId and the timeout task reads its fields.
     */
    private var currentInvite: com.kwai.hisense.live.module.room.notify.KtvInviteManager.KtvInviteInfo? = null

    /**
     * Set by buildInviteView and cleared by hideInviteView; showInvite treats a non-null value as
     * a card already on screen.
     */
    private var inviteView: View? = null

    private var titleView: TextView? = null

    private var requestDisposable: Disposable? = null

    /**
     * Read once when the object is first initialized; showInvite skips when the current activity's
     * fully qualified class name is in it.
     */
    private val samePageHistoryList = ServiceLocator.get(AppFeatureApi::class.java).getSelectedOptions()
    /**
     * Pairs handed to chooseOption; a null result from it permits showing the card.
     */
    private var excludePushList: ArrayList<Pair<String, String>> = arrayListOf(
        Pair("IMVChatSetting", "ChatSetting"),
        Pair("IMVChatSetting", "ChatMessageSetting"),
        Pair("IMVChatSetting", "IntimateBgSettingPage"),
        Pair("IMVUserSetting", "UserInfoEdit"),
        Pair("IMVUserSetting", "TextFieldSetting"),
        Pair("IMVUserSetting", "TextViewSetting"),
        Pair("IMVAnnualMemmoryPreActivity", "WriteLetterPage"),
        Pair("IMVAnnualMemmoryPreActivity", "ActivitieHomePage"),
        Pair("IMVAnnualMemmoryPreActivity", "ReceivingMailPage"),
        Pair("IMVAnnualMemmoryPreActivity", "InviteFriendDialog"),
        Pair("IMVAnnualMemmoryPreActivity", "InBoxDialog"),
        Pair("IMVHuoZaiZai", "*"),
        Pair("IMVMusicPlayingMethod", "*"),
        Pair("IMVPalMatch", "PalMatchContentBuilder"),
        Pair("IMVPalMatch", "BottleReplyPage"),
    )

    init {
        // Registered on the application once, on first use of the object, so that a card left on
        // screen is dropped when its activity goes away.
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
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

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // The card is inflated with the activity as its context, so this matches the
                // activity that hosts it. Removal is immediate because the window is going away,
                // and no analytics event is sent on this path.
                if (inviteView != null && inviteView?.context == activity) {
                    hideInviteView(false)
                    reportAction(ACTION_DESTROY)
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    private fun buildInviteView(inviteInfo: KtvInviteInfo?, activity: Activity, shouldForce: Boolean) {
        // Without a decor ViewGroup nothing is inflated and inviteView stays null, so no timeout
        // is armed and no show is reported.
        val parent = activity.window.decorView as? ViewGroup ?: return
        inviteView = View.inflate(activity, R.layout.ktv_notify_ktv_invite_info, null)
        val view = inviteView ?: return
        val imageSetting = view.findViewById<ImageView>(R.id.image_setting)
        val textAccept = view.findViewById<TextView>(R.id.text_accept)
        val textTitle = view.findViewById<TextView>(R.id.text_title)
        val textSubtitle = view.findViewById<TextView>(R.id.text_subtitle)
        textTitle.text = inviteInfo?.title
        textSubtitle.text = inviteInfo?.subTitle

        val listeners = listOf<KwaiImageView>(
            view.findViewById(R.id.image_listener_1),
            view.findViewById(R.id.image_listener_2),
            view.findViewById(R.id.image_listener_3)
        )
        val textIgnore = view.findViewById<TextView>(R.id.text_ignore)
        val imageBackground = view.findViewById<View>(R.id.image_background)

        // Only the first three avatars get a slot; with five avatars, indices 3 and 4 find no view
        // through getOrNull and are dropped.
        inviteInfo?.avatarList?.forEachIndexed { index, avatar ->
            listeners.getOrNull(index)?.apply {
                visibility = View.VISIBLE
                loadImage(avatar)
            }
        }

        textIgnore.clickWithTrigger {
            onRefuseClick(inviteInfo, it)
        }

        textAccept.clickWithTrigger {
            onAcceptClick(inviteInfo, view, it)
        }

        imageSetting.clickWithTrigger {
            showHelpDialog(activity, inviteInfo, it)
        }

        imageBackground.setOnClickListener {
            onCardClick(inviteInfo, view, it)
        }

        // Tagged with its own id, which differs from the push_common id that showInvite looks for.
        view.id = R.id.duet_decor_push_view_id
        // Starts 300dp above its resting place and slides down to 0 over 280ms.
        view.translationY = -ScreenUtils.dpToPx(300f).toFloat()
        view.animate()
            .translationY(0f)
            .setDuration(280)
            .start()
        // The timeout uses the invite's maxSeconds, or 60 when the invite is null, so maxSeconds
        // 15 gives 15000ms. hideInviteView cancels it on any other close.
        mainHandler.postDelayed(dismissTimeoutTask, (inviteInfo?.maxSeconds ?: 60) * 1000L)
        // Index -1 appends the card last so it draws above the decor view's other children; width
        // matches the parent and height wraps the content.
        parent.addView(view, -1, FrameLayout.LayoutParams(-1, -2))
        reportAction(ACTION_SHOW)

        Bundle().apply {
            putString("card_type", "ixrenix")
            putString("room_scene_type", inviteInfo?.roomSceneType)
            putString("target_id", inviteInfo?.roomId)
            // owner and llsid come from jumpLink's query parameters; with no jumpLink those keys
            // are left out of the bundle.
            inviteInfo?.jumpLink?.let { Uri.parse(it) }?.apply {
                putString("room_create_id", getQueryParameter("owner"))
                putString("llsid", getQueryParameter("llsid"))
            }
            // cid is sent as a string here, defaulting to "0", while the card and accept events
            // send an int parsed from jumpLink.
            putString("cid", inviteInfo?.cid ?: "0")
            KanasReporter.reportElementShowWithBundle("CALL_RESPONSE_PUSH_CARD", this)
        }
    }

    fun showInvite(
        inviteInfo: KtvInviteInfo?,
        shouldForce: Boolean = false
    ) {
        // Only one card at a time; a second invite arriving while one is shown is reported as
        // skipped, not queued. The shown card keeps currentInvite, since its reports and timeout
        // task read it.
        if (inviteView != null) {
            reportAction(ACTION_SKIP, invite = inviteInfo)
            return
        }

        // Assigned before the other skip checks because reportAction reads cardId from
        // currentInvite, so skip reports carry the incoming invite's id. The timeout task also
        // reads currentInvite rather than the info the shown card was built with.
        currentInvite = inviteInfo

        // With no current activity the method returns without any report, unlike the checks below.
        val activity = HisenseActivityManager.getCurrentActivity() ?: return

        if (activity.isDestroyed || activity.isFinishing) {
            reportAction(ACTION_SKIP)
            return
        }

        // Another push card, tagged with the common push id, already sits in this window.
        if (activity.window.decorView.findViewById<View>(R.id.push_common_decor_push_view_id) != null) {
            reportAction(ACTION_SKIP)
            return
        }

        // 如果不是强制且栈顶为聊天页面，则跳过
        if (!shouldForce && activity.javaClass.simpleName == "ChatActivity") {
            reportAction(ACTION_SKIP)
            return
        }

        // Matches on the fully qualified class name, while the chat check above uses the simple
        // name.
        if (samePageHistoryList.contains(activity.javaClass.name)) {
            reportAction(ACTION_SKIP)
            return
        }

        // Inside a live room the card is always skipped; chooseOption is only consulted outside
        // one.
        if (!ServiceLocator.get(AppFeatureApi::class.java).isInLiveRoom()) {
            // 业务冲突，返回结果为空，表示允许展示
            if (ServiceLocator.get(AppFeatureApi::class.java)
                    .chooseOption((activity as? FragmentActivity), excludePushList) == null) {
                buildInviteView(inviteInfo, activity, shouldForce)
            } else {
                reportAction(ACTION_SKIP)
            }
        } else {
            reportAction(ACTION_SKIP)
        }
    }

    private fun hideInviteView(isAnim: Boolean) {
        // Returns early when no card is shown; the caller's report still runs afterwards.
        val dialog = inviteView ?: return

        // The animated path keeps the local reference, so the view is removed after the 280ms
        // slide-out even though inviteView is cleared right away.
        if (isAnim) {
            dialog.animate()
                .translationY(-ScreenUtils.dpToPx(300f).toFloat())
                .setDuration(280)
                .withEndAction {
                    removeFromParent(dialog)
                }
                .start()
        } else {
            val parent = dialog.parent as? ViewGroup
            parent?.removeView(dialog)
        }

        requestDisposable?.dispose()

        // Clears every pending callback on mainHandler, dismissTimeoutTask included, so a card
        // closed another way does not time out later.
        mainHandler.removeCallbacksAndMessages(null)

        // Cleared before any slide-out finishes, so showInvite can take a new invite while the old
        // card is still animating away.
        inviteView = null
        titleView = null
    }

    private fun onCardClick(
        inviteInfo: KtvInviteInfo?,
        view: View,
        imageBackground: View
    ) {
        // Opens the invite's jumpLink through the link router with cid appended as an extra query
        // parameter, before the card is hidden.
        ServiceLocator.route("hisense://app/link").withParam(
            "router_request_build_uri",
            inviteInfo?.jumpLink + "&cid=${inviteInfo?.cid}"
        ).open(view.context)

        hideInviteView(isAnim = true)
        // Sends action 0 like accept, but with clickBlank set to true; this is the only path that
        // sets that key.
        reportAction(action = 0, closeByPush = true)
        Bundle().apply {
            putString("card_type", "ixrenix")
            putString("click_area", "card")
            putString("room_scene_type", inviteInfo?.roomSceneType)
            putString("target_id", inviteInfo?.roomId)
            inviteInfo?.jumpLink?.let { Uri.parse(it) }?.apply {
                putString("room_create_id", getQueryParameter("owner"))
                putString("llsid", getQueryParameter("llsid"))
                // cid is parsed from jumpLink's own query, not from the appended one; when it is
                // absent or non-numeric, as with cid=abc, the value is 0.
                putInt("cid", getQueryParameter("cid")?.toIntOrNull() ?: 0)
            }
            KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD", this)
        }
    }

    private fun onRefuseClick(
        inviteInfo: KtvInviteInfo?,
        textIgnore: TextView
    ) {
        // Refuse reports action 1 and opens no link.
        hideInviteView(isAnim = true)
        reportAction(action = 1)
        Bundle().apply {
            putString("card_type", "ixrenix")
            putString("click_area", "refuse")
            putString("room_scene_type", inviteInfo?.roomSceneType)
            putString("target_id", inviteInfo?.roomId)
            putString("cid", inviteInfo?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD", this)
        }
    }

    private fun onAcceptClick(
        inviteInfo: KtvInviteInfo?,
        view: View,
        textAccept: TextView
    ) {
        ServiceLocator.route("hisense://app/link").withParam(
            "router_request_build_uri",
            inviteInfo?.jumpLink + "&cid=${inviteInfo?.cid}"
        ).open(view.context)

        hideInviteView(true)
        // Same action as a card tap, but without clickBlank.
        reportAction(0)
        Bundle().apply {
            putString("card_type", "ixrenix")
            putString("click_area", "accept")
            putString("room_scene_type", inviteInfo?.roomSceneType)
            putString("target_id", inviteInfo?.roomId)
            inviteInfo?.jumpLink?.let { Uri.parse(it) }?.apply {
                putString("room_create_id", getQueryParameter("owner"))
                putString("llsid", getQueryParameter("llsid"))
                putInt("cid", getQueryParameter("cid")?.toIntOrNull() ?: 0)
            }
            KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD", this)
        }
    }

    private fun removeFromParent(view: View) {
        val parent = view.parent as? ViewGroup
        parent?.removeView(view)
    }

    /**
     * invite defaults to currentInvite at the moment of the call, and cardId falls back to an
     * empty string when the invite or its id is null. The request runs on the io scheduler, and
     * both its result and any error are discarded.
     */
    @SuppressLint("CheckResult")
    private fun reportAction(
        action: Int,
        closeByPush: Boolean? = null,
        invite: KtvInviteInfo? = currentInvite
    ) {
        ServiceRegistry.getLiveService()
            .reportPushAction(
                hashMapOf<String, String>().apply {
                    this["action"] = action.toString()
                    this["cardId"] = invite?.cardId ?: ""
                    if (closeByPush != null) {
                        this["clickBlank"] = closeByPush.toString()
                    }
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    /**
     * Main-looper handler used only for the dismiss timeout; hideInviteView clears all of its
     * callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs when maxSeconds pass with no other close. It reports action 2 to the live service, but
     * its analytics event reuses click_area refuse, so timeouts and refusals look the same in that
     * event.
     */
    @SuppressLint("SetTextI18n")
    private val dismissTimeoutTask = Runnable {
        hideInviteView(true)
        reportAction(2)
        Bundle().apply {
            putString("card_type", "ixrenix")
            putString("click_area", "refuse")
            putString("room_scene_type", currentInvite?.roomSceneType)
            putString("target_id", currentInvite?.roomId)
            putString("cid", currentInvite?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD", this)
        }
    }

    private fun showHelpDialog(
        activity: Activity,
        inviteInfo: KtvInviteInfo?,
        imageSetting: ImageView
    ) {
        // The dialog neither hides the card nor stops its timeout, so the card keeps counting down
        // behind it.
        AlertDialog.Builder(activity)
            .setTitle("如何关闭歌房邀请")
            .setMessage("依次点击：我的-设置-隐私设置-接受歌房邀请，可以关闭此功能")
            .setPositiveButton("去设置") { dialog, which ->
                openPrivacySettings(activity, dialog, which)
            }
            .setNeutralButton("知道了") { dialog, which ->
                ignoreDialogClick(dialog, which)
            }
            .show()

        Bundle().apply {
            putString("card_type", "ixrenix")
            putString("click_area", "question_mark")
            putString("room_scene_type", inviteInfo?.roomSceneType)
            putString("target_id", inviteInfo?.roomId)
            putString("cid", inviteInfo?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams("CALL_RESPONSE_PUSH_CARD", this)
        }
    }

    private fun openPrivacySettings(
        activity: Activity,
        dialog: DialogInterface,
        which: Int
    ) {
        // Opens the privacy settings page; the card itself stays up.
        ServiceLocator.route("hisense://common/setting/privacy_setting?animate_item=ktv")
            .open(activity)
    }

    /**
     * Does nothing; the neutral button has no action of its own here.
     */
    private fun ignoreDialogClick(
        dialog: DialogInterface,
        which: Int
    ) {
    }

    /**
     * Invite payload read by Gson through the SerializedName keys; the JSON key subtitle maps to
     * subTitle and avatars maps to avatarList.
     */
    class KtvInviteInfo : BaseItem() {
        @SerializedName("cardId")
        var cardId: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("subtitle")
        var subTitle: String? = null

        @SerializedName("avatars")
        var avatarList: List<String>? = null

        @SerializedName("jumpLink")
        var jumpLink: String? = null

        /**
         * Seconds before the card times out; it stays 60 when the key is absent and the object is
         * built through its no-arg constructor.
         */
        @SerializedName("maxSeconds")
        var maxSeconds: Int = 60

        @SerializedName("roomSceneType")
        var roomSceneType: String? = null
            /**
             * The setter is private, so outside code cannot assign it, while Gson writes the
             * backing field reflectively.
             */
            private set

        @SerializedName("roomId")
        var roomId: String? = null
            private set

        @SerializedName("cid")
        var cid: String? = null
    }

    /**
     * ACTION_SKIP is sent for each skipped invite, and ACTION_SHOW is sent once a card has been
     * added to the window.
     */
    const val ACTION_SKIP = 3
    const val ACTION_SHOW = 4
}
