/*
 * Shows one medal as an icon with a name, inflating its item layout into itself. Each constructor
 * gives it zero width with weight 1, so in a horizontal LinearLayout that keeps these params the
 * items split the width equally. bindMedal chooses the lit or gray icon, and setMedalSize squares
 * the icon and sets the text size.
 */
package com.zalmevik.features.social.torrenor.module.main.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnovel.image.KwaiImageView
import com.zalmevik.features.social.torrenor.module.main.model.TorreNorTopicList
import com.kwai.sun.hisense.R

class MetalConstraintLayout : ConstraintLayout {
    /**
     * Looked up on first access, which works because every constructor inflates the layout first.
     */
    val imageMedal: KwaiImageView by lazy { findViewById<KwaiImageView>(R.id.image_medal) }

    val textMedalName: TextView by lazy { findViewById<TextView>(R.id.text_medal_name) }

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.torrenor_layout_topic_list_medal_item, this)
        this.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.torrenor_layout_topic_list_medal_item, this)

        this.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.torrenor_layout_topic_list_medal_item, this)
        this.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            weight = 1f
        }

    }

    /**
     * A null medal returns early and leaves the previous icon and name showing.
     */
    fun bindMedal(info: TorreNorTopicList.MedalInfo, medal: TorreNorTopicList.Medal?) {

        if (medal == null) {
            return
        }

        // Lit icon once this week's wins reach the medal's target, gray otherwise
        if (info.weekWinCount >= medal.targetWinCount) {
            // Reaching the target exactly counts: 3 wins against a target of 3 gives the lit icon.
            imageMedal.bindUrl(medal.lightIcon)
        }else{
            imageMedal.bindUrl(medal.grayIcon)
        }
        textMedalName.text = medal.name
    }

    fun setMedalSize(width: Int, textSize: Float) {
        // Without layout params the icon keeps its size, but the text size still changes.
        imageMedal.layoutParams?.apply {
            this.width = width
            this.height = width
        }
        textMedalName.textSize = textSize
    }

}
