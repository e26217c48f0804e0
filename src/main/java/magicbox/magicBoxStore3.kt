package magicbox

import app.switchconfig.SwitchConfigManagerImpl

/**
 * The remote switch of the third magic box store: when on, the box opens in the store page (the
 * old box dialog is not shown) and the key sheet is told newMagic=1 and the room owner.
 */
object magicBoxStore3 {

    private const val KEY = "magicBoxStore3"

    fun isEnabled(): Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(KEY, false)
}
