/*
 * Resolves a namespace and method name to a bridge handler by trying, in order, the request
 * context, an in-memory cache, the registry, and then a reflective scan of module classes for
 * @Bridge methods. Handlers found in the registry or in modules are written to the cache, and
 * registerModule fills it up front, so later lookups stop at the cache step. Each cache write is
 * copied under the configured global namespace alias when the alias filter allows it, and a lookup
 * under that alias can fall back to scanning every module. Several paths read BridgeCenter.config
 * with !!, so it must be set before they run.
 */
package bridge.finder

import app.bridge.error.DefaultErrorHandler
import app.log.DelegatingLogger
import bridge.context.BridgeContext
import bridge.context.BridgeRequestContext
import bridge2.BridgeHandler
import bridge2.BridgeModule
import bridge2.BridgeModuleInfo
import bridge4.BridgeRegistry
import com.kwai.bridge.BridgeCenter
import com.kwai.bridge.BridgeModuleManager
import com.kwai.bridge.MethodBridge
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.bridge.finder.BridgeSource
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import bridge.trace.BridgeTrace

class BridgeFinder(private val bridgeRegistry: BridgeRegistry, private val bridgeModuleManager: BridgeModuleManager) {
    /**
     * Maps namespace to method name to handler; both levels are concurrent maps, because
     * registerModule and lazy lookups can write while other lookups read.
     */
    private val caches = ConcurrentHashMap<String, ConcurrentHashMap<String, BridgeHandler<*>>>()
    /**
     * Trace start and end calls are made only when a context is given; a null context still gets a
     * full lookup.
     */
    fun resolve(context: BridgeRequestContext?, nameSpace: String, methodName: String): BridgeHandler<*>? {
        context?.let {
            BridgeTrace.onFindStart(it)
        }
        val bridgeHandler = findBridge(context, nameSpace, methodName)
        context?.let {
            BridgeTrace.onFindEnd(it)
        }
        return bridgeHandler
    }

    /**
     * Returns the first hit and records where it came from on the context. Registry and module
     * hits are cached, so the first call for "ui.toast" reports BRIDGE_MODULE and later calls
     * report CACHE.
     */
    private fun findBridge(context: BridgeRequestContext?, nameSpace: String, methodName: String): BridgeHandler<*>? {

        var bridge: BridgeHandler<*>? = null
        context?.let {
            bridge = context.findMethod(nameSpace, methodName)
        }
        // A handler supplied by the context is returned without being cached, so other contexts
        // never see it.
        bridge?.let {
            context?.let {
                context.source = BridgeSource.UN_KNOW
            }
            return it
        }
        caches[nameSpace]?.get(methodName)?.let {
            context?.let {
                context.source = BridgeSource.CACHE
            }
            return it
        }
        // Only reached on a cache miss; after cacheBridge runs, the same name is served from the
        // cache.
        findInRegistry(nameSpace, methodName)?.let {
            DelegatingLogger.i(TAG, "find ${nameSpace}.${methodName} from BridgeRegistry", null)
            cacheBridge(nameSpace, methodName, it)
            context?.let {
                context.source = BridgeSource.BRIDGE_REGISTRY
            }
            return it
        }
        findInModules(nameSpace, methodName)?.let {
            DelegatingLogger.i(TAG, "find ${nameSpace}.${methodName} from BridgeModule", null)
            cacheBridge(nameSpace, methodName, it)
            context?.let {
                context.source = BridgeSource.BRIDGE_MODULE
            }
            return it
        }
        return null
    }

    /**
     * Merges the context's method table, the registry's names and every cached name into one
     * namespace-to-names map. Names are appended without removing duplicates.
     */
    @Suppress("UNCHECKED_CAST")
    fun listAllBridges(context: BridgeContext?): Map<String, List<String>> {
        val result = HashMap<String, List<String>>()
        context?.let {
            result.putAll(it.getMethodTable())
        }
        bridgeRegistry.getBridgeNames().entries.forEach {
            val list = result[it.key]
            // A list that is not mutable is copied into a fresh ArrayList before names are
            // appended. For example, a read-only ["toast"] from the context plus registry
            // ["alert"] under "ui" becomes ArrayList ["toast", "alert"].
            if (list !is MutableList<*>) {
                result[it.key] = ArrayList()
                list?.let { oldList ->
                    (result[it.key] as MutableList<String>).addAll(oldList)
                }
            }
            (result[it.key] as MutableList<String>).addAll(it.value)
        }

        // Cached names include alias copies, so bridges that were mirrored also appear under the
        // alias namespace.
        caches.keys.forEach { nameSpace ->
            caches[nameSpace]?.let {
                val key = it.keys
                var strings = result[nameSpace] as? MutableList<String>
                if (strings == null) {
                    strings = ArrayList<String>()
                    result[nameSpace] = strings
                }
                strings.addAll(key)
            }
        }


        return result
    }

    internal fun findInModules(nameSpace: String, methodName: String): BridgeHandler<*>? {
        bridgeModuleManager.getModules(nameSpace)?.forEach { moduleSpec ->
            findInSpec(moduleSpec, methodName)?.let {
                return it
            }
        }

        // For the alias namespace only, every module is scanned. A null filter, or a filter whose
        // shouldFilter returns true, lets the method through, matching the rule used when copies
        // are cached under the alias.
        if (nameSpace == BridgeCenter.config!!.globalNamespaceAlias) {
            val shouldFilter = BridgeCenter.config!!.globalNamespaceAliasFilter == null || BridgeCenter.config!!.globalNamespaceAliasFilter!!.shouldFilter(nameSpace, methodName)
            if (shouldFilter) {
                bridgeModuleManager.getAllModules()?.forEach { moduleSpec ->
                    findInSpec(moduleSpec, methodName)?.let {
                        return it
                    }
                }
            }
        }
        return null
    }

    private fun findInSpec(spec: BridgeModuleInfo<*>, methodName: String): BridgeHandler<*>? {
        return findInClass(spec.type, spec.bridgeModule, methodName)
    }

    private fun findInClass(
            clazz: Class<out BridgeModule>,
            module: BridgeModule, methodName: String
    ): BridgeHandler<*>? {

        DelegatingLogger.i(TAG, "do find $methodName from $module", null)
        // declaredMethods lists only methods declared on this class, not inherited ones, in no
        // guaranteed order. A lookup logs once per method without @Bridge and builds a new
        // MethodBridge on each successful scan.
        for (method in clazz.declaredMethods) {
            val bridge = method.getAnnotation(Bridge::class.java)
            if (bridge == null) {
                DelegatingLogger.i(TAG, "not found @Bridge annotation for ${method.name}", null)
                continue
            }

            if (methodName == bridge.value) {
                DelegatingLogger.i(TAG, "found $method from $module", null)
                val params = parseParams(method)
                val returnKey = bridge.returnKey
                val forceMainThread = bridge.forceMainThread
                val notifySuccess = bridge.notifySuccess
                return MethodBridge(module, method, params, returnKey, forceMainThread, notifySuccess)
            }
        }
        return null
    }

    fun findInRegistry(nameSpace: String, methodName: String): BridgeHandler<*>? {
        return bridgeRegistry.getBridge(nameSpace, methodName)
    }

    fun registerModule(bridgeModuleSpec: BridgeModuleInfo<*>) {
        registerClass(bridgeModuleSpec.bridgeModule.nameSpace, bridgeModuleSpec.type, bridgeModuleSpec.bridgeModule)
    }

    private fun registerClass(nameSpace: String, clazz: Class<out BridgeModule>, module: BridgeModule) {

        clazz.declaredMethods.forEach { m ->
            m.getAnnotation(Bridge::class.java)?.let {
                val methodName = it.value

                // The duplicate check runs only when enabled and the namespace is not whitelisted,
                // and it compares only against the module's own namespace. The clash is passed to
                // DefaultErrorHandler.
                if (BridgeCenter.config!!.checkDuplicationRegister) {
                    if (BridgeCenter.config!!.duplicationCheckWhiteList == null || !BridgeCenter.config!!.duplicationCheckWhiteList!!.contains(nameSpace)) {
                        val oldBridge = caches[nameSpace]?.get(methodName)
                        if (oldBridge != null) {
                            val exception =
                                    IllegalStateException("duplication Bridge $nameSpace.$methodName: old $oldBridge new $module")
                            DefaultErrorHandler.handleException(exception)
                        }
                    }
                }

                val params = parseParams(m)
                val returnKey = it.returnKey
                val forceMainThread = it.forceMainThread
                val notifySuccess = it.notifySuccess
                // After handleException returns, the new bridge still replaces any existing entry
                // with the same name.
                val bridge = MethodBridge(module, m, params, returnKey, forceMainThread, notifySuccess)
                cacheBridge(nameSpace, methodName, bridge)
            }
        }
    }

    /**
     * Stores the bridge, then copies it under the alias if one is set, differs from this namespace
     * and passes the filter. With alias "global", caching ui.toast fills caches["ui"]["toast"] and
     * caches["global"]["toast"]; a later same-named method from another namespace overwrites the
     * alias entry.
     */
    private fun cacheBridge(nameSpace: String, methodName: String, bridge: BridgeHandler<*>) {
        caches.getOrPut(nameSpace) { ConcurrentHashMap() }[methodName] = bridge
        // also cache the bridge under the global namespace alias unless the alias filter rejects it
        if (BridgeCenter.config!!.globalNamespaceAlias != null && BridgeCenter.config!!.globalNamespaceAlias != nameSpace) {
            val shouldFilter = BridgeCenter.config!!.globalNamespaceAliasFilter == null || BridgeCenter.config!!.globalNamespaceAliasFilter!!.shouldFilter(nameSpace, methodName)
            if (shouldFilter) {
                // The recursive call has nameSpace equal to the alias, so the guard stops it after
                // one level.
                cacheBridge(BridgeCenter.config!!.globalNamespaceAlias!!, methodName, bridge)
            }
        }
    }

    companion object {
        internal const val TAG = "BridgeCenter-Finder"

        /**
         * Builds one ParamInfo per parameter, using its index and declared type.
         */
        fun parseParams(method: Method): List<MethodBridge.ParamInfo> {
            val params = ArrayList<MethodBridge.ParamInfo>()
            for (i in method.parameterAnnotations.indices) {
                var param: Param? = null
                if (method.parameterAnnotations[i] != null) {
                    // The loop does not break, so if a parameter has several @Param annotations,
                    // the last one wins.
                    for (annotation in method.parameterAnnotations[i]!!) {
                        if (annotation is Param) {
                            param = annotation
                        }
                    }
                }
                // A parameter without @Param gets an empty name and false as its last flag.
                if (param == null) {
                    val type = method.parameterTypes[i]
                    params.add(MethodBridge.ParamInfo(i, "", type, false))
                } else {
                    val name = param.value
                    val type = method.parameterTypes[i]
                    params.add(MethodBridge.ParamInfo(i, name, type, true))
                }
            }
            return params
        }
    }
}
