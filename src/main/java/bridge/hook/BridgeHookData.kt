/*
 * Gson-mapped hook configuration whose ruleList BridgeHook filters by bridge module and method.
 */
package bridge.hook

import com.google.gson.annotations.SerializedName

internal class BridgeHookData(
    @SerializedName("bundleId") val bundleId: String = "",
    @SerializedName("componentName") val componentName: String = "",
    @SerializedName("ruleList") val ruleList: List<RuleData> = emptyList()
)
