/*
 * Binds one cell of the function strip: a gradient background, an icon, a title and a tip badge.
 * Each background colour comes from the item's own colour string and falls back on its own to a
 * fixed pair chosen by functionType. The badge stays visible until the tip is recorded as seen.
 * SocialFunctionBarHolder records it on tap and then rebinds the cell.
 */
package app.im.holder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.social.config.SocialFunctionConfig
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.features.social.im.model.ImPageTopFunctionVO
import com.kwai.hisense.features.social.im.util.UserAssistHelper
import com.kwai.sun.hisense.R

class SocialFunctionItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val background: View = itemView.findViewById(R.id.view_social_function_bg)
    private val icon: KwaiImageView = itemView.findViewById(R.id.image_social_function_icon)
    private val title: TextView = itemView.findViewById(R.id.text_social_function_title)
    private val badge: ImageView = itemView.findViewById(R.id.image_social_function_badge)

    fun bind(vo: ImPageTopFunctionVO) {
        background.background = createBackground(vo)
        icon.bindUrl(vo.icon)
        title.text = vo.title
        // Type 4 asks UserAssistHelper. Other types compare against the saved version: with 2
        // saved, a tipVersion of 3 shows the badge, and once 3 is saved it hides. A tipVersion of
        // 0 or below never shows it.
        val showTips = if (vo.functionType == 4) {
            UserAssistHelper.shouldShowAiBotTips(vo.tipVersion)
        } else {
            val saveTipVersion = SocialFunctionConfig.getTipVersion(vo.functionType)
            vo.tipVersion > 0 && vo.tipVersion > saveTipVersion
        }
        badge.visibility = if (showTips) View.VISIBLE else View.GONE
    }

    fun createBackground(vo: ImPageTopFunctionVO): GradientDrawable {
        val fallback = getColorPair(vo.functionType)
        // The two ends fall back separately, so a valid start with an unparseable end mixes the
        // item's colour with the fallback end colour.
        val startColor = parseColorOrNull(vo.bgStartColor) ?: Color.parseColor(fallback.first)
        val endColor = parseColorOrNull(vo.bgEndColor) ?: Color.parseColor(fallback.second)
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
            .apply {
                cornerRadius = dpToPx(12).toFloat()
            }
    }

    /**
     * Types 1 to 4 get a light two-tone pair, and any other type gets a flat grey with both ends
     * the same.
     */
    fun getColorPair(functionType: Int): kotlin.Pair<String, String> {
        return when (functionType) {
            1 -> "#EDEAFE" to "#F4F1FF"
            2 -> "#F8F0EC" to "#FCF6F3"
            3 -> "#EFEDEF" to "#F5F3F5"
            4 -> "#DDF1EE" to "#EEF8F6"
            else -> "#E4E4E4" to "#E4E4E4"
        }
    }

    fun parseColorOrNull(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        // A missing '#' is added, so "EDEAFE" becomes "#EDEAFE". A string that still fails to
        // parse yields null instead of throwing.
        val normalized = if (color.startsWith("#")) color else "#$color"
        return runCatching { Color.parseColor(normalized) }.getOrNull()
    }

    fun dpToPx(dp: Int): Int {
        return (dp * itemView.context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
