/*
 * Shows a non-cancelable reward dialog that leads the user to publish. bindInfo sets the tip
 * visibility, the current user's avatar and the coin text. Each button, behind ClickThrottle,
 * calls requestReceive with accept or reject and logs an analytics event labelled with that
 * button's text. requestReceive shows a progress dialog on the host and sends the claim on the io
 * scheduler, then handles the reply on the main thread. On success it dismisses the dialog, closes
 * the MusicPanel and, if the user accepted, routes to the ktv tab in a new task. On failure it
 * hides the progress dialog and passes the error to ErrorManager.
 */
package com.zalmevik.features.produce.entrance.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import app.util6.ClickThrottle
import app.bonus.api.BonusManager
import app.editor.api.MusicPanel
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager

/**
 * ctx serves two roles: the progress dialog, which only works when ctx is a BaseActivity, and the
 * navigation target after a successful accept.
 */
class LeadToProduceDialog(val ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private val imageBarrageTips: ImageView by lazy { findViewById(R.id.image_barrage_tips) }
    private val imageUserAvatar: KwaiImageView by lazy { findViewById(R.id.image_user_avatar) }
    private val textDesc: TextView by lazy { findViewById(R.id.text_desc) }
    private val imageReceive: ImageView by lazy { findViewById(R.id.image_receive) }
    private val textRejectReceive: TextView by lazy { findViewById(R.id.text_reject_receive) }
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        setContentView(R.layout.entrance_dialog_lead_to_produce)
        imageReceive.setOnClickListener(::onReceiveClick)
        textRejectReceive.setOnClickListener(::onDeclineClick)
        setCancelable(false)
    }

    private fun onReceiveClick(view: View) {
        if (!ClickThrottle.isFastClick()) {
            requestReceive(true)
            // The event is logged as soon as the request starts rather than after it succeeds, so
            // it records the tap even when the claim later fails.
            val map = Bundle()
            map.putString("button_name", "收下，去发作品啦")
            Analytics.logEvent("LEAD_FIRST_PUBLISH_AWARD_POPUP", map)
        }
    }

    private fun onDeclineClick(view: View) {
        if (!ClickThrottle.isFastClick()) {
            requestReceive(false)
            val map = Bundle()
            map.putString("button_name", "谢啦，我不需要")
            Analytics.logEvent("LEAD_FIRST_PUBLISH_AWARD_POPUP", map)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindInfo(finish: Int, coin: Int): LeadToProduceDialog {
        // Only finish == 1 shows the barrage tip; any other value hides it.
        imageBarrageTips.visibility = if (finish == 1) View.VISIBLE else View.GONE
        imageUserAvatar.bindUrl(ServiceLocator.get(UserProfileProvider::class.java).getAvatar())
        // With coin 0, textDesc keeps the text from the layout; with coin 50, for example, it
        // shows "+50".
        if (coin != 0) {
            textDesc.text = "+$coin"
        }
        return this
    }

    /**
     * Does nothing when ctx isn't a BaseActivity, and the request then runs without a progress
     * dialog.
     */
    private fun showProgress() {
        (ctx as? BaseActivity)?.showProgressDialog(false)
    }

    private fun dismissProgress() {
        (ctx as? BaseActivity)?.dismissProgressDialog()
    }

    override fun onStart() {
        super.onStart()
        window?.apply { setLayout(-1, -2) }
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            imageReceive.requestLayout()
        }
    }

    @SuppressLint("CheckResult")
    fun requestReceive(accept: Boolean) {
        showProgress()
        // The action string is "accept" or "reject", and the parameter map is always empty.
        BonusManager.getInstance().api.claimBonus(if (accept) "accept" else "reject", HashMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    //返回结果
                    dismissProgress()
                    // The dialog only closes here, on success. Until the reply arrives, the dialog
                    // and its buttons remain on screen.
                    dismiss()
                    ServiceLocator.get(MusicPanel::class.java).close()
                    if (accept) {
                        // Routing goes through a link with FLAG_ACTIVITY_NEW_TASK and carries the
                        // ktv tab uri as an extra. It uses ctx rather than the dialog, which has
                        // already been dismissed.
                        ServiceLocator.build("hisense://app/link")
                                .withInt("router_start_activity_flags", Intent.FLAG_ACTIVITY_NEW_TASK)
                                .withString("router_request_build_uri", "imv://tab/ktv")
                                .navigate(ctx)
                    }
                }, {
                    // On error the dialog stays open, so the user can tap either button again.
                    dismissProgress()
                    //返回异常
                    ErrorManager.handleError(it)
                })
    }
}
