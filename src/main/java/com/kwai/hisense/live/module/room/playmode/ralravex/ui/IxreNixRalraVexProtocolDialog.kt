/*
 * Shows a translucent dialog whose text content responds to link taps and whose action view runs
 * the caller's invoker callback before closing. While attached to a window it listens on the
 * default EventBus, and any of three invite or battle-info messages closes it. Its dismiss
 * override calls through only while the dialog is showing, and it logs any exception instead of
 * rethrowing. Because of this, repeated closes from a click and several events do not crash.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import log.LogUtils2
import com.kwai.hisense.live.data.model.message.RalraVexInviteMessageModel
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IxreNixRalraVexProtocolDialog(private val ctx: Context,
    invoker: () -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    private val logTag = "IxreNixRalraVexProtocolDialog"

    private val textContent by lazy {
        findViewById<TextView>(R.id.text_content)
    }
    private val viewClosableTipsAction by lazy {
        findViewById<TextView>(R.id.view_closable_tips_action)
    }

    init {
        setContentView(R.layout.ktv_dialog_live_pk_protocol)
        // Without LinkMovementMethod, link spans in the content would render but would not react
        // to taps.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        viewClosableTipsAction.setOnClickListener {
            // The caller's action runs first and the dialog closes afterwards, in the same click.
            invoker()
            dismiss()
        }
        setCanceledOnTouchOutside(true)
    }

    override fun dismiss() {
        LogUtils2.infoTagged(logTag, "dialog is Showing $isShowing, activity is ${ctx.javaClass.simpleName}")
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            LogUtils2.errorWithThrowable("dismiss failed, maybe not showing", e)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This registration is paired with the unregister in onDetachedFromWindow, so the events
        // below reach the dialog only while it has a window.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Subscribers without a thread mode run on the posting thread, so these dismiss calls happen
     * on whatever thread posts the message.
     */
    @Subscribe
    fun onEvent(model: RalraVexInviteRespMessageModel) {
        dismiss()
    }

    @Subscribe
    fun onEvent(model: IxreNixBattleInfoMessageModel) {
        dismiss()
    }

    @Subscribe
    fun onEvent(model: RalraVexInviteMessageModel) {
        dismiss()
    }

}
