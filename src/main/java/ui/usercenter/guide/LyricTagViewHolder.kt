/*
 * Builds nine single-line lyric rows in the inherited container, each white 7sp text with a
 * leading marker icon. The base bind later fills these rows and hides the unused ones.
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

class LyricTagViewHolder(itemView: View) : GuideMusicViewHolder(itemView) {
    init {
        lineCount = 9
        for (i in 0 until lineCount) {
            val lineTextView = TextView(itemView.context)
            lineTextView.textSize = 7f
            lineTextView.setTextColor(Color.WHITE)
            // One line with an end ellipsis keeps a long lyric from wrapping and pushing later
            // rows out of place.
            lineTextView.maxLines = 1
            lineTextView.ellipsize = TextUtils.TruncateAt.END
            lineTextView.setPadding(0.dpToPxRoundedInt(), 0, 0, 4.dpToPxRoundedInt())
            // Rows 0 to 3 get the selected marker and rows 4 to 8 the unselected one.
            lineTextView.setCompoundDrawablesWithIntrinsicBounds(
                ResourceUtils2.getDrawable(
                    itemView.context,
                    if (i < 4) R.drawable.uc_ic_user_works_template_select else R.drawable.uc_ic_user_works_template_un_select
                ), null, null, null
            )
            lyricContainer.addView(lineTextView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }
}
