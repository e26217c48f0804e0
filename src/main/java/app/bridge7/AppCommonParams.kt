/*
 * Supplies the common request and device parameters that CommonParams2 asks for, mostly by reading
 * shared holders. Version, debug flag and context come from AppContextHolder, ids come from
 * DeviceInfo and DeviceIdHelper, and the serializer comes from JsonUtils. The user-agent suffix is
 * built lazily once per instance.
 */
package app.bridge7

import android.app.Application
import android.content.SharedPreferences
import android.preference.PreferenceManager
import app.common2.CommonParams2
import app.process2.DeviceIdHelper
import app.process2.DeviceInfo
import app.util6.AppContextHolder
import app.util6.JsonUtils
import com.google.gson.Gson
import com.kuaishou.dfp.KDfp
import java.util.Locale

class AppCommonParams(
    private val application: Application
) : CommonParams2 {
    /**
     * Computed on the first getUserAgent call and then reused by this instance. For example, app
     * version 1.2.3 gives " imv/1.2.3", and the leading space is part of the value.
     */
    private val userAgent = lazy {
        buildAgentSuffix()
    }

    /**
     * True exactly when AppContextHolder reports the app as not debuggable.
     */
    override val isRelease: Boolean
        get() = !isDebugMode()

    override val gson2: Gson
        get() = JsonUtils.getGson()

    companion object {
        private fun buildAgentSuffix(): String {
            val versionName = AppContextHolder.appVersion
            return " imv/$versionName"
        }
    }

    override fun getOaid(): String {
        return KDfp.getOAID()
    }

    override fun getAppVersion(): String {
        return AppContextHolder.appVersion
    }

    override fun getDeviceId(): String {
        return DeviceIdHelper.getDeviceId(DeviceInfo.getApplication())
    }

    override fun getGlobalId(): String {
        return DeviceInfo.GLOBAL_ID
    }

    override fun getLocale(): String {
        // Only the language part of the default locale is returned, for example "en" for en-US,
        // with no country.
        return Locale.getDefault().language ?: ""
    }

    override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext())
    }

    override fun isDebugMode(): Boolean {
        return AppContextHolder.isDebuggable
    }

    override fun getUserAgent(): String {
        return userAgent.value
    }

    override fun getVersionCode(): Int {
        return AppContextHolder.appVersionCode
    }

    /**
     * These three delegate unchanged to the CommonParams2 defaults.
     */
    override fun isStatsEnabled(): Boolean {
        return super.isStatsEnabled()
    }

    override fun isOaidEnabled(): Boolean {
        return super.isOaidEnabled()
    }

    override fun getServerTimeOffset(): Long {
        return super.getServerTimeOffset()
    }

    override fun getPlatform(): String {
        // Platform and product names are fixed strings that do not depend on the device.
        return "ANDROID_PHONE"
    }

    override fun getProductName(): String {
        return "imv"
    }
}
