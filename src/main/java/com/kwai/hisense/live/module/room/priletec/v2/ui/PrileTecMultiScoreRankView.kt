/*
 * A RelativeLayout row that inflates its item layout into itself at construction and then shows
 * one ranking entry. bindRankInfo picks a medal image or a numeric label from the rank, loads the
 * avatar through bindRound, and fills in the name and score. The child views are looked up lazily,
 * so binding works only after inflation has run.
 */
package com.kwai.hisense.live.module.room.priletec.v2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils
import com.kwai.hisense.live.module.room.priletec.v1.model.PrileTecRankInfo
import com.kwai.sun.hisense.R
import image.bindRound

class PrileTecMultiScoreRankView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Each lazy lookup runs on first access, which comes after init has inflated the layout, so
     * findViewById can find these children.
     */
    val imageRank: ImageView by lazy { findViewById<ImageView>(R.id.image_rank) }
    val textRank: TextView by lazy { findViewById<TextView>(R.id.text_rank) }
    val imageHead: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_head) }
    val textName: TextView by lazy { findViewById<TextView>(R.id.text_name) }
    val textScore: TextView by lazy { findViewById<TextView>(R.id.text_score) }

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        // Because attachToRoot is true, the layout's views are added directly as children of this
        // RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.ktv_item_multi_pk_score_rank, this, true)
    }

    fun bindRankInfo(info: PrileTecRankInfo, position: Int) {
        // Ranks 1 to 3 show a medal drawable and hide the text; any other rank, for example 7,
        // shows the text "7". In that case the image is INVISIBLE, so it keeps its layout space.
        when (info.rank) {
            1 -> {
                imageRank.visibility = View.VISIBLE
                textRank.visibility = View.GONE
                imageRank.setImageResource(R.drawable.ktv_ic_multi_pk_score_rank_top_1)
            }
            2 -> {
                imageRank.visibility = View.VISIBLE
                textRank.visibility = View.GONE
                imageRank.setImageResource(R.drawable.ktv_ic_multi_pk_score_rank_top_2)
            }
            3 -> {
                imageRank.visibility = View.VISIBLE
                imageRank.setImageResource(R.drawable.ktv_ic_multi_pk_score_rank_top_3)
                textRank.visibility = View.GONE
            }
            else -> {
                imageRank.visibility = View.INVISIBLE
                textRank.visibility = View.VISIBLE
                textRank.text = info.rank.toString()
            }
        }
        imageHead.bindRound(info.headUrl)
        textName.text = info.nickName
        // The score column shows info.sentGifts as formatted by UiStringUtils.formatWanCount.
        textScore.text = UiStringUtils.formatWanCount(info.sentGifts)
    }
}
