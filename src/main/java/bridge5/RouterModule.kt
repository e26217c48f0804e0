/*
 * Bridge module that handles "openPage" and "closePage" itself and hands every other method to
 * BridgeModule. Opening parses the JSON parameter and passes the page name and page data to the
 * registered bridge handler. Closing calls that handler's init with the context. Both do nothing
 * when there is no context or no handler.
 */
package bridge5

import bridge2.BridgeModule
import org.json.JSONObject
import media.player.ComponentRegistry
import util.parseJsonObject

class RouterModule : BridgeModule() {
  /**
   * 同步方法调用
   */
  override fun callMethod(method: String, param: String?, callback: ((Any?) -> Unit)?): Any? =
    when (method) {
      OPEN_PAGE -> openPage(param)
      CLOSE_PAGE -> closePage()
      else -> super.callMethod(method, param, callback)
    }

  private fun closePage() {
    val context = context ?: return
    ComponentRegistry.bridgeHandler?.init(context)
  }

  private fun openPage(params: String?) {
    val context = context ?: return
    val json = parseJsonObject(params)
    val pageName = json.optString("pageName")
    // optString yields "" for an absent key, so a missing or empty pageName stops the call
    // silently.
    if (pageName.isEmpty()) return

    // A missing pageData object is replaced by an empty one, so the handler never receives null
    // data.
    val pageData = json.optJSONObject("pageData") ?: JSONObject()

    val bridgeHandler = ComponentRegistry.bridgeHandler

    bridgeHandler?.handle(context, pageName, pageData)
  }


  companion object {
    private const val MODULE_NAME = "KRRouterModule"

    private const val OPEN_PAGE = "openPage"
    private const val CLOSE_PAGE = "closePage"
  }
}
