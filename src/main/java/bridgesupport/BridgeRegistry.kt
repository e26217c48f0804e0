package bridgesupport

import bridge2.BridgeModule
import com.kwai.bridge.BridgeCenter
import java.util.ServiceLoader

/**
 * Registers the app's bridge modules with the bridge center: every bridge2.BridgeModule listed in
 * META-INF/services/bridge2.BridgeModule.
 */
object BridgeRegistry {
    object Holder {
        @JvmStatic
        fun registerAll() {
            for (module in ServiceLoader.load(BridgeModule::class.java, BridgeModule::class.java.classLoader)) {
                BridgeCenter.registerModule(module.javaClass, module)
            }
        }
    }
}
