package config

import app.switchconfig.SwitchConfigManagerImpl

/**
 * The remote switch that lets anyone open a user's contribution board in the room (without it,
 * only auto-play, public or network-checked rooms and one's own board show it).
 */
object DorsaNexSwitch {

    private const val KEY = "enableContributionBoard"

    fun isEnabled(): Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(KEY, false)
}
