/*
 * Binds one bottom-banner row of a RecyclerView. It loads the background, then parses the item's
 * bannerDetail JSON into a LineStyle that drives three separate sections. The head image section
 * shows either a decor image over the avatar or a bottom decor image with tip text, chosen by
 * backgroundType. The line color section paints a split line with a horizontal
 * transparent-to-color-to-transparent gradient. The line contents section fills up to two rows,
 * each as text or image, and a null section sets its decor, split or tip views to GONE.
 */
package app.banner.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.sun.hisense.R
import app.image.ImageLoader
import app.image.options.loadImage
import app.util6.JsonUtils
import app.ui.util.dpToPxRoundedInt
import text.bidi.HtmlText

/**
 * 底部banner
 *
 */
class BottomBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once when the holder is created and reused by every later bind.
     */
    private val imageBackground: KwaiImageView = itemView.findViewById(R.id.image_background)
    private val avatarImage: KwaiImageView = itemView.findViewById(R.id.image_avatar)
    private val avatarDecorImage: KwaiImageView = itemView.findViewById(R.id.image_avatar_decor)
    private val avatarBottomDecorImage: KwaiImageView = itemView.findViewById(R.id.image_avatar_bottom_decor)
    private val decorTipsText: TextView = itemView.findViewById(R.id.text_decor_tips)

    private val splitView: View = itemView.findViewById(R.id.view_split)

    private val avatarTipsText: TextView = itemView.findViewById(R.id.text_avatar_tips)
    private val avatarTipsImage: KwaiImageView = itemView.findViewById(R.id.image_avatar_tips)

    private val bottomTipsText: TextView = itemView.findViewById(R.id.text_bottom_tips)
    private val bottomTipsImage: KwaiImageView = itemView.findViewById(R.id.image_bottom_tips)

    companion object Factory {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // still passed so the row's layout params are resolved against it.
        fun create(parent: ViewGroup): BottomBannerViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(
                R.layout.ktv_item_bottom_banner_style1,
                parent,
                false
            )
            return BottomBannerViewHolder(inflate)
        }
    }

    fun bind(info: BottomBannerList.BottomBannerInfo?) {
        // A null item returns before any view is touched, so the views keep whatever an earlier
        // bind set.
        if (info == null) return
        ImageLoader.load(imageBackground, info.background)
        // When fromJson yields null, bind stops here with only the background loaded and every
        // other view left as it was.
        val lineStyle =
            JsonUtils.fromJson(info.bannerDetail, BottomBannerList.LineStyle::class.java) ?: return
        lineStyle.headImageInfo?.let { headImageInfo ->
            avatarImage.loadImage(
                headImageInfo.headImage,
                40.dpToPxRoundedInt(),
                40.dpToPxRoundedInt()
            )
            // backgroundType 1 puts backgroundImage in the decor view over the avatar and hides
            // the tip. Any other value, 0 included, uses the bottom decor view and shows
            // headImageInfo.text as HTML, or an empty string when text is missing.
            if (headImageInfo.backgroundType == 1) {
                avatarDecorImage.setVisibility(View.VISIBLE)
                ImageLoader.load(avatarDecorImage, headImageInfo.backgroundImage)
                avatarBottomDecorImage.setVisibility(View.GONE)
                decorTipsText.setVisibility(View.GONE)
            } else {
                avatarDecorImage.setVisibility(View.GONE)
                avatarBottomDecorImage.setVisibility(View.VISIBLE)
                ImageLoader.load(avatarBottomDecorImage, headImageInfo.backgroundImage)
                decorTipsText.setVisibility(View.VISIBLE)
                decorTipsText.text =
                    HtmlText.htmlToAnnotatedString(headImageInfo.text?.text ?: "", 0)
            }

        } ?: run {
            // The let block above ends in an if/else and so yields Unit, meaning this branch runs
            // only for a null headImageInfo; avatarImage itself is not hidden here.
            avatarDecorImage.setVisibility(View.GONE)
            avatarBottomDecorImage.setVisibility(View.GONE)
            decorTipsText.setVisibility(View.GONE)
        }

        // For example "FF8800" becomes "#FF8800" and "#FF8800" is kept as is. A non-null color of
        // any other length leaves splitView's background and visibility unchanged.
        lineStyle.lineColor?.let { hexColor ->
            if (hexColor.isNotEmpty() && hexColor.length in 6..7) { // 支持6位和7位hex颜色（含#）
                // 确保hexColor以#开头
                val colorHex = if (!hexColor.startsWith("#")) "#$hexColor" else hexColor

                // 创建从透明到指定颜色再到透明的渐变背景
                val gradientDrawable = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    val color = Color.parseColor(colorHex)
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                    colors = intArrayOf(
                        Color.TRANSPARENT,  // 左侧透明
                        color,              // 中间指定颜色
                        Color.TRANSPARENT   // 右侧透明
                    )
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                }
                splitView.background = gradientDrawable
                splitView.setVisibility(View.VISIBLE)
            }
        } ?: run {
            // The if inside the let has no else and yields Unit, so this runs only when lineColor
            // is null, not when its length is out of range.
            splitView.setVisibility(View.GONE)
        }

        // Only indices 0 and 1 are used: the first entry fills the avatar tip row, the second the
        // bottom tip row, and later entries are ignored. contentType 0 shows textLine as HTML; any
        // other value shows imageLine. An empty list changes nothing, and only a null list hides
        // all four tip views.
        lineStyle.lineContents?.forEachIndexed { index, content ->
            when (index) {
                0 -> {
                    // 第一行
                    if (content.contentType == 0) {
                        avatarTipsText.setVisibility(View.VISIBLE)
                        avatarTipsText.text =
                            HtmlText.htmlToAnnotatedString(content.textLine?.text ?: "", 0)
                        avatarTipsImage.setVisibility(View.GONE)
                    } else {
                        avatarTipsText.setVisibility(View.GONE)
                        avatarTipsImage.setVisibility(View.VISIBLE)
                        ImageLoader.load(avatarTipsImage, content.imageLine)
                    }
                }

                1 -> {
                    // 第二行
                    if (content.contentType == 0) {
                        bottomTipsText.setVisibility(View.VISIBLE)
                        bottomTipsText.text =
                            HtmlText.htmlToAnnotatedString(content.textLine?.text ?: "", 0)
                        bottomTipsImage.setVisibility(View.GONE)
                    } else {
                        bottomTipsText.setVisibility(View.GONE)
                        bottomTipsImage.setVisibility(View.VISIBLE)
                        ImageLoader.load(bottomTipsImage, content.imageLine)
                    }
                }
            }
        } ?: run {
            avatarTipsText.setVisibility(View.GONE)
            avatarTipsImage.setVisibility(View.GONE)
            bottomTipsText.setVisibility(View.GONE)
            bottomTipsImage.setVisibility(View.GONE)
        }

    }

}
