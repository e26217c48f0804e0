package com.zalmevik.features.ktv.duet.module.entrance

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.selnovel.image.KwaiImageView
import com.google.gson.annotations.SerializedName
import com.zalmevik.component.feature.verification.FaceVerificationHelper
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList

import app.bridge6.AppFeatureApi
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.duet.room.DuetRoomLaunchParams
import app.ktv.IxreNixView
import app.logging2.Logger2
import app.network3.ErrorManager
import app.ui.util.dpToPxRoundedInt
import app.util8.AppContextHolder
import display.ScreenUtils
import duet.api.DuetRoomApi
import service.ServiceLocator

/**
 * The object keeps the card view and its TextView, both of which hold an Activity. They are
 * cleared in hideInviteView, and the destroy callback in init hides the card when its Activity
 * goes away.
 */
@SuppressLint("StaticFieldLeak")
object DuetInviteManager {
    class DuetInviteInfo : BaseItem() {
        @SerializedName("fromUser")
        var fromUser: UserNameHead? = null

        @SerializedName("wantSingCnt")
        var wantSingCnt: Int = 0

        @SerializedName("cardId")
        var cardId: String? = null

        @SerializedName("cid")
        var cid: String? = null

        @SerializedName("applyId")
        var applyId: String = ""

        @SerializedName("musicName")
        var musicName: String = ""

        @SerializedName("musicSinger")
        var musicSinger: String = ""

        /**
         * Used as the countdown length in seconds.
         */
        @SerializedName("maxSeconds")
        var maxSeconds: Int = 60

        @SerializedName("newUserProtect")
        var newUserProtect: Boolean? = false


        class UserNameHead : BaseItem() {
            @SerializedName("userId")
            var userId: String = ""

            @SerializedName("nickName")
            var nickName: String = ""

            @SerializedName("headUrl")
            var headUrl: String = ""

            @SerializedName("followStatus")
            var followStatus: Int = 0
        }
    }

    const val ACTION_IGNORE = 3
    const val ACTION_SHOW = 4
    const val ACTION_DESTROY = 6

    /**
     * Pairs checked by AppFeatureApi.chooseOption against the current FragmentActivity. A match suppresses
     * the card with action 3.
     */
    private var blockedPages = arrayListOf<Pair<String, String>>(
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
        Pair("IMVPalMatch", "BottleReplyPage")
    )

    /**
     * 排除不需要展示的Activity
     */
    private val excludedActivities: ArrayList<String> =
        ServiceLocator.getService(AppFeatureApi::class.java).getExcludedActivities()
    private var inviteView: View? = null
    private var responseView: TextView? = null
    private var requestDisposable: Disposable? = null
    private var pendingInvite: DuetInviteInfo? = null
    /**
     * Null until the first card is shown.
     */
    private var imInvite:Boolean? = null
    private var countdownSeconds = 60
    private var currentInvite: DuetInviteInfo? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // With maxSeconds 60 the button shows 60s down to 1s, one per second. On the next tick
            // the count is 0, so the card auto-rejects with action 2 about 60 seconds after it was
            // shown.
            if (countdownSeconds <= 0) {
                // 倒计时结束，自动拒绝邀请
                try {
                    reportInviteAction(2, currentInvite?.cardId)
                    hideInviteView(true)
                    val params = Bundle()
                    params.putString("click_area", "refuse")
                    // A null imInvite, meaning no card was shown yet, is reported as a match
                    // invite.
                    params.putString("card_type", if (imInvite == true) "im_invite" else "match_invite")
                    params.putInt("song_num", currentInvite?.wantSingCnt ?: 0)
                    params.putString("cid", currentInvite?.cid ?: "0")
                    KanasReporter.reportOperationTaskWithParams(
                        "CALL_RESPONSE_PUSH_CARD",
                        params
                    )
                } catch (e: Exception) {
                }
                return
            }
            responseView?.text = "接受邀请 ${countdownSeconds}s "
            countdownSeconds--
            mainHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Runs once, on first access to the object, and the callbacks stay registered for the life of
     * the process.
     */
    init {

        // 注册Activity生命周期回调，监听Activity销毁事件
        AppContextHolder.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Only the card attached to the destroyed Activity is removed. It goes without
                // animation because the window is going away, and it is reported as action 6.
                if (inviteView != null && inviteView?.context == activity) {
                    reportInviteAction(ACTION_DESTROY, currentInvite?.cardId)
                    hideInviteView(false)
                }
            }
        })
        HisenseActivityManager.addOnTopActivityChangeListener(object : HisenseActivityManager.OnTopActivityChangeListener {
            override fun onTopActivityChanged(from: Activity, newTop: Activity?) {
                // Retries a deferred newUserProtect invite each time the top Activity changes.
                showPendingInvite()
            }

        })
    }

    fun showPendingInvite(fragmentName: String? = "") {
        if (pendingInvite == null) return
        // A caller passing "ImportFragment" keeps the invite deferred. The default "" never
        // matches.
        if (fragmentName != null) {
            if (fragmentName == "ImportFragment"){
                return
            }
        }
        if (inviteView != null) return

        val currentActivity = HisenseActivityManager.getTopActivity() ?: return
        var curFragment = ServiceLocator.getService(AppFeatureApi::class.java).getCurrentFragmentName(currentActivity)
        if (!currentActivity.isDestroyed && !currentActivity.isFinishing
            && currentActivity.javaClass.simpleName != "ChatActivity"
            && !excludedActivities.contains(currentActivity.javaClass.name)
            && !ServiceLocator.getService(AppFeatureApi::class.java).shouldBlockInvite()
            && (curFragment != "ImportFragment")
        ) {
            // pendingInvite is cleared only once the card is actually shown, so a blocked retry
            // keeps it for the next Activity change.
            showInviteView(pendingInvite, currentActivity, false)
            pendingInvite = null
        }
    }

    fun showInvite(
        info: DuetInviteInfo?,
        imInvite: Boolean = false) {
        // Only one card is shown at a time. A second invite is reported as action 3 and dropped,
        // not queued.
        if (inviteView != null) {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        }
        val activity = HisenseActivityManager.getTopActivity() ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        }
        // Another push card already in this decor view takes precedence over the duet card.
        val pushView = activity.window.decorView.findViewById<View?>(R.id.push_common_decor_push_view_id)
        if (pushView != null) {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        }
        // IM invites may appear inside ChatActivity; match invites may not.
        if (!imInvite && activity.javaClass.simpleName == "ChatActivity") {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        }
        // 检测activity是否在排除列表中
        if (excludedActivities.contains(activity.javaClass.name)) {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        } else if (ServiceLocator.getService(AppFeatureApi::class.java).shouldBlockInvite()) {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        } else if (ServiceLocator.getService(AppFeatureApi::class.java)
                .chooseOption(activity as? FragmentActivity, blockedPages) != null) {
            reportInviteAction(ACTION_IGNORE, info?.cardId)
            return
        } else {
            val fragment = ServiceLocator.getService(AppFeatureApi::class.java).getCurrentFragmentName(activity)
            // New-user-protected match invites arriving on ImportFragment are deferred, not shown,
            // and showPendingInvite shows them later.
            if (info?.newUserProtect == true && fragment == "ImportFragment" && !imInvite) {
                pendingInvite = info
            } else {
                // An invite equal to the deferred one is not shown here. It is left to
                // showPendingInvite, so it does not appear twice.
                if (pendingInvite != info) {
                    showInviteView(info, activity, imInvite)
                }
            }
        }
    }

    fun showInviteView(info: DuetInviteInfo?, activity: Activity, imInvite: Boolean) {
        val decor = activity.window.decorView
        val parent = decor as? ViewGroup ?: return
        // Stored before the view is built because countdownRunnable reads both fields when it
        // auto-rejects.
        this.imInvite = imInvite
        this.currentInvite = info
        val view = View.inflate(activity, R.layout.duet_layout_invite_notification_v2, null)
        val trContentView = view.findViewById<View>(R.id.layout_content)
        val textNickname = view.findViewById<TextView>(R.id.text_nickname)
        val textContent = view.findViewById<TextView>(R.id.text_content)
        val btnFriendsTips = view.findViewById<ImageView>(R.id.image_friends_tips)
        val imageAvatar = view.findViewById<KwaiImageView>(R.id.image_avatar)
        val imageRecord = view.findViewById<KwaiImageView>(R.id.image_random_avatar)
        val btnReject = view.findViewById<TextView>(R.id.text_reject)
        val btnRespond = view.findViewById<TextView>(R.id.text_response)
        val btnClose = view.findViewById<ImageView>(R.id.image_close)
        val btnQuestionMarkTips = view.findViewById<ImageView>(R.id.image_tips)
        if (imInvite) {
            imageAvatar.bindUrl(info?.fromUser?.headUrl)
            var nickName = info?.fromUser?.nickName ?: ""
            // Names over 6 characters keep their first 6 plus an ellipsis; an 8-character name
            // becomes 7 characters.
            if (nickName.length > 6) {
                nickName = nickName.substring(0, 6) + "…"
            }
            (imageAvatar.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                42.dpToPxRoundedInt()
            (textNickname.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                114.dpToPxRoundedInt()
            textNickname.setTextSize(16f)
            val ss = SpannableString("$nickName 想和你连麦唱歌")
            // The span ends at the truncated name's length, so only the name turns white, not the
            // " 想和你连麦唱歌" suffix.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor("#ffffff")),
                0, // 起始位置（包含）
                nickName.length, // 结束位置（不包含）
                0
            );
            textNickname.setText(ss);
            imageRecord.bindUrl(AccountHolder.getToken())
            btnFriendsTips.visibility =
                if (info?.fromUser?.followStatus == 3) View.VISIBLE else View.GONE
            textContent.visibility = View.GONE
            btnQuestionMarkTips.visibility = View.GONE

        } else {
            imageAvatar.bindUrl(AccountHolder.getToken())
            textContent.text = "${info?.musicName} - ${info?.musicSinger}"
        }
        if (!imInvite) {
            trContentView.setBackgroundResource(R.drawable.duet_bg_duet_invite_entrance_without_user)

        } else {
            trContentView.setBackgroundResource(R.drawable.duet_bg_duet_invite_entrance_with_user)
        }
        btnReject.clickWithTrigger {
            val params = Bundle()
            params.putString("click_area", "refuse")
            params.putString("card_type", if (imInvite) "im_invite" else "match_invite")
            params.putInt("song_num", info?.wantSingCnt ?: 0)
            params.putString("cid", info?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams(
                "CALL_RESPONSE_PUSH_CARD",
                params
            )
            // An IM reject is sent to the server with -1 and the card is hidden once the request
            // succeeds. A match reject is reported as action 1 and hidden at once.
            if (imInvite) {
                respondToInvite(info?.fromUser?.userId ?: "", -1 , info?.applyId ?: "")
            } else {
                reportInviteAction(1, info?.cardId)
                hideInviteView(true)
            }
        }
        btnRespond.clickWithTrigger {
            val params = Bundle()
            params.putString("click_area", "accept")
            params.putString("card_type", if (imInvite) "im_invite" else "match_invite")
            params.putInt("song_num", info?.wantSingCnt ?: 0)
            params.putString("cid", info?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams(
                "CALL_RESPONSE_PUSH_CARD",
                params
            )
            if (imInvite) {
                ServiceLocator.getService(IxreNixView::class.java).setRecording(true)
                respondToInvite(info?.fromUser?.userId ?: "", 1 , info?.applyId ?: "")
            } else {
                reportInviteAction(0, info?.cardId)
                // With a positive wantSingCnt the match page opens with auto-match on.
                if ((info?.wantSingCnt ?: 0) > 0) {
                    ServiceLocator.build("hisense://duet/match")
                        .withBoolean("is_auto_match", true)
                        .navigate(activity)
                } else {
                    ServiceLocator.build("hisense://duet/match")
                        .navigate(activity)
                }
                // No slide-out animation because the user is navigating away.
                hideInviteView(false)
            }
        }
        btnClose.clickWithTrigger {
            val params = Bundle()
            params.putString("click_area", "close")
            params.putString("card_type", if (imInvite) "im_invite" else "match_invite")
            params.putInt("song_num", info?.wantSingCnt ?: 0)
            params.putString("cid", info?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams(
                "CALL_RESPONSE_PUSH_CARD",
                params
            )
            hideInviteView(true)
        }
        btnQuestionMarkTips.clickWithTrigger {
            val params = Bundle()
            params.putString("click_area", "question_mark")
            params.putString("card_type", if (imInvite) "im_invite" else "match_invite")
            params.putInt("song_num", info?.wantSingCnt ?: 0)
            params.putString("cid", info?.cid ?: "0")
            KanasReporter.reportOperationTaskWithParams(
                "CALL_RESPONSE_PUSH_CARD",
                params
            )
            AlertDialog.Builder(activity)
                .setTitle("如何关闭实时对唱邀请")
                .setMessage("在我的-设置-隐私设置中可关闭实时对唱邀请")
                .setNegativeButton("去设置") { _, _ ->
                    ServiceLocator.build("hisense://common/setting/privacy_setting").navigate(activity)
                }
                .setPositiveButton("知道了") { _, _ ->

                }.show()

        }
        // The empty listener makes the content area consume taps so they do not fall through to
        // the page underneath.
        trContentView.setOnClickListener {

        }
        inviteView = view
        responseView = btnRespond
        view.id = R.id.duet_decor_push_view_id
        // The card starts 300dp above its position and slides down over 280ms, the same distance
        // and duration hideInviteView uses.
        view.translationY = -ScreenUtils.dpToPx(300f).toFloat()
        view.animate().translationY(0f).setDuration(280).start()
        parent.addView(view)
        reportInviteAction(ACTION_SHOW, info?.cardId)
        // The local shadows the field; a null info counts down from 60.
        val countdownSeconds = info?.maxSeconds ?: 60
        this.countdownSeconds = countdownSeconds
        // Posted without delay so the first tick shows the full count immediately.
        mainHandler.post(countdownRunnable)
        val params = Bundle()
        params.putString("card_type", if (imInvite) "im_invite" else "match_invite")
        params.putString("cid", info?.cid ?: "0")
        KanasReporter.reportElementShowWithBundle(
            "CALL_RESPONSE_PUSH_CARD",
            params
        )
    }

    /**
     * 上报邀请卡片动作：0 接受，1 拒绝，2 倒计时结束自动拒绝，3 未展示，4 展示，6 页面销毁
     */
    @SuppressLint("CheckResult")
    fun reportInviteAction(action: Int, cardId: String?, clickBlank: Boolean? = null) {
        // Fire-and-forget: the result and errors are ignored, and the subscription is not kept, so
        // hideInviteView cannot cancel it.
        val service = DuetRoomApi.getService()
        service.reportPushAction(hashMapOf<String, String>().apply {
            put("action", action.toString())
            put("cardId", cardId ?: "")
            if (clickBlank != null) {
                put("clickBlank", clickBlank.toString())
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }


    /**
     * Does nothing when no card is shown. The references are cleared at once even while the
     * slide-out runs, so a new card can be shown before the old view is removed at animation end.
     */
    fun hideInviteView(animate: Boolean) {
        val view = inviteView ?: return
        if (animate) {
            view.animate().translationY(-ScreenUtils.dpToPx(300f).toFloat()).setDuration(280)
                .withEndAction { (view.parent as? ViewGroup)?.removeView(view) }
                .start()
        } else {
            (view.parent as? ViewGroup)?.removeView(view)
        }
        // Cancels an in-flight respondInvite or checkRedirectInfo request so its callbacks do not
        // act on a card that is gone.
        if (requestDisposable?.isDisposed == false) {
            (view.context as? BaseActivity)?.dismissProgressDialog()
        }
        requestDisposable?.dispose()
        // Clears every pending countdown tick. This handler is used only for countdownRunnable, so
        // nothing else is lost, and a hidden card cannot auto-reject later.
        mainHandler.removeCallbacksAndMessages(null)
        inviteView = null
        responseView = null
    }

    fun respondToInvite(
        targetUser: String,
        acceptInvite: Int,
        applyId: String,
        verificationType: String? = null,
        checkToken: String? = null,
        checkAction: String? = null
    ) {
        val activityRef = WeakReference(this)
        // A progress dialog is shown only when the card's Activity is a BaseActivity.
        val activity = inviteView?.context as? BaseActivity
        activity?.showProgressDialog(false)
        // Only the latest response request is kept; an earlier one still running is cancelled.
        requestDisposable?.dispose()
        requestDisposable = DuetRoomApi.getService()
            .inviteDuet(
                hashMapOf<String, String>(),
                hashMapOf<String, String>().apply {
                    put("targetUser", targetUser)
                    put("acceptInvite", acceptInvite.toString())
                    put("applyId", applyId)
                    // 统一实名认证参数
                    if (!verificationType.isNullOrEmpty() && !checkToken.isNullOrEmpty()) {
                        put("ztIdentityVerificationType", verificationType)
                        put("ztIdentityVerificationCheckToken", checkToken)
                        put("ztIdentityVerificationCheckAction", checkAction ?: "")
                    }
                }
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val manager = activityRef.get()
                if (manager != null) {
                    val activity = inviteView?.context as? BaseActivity
                    activity?.dismissProgressDialog()
                    manager.hideInviteView(true)
                    // An accept that returns bubbleInfo joins the room directly. An accept without
                    // it means the invite expired. A reject (-1) just hides the card.
                    if (acceptInvite == 1 && (it.bubbleInfo != null)) {
                        if ((activity != null) && (!activity.isFinishing)) {
                        // 如果直接返回气泡信息直接进入房间
                        DuetRoomManager.getInstance().joinRoom(
                            DuetRoomLaunchParams(
                                activity,
                                it.bubbleInfo?.roomId ?: "",
                                it.bubbleInfo?.rtcToken ?: "",
                                1
                            ), null, null
                        )}
                    } else if (acceptInvite == 1) {
                        ToastUtil.showToast("邀请已失效")
                    }
                }
            }, { error ->
                val activity = HisenseActivityManager.getTopActivity()
                if (activity != null && !activity.isFinishing) {
                    // Error code 103 starts real-name verification. The respond request then only
                    // retries after the user confirms and passes.
                    if (error is ApiError && error.errorCode == 103) {
                        // 需要实名认证 -- 直接检查
                        Logger2.ImLogger.info("DuetInviteManager", "duetCheck verification required, showing confirm dialog")
                        val extractVerifyParams = FaceVerificationHelper.extractVerifyParams(error)
                        AlertDialog.Builder(activity)
                            .setTitle("请先进行实名认证")
                            .setMessage("为了提升您的账号安全请先进行实名认证，注意每个身份证号只能绑定一个乐鸣账号")
                            .setCancelable(false)
                            .setPositiveButton("去验证") { dialog, _ ->
                                Logger2.ImLogger.info("DuetInviteManager", "duetCheck user confirmed, fetching checkUrl")
                                // Stored in requestDisposable so hiding the card also cancels this
                                // lookup.
                                requestDisposable = DuetRoomApi.getService().checkRedirectInfo(extractVerifyParams)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        Logger2.ImLogger.info("DuetInviteManager", "duetCheck checkRedirectInfo success, starting verification")
                                        FaceVerificationHelper.openVerifyUrl(
                                            it.checkUrl,
                                            activity,
                                            { ztType, ziToken ->
                                                Logger2.ImLogger.info("DuetInviteManager", "duetCheck verification passed, retry")
                                                // Retries the same response, now carrying the
                                                // verification type, token and action.
                                                respondToInvite(targetUser, acceptInvite, applyId, ztType, ziToken, it.checkAction?.toString())
                                            }
                                        )
                                    }, { e ->
                                        Logger2.ImLogger.error("DuetInviteManager", "duetCheck checkRedirectInfo failed: ${e.message}")
                                        ErrorManager.handleError(e)
                                    })
                            }
                            .setNegativeButton("取消") { dialog, _ ->
                            }
                            .create()
                            .show()
                    } else {
                        ErrorManager.handleError(error)
                    }
                } else {
                    ErrorManager.handleError(error)
                }
                // On error the card stays up and its countdown keeps running; only the progress
                // dialog is dismissed.
                val activity1 = if (activityRef.get() != null) inviteView?.context as? BaseActivity else null
                activity1?.dismissProgressDialog()
            })
    }
}
