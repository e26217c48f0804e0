/*
 * Shows a translucent dialog whose text supports tappable links and whose action view runs the
 * caller's callback and then closes the dialog. The two text views are found lazily by companion
 * helpers, on first use in init after setContentView. While attached to a window the dialog is
 * registered on the default EventBus, and any of three invite or battle-info messages dismisses
 * it; detaching unregisters it. Every method first asks PatchProxy and returns its value, or stops
 * early, when PatchProxy handles the call.
 */
package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.zalmevik.framework.common.tools.modules.base.log.LogManager
import com.kwai.hisense.live.data.model.message.RalraVexInviteMessageModel
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.data.model.message.IxreNixBattleInfoMessageModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RalraVexProtocolDialog(
    val ctx: Context,
    invoker: () -> Unit
) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private val logTag = "IxreNixRalraVexProtocolDialog"

    /**
     * Lazy, so the lookup waits until first access in init, after setContentView has inflated the
     * layout; a lookup made earlier would find no view.
     */
    private val textContentHolder = lazy {
        findTextContent(this)
    }

    private val textContent: TextView
        get() {
            // PatchProxy.apply returns the PatchProxyResult class object as a marker when it
            // leaves the call alone; any other value is cast and returned instead of the lazy
            // lookup.
            val result = PatchProxy.apply(null, this, RalraVexProtocolDialog::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return textContentHolder.value
        }

    private val tipsActionHolder = lazy {
        findTipsActionView(this)
    }

    private val tipsActionView: TextView
        get() {
            val result = PatchProxy.apply(null, this, RalraVexProtocolDialog::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            return tipsActionHolder.value
        }

    init {
        setContentView(R.layout.ktv_dialog_live_pk_protocol)
        // LinkMovementMethod lets link spans inside the content text respond to taps.
        textContent.movementMethod = LinkMovementMethod.getInstance()
        tipsActionView.setOnClickListener { view ->
            if (PatchProxy.applyVoidThreeRefsWithListener(
                    invoker, this, view, null, RalraVexProtocolDialog::class.java, "11"
                )
            ) {
                return@setOnClickListener
            }
            // The callback runs first and the dialog closes afterwards, so the callback runs while
            // the dialog is still up; this point is reached only when PatchProxy did not take over
            // the click.
            invoker.invoke()
            dismiss()
            PatchProxy.onMethodExit(RalraVexProtocolDialog::class.java, "11")
        }
        // A tap outside the dialog window cancels and closes it.
        setCanceledOnTouchOutside(true)
    }

    override fun onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, RalraVexProtocolDialog::class.java, "3")) {
            return
        }
        super.onAttachedToWindow()
        // Registration is tied to attachment, so messages reach this dialog only while it is in a
        // window; onDetachedFromWindow undoes it.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(model: RalraVexInviteRespMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, RalraVexProtocolDialog::class.java, "4")) {
            return
        }
        dismiss()
    }

    @Subscribe
    fun onEvent(model: IxreNixBattleInfoMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, RalraVexProtocolDialog::class.java, "5")) {
            return
        }
        dismiss()
    }

    @Subscribe
    fun onEvent(model: RalraVexInviteMessageModel) {
        if (PatchProxy.applyVoidOneRefs(model, this, RalraVexProtocolDialog::class.java, "6")) {
            return
        }
        dismiss()
    }

    override fun dismiss() {
        if (PatchProxy.applyVoid(null, this, RalraVexProtocolDialog::class.java, "7")) {
            return
        }
        // Logs whether the dialog is showing and which context class owns it, before any attempt
        // to close it.
        LogManager.info(
            logTag,
            "dialog is Showing ${this.isShowing}, activity is ${ctx?.javaClass?.simpleName}"
        )
        try {
            // Skipping super when not showing, and logging instead of rethrowing any exception,
            // lets several events and the click all call dismiss without failing.
            if (this.isShowing) {
                super.dismiss()
            }
        } catch (e: Exception) {
            LogManager.errorWithThrowable(e, "dismiss failed, maybe not showing")
        }
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, RalraVexProtocolDialog::class.java, "8")) {
            return
        }
        super.onDetachedFromWindow()
        // Unregisters only when registered, for example not when onAttachedToWindow returned early
        // through PatchProxy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {

        /**
         * Takes the dialog as a parameter because it lives in the companion; returns PatchProxy's
         * value if it handles the call, otherwise the text_content view.
         */
        private fun findTextContent(dialog: RalraVexProtocolDialog): TextView {
            val result = PatchProxy.applyOneRefsWithListener(
                dialog, null, RalraVexProtocolDialog::class.java, "9"
            )
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            val view = dialog.findViewById<TextView>(R.id.text_content)
            PatchProxy.onMethodExit(RalraVexProtocolDialog::class.java, "9")
            return view
        }

        private fun findTipsActionView(dialog: RalraVexProtocolDialog): TextView {
            val result = PatchProxy.applyOneRefsWithListener(
                dialog, null, RalraVexProtocolDialog::class.java, "10"
            )
            if (result != PatchProxyResult::class.java) {
                return result as TextView
            }
            val view = dialog.findViewById<TextView>(R.id.view_closable_tips_action)
            PatchProxy.onMethodExit(RalraVexProtocolDialog::class.java, "10")
            return view
        }

    }
}
