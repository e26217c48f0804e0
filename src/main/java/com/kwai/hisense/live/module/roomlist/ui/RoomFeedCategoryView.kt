/*
 * A room-feed category tab that shows either a plain text title or a live title with a Lottie
 * icon. setLive stores the mode and shows one group while hiding the other. setTabSelected reads
 * that stored mode to choose which group to scale and recolor, so setLive should be called first;
 * the mode defaults to false. setText writes both titles, so the label is kept when the mode
 * changes.
 */
package com.kwai.hisense.live.module.roomlist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView
import com.kwai.sun.hisense.R

/**
 * @comment 名称：分类标签
 */
class RoomFeedCategoryView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * A position for callers to use; nothing in this class reads it.
     */
    var index = 0
    private var live = false
    /**
     * The lookups are lazy and run on first use, after init has already inflated the layout.
     */
    private val textTitle by lazy { findViewById<TextView>(R.id.text_title) }
    private val linearLiveTitle by lazy { findViewById<LinearLayout>(R.id.linear_live_title) }
    private val imageLive by lazy { findViewById<KwaiLottieAnimationView>(R.id.image_live) }
    private val textRichTitle by lazy { findViewById<TextView>(R.id.text_rich_title) }

    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        LayoutInflater.from(context).inflate(R.layout.ktv_layout_room_feed_category_title, this)
    }

    fun setLive(live: Boolean) {
        this.live = live
        if (this.live) {
            textTitle.visibility = View.GONE
            linearLiveTitle.visibility = View.VISIBLE
        } else {
            textTitle.visibility = View.VISIBLE
            linearLiveTitle.visibility = View.GONE
        }
    }

    /**
     * A selected tab scales to 1 and an unselected one to 0.88 over 140 ms, so a 100 px title
     * shrinks to about 88 px; the colour also switches between main and hint text.
     */
    fun setTabSelected(selected: Boolean) {
        if (live) {
            if (selected) {
                linearLiveTitle.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(140)
                    .start()
                // Each call loads the active asset and plays it from the start, so calling this
                // again replays the effect.
                imageLive.setAnimation("lottie/ktv_live_category_effect_active/data.json")
                imageLive.playAnimation()
                textRichTitle.setTextColor(ContextCompat.getColor(context, R.color.hs_text_main))
            } else {
                linearLiveTitle.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(140)
                    .start()
                imageLive.setAnimation("lottie/ktv_live_category_effect/data.json")
                imageLive.playAnimation()
                textRichTitle.setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
            }
        } else {
            if (selected) {
                textTitle.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(140)
                    .start()
                textTitle.setTextColor(ContextCompat.getColor(context, R.color.hs_text_main))
            } else {
                textTitle.animate()
                    .scaleX(0.88f)
                    .scaleY(0.88f)
                    .setDuration(140)
                    .start()
                textTitle.setTextColor(ContextCompat.getColor(context, R.color.hs_text_hint))
            }
        }
        // Bold is set on both titles in either mode, so the hidden one already matches if the mode
        // changes; invalidate makes them redraw with the changed paint.
        textTitle.paint.isFakeBoldText = selected
        textRichTitle.paint.isFakeBoldText = selected
        textTitle.invalidate()
        textRichTitle.invalidate()
    }

    /**
     * Both titles get the same string, and null clears both.
     */
    fun setText(string: String?) {
        textTitle.text = string
        textRichTitle.text = string
    }

}
