package config

import app.switchconfig.SwitchConfigManagerImpl

/**
 * The remote switch for stereo audio processing in the room's RTC engine (off: the engine
 * processes the voice in mono).
 */
object StereoConfig {

    private const val KEY = "enableRoomStereoProcessing"

    fun isEnabled(): Boolean = SwitchConfigManagerImpl.getInstance().getBoolean(KEY, false)
}
