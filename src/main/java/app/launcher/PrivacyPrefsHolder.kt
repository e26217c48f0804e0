/*
 * A process-wide singleton that builds one PrivacyPrefs from the application context on first
 * access and forwards string reads and writes to it.
 */
package app.launcher

import com.kwai.sun.hisense.HisenseApplication

object PrivacyPrefsHolder{
    private val prefs = PrivacyPrefs(HisenseApplication.getAppContext())

    fun getString(key: String) = prefs.getString(key)

    fun putString(key: String, value: String?) =  prefs.putString(key, value)
}
