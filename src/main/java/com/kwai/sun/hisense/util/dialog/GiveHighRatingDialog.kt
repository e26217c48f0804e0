/*
 * A non-cancelable rating prompt with three exits. The ok button fires a VIEW intent on a market
 * URI and shows a toast if starting it throws. The complaint view builds share parameters aimed at
 * the official chat user and hands them, with the hosting activity, to the chat service. The close
 * view only logs. Each path logs its choice to EventLogger and then dismisses the dialog.
 */
package com.kwai.sun.hisense.util.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import analytics.events.EventLogger
import app.audio.buffer.ShareParams
import app.util6.AppContextHolder
import chatui.ChatFacade
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import service.ServiceLocator

class GiveHighRatingDialog(ctx: Context) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    /**
     * These lazy lookups rely on setContentView having run first in init; resolved before that,
     * they would find no views.
     */
    val okButton: TextView by lazy { findViewById<TextView>(R.id.tv_give_high_rating_ok) }
    val complaintView: TextView by lazy { findViewById<TextView>(R.id.tv_give_high_rating_complaint) }
    val closeView: ImageView by lazy { findViewById<ImageView>(R.id.tv_give_high_rating_close) }

    init {
        setContentView(R.layout.dialog_give_high_rating)
        okButton.setOnClickListener { view ->
            EventLogger.logGuideEvaluatePopupClick("praise")
            // Starting the intent throws when no installed app handles the market scheme; the
            // catch turns that into a toast, and dismiss still runs afterwards.
            try {
                val uri = Uri.parse(
                    "market://details?id=" + AppContextHolder.token + "&th_name=need_comment"
                )
                val intent = Intent("android.intent.action.VIEW", uri)
                ctx.startActivity(intent)
            } catch (e: Exception) {
                ToastUtil.showToast("未安装任何市场应用，请安装后重试")
            }
            dismiss()
        }
        complaintView.setOnClickListener { view ->
            EventLogger.logGuideEvaluatePopupClick("tucao")

            val params = ShareParams.Builder()
                .targetId(User.OFFICIAL_CHAT_USER.userId)
                .from("0")
                .visible(false)
                .sceneType("")
                .build()
            val chatFacade = ServiceLocator.getService<ChatFacade>(
                ChatFacade::class.java
            )

            // The cast requires the dialog to be built with an Activity context; any other Context
            // throws ClassCastException here, before dismiss runs.
            chatFacade.registerListener(ctx as Activity, params)
            dismiss()
        }
        closeView.setOnClickListener { view ->
            EventLogger.logGuideEvaluatePopupClick("close")
            dismiss()
        }
        // Back presses and outside taps cannot close it, so the three views are the only way out.
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the window is full width and as tall as its content each time it
        // is shown.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            okButton.requestLayout()
        }
    }
}
