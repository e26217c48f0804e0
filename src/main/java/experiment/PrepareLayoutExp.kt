package experiment

import app.bridge6.UserProfileProvider
import service.ServiceLocator

/**
 * The prepare-page layout experiment: when on, the sing-alone page inflates its experiment layout
 * and moves the lyric clip view by the camera state.
 */
object PrepareLayoutExp {
    /** Reads the "prepareLayoutExp" profile switch, off by default. */
    @JvmStatic
    fun isEnabled(): Boolean {
        return ServiceLocator.getService(UserProfileProvider::class.java).getConfig("prepareLayoutExp", false)
    }
}
