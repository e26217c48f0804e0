/*
 * Shows a translucent help dialog with an optional tips block that stays hidden until setTips
 * receives non-empty text.
 */
package com.kwai.sun.hisense.util.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.kwai.sun.hisense.R

class MusicRankHelpDialog(ctx: Context) : Dialog(ctx, R.style.Theme_Dialog_Translucent) {

    /**
     * These views are looked up lazily on first use, so that first use must come after
     * setContentView in init, or the lookup finds no view.
     */
    private val constraintKwaiTipsContent: ConstraintLayout by lazy { findViewById(R.id.constraint_kwai_tips_content) }
    private val textKwaiTipsContent: TextView by lazy { findViewById(R.id.text_kwai_tips_content) }
    private val viewClosableTipsAction: TextView by lazy { findViewById(R.id.view_closable_tips_action) }

    init {
        setContentView(R.layout.dialog_music_rank_help)

        constraintKwaiTipsContent.visibility = View.GONE

        viewClosableTipsAction.setOnClickListener { dismiss() }

        // Back presses and outside taps do not close the dialog, so the action view's dismiss is
        // the only user-driven way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Returns this dialog so calls can be chained. Null or empty tips hide the block but keep the
     * old text: for example, setTips("a") followed by setTips("") hides the block, and "a" is
     * still in the text view.
     */
    fun setTips(tips: String?): MusicRankHelpDialog {
        if (tips.isNullOrEmpty()) {
            constraintKwaiTipsContent.visibility = View.GONE
        } else {
            constraintKwaiTipsContent.visibility = View.VISIBLE
            textKwaiTipsContent.text = tips
        }
        return this
    }
}
