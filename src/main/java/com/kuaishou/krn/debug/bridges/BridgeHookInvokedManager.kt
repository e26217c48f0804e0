/*
 * Turns on bridge hooking for one context and answers hooked calls from test data stored under a
 * launch option key. enableBridgeHookInvoked registers an anonymous hook through the group, and
 * that hook skips a few more modules before calling the private matcher. The matcher reads
 * krnAutoTestRouterKey from the launch options and fetches the bound data from
 * KrnRouterTestDataProvider. It requires the bundle id and component name to match, then picks a
 * rule hook by module name and runs tryHandle. bindData must have stored data under the same key
 * before any call can match, and onDestroy clears the flag and that data.
 */
package com.kuaishou.krn.debug.bridges

import androidx.annotation.Keep
import androidx.core.util.Pair
import app.braveto.FeatureFlags
import app.krn.context.KrnContext
import com.facebook.react.bridge.BaseJavaModule
import com.facebook.react.bridge.BridgeHookInvoked
import com.facebook.react.bridge.JSInstance
import bridge.hook.BridgeHook
import bridge.hook.BridgeHookData
import bridge.hook.DefaultRuleHook
import bridge.hook.InvokeRuleHook
import bridge.hook.UrlRuleHook
import java.lang.reflect.Method

@Keep
object BridgeHookInvokedManager {

    @JvmStatic
    fun enableBridgeHookInvoked(krnContext: KrnContext) {
        FeatureFlags.bridgeHookEnabled = true

        // The default arguments apply here, so the hook is appended at the end and sync bridge
        // hooking is not enabled.
        BridgeHookInvokedGroup.bindBridgeHookInvokedToKrnContext(krnContext,
            object : BridgeHookInvoked {
                override fun matchBridgeHookCondition(
                    instance: JSInstance,
                    module: BaseJavaModule,
                    method: Method,
                    moduleName: String,
                    methodName: String,
                    arguments: Array<Any>?,
                    isSync: Boolean,
                ): Pair<Boolean, Any?> {

                    //过滤掉facebook的module
                    if (module.javaClass.name.startsWith("com.facebook")) {
                        return Pair(false, null)
                    }

                    //过滤reanimated的module
                    if (moduleName == "ReanimatedModule") {
                        return Pair(false, null)
                    }

                    // This resolves to the outer private matcher, using the krnContext captured
                    // from enableBridgeHookInvoked.
                    return matchBridgeHookCondition(
                        krnContext,
                        moduleName,
                        methodName,
                        arguments,
                        isSync
                    )
                }
            })
    }

    @JvmStatic
    fun onDestroy(krnContext: KrnContext?) {
        if (krnContext == null) {
            return
        }
        // The flag is one shared field, so clearing it here also affects every other context that
        // was bound.
        FeatureFlags.bridgeHookEnabled = false

        val model = krnContext.launchModel

        val routerTestKey = model.launchOptions.getString("krnAutoTestRouterKey", "")

        // An empty key means the test router never set data for this context, so there is nothing
        // to remove.
        if (routerTestKey.isEmpty()) {
            return
        }

        KrnRouterTestDataProvider.removeData(routerTestKey)
    }

    private fun getBridgeHookHandler(
        bridgeHookData: BridgeHookData,
        moduleName: String,
        methodName: String,
        arguments: Array<Any>?,
        isSync: Boolean,
    ): BridgeHook {
        // The match is exact and case-sensitive. KSURCTNetworkInterface gets UrlRuleHook, Kds gets
        // InvokeRuleHook, and any other name, such as Toast, gets DefaultRuleHook.
        return if ("KSURCTNetworkInterface".equals(moduleName)) {
            UrlRuleHook(bridgeHookData, moduleName, methodName, arguments, isSync)
        } else if ("Kds".equals(moduleName)) {
            InvokeRuleHook(bridgeHookData, moduleName, methodName, arguments, isSync)
        } else {
            DefaultRuleHook(bridgeHookData, moduleName, methodName, arguments, isSync)
        }
    }

    /**
     * 判断当前bridge方法是否符合拦截条件
     *
     * @param krnContext   上下文，krn的自动化路由会把数据放在context的启动参数里
     * @return 1 是否命中拦截 2 执行完小黄豆需要返回的值
     */
    private fun matchBridgeHookCondition(
        krnContext: KrnContext?,
        moduleName: String,
        methodName: String,
        arguments: Array<Any>?,
        isSync: Boolean,
    ): Pair<Boolean, Any?> {
        //如果context为空就正常调用原bridge方法
        krnContext ?: return Pair(false, null)

        val model = krnContext.launchModel
        val routerTestKey = model.launchOptions.getString("krnAutoTestRouterKey", "")

        //如果开关没生效就正常调用原bridge方法
        if (routerTestKey.isEmpty()) {
            return Pair(false, null)
        }
        // The result is null if bindData was never called for this key, if its conversion failed,
        // or if onDestroy already removed the entry.
        val data = KrnRouterTestDataProvider.getData(routerTestKey)

        if (data != null) {
            //如果bundle id不同就正常调用原bridge方法
            if ((data.bundleId != krnContext.bundleId)) {
                return Pair(false, null)
            }

            //如果component不同就正常调用原bridge方法
            if ((data.componentName != krnContext.componentName)) {
                return Pair(false, null)
            }

            //找具体的规则拦截并执行
            return getBridgeHookHandler(
                data,
                moduleName,
                methodName,
                arguments,
                isSync
            ).tryHandle()
        }

        return Pair(false, null)
    }
}
