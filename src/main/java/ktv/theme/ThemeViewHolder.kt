/*
 * Renders one theme card with its name, an optional subtitle, a cover image and the selection and
 * loading indicators. bindData sets everything on a full bind, while partial refreshes call
 * setSelectedVisible and setLoadingVisible on their own.
 */
package ktv.theme

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selnovel.image.KwaiImageView
import com.zalmevik.framework.common.model.music.KtvResourceConfig
import com.kwai.sun.hisense.R

import image.loadImage

/**
 * 主题选择卡片
 * 负责主题封面、名称和状态展示
 */
class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val imageView: KwaiImageView = itemView.findViewById(R.id.image_theme)!!
    private val nameView: TextView = itemView.findViewById(R.id.text_theme_name)!!
    private val subtitleView: TextView = itemView.findViewById(R.id.text_theme_subtitle)!!
    private val selectedView: View = itemView.findViewById(R.id.view_selected)!!
    private val loadingView: View = itemView.findViewById(R.id.progress_theme_loading)!!

    fun bindData(data: KtvResourceConfig, isSelected: Boolean, isLoading: Boolean) {
        nameView.text = data.themeName.orEmpty()
        // The subtitle appears only when the theme name exactly equals SMART_SUBTITLE.
        subtitleView.visibility = if (data.themeName == SMART_SUBTITLE) View.VISIBLE else View.GONE
        // The theme image wins; the background image is used only when the theme image is null, so
        // an empty theme URL clears the cover.
        val url = data.themeImageUrl ?: data.backgroundImageUrl
        if (!url.isNullOrEmpty()) {
            if (isAnimatedImage(url)) {
                imageView.v(url)
            } else {
                imageView.loadImage(url)
            }
        } else {
            // Clearing matters because holders are recycled; without it the previous card's cover
            // would stay visible.
            imageView.setImageDrawable(null)
        }
        setSelectedVisible(isSelected)
        setLoadingVisible(isLoading)
    }

    fun setSelectedVisible(visible: Boolean) {
        selectedView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setLoadingVisible(visible: Boolean) {
        loadingView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun isAnimatedImage(url: String): Boolean {
        // The query and fragment are stripped before the extension check, so a.GIF?w=1#t becomes
        // a.GIF and counts as animated.
        val target = url.substringBefore("?").substringBefore("#")
        return target.endsWith(".gif", ignoreCase = true) || target.endsWith(".webp", ignoreCase = true)
    }

    companion object {
        const val SMART_SUBTITLE = "智能"
    }
}
