/*
 * Shows an incoming invitation to bind a companion relation and sends the user's answer. bind()
 * fills the dialog from an invite message, and show() starts a 60-second countdown on the reject
 * button that closes the dialog when it runs out. Each button reports an analytics event, then
 * posts "agree" or "reject" with the invite id on an IO thread and handles the result on the main
 * thread. The dialog registers with EventBus in its constructor and unregisters on dismiss() or
 * when the countdown ends; a PrileTecRunningEvent closes it early.
 */
package com.kwai.hisense.live.module.room.playmode.evvanix.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RoomEvvaNixInviteMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.sun.hisense.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import service.ServiceLocator
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import chatui.ChatFacade
import app.network3.ErrorManager
import display.ScreenUtils

class EvvaNixBindRelationInviteDialog : Dialog {
    private val imageRelationBg: ImageView by lazy { findViewById(R.id.image_relation_bg) }
    private val imageRelationBindGift: KwaiImageView by lazy { findViewById(R.id.image_relation_bind_gift) }
    private val imageUserAvatar: KwaiImageView by lazy { findViewById(R.id.image_user_avatar) }
    private val textUserName: TextView by lazy { findViewById(R.id.text_user_name) }
    private val textInviteTitle: TextView by lazy { findViewById(R.id.text_invite_title) }
    private val textAcceptInvitation: TextView by lazy { findViewById(R.id.text_accept_invitation) }
    private val textRejectInvitation: TextView by lazy { findViewById(R.id.text_reject_invitation) }

    /**
     * Empty until bind() runs; sent as the "inviteId" request parameter.
     */
    private var inviteId: String = ""
    /**
     * Set just before the request and cleared in both result callbacks, so taps during a pending
     * request are ignored.
     */
    private var responded = false
    private var inviteBindUserId: String = ""
    /**
     * The tick shows the value and then decrements it, so the label runs from 60s down to 1s and
     * the 61st tick, about 60 seconds after show(), closes the dialog.
     */
    private var countdown = 60
    /**
     * Bound to the main looper so each tick updates the views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Ticks once per second on the reject button; dismisses the dialog when the countdown runs out
    private val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            if (countdown <= 0) {
                val host = context
                // Dismisses only when the unwrapped host is an Activity that is not finishing, and
                // any exception from dismiss() is swallowed.
                val activity = (if (host is ContextThemeWrapper) {
                    host.baseContext
                } else {
                    null
                }) as? Activity
                if (activity != null && !activity.isFinishing) {
                    try {
                        dismiss()
                    } catch (_: Exception) {
                    }
                }
                // Unregisters here as well because dismiss() may have been skipped above; the tick
                // is not re-posted, so the countdown stops either way.
                val dialog = this@EvvaNixBindRelationInviteDialog
                if (EventBus.getDefault().isRegistered(dialog)) EventBus.getDefault().unregister(dialog)
            } else {
                textRejectInvitation.text = "拒绝 ${countdown}s "
                countdown -= 1
                handler.postDelayed(this, 1000)
            }
        }
    }

    constructor(ctx: Context) : super(ctx, R.style.Theme_Dialog_Translucent) {
        // Registered before any view setup; every close path undoes this through dismiss() or the
        // countdown branch.
        EventBus.getDefault().register(this)
        setContentView(R.layout.ktv_dialog_blind_date_bind_relation_invite)
        // Clips the background's parent container to a rounded rectangle with 16dp corners.
        val imageContainer = imageRelationBg.parent as? ViewGroup
        imageContainer?.clipToOutline = true
        imageContainer?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = ScreenUtils.dpToPx(16f).toFloat()
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        textAcceptInvitation.setOnClickListener {
            // Both buttons drop a tap if it comes too fast or if an answer is already pending.
            if (!ClickThrottle.isFastClick() && !responded) {
                Bundle().apply {
                    putString("invite_bind_user_id", inviteBindUserId)
                    putString("button_name", "同意")
                }.also { KanasReporter.reportOperationTaskWithParams("RECEIVE_BIND_RELATIONSHIP_INVITATION_POPUP_BUTTON", it) }
                sendResponse(true)
            }
        }
        textRejectInvitation.setOnClickListener {
            if (!ClickThrottle.isFastClick() && !responded) {
                Bundle().apply {
                    putString("invite_bind_user_id", inviteBindUserId)
                    putString("button_name", "拒绝")
                }.also { KanasReporter.reportOperationTaskWithParams("RECEIVE_BIND_RELATIONSHIP_INVITATION_POPUP_BUTTON", it) }
                sendResponse(false)
            }
        }
        // Back and outside taps cannot close it; only the buttons, the countdown or the event can.
        setCancelable(false)
        inviteId = ""
        inviteBindUserId = ""
        countdown = 60
    }

    /**
     * Removes every pending tick so none fires after closing; the isRegistered check is needed
     * because this can run more than once, for example after a response and again from the event.
     */
    override fun dismiss() {
        super.dismiss()
        handler.removeCallbacksAndMessages(null)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    fun bind(model: RoomEvvaNixInviteMessageModel): EvvaNixBindRelationInviteDialog {
        this.inviteId = model.inviteId.orEmpty()
        this.inviteBindUserId = model.user.userId.toString()
        val companionTypeId = model.companionType
        val companionName = model.typeName

        // The chat module's relation look (bind-invite card background, colour and agree button) per type
        val profileNavigator = ServiceLocator.get(ChatFacade::class.java)
        // The prefix "邀请你与TA绑定" is 8 characters, so the span starts at the opening bracket; for a
        // 2-character name it covers indices 8 to 12, ending just after the closing bracket.
        val titleText = SpannableStringBuilder("邀请你与TA绑定「$companionName」关系")
        imageRelationBg.setBackgroundResource(profileNavigator.getBadgeRes(companionTypeId))
        val highlightColor = profileNavigator.getColorRes(companionTypeId)
        // Highlights the relation name together with its brackets
        titleText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(context, highlightColor)
            ), 8, 10 + companionName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textAcceptInvitation.setBackgroundResource(profileNavigator.getIconRes(companionTypeId))
        textAcceptInvitation.setTextColor(Color.WHITE)
        textUserName.text = model.user.nickName
        textInviteTitle.text = titleText
        imageUserAvatar.bindUrl(model.user.headUrl)
        imageRelationBindGift.bindUrl(model.keepsakeInfo.icon)
        return this
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRunning(event: PrileTecRunningEvent) {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Full width and wrapped height (-1 and -2), set in onStart once the window exists.
        window?.setLayout(-1, -2)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Asks the accept button for a new layout each time the window gains focus.
            textAcceptInvitation.requestLayout()
        }
    }

    override fun show() {
        super.show()
        // The first tick runs at once, so the label shows 60s right after the dialog appears.
        handler.post(countdownRunnable)
    }

    fun markResponded() {
        responded = true
    }

    fun clearResponded() {
        responded = false
    }

    @SuppressLint("CheckResult")
    fun sendResponse(agree: Boolean) {
        // Marked before the request starts so no second answer can be sent while this one is in
        // flight.
        markResponded()
        IxreNixDataClient.dataClient.postCompanionAction(
            if (agree) "agree" else "reject",
            hashMapOf<String, Any>().apply {
                put("inviteId", inviteId)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Clears the flag before closing; the rest of this callback depends on which
                    // answer was sent.
                    clearResponded()
                    dismiss()
                    if (agree) {
                        val topActivity = HisenseActivityManager.getTopActivity()
                        // If the top activity is already a LiveRoomActivity, nothing more is
                        // opened.
                        if (topActivity is LiveRoomActivity) {
                            return@subscribe
                        }
                        IxreNixManager.getInstance().openLiveRoom()
                    } else {
                        ToastUtil.showToast("已拒绝邀请")
                    }
                }, {
                    // On failure the error goes to ErrorManager and the dialog still closes, so
                    // the invite cannot be answered again from here.
                    clearResponded()
                    ErrorManager.handleError(it)
                    dismiss()
                })
    }
}
