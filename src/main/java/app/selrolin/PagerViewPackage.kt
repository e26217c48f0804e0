/*
 * React Native package that registers one view manager, RNCViewPager, and no native modules or
 * module infos. getViewManagers wraps PagerViewManagerProvider in a ModuleSpec, so a
 * PagerViewViewManager is created only when the provider's get is called.
 */
package app.selrolin

import com.facebook.react.bridge.ModuleSpec
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.module.model.ReactModuleInfo
import com.reactnativepagerview.PagerViewViewManager
import reactbase.BaseReactPackage
import java.util.Collections
import javax.inject.Provider

class PagerViewPackage : BaseReactPackage() {
    companion object {
        private var enabled = false

        fun isEnabled() = enabled
    }

    object PagerViewManagerProvider : Provider<NativeModule> {
        override fun get(): NativeModule {
            // Builds a new manager on each call, since nothing here caches it.
            return PagerViewViewManager()
        }
    }

    override fun getNativeModules(reactContext: ReactApplicationContext): List<ModuleSpec> {
        return Collections.emptyList()
    }

    override fun getReactModuleInfos(): Map<String, ReactModuleInfo> {
        return Collections.emptyMap()
    }

    override fun getViewManagers(reactContext: ReactApplicationContext): List<ModuleSpec> {
        // Returns a new one-entry list on each call.
        return mutableListOf(
            ModuleSpec.nativeModuleSpec(
                "RNCViewPager",
                PagerViewManagerProvider
            )
        )
    }
}
