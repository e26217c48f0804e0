/*
 * Declares queries for foreground state, the current Activity (possibly null), and start time.
 */
package app.kds

import android.app.Activity

interface AppEnvironment {
    fun isForeground(): Boolean

    fun getCurrentActivity(): Activity?

    fun getStartTime(): Long
}
