/*
 * Loads a bridge module the first time one of its bridges is requested, then serves named bridges
 * from a map. The first loadBridge takes the object lock and asks the subclass to load the module
 * class and instance. It then stores them, turns every Bridge-annotated method into a MethodBridge
 * entry, and sets loaded. Later calls skip the lock and look the name up directly. Each lookup
 * ends in exactly one onLoaded or onError on the HandlerCallback.
 */
package bridge2

import bridge.finder.BridgeFinder
import com.kwai.bridge.MethodBridge
import com.kwai.bridge.annotation.Bridge

/**
 * 模块基础类, 针对call 时加载方式
 */
abstract class BridgeModuleBase(private val mSupportBridges: List<String>) : BridgeModule {
    private val bridges = HashMap<String, BridgeHandler<*>>()

    @Volatile
    private var loaded = false

    @Volatile
    private var moduleInstance: Any? = null  //模块实例

    @Volatile
    private var moduleClass: Class<out BridgeModule>? = null //模块的类

    /**
     * 线程安全
     * 加载Api模块 ,加载成功之后 注册api
     */
    abstract fun loadModule(loadCallback: ModuleLoadCallback<Any>)


    /**
     * Double-checked locking: the volatile loaded flag lets the fast path avoid the lock, and the
     * second check inside the lock stops two threads from both loading the module.
     */
    fun loadBridge(namespace: String, name: String, loadCallback: DelegatingBridgeHandler.HandlerCallback) {
        if (loaded) {
            findBridge(name, loadCallback)
        } else {
            synchronized(this@BridgeModuleBase) {
                if (loaded) {
                    findBridge(name, loadCallback)
                } else {
                    loadModule(object : ModuleLoadCallback<Any> {
                        override fun onLoaded(apiClass: Class<out BridgeModule>?, exampleObj: Any?) {
                            // Both class and instance are required. If either is null, an error is
                            // reported and loaded stays false, so the next call tries loading
                            // again.
                            if (exampleObj != null && apiClass != null) {
                                setModule(apiClass, exampleObj)
                                registerBridges(apiClass, exampleObj)

                                findBridge(name, loadCallback)
                            } else {
                                loadCallback.onError("加载中的LoadSuccess中返回了null, $apiClass $exampleObj")
                            }
                        }

                        override fun onFailure() {
                            loadCallback.onError("加载Api 类 和 示例对象失败")
                        }
                    })
                }
            }
        }
    }


    private fun findBridge(name: String, callback: DelegatingBridgeHandler.HandlerCallback) {
        val bridge = bridges[name]
        if (bridge == null) {
            callback.onError("not found bridge: $name from ${moduleClass?.name}")
        } else {
            callback.onLoaded(bridge)
        }
    }


    /**
     * Keys each annotated method by its annotation value, so a later method with the same value
     * replaces an earlier one. This runs only once, because loaded is set at the end.
     */
    private fun registerBridges(clazz: Class<*>, instance: Any?) {
        if (loaded) {
            return
        }

        synchronized(this@BridgeModuleBase) {
            clazz.declaredMethods.forEach { method ->
                val annotation = method.getAnnotation(Bridge::class.java)
                if (annotation != null) {
                    val name = annotation.value
                    val params = BridgeFinder.parseParams(method)
                    val returnKey = annotation.returnKey
                    val forceMainThread = annotation.forceMainThread
                    val notifySuccess = annotation.notifySuccess
                    val bridge =
                        MethodBridge(instance, method, params, returnKey, forceMainThread, notifySuccess)
                    bridges[name] = bridge
                }
            }
            loaded = true
        }
    }

    private fun setModule(clazz: Class<out BridgeModule>, instance: Any?) {
        synchronized(this@BridgeModuleBase) {
            moduleClass = clazz
            moduleInstance = instance
        }
    }

}
