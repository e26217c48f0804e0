/*
 * Asks the user to accept or reject the other side's request to quit a battle. bind supplies the
 * apply id, the battle id and the starting countdown, so it belongs before show. show starts a
 * once-per-second tick on a main-thread handler that updates the reject label and closes the
 * dialog when the count reaches zero. Either button sends an accept or reject request carrying
 * battleId, applyId and the current room id, and the dialog closes whether the request succeeds or
 * fails. The dialog listens on EventBus from construction until dismiss, and an invite response or
 * a running event also closes it.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.ViewGroup.LayoutParams
import android.widget.TextView
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitApplyModel
import com.kwai.sun.hisense.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util6.ClickThrottle
import app.network3.ErrorManager
import app.logging2.Logger2

/**
 * 大厅PK——收到对方退出申请
 */
class KtvRalraVexQuitApplyDialog(ctx: Context) :
    Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val textAcceptInvitation by lazy {
        findViewById<TextView>(R.id.text_accept_invitation)
    }
    private val textRejectInvitation by lazy {
        findViewById<TextView>(R.id.text_reject_invitation)
    }
    private val textTitle by lazy {
        findViewById<TextView>(R.id.text_invite_title)
    }

    /**
     * The EventBus registration made here lasts until dismiss() or the countdown's end
     * unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
        setContentView(R.layout.ktv_dialog_hall_battle_receive_quit_apply)
        textAcceptInvitation.setOnClickListener {
            // A tap that ClickThrottle reports as a fast click is dropped, so a double tap sends
            // one request.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            requestForReceive(true)
        }
        textRejectInvitation.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            requestForReceive(false)
        }
        setCancelable(false)
    }

    /**
     * This is the number of seconds left. It stays 15 unless bind sets it from remainMs, and each
     * tick reads and lowers it.
     */
    private var countdown = 15
    /**
     * The handler is bound to the main looper, so ticks can touch views. dismiss clears every
     * callback posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Both values stay empty until bind is called, and a null applyId from the model is stored as
     * an empty string.
     */
    private var applyId = ""
    private var battleId = ""

    override fun dismiss() {
        super.dismiss()
        // Removing every pending callback stops the countdown, so a tick posted earlier cannot run
        // after the dialog has closed.
        handler.removeCallbacksAndMessages(null)
        val eventBus = EventBus.getDefault()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    override fun onStart() {
        super.onStart()
        window?.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textAcceptInvitation.requestLayout()
        }
    }

    // Ticks once per second; dismisses the dialog when the countdown runs out
    private val countdownRunnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // The check comes before the label update. With a countdown of 3, the label shows 3, 2
            // and then 1, and the fourth tick closes the dialog.
            if (countdown <= 0) {
                // Dismisses only when the base context is a live Activity, else only leaves the
                // event bus; either way the tick returns without re-posting.
                val context = (context as? ContextThemeWrapper)?.getBaseContext() as? Activity
                if (context != null && !context.isFinishing()) {
                    try {
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else if (EventBus.getDefault().isRegistered(this@KtvRalraVexQuitApplyDialog)) {
                    EventBus.getDefault().unregister(this@KtvRalraVexQuitApplyDialog)
                }
                return
            }
            // The reject button also serves as the countdown display.
            textRejectInvitation.text = "拒绝(${countdown})"
            countdown--
            handler.postDelayed(this, 1000L)
        }
    }

    override fun show() {
        super.show()
        // post runs the first tick at once instead of after a one-second delay.
        handler.post(this.countdownRunnable)
    }

    fun bind(model: IxreNixBattleQuitApplyModel, battleId: String): KtvRalraVexQuitApplyDialog {
        // Integer division turns 14500 ms into 14 seconds. Any value under 1000 ms gives 0, so the
        // first tick closes the dialog.
        countdown = model.remainMs.toInt() / 1000
        applyId = model.applyId ?: ""
        this.battleId = battleId
        // Returning this lets a caller chain bind and show.
        return this
    }

    private fun requestForReceive(isAccept: Boolean) {
        val params = hashMapOf<String, Any>().apply {
            put("battleId", battleId)
            put("applyId", applyId)
            // The room id is read when the request is sent, not when the dialog is bound.
            put("roomId", IxreNixManager.getInstance().roomId)
        }
        val api = if (isAccept) {
            IxreNixDataClient.dataClient.acceptBattleStop(params)
        } else {
            IxreNixDataClient.dataClient.rejectBattleStop(params)
        }

        // The request runs on the io scheduler, and results come back on the main thread, where
        // dismiss and the views are touched.
        api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both outcomes call dismiss, which also stops the countdown and unregisters from
                // EventBus.
                dismiss()
                Logger2.warn("hall battle quit requestForReceive success: $isAccept  applyId:$applyId")
            }, {
                Logger2.warn("hall battle quit requestForReceive fail:  applyId:$applyId  ${it?.message}")
                ErrorManager.handleError(it)
                dismiss()
            })
    }

    @Subscribe
    fun onEvent(model: RalraVexInviteRespMessageModel) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRunning(event: PrileTecRunningEvent) {
        dismiss()
    }

}
