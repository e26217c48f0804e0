/*
 * Supplies the AppEnvironment values (channel, version, device and global ids, locale, product
 * name, user agent, start time and fixed flags) by reading process-wide holders and helpers. Most
 * getters first call PatchProxy.apply with a string index. Any result other than the
 * PatchProxyResult class object is returned instead of the local body, and only that sentinel lets
 * the local read run. The class holds no state, so each call reads the holders' current values.
 */
package app.bridge7

import app.common2.AppEnvironment
import app.process2.AppContextHolder as ProcessAppContextHolder
import app.process2.DeviceIdHelper
import app.util6.AppContextHolder
import com.kuaishou.romid.inlet.OaidHelper
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.HisenseApplication
import java.util.Locale

class AppInfoProvider : AppEnvironment {
    override fun getChannel(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return OaidHelper.getSingletonInstance().getIdImpl(1)
    }

    /**
     * Unlike the patched getters, this skips the PatchProxy check and returns AppContextHolder's
     * start time directly.
     */
    override fun getTimestamp(): Long {
        return AppContextHolder.startTime
    }

    override fun getAppVersion(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "1")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return AppContextHolder.appVersion
    }

    override fun getDeviceId(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return DeviceIdHelper.getDeviceId(AppContextHolder.getContext())
    }

    /**
     * Reads from the process-package AppContextHolder imported under its alias, not the holder
     * that supplies version and device id.
     */
    override fun getGlobalId(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return ProcessAppContextHolder.GLOBAL_ID
    }

    override fun getLocale(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // Only the language code is returned, for example "en" for an English default locale; the
        // elvis falls back to an empty string.
        return Locale.getDefault().language ?: ""
    }

    /**
     * isLogin, isOverseas and isDebug return constants and consult neither PatchProxy nor any
     * holder.
     */
    override fun isLogin(): Boolean {
        return false
    }

    override fun isOverseas(): Boolean {
        return false
    }

    override fun getProductName(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "6")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return MonitorBuildConfig.e()
    }

    override fun isDebug(): Boolean {
        return true
    }

    override fun getUserAgent(): String {
        val result = PatchProxy.apply(null, this, AppInfoProvider::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        // With no application instance, or a null agent, the result is an empty string rather than
        // null.
        return HisenseApplication.getInstance()?.getUserAgent() ?: ""
    }
}
