/*
 * Handles the bridge call open in the webview namespace by parsing the JSON params string,
 * building a LaunchModel from its url, name, data and bizId fields, laying any launchOptions
 * config over it and asking the web view to open the result. Invalid input throws a YodaException
 * before any page is opened.
 */
package yoda.open

import app.util6.JsonUtils
import jsbridge.BridgeFunction
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.kernel.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.model.LaunchModel
import dialog.LaunchModelCopier
import org.json.JSONObject
import com.google.gson.reflect.TypeToken as TypeToken2
import webview.launch.openPage

/**
 * Bridge function that opens a web page built from the given launch parameters.
 */
class OpenFunction : BridgeFunction() {

    @Throws(YodaException::class)
    override fun execute(webView: YodaBaseWebView?, params: String?): FunctionResultParams {
        // When the proxy hands back anything other than the PatchProxyResult class itself, that
        // value is returned and the body below is skipped.
        val proxyResult = PatchProxy.applyTwoRefs(webView, params, this, OpenFunction::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as FunctionResultParams
        }
        if (webView == null) {
            throw YodaException(
                125008,
                "client status error: webview is null."
            )
        }

        var paramObject: JSONObject? = null
        // The parsed object is stored in paramObject as a side effect, so the later non-null
        // assertions depend on this check passing.
        if (params.isNullOrEmpty() || runCatching { JSONObject(params).also { paramObject = it } }.isFailure) {
            throw YodaException(125007, "The Input is invalid: root params should be object.")
        }

        // A parse failure of the data field is turned into an input error rather than passed on as
        // an empty map.
        val dataParams = runCatching<Map<String, Any>?> {
            JsonUtils.fromJsonType<Map<String, Any>>(
                paramObject!!.optString("data"),
                TypeToken2.getParameterized(Map::class.java, String::class.java, Any::class.java).type
            )
        }.getOrElse { throw YodaException(125007, "The Input is invalid: [data].") }

        val diaLogModel = LaunchModel
            .a_2(paramObject!!.optString("url") ?: "")
        diaLogModel.M(paramObject!!.optString("name"))
            .K(dataParams)
            .J(paramObject!!.optString("bizId"))

        val configModel =
            runCatching {
                JsonUtils.fromJson(
                    paramObject!!.optString(
                        "launchOptions"
                    ), LaunchModel::class.java
                )
            }
                .getOrElse { throw YodaException(125007, "The Input is invalid: [launchOptions].") }
        val diaLogBuild = diaLogModel.B()
        // The copy runs only when launchOptions parsed to a non-null model, and it happens before
        // the URL check below, so that check sees the final built model.
        configModel?.apply { LaunchModelCopier.copyConfig(this, diaLogBuild) }
        if (diaLogBuild.url.isNullOrEmpty()) {
            throw YodaException(125006, "The Input [${diaLogBuild.url}] can NOT be null.")
        }
        webView.openPage(diaLogBuild)
        return FunctionResultParams.b()
    }

    /**
     * The namespace and the name returned below together identify this function to the bridge.
     */
    override fun getNamespace(): String {
        return "webview"
    }

    override fun getName(): String {
        return ACTION_OPEN
    }

    companion object {
        const val ACTION_OPEN = "open"
    }
}
