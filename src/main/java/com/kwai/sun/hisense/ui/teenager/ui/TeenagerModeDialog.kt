/*
 * Shows a full-width dialog anchored to the bottom of the screen, offering three choices: turn on
 * teenager mode, continue as a parent, or close. Each click listener forwards to a static handler
 * in the companion object and passes the dialog itself, so the handler can dismiss it. The teen
 * and parent handlers both log the choice and write the same preference flag before dismissing.
 * The teen path then opens TeenagerModeActivity, while the parent path runs the caller's callback
 * and switches teenager mode off.
 */
package com.kwai.sun.hisense.ui.teenager.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.util.TeenagerModeManager
import analytics.events.EventLogger
import user.prefs.UserAssistPrefs

class TeenagerModeDialog(ctx: Context, callback: () -> Unit)
    : Dialog(ctx, R.style.BottomThemeDialog) {

    /**
     * These lazy lookups resolve on first access, which happens in init after setContentView;
     * reading them earlier would search an empty dialog and find no views.
     */
    private val tvTeenagerModeTeen by lazy { findViewById<TextView>(R.id.tv_teenager_mode_teen) }
    private val tvTeenagerModeAdult by lazy { findViewById<TextView>(R.id.tv_teenager_mode_adult) }
    private val imageTeenagerModeClose by lazy { findViewById<ImageView>(R.id.image_teenager_mode_close) }

    init {
        setContentView(R.layout.dialog_teenager_mode)
        tvTeenagerModeTeen.setOnClickListener { onTeenagerModeClick(this, ctx, it) }
        tvTeenagerModeAdult.setOnClickListener { onParentClick(this, callback, it) }
        imageTeenagerModeClose.setOnClickListener { onCloseClick(this, it) }
        // Back presses and outside taps cannot dismiss the dialog, so one of the three controls
        // must be used.
        setCancelable(false)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this,
                        TeenagerModeDialog::class.java, "4")
        ) {
            return
        }
        super.onStart()
        // Width fills the screen and height wraps the layout; together with the gravity below,
        // this pins the dialog to the bottom edge.
        if (window != null) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (window != null) {
            window!!.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (PatchProxy.isSupport(TeenagerModeDialog::class.java) && PatchProxy.applyVoidOneRefs(
                        hasFocus, this,
                        TeenagerModeDialog::class.java, "5")
        ) {
            return
        }
        // Only gaining focus triggers a relayout of the teen button; losing focus does nothing.
        if (hasFocus) {
            tvTeenagerModeTeen.requestLayout()
        }
    }

    companion object {

        @JvmStatic
        fun onTeenagerModeClick(dialog: TeenagerModeDialog, context: Context, v: View) {
            if (PatchProxy.applyVoidThreeRefsWithListener(dialog, context, v, null, TeenagerModeDialog::class.java, "6")) {
                return
            }
            EventLogger.logTeenagerStylePopupClick("开启青少年模式")
            UserAssistPrefs.getInstance().setShouldShowTeenagerModeDialog(true)
            dialog.dismiss()
            context.startActivity(Intent(context, TeenagerModeActivity::class.java))
            PatchProxy.onMethodExit(TeenagerModeDialog::class.java, "6")
        }

        @JvmStatic
        fun onParentClick(dialog: TeenagerModeDialog, callback: () -> Unit, v: View) {
            if (PatchProxy.applyVoidThreeRefsWithListener(dialog, callback, v, null, TeenagerModeDialog::class.java, "7")) {
                return
            }
            EventLogger.logTeenagerStylePopupClick("我是家长")
            UserAssistPrefs.getInstance().setShouldShowTeenagerModeDialog(true)
            dialog.dismiss()
            // The callback runs after dismiss and before teenager mode is switched off.
            callback.invoke()

            TeenagerModeManager.switchTeenagerMode(false)
            PatchProxy.onMethodExit(TeenagerModeDialog::class.java, "7")
        }

        @JvmStatic
        fun onCloseClick(dialog: TeenagerModeDialog, v: View) {
            if (PatchProxy.applyVoidTwoRefsWithListener(dialog, v, null, TeenagerModeDialog::class.java, "8")) {
                return
            }
            dialog.dismiss()
            PatchProxy.onMethodExit(TeenagerModeDialog::class.java, "8")
        }
    }

}
