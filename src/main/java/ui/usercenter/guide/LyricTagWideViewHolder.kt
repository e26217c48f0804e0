/*
 * Builds six single-line lyric rows in the inherited container, each white 7sp text with a leading
 * marker icon, for a wider layout. The base bind fills these rows from the lyric text and hides
 * any beyond the available lines.
 */
package ui.usercenter.guide

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import app.util4.ResourceUtils2
import app.ui.util.dpToPxRoundedInt
import com.kwai.sun.hisense.R

/**
 * 歌词标签，六行
 */
class LyricTagWideViewHolder(itemView: View) : GuideMusicViewHolder(itemView) {
    init {
        // lineCount has to match the six rows added here so the base bind can hide them by index.
        lineCount = 6
        for (i in 0 until lineCount) {
            val lineTextView = TextView(itemView.context)
            lineTextView.textSize = 7f
            lineTextView.setTextColor(Color.WHITE)
            lineTextView.maxLines = 1
            lineTextView.ellipsize = TextUtils.TruncateAt.END
            lineTextView.maxLines = 1
            lineTextView.ellipsize = TextUtils.TruncateAt.END
            lineTextView.setPadding(0, 0, 0, 4.dpToPxRoundedInt())
            // Of the six rows, indices 0 to 3 get the selected marker and 4 to 5 the unselected
            // one.
            lineTextView.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils2.getDrawable(
                    itemView.context,
                    if (i < 4) R.drawable.uc_ic_user_works_template_select else R.drawable
                        .uc_ic_user_works_template_un_select
                ), null, null, null
            )
            lyricContainer.addView(lineTextView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
