/*
 * Binds one bottom-banner entry into a row with a background, an avatar with two decoration
 * variants, a gradient divider and four content slots. bind loads the background, then parses
 * bannerDetail as a LineStyle, and every later step reads from that parsed style. It picks the
 * avatar decoration by backgroundType, tints the divider from lineColor, and fills up to four
 * slots from lineContents, each shown as text or as an image. Factory.create inflates the row
 * layout and wraps it in a holder.
 */
package app.banner.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.load
import app.image.options.loadImage
import app.ui.util.dpToPxRoundedInt
import app.util6.JsonUtils
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import text.bidi.HtmlText

/**
 * Every child view is looked up once here, so each later bind on a recycled holder reuses the same
 * references.
 */
class BottomBannerStyle2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageBackground: KwaiImageView = itemView.findViewById(R.id.image_background)
    private val imageAvatar: KwaiImageView = itemView.findViewById(R.id.image_avatar)
    private val imageAvatarDecor: KwaiImageView = itemView.findViewById(R.id.image_avatar_decor)
    private val imageAvatarBottomDecor: KwaiImageView = itemView.findViewById(R.id.image_avatar_bottom_decor)
    private val textDecorTips: TextView = itemView.findViewById(R.id.text_decor_tips)
    private val viewSplit: View = itemView.findViewById(R.id.view_split)
    private val textAvatarTips: TextView = itemView.findViewById(R.id.text_avatar_tips)
    private val imageAvatarTips: KwaiImageView = itemView.findViewById(R.id.image_avatar_tips)
    private val textAvatarTips2: TextView = itemView.findViewById(R.id.text_avatar_tips_2)
    private val imageAvatarTips2: KwaiImageView = itemView.findViewById(R.id.image_avatar_tips_2)
    private val textBottomTips: TextView = itemView.findViewById(R.id.text_bottom_tips)
    private val imageBottomTips: KwaiImageView = itemView.findViewById(R.id.image_bottom_tips)
    private val textBottomTips2: TextView = itemView.findViewById(R.id.text_bottom_tips_2)
    private val imageBottomTips2: KwaiImageView = itemView.findViewById(R.id.image_bottom_tips_2)

    fun bind(info: BottomBannerList.BottomBannerInfo?) {
        // When PatchProxy reports that it handled the call, bind returns before touching any view.
        if (PatchProxy.applyVoidOneRefs(info, this, BottomBannerStyle2ViewHolder::class.java, "1")) return
        // A null entry leaves every view as the previous bind left it.
        if (info == null) {
            return
        }
        // The background loads before the JSON parse, so it still appears when bannerDetail fails
        // to parse.
        imageBackground.load(info.background)
        // A null parse result ends the bind and leaves the decoration, divider and slots from the
        // last binding in place.
        val style = JsonUtils.fromJson(info.bannerDetail, BottomBannerList.LineStyle::class.java)
        if (style == null) {
            return
        }
        // Without headImageInfo, neither the avatar nor its decoration views are changed.
        style.headImageInfo?.apply {
            // The avatar image is requested at 40dp on each side, converted to rounded pixels.
            imageAvatar.loadImage(headImage, 40.dpToPxRoundedInt(), 40.dpToPxRoundedInt())
            // backgroundType 1 shows the overlay decoration alone; any other value, including null
            // or 0, shows the bottom decoration with its tip text.
            if (backgroundType == 1) {
                imageAvatarDecor.visibility = View.VISIBLE
                imageAvatarDecor.load(backgroundImage)
                imageAvatarBottomDecor.visibility = View.GONE
                textDecorTips.visibility = View.GONE
            } else {
                imageAvatarDecor.visibility = View.GONE
                imageAvatarBottomDecor.visibility = View.VISIBLE
                imageAvatarBottomDecor.load(backgroundImage)
                textDecorTips.visibility = View.VISIBLE
                // A missing text becomes an empty string before HTML parsing.
                textDecorTips.text = HtmlText.fromHtml(text?.text ?: "", 0)
            }
        }

        style.lineColor?.let {
            // A length of 6 to 7 accepts "FF8800" and "#FF8800" but rejects 8- or 9-character ARGB
            // forms such as "#80FF8800". A rejected or null lineColor keeps the divider's previous
            // background.
            if (it.isNotEmpty() && it.length in 6..7) {
                val colorStr = if (!it.startsWith("#")) "#$it" else it
                val shape = GradientDrawable()
                shape.shape = GradientDrawable.RECTANGLE
                // From left to right, the colour fades in from transparent to full strength at the
                // centre, then fades out again.
                val colors = intArrayOf(Color.TRANSPARENT, Color.parseColor(colorStr), Color.TRANSPARENT)
                shape.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                shape.colors = colors
                shape.gradientType = GradientDrawable.LINEAR_GRADIENT
                viewSplit.background = shape
            }
        }

        // All eight line views are hidden first, so a slot that lineContents does not reach stays hidden.
        textAvatarTips.visibility = View.GONE
        imageAvatarTips.visibility = View.GONE
        textAvatarTips2.visibility = View.GONE
        imageAvatarTips2.visibility = View.GONE
        textBottomTips.visibility = View.GONE
        imageBottomTips.visibility = View.GONE
        textBottomTips2.visibility = View.GONE
        imageBottomTips2.visibility = View.GONE
        // The list index picks the slot: 0 and 1 are the avatar tips, and 2 and 3 are the bottom
        // tips. Entries past index 3 match no branch and are dropped, and a null list leaves all
        // eight views hidden.
        style.lineContents?.forEachIndexed { index, oneLineContent ->
            when (index) {
                0 -> {
                    // contentType 0 renders textLine as HTML. Any other value shows imageLine in
                    // the paired image view.
                    if (oneLineContent.contentType == 0) {
                        textAvatarTips.visibility = View.VISIBLE
                        textAvatarTips.text = HtmlText.fromHtml(oneLineContent.textLine?.text ?: "", 0)
                        imageAvatarTips.visibility = View.GONE
                    } else {
                        textAvatarTips.visibility = View.GONE
                        imageAvatarTips.visibility = View.VISIBLE
                        imageAvatarTips.load(oneLineContent.imageLine)
                    }
                }
                1 -> {
                    if (oneLineContent.contentType == 0) {
                        textAvatarTips2.visibility = View.VISIBLE
                        textAvatarTips2.text = HtmlText.fromHtml(oneLineContent.textLine?.text ?: "", 0)
                        imageAvatarTips2.visibility = View.GONE
                    } else {
                        textAvatarTips2.visibility = View.GONE
                        imageAvatarTips2.visibility = View.VISIBLE
                        imageAvatarTips2.load(oneLineContent.imageLine)
                    }
                }

                // Index 2 fills the first bottom slot, following the same rule for text or image.
                2 -> {
                    if (oneLineContent.contentType == 0) {
                        textBottomTips.visibility = View.VISIBLE
                        textBottomTips.text = HtmlText.fromHtml(oneLineContent.textLine?.text ?: "", 0)
                        imageBottomTips.visibility = View.GONE
                    } else {
                        textBottomTips.visibility = View.GONE
                        imageBottomTips.visibility = View.VISIBLE
                        imageBottomTips.load(oneLineContent.imageLine)
                    }
                }

                // Index 3 fills the second bottom slot, the last one that the when block reaches.
                3 -> {
                    if (oneLineContent.contentType == 0) {
                        textBottomTips2.visibility = View.VISIBLE
                        textBottomTips2.text = HtmlText.fromHtml(oneLineContent.textLine?.text ?: "", 0)
                        imageBottomTips2.visibility = View.GONE
                    } else {
                        textBottomTips2.visibility = View.GONE
                        imageBottomTips2.visibility = View.VISIBLE
                        imageBottomTips2.load(oneLineContent.imageLine)
                    }
                }
            }
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup): BottomBannerStyle2ViewHolder {
            // Any result other than the PatchProxyResult class marker counts as a replacement
            // holder and is returned as-is.
            val result = PatchProxy.applyOneRefs(parent, this, Factory::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as BottomBannerStyle2ViewHolder
            }
            // attachToRoot is false because RecyclerView attaches item views itself; the parent
            // only provides layout params.
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.ktv_item_bottom_banner_style2, parent, false)
            return BottomBannerStyle2ViewHolder(itemView)
        }
    }
}
