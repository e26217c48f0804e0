/*
 * Header row showing weekly medal progress: a gradient progress bar, a tip line, and one
 * MetalConstraintLayout per medal added to a linear list. A null MedalInfo leaves the row as it
 * was.
 */
package torrenor

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.zalmevik.features.social.torrenor.module.main.ui.TorreNorMedalProgressBar
import com.zalmevik.features.social.torrenor.module.main.ui.MetalConstraintLayout
import com.kwai.sun.hisense.R
import com.kwai.module.component.common.utils.ResourceUtils

class MedalHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val progressBar = itemView.findViewById<TorreNorMedalProgressBar>(R.id.progress_bar)
    private val medalList = itemView.findViewById<LinearLayout>(R.id.layout_medal_list)
    private val tipText = itemView.findViewById<TextView>(R.id.text_tips)
    @SuppressLint("SetTextI18n")
    fun bind(medalInfo: TorreNorTopicList.MedalInfo?, position: Int) {
        if (medalInfo == null) {
            return
        }
        progressBar.progressSolidColor = ResourceUtils.getColor(R.color.hs_pure_background)
        // startColor and endColor must be colour strings Color.parseColor accepts, or this throws
        // IllegalArgumentException.
        progressBar.setGradient(
            Color.parseColor(medalInfo.startColor),
            Color.parseColor(medalInfo.endColor)
        )
        // Progress is weekWinCount as a percentage of the last medal's targetWinCount, truncated;
        // for example, 3 wins against a target of 10 gives 30. It is not capped at 100, and the
        // divisor falls back to 1 when there is no last medal.
        val progress = (medalInfo.weekWinCount.toFloat() / (medalInfo.medals?.lastOrNull()?.targetWinCount
            ?: 1) * 100).toInt()
        progressBar.progress = progress
        tipText.text = medalInfo.tip
        // Clearing first keeps medal views from piling up when a recycled holder is bound again.
        medalList.removeAllViews()
        medalInfo.medals.forEach { medal ->
            val metalConstraintLayout = MetalConstraintLayout(itemView.context)
            metalConstraintLayout.bindMedal(medalInfo, medal)
            medalList.addView(metalConstraintLayout)
        }
    }
}
