/*
 * Binds a wealth power row that holds a toggle, turning it on or off from the power's isSwitch
 * flag.
 */
package ui.wealth.level

import android.view.View
import android.widget.TextView
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.wealth.model.WealthPower

class WealthPowerToggleViewHolder(itemView: View) : WealthPowerViewHolder(itemView) {
    private val detailText = itemView.findViewById<TextView>(R.id.tv_detail)!!
    val settingToggle = itemView.findViewById<ToggleButton>(R.id.tb_setting_level_hidden)!!

    override fun bind(power: WealthPower, level: Int) {
        // A null isSwitch counts as off.
        if (power.isSwitch == true) {
            settingToggle.setToggleOn()
        } else {
            settingToggle.setToggleOff()
        }
    }
}
