// Stand-in for the React Native container's (KRN) debug settings, part of the outside engine that is not
// rebuilt here (see com.kuaishou.krn.KrnManager). The debug page's switches and fields store their values
// here for the running process; the engine that would read them back does not run.
package settings

import java.util.concurrent.ConcurrentHashMap

class DebugSettings private constructor() {

    private val values = ConcurrentHashMap<String, Any>()

    private fun put(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    val isKrnFaradayDataRecordEnabled: Boolean get() = values["krnFaradayDataRecord"] == true
    fun isForceLowVersionCompatTipEnabled(): Boolean = values["forceLowVersionCompatTip"] == true
    fun isLoadErrorTipEnabled(): Boolean = values["loadErrorTip"] == true
    fun isOfflineJsRedBoxDialogEnabled(): Boolean = values["offlineJsRedBoxDialog"] == true
    val isKrnMemoryProfilePanelEnabled: Boolean get() = values["krnMemoryProfilePanel"] == true

    fun enableBundleAnrMock(enabled: Boolean) = put("bundleAnrMock", enabled)
    fun enableBundleJavaCrashMock(enabled: Boolean) = put("bundleJavaCrashMock", enabled)
    fun enableBundleLoadFailMock(enabled: Boolean) = put("bundleLoadFailMock", enabled)
    fun enableBundleNativeCrashMock(enabled: Boolean) = put("bundleNativeCrashMock", enabled)
    fun enableBundleOOMMock(enabled: Boolean) = put("bundleOOMMock", enabled)
    fun enableDailyTestMode(enabled: Boolean) = put("dailyTestMode", enabled)
    fun enableDevtoolsMemoryProfileOnStart(enabled: Boolean) = put("devtoolsMemoryProfileOnStart", enabled)
    fun enableForceLowVersionCompatTip(enabled: Boolean) = put("forceLowVersionCompatTip", enabled)
    fun enableKlinkProxy(enabled: Boolean) = put("klinkProxy", enabled)
    fun enableKrnFaradayDataRecord(enabled: Boolean) = put("krnFaradayDataRecord", enabled)
    fun enableKrnLeakDetector(enabled: Boolean) = put("krnLeakDetector", enabled)
    fun enableKrnLeakToast(enabled: Boolean) = put("krnLeakToast", enabled)
    fun enableKrnProfile(enabled: Boolean) = put("krnProfile", enabled)
    fun enableLoadErrorTip(enabled: Boolean) = put("loadErrorTip", enabled)
    fun enableLogMemoryInDevelopMode(enabled: Boolean) = put("logMemoryInDevelopMode", enabled)
    fun enableMultiBundlesDevDebug(enabled: Boolean) = put("multiBundlesDevDebug", enabled)
    fun enableOfflineJsRedBoxDialog(enabled: Boolean) = put("offlineJsRedBoxDialog", enabled)
    fun enablePrerequest(enabled: Boolean) = put("prerequest", enabled)
    fun enableSnapshot(enabled: Boolean) = put("snapshot", enabled)
    fun enableV8Inspector(enabled: Boolean) = put("v8Inspector", enabled)
    fun setDebugReleaseBundleId(bundleId: String?) = put("debugReleaseBundleId", bundleId)
    fun setDebugReleaseBundleVersion(version: Int) = put("debugReleaseBundleVersion", version)
    fun setDevtoolsRemoteIp(ip: String?) = put("devtoolsRemoteIp", ip)

    companion object {
        private val INSTANCE = DebugSettings()

        @JvmStatic
        fun getInstance(): DebugSettings = INSTANCE
    }
}
