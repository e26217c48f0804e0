/*
 * Chooses a rule without looking at the call's arguments, taking the first rule that matches the
 * module and method.
 */
package bridge.hook

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class DefaultRuleHook(
    bridgeHookData: BridgeHookData,
    moduleName: String,
    methodName: String,
    args: Array<out Any>?,
    sync: Boolean
) : BridgeHook(bridgeHookData, moduleName, methodName, args, sync) {

    override fun selectRule(ruleList: List<RuleData>): RuleData? {
        val proxyResult = PatchProxy.applyOneRefs(ruleList, this, DefaultRuleHook::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as RuleData?
        }
        // first() cannot throw here, because tryHandle calls selectRule only with a non-empty
        // list.
        return ruleList.first()
    }
}
