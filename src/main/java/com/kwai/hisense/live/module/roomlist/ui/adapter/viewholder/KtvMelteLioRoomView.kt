/*
 * Card view for a quick-join room entry, built on FrameLayout. Each constructor inflates the card
 * layout into itself and clips the card to a rounded outline. Child views are found lazily through
 * the public properties, which bind fills with images, title texts and a diagonal gradient. The
 * gradient colors come as hex strings without the leading '#'.
 */
package com.kwai.hisense.live.module.roomlist.ui.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import image.loadImage
import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.ktv.MelteLioRoomInfo
import com.kwai.sun.hisense.R
import display.ScreenUtils

class KtvMelteLioRoomView : FrameLayout {
    /**
     * Each lookup runs findViewById on first access only; every constructor calls initView first,
     * so the children exist by then.
     */
    private val imageBackgroundLazy = lazy { findViewById<KwaiImageView>(R.id.image_background) }
    private val imageLabelLazy = lazy { findViewById<KwaiImageView>(R.id.image_label) }
    private val titleLazy = lazy { findViewById<TextView>(R.id.text_title) }
    private val subtitleLazy = lazy { findViewById<TextView>(R.id.text_subtitle) }
    private val viewBackgroundLazy = lazy { findViewById<View>(R.id.view_background) }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    val imageViewBackground: KwaiImageView
        get() = imageBackgroundLazy.value

    val imageViewLabel: KwaiImageView
        get() = imageLabelLazy.value

    val textViewTitle: TextView
        get() = titleLazy.value

    val textViewSubtitle: TextView
        get() = subtitleLazy.value

    val viewBackground: View
        get() = viewBackgroundLazy.value

    fun bind(data: MelteLioRoomInfo, position: Int) {
        imageViewBackground.loadImage(data.bgImage)
        imageViewLabel.loadImage(data.icon)
        textViewTitle.text = data.title
        textViewSubtitle.text = data.subTitle

        // Both colors are parsed before the background is touched, so a bad value in either one
        // leaves the old background in place. No half-updated gradient results.
        try {
            // For example, a startColor of "FF6A00" becomes "#FF6A00"; parseColor throws
            // IllegalArgumentException for text that is not a valid hex color.
            val startColor = Color.parseColor("#" + data.startColor)
            val endColor = Color.parseColor("#" + data.endColor)
            // TL_BR runs the gradient from startColor at the top-left corner to endColor at the
            // bottom-right.
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TL_BR,
                intArrayOf(startColor, endColor)
            )
            viewBackground.background = gd
        } catch (e: Exception) {
            // invalid color strings leave the background unchanged
        }
    }

    fun initView(context: Context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the lazy
        // lookups can find its ids.
        LayoutInflater.from(context).inflate(R.layout.ktv_item_quick_join_room, this, true)

        // The outline provider gives the card a 16dp corner radius, and clipToOutline applies it
        // to the card's children.
        outlineProvider = RoundRectOutlineProvider()
        clipToOutline = true
    }

    class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(
                0,
                0,
                view.width,
                view.height,
                ScreenUtils.dpToPx(16f).toFloat()
            )
        }
    }
}
