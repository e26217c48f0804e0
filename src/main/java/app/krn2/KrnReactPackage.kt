/*
 * Registers no native modules or view managers of its own with React Native: each override returns
 * an empty collection unless PatchProxy supplies a result first.
 */
package app.krn2

import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import reactpackage.BaseKrnPackage

class KrnReactPackage : BaseKrnPackage() {
    override fun createKrnNativeModules(reactContext: ReactApplicationContext): List<ModuleSpec> {
        val patchResult = PatchProxy.applyOneRefs(reactContext, this, KrnReactPackage::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            // Any value from PatchProxy other than the sentinel is used as the module list as
            // given.
            return patchResult as List<ModuleSpec>
        }
        return emptyList()
    }

    override fun createKrnViewManagers(reactContext: ReactApplicationContext): List<ModuleSpec> {
        val patchResult = PatchProxy.applyOneRefs(reactContext, this, KrnReactPackage::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as List<ModuleSpec>
        }
        return emptyList()
    }

    override fun getReactModuleInfos(): MutableMap<String, ReactModuleInfo> {
        val patchResult = PatchProxy.apply(null, this, KrnReactPackage::class.java, "3")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as MutableMap<String, ReactModuleInfo>
        }
        // A new empty mutable map is built on each call, so callers can add to it without
        // affecting later calls.
        return hashMapOf<String, ReactModuleInfo>()
    }
}
