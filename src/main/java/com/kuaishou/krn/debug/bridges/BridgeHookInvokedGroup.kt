/*
 * Bundles several bridge hook callbacks into one and decides, for each native bridge call, whether
 * one of them takes it over. The companion's bind function turns on the global hook flag and puts
 * a group on the context's catalyst instance if none is there yet. It then adds the given hook at
 * the front or the end of that group. On each call, shouldHookModule filters the module first. The
 * list is then walked in order, and the first result whose first value is true is returned;
 * otherwise (false, null) is returned.
 */
package com.kuaishou.krn.debug.bridges

import androidx.core.util.Pair
import app.braveto.FeatureFlags
import catalyst.CatalystInstanceHelper
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeHookInvoked
import com.facebook.react.bridge.JSInstance
import app.krn.context.KrnContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.CopyOnWriteArrayList

/**
 * desc: 包含多个小黄豆回调能力的数组
 */
class BridgeHookInvokedGroup : BridgeHookInvoked {

    companion object {
        /**
         * If the instance already holds a hook that is not a group, the safe cast yields null and
         * the new hook is dropped without any error.
         */
        fun bindBridgeHookInvokedToKrnContext(
            krnContext: KrnContext,
            bridgeHookInvoked: BridgeHookInvoked,
            hookSync: Boolean = false,
            addFirst: Boolean = false
        ) {
            FeatureFlags.bridgeHookEnabled = true

            CatalystInstanceHelper.withCatalystInstance(krnContext) {
                if (hookSync) {
                    it.enableHookSyncBridge(true)
                }
                // The group is created only once per instance, so repeated binds add to it instead
                // of replacing earlier hooks.
                if (it.bridgeHookInvoked == null) {
                    it.bridgeHookInvoked = BridgeHookInvokedGroup()
                }
                (it.bridgeHookInvoked as? BridgeHookInvokedGroup)?.addBridgeHookInvoked(
                    bridgeHookInvoked,
                    addFirst)
            }
        }
    }

    /**
     * A copy-on-write list lets hooks be added while a bridge call is iterating; that loop keeps
     * working on the snapshot it started with.
     */
    private val bridgeHookInvokedList: CopyOnWriteArrayList<BridgeHookInvoked> = CopyOnWriteArrayList()

    private val excludedModules = listOf(
        "ReanimatedModule", "RNGestureHandlerModule"  //过滤掉reanimated、gesture handler模块
    )
    private val allowedModules = listOf(
        "Networking"
    )

    fun addBridgeHookInvoked(bridgeHookInvoked: BridgeHookInvoked, toFirst: Boolean) {
        if (toFirst) {
            bridgeHookInvokedList.add(0, bridgeHookInvoked)
        } else {
            bridgeHookInvokedList.add(bridgeHookInvoked)
        }
    }

    /**
     * The checks run in a fixed order: a null module is always rejected, then the allow list wins
     * over every other check. For example, Networking is accepted even if its class lies under
     * com.facebook, while ReanimatedModule from any package is rejected.
     */
    private fun shouldHookModule(module: BaseJavaModule?, moduleName: String?): Boolean {
        if (module == null) return false
        if (allowedModules.contains(moduleName)) {
            return true
        }
        val clazzName = module.javaClass.name
        if (clazzName.startsWith("com.facebook")) {
            return false   //过滤掉RN官方的Module
        }
        if (excludedModules.contains(moduleName)) {
            return false
        }
        //过滤掉faraday Module
        return "faraday" != moduleName
    }

    @Throws(IllegalAccessException::class, InterruptedException::class, InvocationTargetException::class)
    override fun matchBridgeHookCondition(
        instance: JSInstance?,
        module: BaseJavaModule?,
        method: Method,
        moduleName: String?,
        methodName: String?,
        arguments: Array<Any>?,
        isSync: Boolean,
    ): Pair<Boolean, Any?> {
        if (!shouldHookModule(module, moduleName)) {
            return Pair(false, null)
        }
        for (invoked in bridgeHookInvokedList) {
            var result = invoked.matchBridgeHookCondition(
                instance,
                module,
                method,
                moduleName,
                methodName,
                arguments,
                isSync
            )
            // A null result or a false first value falls through to the next hook in the list.
            if (result?.first == true) return result
        }
        return Pair(false, null)
    }
}
