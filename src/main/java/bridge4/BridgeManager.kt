/*
 * Keeps bridge handlers in a two-level concurrent map, keyed by namespace and then method name,
 * and serves lookups, name listings and registration from it. Settings read from
 * BridgeCenter.config, which must be non-null when they are read, decide three things: whether the
 * global alias namespace resolves methods from any namespace, which methods its filter lets
 * through, and whether duplicate registrations are reported.
 */
package bridge4

import app.bridge.error.DefaultErrorHandler
import bridge2.BridgeHandler
import com.kwai.bridge.BridgeCenter
import java.util.concurrent.ConcurrentHashMap

class BridgeManager : BridgeRegistry {

    /**
     * Outer key is the namespace and inner key the method name; an inner map is created on the
     * first registration in its namespace and is dropped only by clear.
     */
    private val bridges: ConcurrentHashMap<String, ConcurrentHashMap<String, BridgeHandler<*>>> =
        ConcurrentHashMap()

    /**
     * An exact match always wins, so a method registered under the alias name itself is returned
     * directly; the alias fallback runs only on a miss.
     */
    override fun getBridge(nameSpace: String, methodName: String): BridgeHandler<*>? {
        val bridge = bridges[nameSpace]?.get(methodName)
        if (bridge != null) {
            return bridge
        }
        // 全局别名命名空间：在所有命名空间中查找该方法
        if (nameSpace == BridgeCenter.config!!.globalNamespaceAlias) {
            if (BridgeCenter.config!!.globalNamespaceAliasFilter != null) {
                // If the filter returns false for the alias name and method, the lookup ends with
                // null; the filter sees the alias, not the namespace that holds the method.
                if(!BridgeCenter.config!!.globalNamespaceAliasFilter!!.shouldFilter(nameSpace, methodName)) {
                    return bridge
                }
            }
            // The first namespace holding the method in map iteration order wins, and that is not
            // registration order.
            for (key in bridges.keys) {
                val handler = bridges[key]?.get(methodName)
                if (handler != null) {
                    return handler
                }
            }
        }
        return bridge
    }

    override fun getBridgeNames(): Map<String, List<String>> {

        // Example: namespaces a with x and b with y, alias g and no filter give g to [x, y], a to
        // [x] and b to [y].
        val bridgeNames = HashMap<String, List<String>>()
        val alias = BridgeCenter.config!!.globalNamespaceAlias
        if (!alias.isNullOrEmpty()) {
            bridgeNames[alias] = mutableListOf()
        }
        for (key in bridges.keys) {
            val list: MutableList<String> = bridgeNames[key] as? MutableList<String>
                ?: mutableListOf<String>().also { bridgeNames[key] = it }
            val keys = bridges[key]?.keys ?: continue
            list.addAll(keys)
            // 通过过滤的方法同时归入全局别名命名空间
            keys.forEach {
                if(BridgeCenter.config!!.globalNamespaceAliasFilter != null) {
                    if(!BridgeCenter.config!!.globalNamespaceAliasFilter!!.shouldFilter(key, it)) {
                        return@forEach
                    }
                }
                (bridgeNames[alias] as? MutableList<String>)?.add(it)
            }
        }
        return bridgeNames
    }

    override fun registerBridge(nameSpace: String, methodName: String, bridge: BridgeHandler<*>) {
        // If the check returns normally, the new handler replaces any existing one under that
        // name.
        checkDuplicateBridge(nameSpace, methodName)
        bridges.getOrPut(nameSpace) { ConcurrentHashMap() }[methodName] = bridge
    }

    override fun clear() {
        bridges.clear()
    }

    fun checkDuplicateBridge(nameSpace: String, methodName: String) {
        if (!BridgeCenter.config!!.checkDuplicationRegister) {
            return
        }
        val whiteList = BridgeCenter.config!!.duplicationCheckWhiteList
        if (whiteList?.contains(nameSpace) == true) {
            return
        }
        // This goes through getBridge, so under the alias namespace a method from any namespace
        // counts as a duplicate.
        val exist = getBridge(nameSpace, methodName)
        if (exist != null) {
            DefaultErrorHandler.handleException(IllegalStateException("duplication Bridge: $nameSpace.$methodName"))
        }
    }
}
