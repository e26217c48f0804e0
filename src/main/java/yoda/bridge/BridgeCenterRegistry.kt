/*
 * Resolves JavaScript bridge commands for a web view against the map BridgeCenter returns for its
 * bridge context, keyed by namespace with command names as values. Listing flattens that map.
 * Lookup returns one shared CommonBridgeFunction for any known command and logs a miss otherwise.
 */
package yoda.bridge

import bridgeresult.BridgeEntry
import app.bridgeresult.JsBridgeHandler
import app.crash.CrashReporter
import app.logging2.ImLogger
import app.util6.JsonUtils
import yoda.BridgeRegistry
import com.kwai.bridge.BridgeCenter
import com.kwai.hisense.feature.h5.yoda.CommonBridgeFunction
import app.logging2.Logger2
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.kernel.YodaException

class BridgeCenterRegistry : BridgeRegistry {

    override fun listBridges(webView: YodaBaseWebView?): List<BridgeEntry> {
        val context = webView?.bridgeContext
        val functionMap = BridgeCenter.getBridgeInfo(context)
        val list = ArrayList<BridgeEntry>()
        for (e in functionMap) {
            // Each command under a namespace becomes its own entry, so a namespace with two
            // commands gives two entries.
            e.value.map { BridgeEntry(e.key, it) }.forEach { list.add(it) }
        }
        return list
    }

    val fallbackFunction = CommonBridgeFunction()

    // Every command registered in BridgeCenter is served by the common bridge function.
    override fun findHandler(webView: YodaBaseWebView?, nameSpace: String, command: String): JsBridgeHandler? {
        val context = webView?.bridgeContext
        val functionMap = BridgeCenter.getBridgeInfo(context)
        // This is true only when the namespace exists and its commands include this one.
        val findMethodBc = functionMap.containsKey(nameSpace) && functionMap[nameSpace]?.contains(command) == true

        if (findMethodBc) return fallbackFunction

        val messageDetail = functionMap[nameSpace]?.joinToString(separator = "/", prefix = "[", postfix = "]")
        val exception = YodaException(
            125004,
            "Yoda try to find function from BC fail [$nameSpace.$command]. - ${messageDetail}"
        )
        // The exception is reported only in debug mode and is never thrown, while the miss and the
        // whole map as JSON are logged in every mode.
        if (Logger2.isDebugMode()) {
            CrashReporter.report(exception)
        }
        ImLogger.log("BridgeCenterFunctionRegistry","Yoda try to find function from BC fail [$nameSpace.$command].${JsonUtils.toJson(functionMap)}")
        return null
    }

}
