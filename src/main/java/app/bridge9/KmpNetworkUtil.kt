/*
 * Logs each request and forwards its API, params, request type code and callback to a settable
 * bridge.
 */
package app.bridge9

import com.kwai.kmp.framework.common.intf.network.KmpHttpRequestType
import com.kwai.kmp.napi.generator.KNapiBindAllClass
import x31.KmpLogger

@KNapiBindAllClass
object KmpNetworkUtil {

  /**
   * Must be assigned before requests are made; while it is null, get and post only log, and the
   * callback is never invoked.
   */
  var bridge: KmpNetworkBridge? = null

  fun get(api: String, params: String, type: KmpHttpRequestType, callback: Response2Callback) {
    KmpLogger.log("KmpNetworkUtil", "get: $api, $params")
    bridge?.start(api, params, type.code, callback)
  }

  fun post(api: String, params: String, type: KmpHttpRequestType, callback: Response2Callback) {
    KmpLogger.log("KmpNetworkUtil", "post: $api, $params")
    bridge?.start(api, params, type.code, callback)
  }

}
