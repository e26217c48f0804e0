/*
 * Serves KRN's key-value configuration reads from the app's switch config center. Boolean reads
 * first check five monitoring keys, which are answered by the local MonitorSettings, and otherwise
 * fall back to KvStorage's own getBoolean. Model and typed reads resolve a source for each
 * namespace and keep the caller's default whenever the source, the config or the value is missing.
 */
package app.krn2

import app.common2.KvStorage
import app.logging2.Logger2
import monitor.MonitorSettings
import app.switchconfig.SwitchConfigManagerImpl
import app.switchconfig.SwitchConfigSource
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.google.gson.JsonElement
import java.lang.reflect.Type

class KrnSwitchConfigProvider: KvStorage {
    override fun getBoolean(key: String?, default: Boolean): Boolean {
        // Unlike the other methods, this one consults PatchProxy only when isSupport is true for
        // this class.
        if (PatchProxy.isSupport(KrnSwitchConfigProvider::class.java)) {
            val patchResult = PatchProxy.applyTwoRefs(key, default, this, KrnSwitchConfigProvider::class.java, "3")
            if (patchResult != PatchProxyResult::class.java) {
                return patchResult as Boolean
            }
        }
        // A mock value wins over both the stored value and the caller's default.
        getMockBoolean(key)?.let {
            return it
        }
        return super.getBoolean(key, default)
    }

    // Monitoring switches are answered by the local setting instead of the config center
    private fun getMockBoolean(key: String?): Boolean? {
        val patchResult = PatchProxy.applyOneRefs(key, this, KrnSwitchConfigProvider::class.java, "5")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as Boolean?
        }
        if (key == "enableMemoryMonitor" ||
                key == "kdsEnableRenderMonitor" ||
                key == "kdsEnableLeakDetector" ||
                key == "kdsEnableUIMemoryMonitor" ||
                key == "krnPageLoadMonitor") {
            Logger2.ImLogger.debug("krn_switch", "use mock value : " + key)
            // All five keys get the same MonitorSettings answer.
            return MonitorSettings.get().isSupported()
        }
        return null
    }

    private fun getConfigCenter(namespace: String?): SwitchConfigSource? {
        val patchResult = PatchProxy.applyOneRefs(namespace, this, KrnSwitchConfigProvider::class.java, "4")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as SwitchConfigSource?
        }
        // A null or empty namespace reads from the manager itself; any other name selects that
        // namespace's source, which may be null.
        if (namespace == null || namespace.isEmpty()) {
            return SwitchConfigManagerImpl.getInstance()
        }
        return SwitchConfigManagerImpl.getInstance().getSource(namespace)
    }

    override fun getModelFor(namespace: String?, key: String, default: JsonElement?): JsonElement? {
        val patchResult = PatchProxy.applyThreeRefs(namespace, key, default, this,
                KrnSwitchConfigProvider::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as JsonElement?
        }
        var value = default;

        // For example, an unknown key gives a null config, so the let is skipped and the default
        // is returned; a config whose value is null also keeps the default.
        getConfigCenter(namespace)?.getConfig(key)?.value?.let {
            value = it;
        }

        return value;
    }

    override fun <T> getValueOf(namespace: String?, key: String, type: Type, default: T?): T? {
        val patchResult = PatchProxy.applyFourRefs(namespace, key, type, default, this,
                KrnSwitchConfigProvider::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as T?
        }
        var value = default;

        // When getValue returns null, the default is kept.
        getConfigCenter(namespace)?.getConfig(key)?.getValue<T>(type, default)?.let {
            value = it;
        }

        return value;
    }
}
