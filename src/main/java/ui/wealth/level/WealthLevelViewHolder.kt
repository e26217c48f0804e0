/*
 * Draws one level on a wealth level track: its name, plus either a mini dot or a larger dot
 * colored from the level's hex text color. bindLevel picks one of three looks from whether the
 * item's grade equals currentGrade and whether levelIndex equals totalNum. leftLine and rightLine
 * are left public for outside code to set.
 */
package ui.wealth.level

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setOvalBackground
import app.ui.util.setSolidBackground
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthLevelInfo
import display.ScreenUtils

class WealthLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val leftLine = itemView.findViewById<View>(R.id.view_left_line)
    val rightLine = itemView.findViewById<View>(R.id.view_right_line)
    private val dotView = itemView.findViewById<View>(R.id.view_dot)
    private val dotMiniView = itemView.findViewById<View>(R.id.view_dot_mini)
    private val nameText = itemView.findViewById<TextView>(R.id.tv_name)

    fun bindLevel(item: WealthLevelInfo, levelIndex: Int, currentGrade: Int, totalNum: Int) {
        nameText.text = item.gradeName
        // A null grade counts as not current.
        if (item.grade == null || item.grade!! != currentGrade) {
            // When not current, the entry whose index equals totalNum gets the large dot drawn as
            // a 1dp ring in the level color on a transparent fill.
            if (levelIndex == totalNum) {
                dotMiniView.visibility = View.INVISIBLE
                dotView.visibility = View.VISIBLE
                // gradeTextColor is a hex string without '#'; null falls back to "ffffff", giving
                // white.
                nameText.setTextColor(Color.parseColor("#" + (item.gradeTextColor ?: "ffffff")))
                dotView.setOvalBackground(
                    ScreenUtils.dpToPx(20f),
                    Color.TRANSPARENT,
                    ScreenUtils.dpToPx(1f),
                    Color.parseColor("#" + (item.gradeTextColor ?: "ffffff"))
                )
            } else {
                // Other non-current levels use half-transparent white text and show only the mini
                // dot.
                nameText.setTextColor(Color.parseColor("#7fffffff"))
                dotMiniView.visibility = View.VISIBLE
                dotView.visibility = View.INVISIBLE
            }
        } else {
            // The current grade gets the large dot filled solid with the level color.
            dotMiniView.visibility = View.INVISIBLE
            dotView.visibility = View.VISIBLE
            nameText.setTextColor(Color.parseColor("#" + (item.gradeTextColor ?: "ffffff")))
            dotView.setSolidBackground(ScreenUtils.dpToPx(20f), Color.parseColor("#" + (item.gradeTextColor ?: "ffffff")))
        }
    }
}
