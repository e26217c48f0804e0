/*
 * Binds one WealthPower to a row. The rights text always goes to the name view. The icon is shown
 * only when rightsIcon is non-empty, is sized from dp dimensions and is loaded from its URL. Each
 * bind sets visibility again, so a recycled row never keeps the previous item's state.
 */
package wealth.levelup

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthPower
import display.ScreenUtils

class PowerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The !! throws while the holder is built if the layout lacks either view.
     */
    private val nameView: TextView = itemView.findViewById(R.id.tv_name)!!
    private val iconView: KwaiImageView = itemView.findViewById(R.id.iv_content)!!

    fun bindPower(power: WealthPower) {
        nameView.text = power.rightsText
        // The icon is only sized and loaded when there is one to show
        if (power.rightsIcon.isNullOrEmpty()) {
            iconView.visibility = View.GONE
        } else {
            // A missing dimension falls back to 0, so a null iconWidth gives a zero-width icon.
            val width = power.iconWidth ?: 0
            val height = power.iconHeight ?: 0
            // The dimensions are in dp and are converted to pixels before layout is requested
            // again.
            iconView.layoutParams.width = ScreenUtils.dpToPx(width.toFloat())
            iconView.layoutParams.height = ScreenUtils.dpToPx(height.toFloat())
            iconView.requestLayout()
            iconView.bindUrl(power.rightsIcon)
            // The tag records which URL this recycled view last loaded.
            iconView.tag = power.rightsIcon
            iconView.visibility = View.VISIBLE
        }
    }
}
