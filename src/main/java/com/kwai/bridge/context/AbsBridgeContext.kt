/*
 * Base bridge context that keeps its own modules, services and tags and falls back to a parent
 * context for anything it lacks. Registered modules always go into moduleManager, and into the
 * finder too unless lazy registration is configured. Tag, service and method lookups check this
 * context first and then the parent chain. Module registration and method lookups call
 * BridgeCenter.ensureInit first.
 */
package com.kwai.bridge.context

import bridge.context.BridgeContext
import bridge.context.ChainedBridgeContext
import bridge.finder.BridgeFinder
import bridge4.BridgeManager
import bridge2.BridgeHandler
import bridge2.BridgeModule
import bridge2.BridgeModuleInfo
import bridge.service.BridgeService
import bridge.util.MapMerger
import com.kwai.bridge.BridgeCenter
import com.kwai.bridge.BridgeModuleManager

abstract class AbsBridgeContext : BridgeContext {
    @JvmField
    val moduleManager: BridgeModuleManager = BridgeModuleManager()
    @JvmField
    val settings: BridgeManager = BridgeManager()
    @JvmField
    val moduleRegistry: BridgeFinder =
        BridgeFinder(settings, moduleManager)

    val mServiceClassMap: HashMap<Class<out BridgeService>, BridgeService> by lazy {
        hashMapOf<Class<out BridgeService>, BridgeService>()
    }

    private var mParent: BridgeContext? = null
    val mTags: HashMap<String, Any> by lazy { hashMapOf<String, Any>() }

    override fun putTag(key: String, tag: Any) {
        mTags[key] = tag
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getTag(key: String): T? {
        // A missing or null entry here falls through to the parent, and the result is null once no
        // context in the chain has the key.
        return mTags[key] as? T ?: parent?.getTag(key)
    }

    override val parent: BridgeContext?
        get() = mParent

    override fun <T : BridgeService> registerService(clazz: Class<T>, service: T) {
        mServiceClassMap[clazz] = service
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : BridgeService> getService(clazz: Class<T>): T? {
        // Each entry is keyed by the exact class passed at registration, so asking for a supertype
        // or another class does not match and the lookup moves to the parent.
        return mServiceClassMap[clazz] as? T ?: parent?.getService(clazz)
    }

    override fun setParent(parent: BridgeContext?) {
        // A chained parent is replaced by its root context, so every later fallback lookup goes
        // straight to that root.
        this.mParent = if (parent is ChainedBridgeContext) {
            parent.getRootContext()
        } else {
            parent
        }
    }

    open fun <T : BridgeModule> registerModule(clazz: Class<T>, bridgeModule: T) {
        BridgeCenter.ensureInit()
        // The module is recorded in moduleManager even when registration is lazy, and that is the
        // same manager the finder was built with.
        val moduleInfo = BridgeModuleInfo(clazz, bridgeModule)
        moduleManager.addModule(moduleInfo)

        // With lazy registration the module is only resolved when it is first looked up
        val isLazyRegister = BridgeCenter.config?.lazyRegister!!
        if (!isLazyRegister) {
            moduleRegistry.registerModule(moduleInfo)
        }
    }

    override fun getMethodTable(): Map<String, List<String>> {
        BridgeCenter.ensureInit()
        val result = hashMapOf<String, List<String>>()
        val methodTable = moduleRegistry.listAllBridges(null)
        MapMerger.merge(result, methodTable)
        // Parent entries are merged into the same result through MapMerger, so the table covers
        // the whole parent chain.
        parent?.let {
            MapMerger.merge(result, it.getMethodTable())
        }
        return result
    }

    override fun findMethod(nameSpace: String, methodName: String): BridgeHandler<*>? {
        BridgeCenter.ensureInit()
        val handler: BridgeHandler<*>? =
            moduleRegistry.resolve(null, nameSpace, methodName)

        // A handler found in this context shadows any parent handler with the same namespace and
        // method name.
        return handler ?: parent?.findMethod(nameSpace, methodName)
    }
}
