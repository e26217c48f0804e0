/*
 * Serves business configuration from BizConfigStore: weights ignore the business type and return
 * the stored config map, while preload items depend on the type.
 */
package app.adapter3

import app.config.BizConfigStore
import kop.bundle.PresetBundle
import app.kop.service.BizConfigProvider

class AppBizConfigProvider : BizConfigProvider {
    override fun getBizWeights(bizType: String): Map<String, Int> = BizConfigStore.getConfigMap()

    override fun getBizPreloadItems(bizType: String): List<PresetBundle> {
        // Only "rt" and "native" have preset bundles; any other type gets an empty list.
        return if (bizType == "rt") {
            BizConfigStore.getRtConfigs()
        } else if (bizType == "native") {
            BizConfigStore.getNativeConfigs()
        } else {
            emptyList()
        }
    }
}
