/*
 * A FrameLayout that inflates the quick-join game layout into itself when constructed. In bind it
 * fills a background image, a label icon and a title from a MelteLioRoomInfo.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo
import com.kwai.sun.hisense.R

class KtvMelteLioGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These lazy lookups run on first access, after init has inflated the layout, so the ids
     * resolve against the inflated children.
     */
    private val imageBackground by lazy { findViewById<KwaiImageView>(R.id.image_background) }
    private val imageLabel by lazy { findViewById<KwaiImageView>(R.id.image_label) }
    private val textTitle by lazy { findViewById<TextView>(R.id.text_title) }

    init {
        initView(context)
    }

    fun initView(context: Context) {

        LayoutInflater.from(context).inflate(R.layout.ktv_item_quick_join_game, this, true)
    }

    /**
     * Public read-only access to the same three views for code outside bind.
     */
    val imageViewBackground: KwaiImageView get() = imageBackground
    val imageViewLabel: KwaiImageView get() = imageLabel
    val textViewTitle: TextView get() = textTitle

    fun bind(data: MelteLioRoomInfo, position: Int) {
        imageViewBackground.loadImage(data.bgImage)
        imageViewLabel.loadImage(data.icon)
        textViewTitle.text = data.title
    }
}
