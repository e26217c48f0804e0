/*
 * Shows a translucent dialog built from a caller-given layout, which its action view dismisses;
 * back presses and outside taps do not.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.kwai.sun.hisense.R

class ClosableTipsDialog(ctx: Context, layoutId: Int) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {
    private val actionView by lazy { findViewById<TextView>(R.id.view_closable_tips_action) }

    init {
        // This must come first because actionView is looked up lazily, so the layout has to be
        // set, and has to contain view_closable_tips_action, before the listener is attached
        // below.
        setContentView(layoutId)
        actionView.setOnClickListener { dismiss() }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
