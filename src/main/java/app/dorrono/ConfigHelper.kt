package app.dorrono

import app.switchconfig.SwitchConfigManagerImpl

/**
 * Remote switches of the band (super team) group features.
 */
object ConfigHelper {
    /** Global switch of the band group's automatic room notice. */
    const val BAND_AUTO_NOTIFY_KEY = "imBandAutoNotifyEnable"

    /** Whether the user extra info request asks for the band extra info. */
    const val BAND_EXTRA_INFO_KEY = "imNeedBandExtraInfo"

    // Both switches default to off, so an absent key disables the feature.
    @JvmStatic
    fun isEnabled(): Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(BAND_AUTO_NOTIFY_KEY, false)

    @JvmStatic
    fun getSwitchBandExtraInfo(): Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(BAND_EXTRA_INFO_KEY, false)
}
