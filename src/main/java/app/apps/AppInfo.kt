/*
 * Builds a serializable snapshot of an installed package from PackageManager data. fromPackage
 * copies the install and update times and the system flag directly. It fetches the label only when
 * asked, through a preference-backed cache that needs SettingsHolder preferences to be available.
 */
package app.apps

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.google.gson.annotations.SerializedName
import settings.SettingsHolder

data class AppInfo constructor(
    @SerializedName("appName") val appName: String,
    @SerializedName("packageName") val packageName: String,
    @SerializedName("installTs") val installTs: Long,
    @SerializedName("updateTs") val updateTs: Long,
    @SerializedName("system") val system: Boolean,
) {

    companion object {

        fun fromPackage(pm: PackageManager, packageInfo: PackageInfo, showName: Boolean): AppInfo {
            // When showName is false, the label lookup and its preferences access are skipped and
            // appName stays empty.
            val name = if (showName) loadAppName(pm, packageInfo) else ""
            // system is true when the FLAG_SYSTEM bit is set in applicationInfo.flags, and
            // applicationInfo must be non-null here or this throws.
            return AppInfo(
                appName = name,
                packageName = packageInfo.packageName,
                installTs = packageInfo.firstInstallTime,
                updateTs = packageInfo.lastUpdateTime,
                system = (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 1
            )
        }

        // App labels are cached in preferences, keyed by package name.
        private fun loadAppName(pm: PackageManager, packageInfo: PackageInfo): String {
            // With no preferences held, this throws instead of loading the label uncached.
            val sp = SettingsHolder.getPreferences() ?: throw IllegalArgumentException("sp is null")
            val key = buildPrivacyKey(packageInfo.packageName)
            var appName = sp.getString(key, "")
            // An empty cached value counts as a miss, so a label that loads as empty is reloaded
            // and rewritten on each call.
            if (appName.isNullOrEmpty()) {
                appName = packageInfo.applicationInfo!!.loadLabel(pm).toString()
                sp.edit().putString(key, appName).apply()
            }
            return appName
        }

        private fun buildPrivacyKey(packageName: String): String {
            return "privacy_app_name_$packageName"
        }
    }
}
