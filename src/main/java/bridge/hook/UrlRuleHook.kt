/*
 * Chooses the first rule whose request text occurs in the url of the call's first argument map.
 */
package bridge.hook

import com.facebook.react.bridge.ReadableMap
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class UrlRuleHook(
    bridgeHookData: BridgeHookData,
    moduleName: String,
    methodName: String,
    args: Array<out Any>?,
    sync: Boolean
) : BridgeHook(bridgeHookData, moduleName, methodName, args, sync) {

    override fun selectRule(ruleList: List<RuleData>): RuleData? {
        val proxyResult = PatchProxy.applyOneRefs(ruleList, this, UrlRuleHook::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as RuleData?
        }
        // An empty args array or a non-map first arg throws here.
        val requestTarget = args?.get(0) as ReadableMap?
        val url = requestTarget?.getString("url")
        return ruleList.filter {
            // An empty request would be contained in every url, so such rules are dropped.
            it.request.isNotEmpty()
        }.firstOrNull {
            // A missing url matches no rule. For example, url …/feed?id=3 matches request "feed".
            url?.contains(it.request) ?: false
        }
    }
}
