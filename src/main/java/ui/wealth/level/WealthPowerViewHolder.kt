/*
 * Base holder for wealth power rows; bind does nothing here and subclasses override it.
 */
package ui.wealth.level

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.ui.wealth.model.WealthPower

open class WealthPowerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(power: WealthPower, level: Int) {
    }
}
