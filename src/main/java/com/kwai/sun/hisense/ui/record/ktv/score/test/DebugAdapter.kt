/*
 * Binds each ScoreDebugInfo row in a recycler list: the lyric goes in one text view, and the
 * original and boosted totals are stacked on two lines in another.
 */
package com.kwai.sun.hisense.ui.record.ktv.score.test

import android.content.Context
import android.widget.TextView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.record.ktv.score.model.ScoreDebugInfo

class DebugAdapter(
    context: Context,
    list: MutableList<ScoreDebugInfo>,
    layoutId: Int
) : BaseRecyclerAdapter<ScoreDebugInfo>(context, list, layoutId) {

    override fun convert(holder: ViewHolder?, item: ScoreDebugInfo?, position: Int) {
        holder?.getView<TextView?>(R.id.lrc_text)?.let {
            it.text = item?.lrc
        }
        // A null item still renders, showing the literal text null in both score lines.
        val original = "原始: 总分=${item?.originalScore}"
        val booster = "提升: 总分=${item?.boostedScore}"
        holder?.getView<TextView?>(R.id.score)?.let {
            it.text = original + "\n" + booster
        }
    }

}
