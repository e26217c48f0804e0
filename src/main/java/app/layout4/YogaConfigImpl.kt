/*
 * Implements LayoutCallback with a fixed table that maps ten box-size style names to integer ids.
 * resolveId looks up a name, returning null for names not in the table, unless PatchProxy supplies
 * a result first. dispatchEvent does nothing beyond the patch check.
 */
package app.layout4

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

class YogaConfigImpl : LayoutCallback {
    // Property ID mapping
    private val propertyIds: Map<String, Int> = mapOf(
        "width" to 1,
        "height" to 2,
        "paddingLeft" to 3,
        "paddingTop" to 4,
        "paddingRight" to 5,
        "paddingBottom" to 6,
        "marginLeft" to 7,
        "marginTop" to 8,
        "marginRight" to 9,
        "marginBottom" to 10
    )

    override fun dispatchEvent(node: LayoutNode2, propertyId: Int, value: Any) {
        if (PatchProxy.isSupport(YogaConfigImpl::class.java) &&
            PatchProxy.applyVoidThreeRefs(node, propertyId, value, this, YogaConfigImpl::class.java, "2")) {
            return
        }
    }
    override fun resolveId(key: String): Int? {
        val proxy = PatchProxy.applyOneRefs(key, this, YogaConfigImpl::class.java, "1")
        if (proxy != PatchProxyResult::class.java) {
            return proxy as Int?
        }
        // For example, "paddingTop" gives 4 and "opacity" gives null.
        return propertyIds[key]
    }
}
