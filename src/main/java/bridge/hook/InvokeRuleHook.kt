/*
 * Chooses a rule by the namespace and method names that the caller passes in its arguments, for
 * invoke, invokeWithMultiCallback and invokeWithArgs. Any other bridge method gets no rule.
 */
package bridge.hook

import com.facebook.react.bridge.ReadableMap
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 随便什么规则都不要了，就指定method吧
 */
internal class InvokeRuleHook(
    bridgeHookData: BridgeHookData,
    moduleName: String,
    methodName: String,
    args: Array<out Any>?,
    sync: Boolean
) : BridgeHook(bridgeHookData, moduleName, methodName, args, sync) {

    override fun selectRule(ruleList: List<RuleData>): RuleData? {
        val proxyResult = PatchProxy.applyOneRefs(ruleList, this, InvokeRuleHook::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as RuleData?
        }
        // Without args no rule is chosen, so the call is not handled.
        args ?: return null
        return when (methodName) {
            "invoke", "invokeWithMultiCallback" -> {
                // The first two args are the namespace and method names. For example, args
                // ("share", "open", cb) picks the first rule with namespace share and method open.
                if (args.size >= 2) {
                    val nameSpace = args[0] as String
                    val method = args[1] as String
                    ruleList.firstOrNull { rule ->
                        rule.namespace == nameSpace && rule.method == method
                    }
                } else {
                    null
                }
            }
            "invokeWithArgs" -> {
                // Here the first arg is a map with nameSpace and method keys, and a null map gives
                // null for both names.
                val readableMap = args[0] as ReadableMap?
                val nameSpace = readableMap?.getString("nameSpace")
                val method = readableMap?.getString("method")
                ruleList.firstOrNull { rule ->
                    rule.namespace == nameSpace && rule.method == method
                }
            }
            else -> null
        }
    }
}
