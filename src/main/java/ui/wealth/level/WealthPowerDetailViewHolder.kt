/*
 * Shows one wealth power row with its level label, rights text, rounded colored background,
 * optional right icon and a lock. The lock is hidden only when the parsed level is nonzero and the
 * level argument is at least that value. A parsed level of zero also switches both texts to a
 * light color and removes the icon's end margin.
 */
package ui.wealth.level

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.util.setSolidBackground
import utils.StringUtils2
import com.selnovel.image.KwaiImageView
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthPower
import display.ScreenUtils

class WealthPowerDetailViewHolder(itemView: View) : WealthPowerViewHolder(itemView) {
    private val lvText = itemView.findViewById<TextView>(R.id.tv_lv)!!
    private val detailText = itemView.findViewById<TextView>(R.id.tv_detail)!!
    private val rightIcon = itemView.findViewById<KwaiImageView>(R.id.iv_right_icon)!!
    private val lockIcon = itemView.findViewById<ImageView>(R.id.iv_lock)!!
    private val bgView = itemView.findViewById<View>(R.id.view_bg)!!

    override fun bind(power: WealthPower, level: Int) {
        detailText.text = power.rightsText
        lvText.text = "Lv.${power.level}"
        bgView.setSolidBackground(ScreenUtils.dpToPx(12f), Color.parseColor("#" + (power.bgColor ?: "ffffff")))
        val userGrade = StringUtils2.parseInt(power.level)
        // Example: power level "5" with level 7 hides the lock; with level 3, or a power level
        // parsed as 0, the lock shows.
        lockIcon.visibility = if (userGrade != 0 && level >= userGrade) View.GONE else View.VISIBLE
        rightIcon.visibility = if (power.rightsIcon.isNullOrEmpty()) View.GONE else {
            // Missing icon sizes become 0dp.
            val iconWidth = power.iconWidth ?: 0
            val iconHeight = power.iconHeight ?: 0
            rightIcon.layoutParams.width = ScreenUtils.dpToPx(iconWidth.toFloat())
            rightIcon.layoutParams.height = ScreenUtils.dpToPx(iconHeight.toFloat())
            rightIcon.requestLayout()
            rightIcon.I(power.rightsIcon)
            View.VISIBLE
        }
        (rightIcon.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            if (userGrade == 0) {
                lvText.setTextColor(Color.parseColor("#FFEECD"))
                detailText.setTextColor(Color.parseColor("#FFEECD"))
                marginEnd = 0
            } else {
                lvText.setTextColor(Color.parseColor("#1F2A36"))
                detailText.setTextColor(Color.parseColor("#1F2A36"))
                marginEnd = ScreenUtils.dpToPx(14f)
            }
        }
    }
}
