/*
 * Shows the given layout as a translucent dialog that back press and outside touches cannot close,
 * so only its close-tips view dismisses it.
 */
package com.kwai.hisense.live.module.room.rank.ui

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.kwai.sun.hisense.R

class RoomRankHelpDialog constructor(ctx: Context, resId: Int) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * Lazily resolved on first use in init, which comes after setContentView, so the lookup finds
     * the inflated view.
     */
    private val viewClosableTipsAction: TextView by lazy { findViewById(R.id.view_closable_tips_action) }

    init {
        setContentView(resId)
        viewClosableTipsAction.setOnClickListener { dismiss() }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
