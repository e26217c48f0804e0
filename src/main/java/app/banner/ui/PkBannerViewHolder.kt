/*
 * Renders one bottom-banner entry as a two-sided contest card: a background image, left and right
 * groups of avatar, label and score text, a colored divider, a split progress bar, and a tip shown
 * as text or image. create inflates the layout, and the constructor finds every view and styles
 * the bar once. bind then runs for each item. It loads the background first, then parses the JSON
 * in bannerDetail into PkBarStyle, and each side's scoreVal sets the bar's split.
 */
package app.banner.ui

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.font2.FontManager
import app.image.ImageLoader
import app.image.options.loadImage
import app.ui.util.dpToPxRoundedFloat
import app.ui.util.dpToPxRoundedInt
import app.util6.JsonUtils
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.common.view.PrileTecScoreProgressBar
import com.kwai.hisense.live.module.room.banner.model.BottomBannerList
import com.kwai.sun.hisense.R
import text.bidi.HtmlText

class PkBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val imageBackground: KwaiImageView = itemView.findViewById(R.id.image_background)
    private val imageAvatarLeft: KwaiImageView = itemView.findViewById(R.id.image_avatar_pk_left)
    private val textLabelLeft: TextView = itemView.findViewById(R.id.text_label_left)
    private val textHotLeft: TextView = itemView.findViewById(R.id.text_hot_left)
    private val imageAvatarRight: KwaiImageView = itemView.findViewById(R.id.image_avatar_pk_right)
    private val textLabelRight: TextView = itemView.findViewById(R.id.text_label_right)
    private val textHotRight: TextView = itemView.findViewById(R.id.text_hot_right)
    private val viewSplit: View = itemView.findViewById(R.id.view_split)
    private val imageBottomTips: KwaiImageView = itemView.findViewById(R.id.image_bottom_tips_2)
    private val textBottomTips: TextView = itemView.findViewById(R.id.text_bottom_tips)
    private val progressBarPk: PrileTecScoreProgressBar = itemView.findViewById(R.id.progress_bar_pk)

    init {
        // The bar's four colors are set once per holder, so binds never have to reset them.
        progressBarPk.setRangeColor(
            Color.parseColor("#FF2A95"),
            Color.parseColor("#FF75AA"),
            Color.parseColor("#4B99FF"),
            Color.parseColor("#2460FF")
        )
        // The rounded outline plus clipping makes the bar draw with 3dp corners.
        progressBarPk?.outlineProvider = RoundRectOutlineProvider()
        progressBarPk?.clipToOutline = true
        // Both score texts get the Oswald font here rather than on every bind.
        textHotRight.typeface = FontManager.getOswaldRegular()
        textHotLeft.typeface = FontManager.getOswaldRegular()
    }

    companion object Factory {
        /**
         * attachToRoot is false because RecyclerView adds the item view itself; the parent is
         * still passed so layout params resolve against it.
         */
        fun create(parent: ViewGroup): PkBannerViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.ktv_item_bottom_banner_style4,
                parent,
                false
            )
            return PkBannerViewHolder(itemView)
        }
    }

    /**
     * A null info returns at once and leaves the views showing whatever was bound last.
     */
    fun bind(info: BottomBannerList.BottomBannerInfo?) {
        if (info == null) {
            return
        }
        ImageLoader.load(imageBackground, info.background)
        // A null style ends the bind after the background load, before the sides, divider, bar and
        // tips are updated.
        val pkStyle = JsonUtils.fromJson(info.bannerDetail, BottomBannerList.PkBarStyle::class.java) ?: return
        // Scores default to 0, so a missing side counts as no score in the percent below.
        var leftScore = 0
        val leftBar = pkStyle.leftPkBar
        if (leftBar != null) {
            imageAvatarLeft.setVisibility(View.VISIBLE)
            textLabelLeft.setVisibility(View.VISIBLE)
            textHotLeft.setVisibility(View.VISIBLE)
            imageAvatarLeft.loadImage(leftBar.headImage, 18.dpToPxRoundedInt(), 18.dpToPxRoundedInt())
            textLabelLeft.text = HtmlText.fromHtml(leftBar.desc?.text ?: "", 0)
            // A missing score text shows "--", while a missing label shows empty text.
            textHotLeft.text = HtmlText.fromHtml(leftBar.score?.text ?: "--", 0)
            leftScore = leftBar.scoreVal.toInt()
        } else {
            // GONE rather than INVISIBLE, so an absent side takes no layout space.
            imageAvatarLeft.visibility = View.GONE
            textLabelLeft.visibility = View.GONE
            textHotLeft.visibility = View.GONE
        }
        var rightScore = 0
        val rightBar = pkStyle.rightPkBar
        if (rightBar != null) {
            imageAvatarRight.visibility = View.VISIBLE
            textLabelRight.visibility = View.VISIBLE
            textHotRight.visibility = View.VISIBLE
            imageAvatarRight.loadImage(rightBar.headImage, 18.dpToPxRoundedInt(), 18.dpToPxRoundedInt())
            textLabelRight.text = HtmlText.fromHtml(rightBar.desc?.text ?: "", 0)
            textHotRight.text = HtmlText.fromHtml(rightBar.score?.text ?: "--", 0)
            rightScore = rightBar.scoreVal.toInt()
        } else {
            imageAvatarRight.visibility = View.GONE
            textLabelRight.visibility = View.GONE
            textHotRight.visibility = View.GONE
        }
        val lineColor = pkStyle.lineColor
        // Only six- or seven-character values are applied; otherwise viewSplit keeps whatever
        // background it already had.
        if (lineColor != null && lineColor.length in 6..7) {
            // A bare hex value such as "FF2A95" becomes "#FF2A95" so that Color.parseColor accepts
            // it.
            val targetColor = if (!lineColor.startsWith("#")) "#$lineColor" else lineColor
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setShape(GradientDrawable.RECTANGLE)
            // Transparent at both ends with the parsed color in the middle, drawn left to right,
            // gives a line that fades toward both edges.
            gradientDrawable.colors = intArrayOf(
                Color.TRANSPARENT,
                Color.parseColor(targetColor),
                Color.TRANSPARENT
            )
            gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            viewSplit.background = gradientDrawable
        }
        // The percent is the left share of the total, truncated. Left 30 and right 10 give
        // 30*100/40 = 75, and left 1 and right 2 give 33.33, which becomes 33. When both are 0,
        // the else branch sets an even 50 instead.
        if ((leftScore != 0) || (rightScore != 0)) {
            val percent = (leftScore * 100f / (leftScore + rightScore)).toInt()
            // The computed value is posted to the bar's message queue, and so is the 50 case, so
            // values apply in bind order.
            progressBarPk.post {
                progressBarPk.setSelfScoreProgressWithoutAnimation(percent)
            }
        } else {
            progressBarPk.post {
                progressBarPk.setSelfScoreProgressWithoutAnimation(50)
            }
        }
        // contentType 0 shows HTML text, and any other value loads imageLine into the image view.
        val tipsInfo = pkStyle.lineContent
        if (tipsInfo != null) {
            if (tipsInfo.contentType == 0) { // text
                textBottomTips.setVisibility(View.VISIBLE)
                imageBottomTips.setVisibility(View.GONE)
                textBottomTips.setText(HtmlText.fromHtml(tipsInfo.textLine?.text ?: "", 0))
            } else { // image
                textBottomTips.setVisibility(View.GONE)
                imageBottomTips.setVisibility(View.VISIBLE)
                ImageLoader.load(imageBottomTips, tipsInfo.imageLine)
            }
        } else {
            // With no tip data, both tip views are hidden.
            textBottomTips.setVisibility(View.GONE)
            imageBottomTips.setVisibility(View.GONE)
        }
    }

    /**
     * The outline is rebuilt from the view's current width and height each time the system asks
     * for it.
     */
    class RoundRectOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, 3.dpToPxRoundedFloat)
        }
    }
}
