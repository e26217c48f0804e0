/*
 * Intercepts a React Native bridge call and, when a configured rule matches, answers the call's
 * Callback and Promise arguments with that rule's prepared response. tryHandle narrows
 * hookData.ruleList to the rules for this module and method. It lets the subclass pick one through
 * selectRule, and handleRule then passes that rule to resolveCallbacks. The pair's first value is
 * true only when a rule was handled, and the second is null unless PatchProxy supplies the pair.
 * Each method first asks PatchProxy and returns its value whenever that value is not the
 * PatchProxyResult class sentinel.
 */
package bridge.hook

import androidx.core.util.Pair
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableNativeMap
import com.kuaishou.krn.KrnManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal abstract class BridgeHook(
    private val hookData: BridgeHookData,
    private val moduleName: String,
    val methodName: String,
    val args: Array<out Any>?,
    private val sync: Boolean
) {

    @Suppress("UNCHECKED_CAST")
    fun tryHandle(): Pair<Boolean, Any?> {
        val proxyResult = PatchProxy.apply(null, this, BridgeHook::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Pair<Boolean, Any?>
        }
        val ruleList = hookData.ruleList.filter { moduleName == it.bridgeName }
            .filter { methodName == it.bridgeMethod }
        return if (ruleList.isEmpty()) {
            Pair(false, null)
        } else {
            val hitRule = selectRule(ruleList)
            // A null choice from selectRule reports the call as not handled.
            hitRule?.run { handleRule(hitRule) } ?: Pair(false, null)
        }
    }


    abstract fun selectRule(ruleList: List<RuleData>): RuleData?

    @Suppress("UNCHECKED_CAST")
    private fun handleRule(rule: RuleData): Pair<Boolean, Any?> {
        val proxyResult = PatchProxy.applyOneRefs(rule, this, BridgeHook::class.java, "3")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Pair<Boolean, Any?>
        }
        // The call counts as handled even if args holds no Callback or Promise to answer.
        resolveCallbacks(rule)

        return Pair(true, null)
    }

    private fun resolveCallbacks(rule: RuleData) {
        if (PatchProxy.applyVoidOneRefs(rule, this, BridgeHook::class.java, "4")) {
            return
        }
        // Every Callback and Promise in args receives the same response.
        args?.forEach {
            if (it is Callback) {
                // responseType 1 sends the response as a native map. Any other value sends plain
                // values unchanged and everything else as JSON text.
                if (rule.responseType == 1) {
                    it(toNativeMap(rule.response))
                } else {
                    // null 值也要转成
                    if (isPlainValue(rule.response)) {
                        // A null response is not plain, so it goes through toJson below.
                        it(rule.response)
                    } else {
                        // For example, a map response {"a":"b"} arrives as the string {"a":"b"}.
                        it(KrnManager.get().commonParams.gson.toJson(rule.response))
                    }
                }
            } else if (it is Promise) {
                if (rule.responseType == 1) {
                    it.resolve(toNativeMap(rule.response))
                } else {
                    if (isPlainValue(rule.response)) {
                        it.resolve(rule.response)
                    } else {
                        it.resolve(KrnManager.get().commonParams.gson.toJson(rule.response))
                    }
                }
            }
        }
    }

    /**
     * Longs and other types fall outside this check and are JSON-encoded instead.
     */
    private fun isPlainValue(target: Any?) =
        target is String || target is Int || target is Boolean || target is Float || target is Double

    @Suppress("UNCHECKED_CAST")
    private fun toNativeMap(target: Any?): WritableNativeMap {
        val proxyResult = PatchProxy.applyOneRefs(target, this, BridgeHook::class.java, "2")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as WritableNativeMap
        }
        // A String is treated as JSON text that is already serialized.
        val targetString =
            if (target is String) target else KrnManager.get().commonParams.gson.toJson(target)
        // If parsing fails, or the cast fails on a null parse result, result becomes null.
        val result = runCatching {
            // 放在try内，避免如果返回null，导致类型转化错误
            KrnManager.get().commonParams.gson.fromJson(targetString, MutableMap::class.java)
                as MutableMap<String, Any>
        }.onFailure {
            // The failure is only printed and not rethrown.
            it.printStackTrace()
        }.getOrNull()
        val args = Arguments.makeNativeMap(result)
        return args
    }
}
