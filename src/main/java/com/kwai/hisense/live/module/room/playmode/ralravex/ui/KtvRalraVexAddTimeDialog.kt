/*
 * Shows a non-cancellable prompt asking the user to accept or reject the other side's request to
 * extend a PK, with a per-second countdown on the reject button. bind must run before show, so
 * that the countdown, minutes and ids come from the apply. show then starts countdownTask on the
 * main-thread handler. Every close goes through dismiss, which stops the handler and leaves the
 * event bus; a button's network reply, the timer or either subscribed event can trigger it.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.WindowManager
import android.widget.TextView
import ktv.RoomMember
import app.util6.ClickThrottle
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.service.IxreNixDataClient
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRunningEvent
import com.kwai.sun.hisense.R
import app.network3.ErrorManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class KtvRalraVexAddTimeDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val textAcceptInvitation: TextView by lazy { findViewById<TextView>(R.id.text_accept_invitation) }
    private val textRejectInvitation: TextView by lazy { findViewById<TextView>(R.id.text_reject_invitation) }
    private val textTitle: TextView by lazy { findViewById<TextView>(R.id.text_invite_title) }

    private var countdownSeconds = 15

    /**
     * Main-looper handler shared by show, countdownTask and dismiss.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Ticks once per second on the reject button; dismisses the dialog when the countdown runs out.
    private val countdownTask = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // At zero the dialog is dismissed only while the host activity is still alive, and any
            // failure from dismiss is swallowed. Otherwise it only leaves the event bus.
            if (countdownSeconds <= 0) {
                val activity = (context as? ContextThemeWrapper)?.baseContext as? Activity
                if (activity != null && !activity.isFinishing) {
                    try {
                        dismiss()
                    } catch (e: Exception) {
                    }
                } else if (EventBus.getDefault().isRegistered(this@KtvRalraVexAddTimeDialog)) {
                    EventBus.getDefault().unregister(this@KtvRalraVexAddTimeDialog)
                }
                return
            }

            // The label shows the value before it is decremented. Starting at 15 it reads 15, 14 …
            // 1, and the next run finds 0 and closes, about 15 seconds after show.
            textRejectInvitation.setText("拒绝(${countdownSeconds})")

            countdownSeconds = countdownSeconds - 1
            handler.postDelayed(this, 1000L)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Drops any pending tick; otherwise the task would keep reposting until zero and call
        // dismiss again.
        handler.removeCallbacksAndMessages(null)
        // dismiss can run more than once (timer, reply, events), so unregistering is guarded by
        // isRegistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    var addTimeMinutes = 0
    private var applyId = ""
    private var battleId = ""

    /**
     * The add-time apply as the push hands it on (RoomBattleAddTimeApplyHandler): name is the
     * apply id, joinTime the added duration in ms and updateTime the remaining ms.
     */
    fun bind(model: RoomMember, battleId: String): KtvRalraVexAddTimeDialog {
        // Integer division truncates: updateTime 15000 gives 15 seconds, joinTime 300000 gives 5
        // minutes, and 90000 would give 1.
        this.countdownSeconds = model.updateTime.toInt() / 1000
        this.addTimeMinutes = model.joinTime.toInt() / 60000
        this.textTitle.text = "对方申请PK加时${addTimeMinutes}分钟，是否同意?"
        // A null name leaves applyId empty.
        this.applyId = model.name ?: ""
        this.battleId = battleId
        return this
    }

    /**
     * Any invite-response message closes the dialog, whatever its content; with the default thread
     * mode it arrives on the posting thread.
     */
    @Subscribe
    fun onEvent(model: RalraVexInviteRespMessageModel) {
        dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkRunning(event: PrileTecRunningEvent) {
        dismiss()
    }

    init {
        // The dialog registers on construction, and unregisters on dismiss or when the timer ends.
        EventBus.getDefault().register(this)

        // Must come before the listeners below, because the lazy views call findViewById on first
        // access and need the layout in place.
        setContentView(R.layout.ktv_dialog_hall_battle_receive_add_time)

        textAcceptInvitation.setOnClickListener {
            // Rapid repeat taps are ignored, so one choice sends one request.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            requestForReceive(true)
        }

        textRejectInvitation.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            requestForReceive(false)
        }

        // Back and outside taps cannot close the dialog; only the buttons, the timer and the
        // events can.
        setCancelable(false)
    }

    private fun requestForReceive(accept: Boolean) {

        val params = HashMap<String, Any>()
        params["battleId"] = battleId
        params["applyId"] = applyId
        params["roomId"] = IxreNixManager.getInstance().roomId

        val observable = (if (accept) {
            IxreNixDataClient.dataClient.acceptBattleAddTime(params)
        } else {
            IxreNixDataClient.dataClient.rejectBattleAddTime(params)
        })

        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success and failure both close the dialog, so a failed reply does not leave
                    // the prompt open; the failure is first handed to ErrorManager.
                    dismiss()
                    Logger2.warn("hall battle addTime requestForReceive success: $accept  applyId:$applyId")
                },
                {
                    Logger2.warn("hall battle addTime requestForReceive fail:  applyId:$applyId  ${it?.message}")
                    ErrorManager.handleError(it)
                    dismiss()
                }
            )
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, once the window exists, so the dialog spans the screen width and
        // wraps its height.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            textAcceptInvitation.requestLayout()
        }
    }

    override fun show() {
        super.show()

        handler.post(countdownTask)
    }
}
