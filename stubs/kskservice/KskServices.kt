// Stand-in for the offline-package SDK's (Kop / pecan, not served by a registry) host service
// interfaces: the services that the host hands to the SDK through app.loadmode.ServiceContainer and
// that KskManager passes on to the native engine (not rebuilt). Only the native side calls their
// members, so most carry none here; SwitchService.getBool (read by the app too) and the key-value
// store of PreferenceService (the host's KopKskSharedPreferencesService) are named.
package kskservice

interface AppService

interface StatisticsService

interface LogService

interface SwitchService {
    /** The host's switch (experiment) value for key; KskDebugPreferenceImpl reads "KDSSub". */
    fun getBool(key: String, defaultValue: Boolean): Boolean
}

interface PreferenceService {
    fun getLong(key: String): Long
    fun setLong(key: String, value: Long)
    fun getBool(key: String): Boolean
    fun setBool(key: String, value: Boolean)
    fun getString(key: String): String
    fun setString(key: String, value: String)
    fun allKeys(): List<String>
}

interface RequestService

interface DownloadService

interface EmbedService

interface PreloadService2
