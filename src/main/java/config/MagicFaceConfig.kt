package config

import app.switchconfig.SwitchConfigManagerImpl

/**
 * Switches for the record page's magic-face (camera effects) entry.
 */
object MagicFaceConfig {
    /** Whether the video tab may show its "new" tag; off unless the switch config turns it on. */
    @JvmStatic
    fun isNewTagEnabled(): Boolean {
        return SwitchConfigManagerImpl.getInstance().getBoolean("enableMagicFaceNewTag", false)
    }
}
