/*
 * One Gson-mapped hook rule. bridgeName and bridgeMethod pick the bridge call, namespace, method
 * or request narrow it, and response is the reply, sent as a map when responseType is 1.
 */
package bridge.hook

import com.google.gson.annotations.SerializedName

internal class RuleData(
    @SerializedName("ruleName") var ruleName: String = "",
    @SerializedName("bridgeName") var bridgeName: String = "",
    @SerializedName("bridgeMethod") var bridgeMethod: String = "",
    @SerializedName("namespace") var namespace: String = "",
    @SerializedName("method") var method: String = "",
    @SerializedName("request") var request: String = "",
    @SerializedName("responseType") var responseType: Int = 0,
    @SerializedName("response") var response: Any? = null,
)
