/*
 * Bridge module that exposes getItem and setItem over a private SharedPreferences file named after
 * the module; all other methods go to BridgeModule. Both return strings: the stored value, or ""
 * when nothing is found and after every write.
 */
package bridge5

import android.content.Context
import bridge2.BridgeModule
import util.parseJsonObject

class SharedPreferencesModule : BridgeModule() {

  /**
   * 同步方法调用
   */
  override fun callMethod(method: String, param: String?, callback: ((Any?) -> Unit)?): Any? =
    when (method) {
      GET_ITEM -> getItem(param)
      SET_ITEM -> setItem(param)
      else -> super.callMethod(method, param, callback)
    }

  private fun getItem(param: String?): String {
    // The raw parameter is used as the key itself. A null parameter or a missing context returns
    // "".
    val key = param ?: return ""
    return context?.run {
      getSharedPreferences(MODULE_NAME, Context.MODE_PRIVATE)
        ?.getString(key, "")
    }.orEmpty()
  }

  private fun setItem(param: String?): String {
    val json = parseJsonObject(param)
    // optString turns absent fields into empty strings, so a call without a value still writes an
    // empty value.
    val key = json.optString("key")
    val value = json.optString("value")
    context?.run {
      getSharedPreferences(MODULE_NAME, Context.MODE_PRIVATE)?.edit()
        ?.putString(key, value)
        ?.apply()
    }
    return ""
  }

  companion object {
    private const val MODULE_NAME = "KRSharedPreferencesModule"

    private const val GET_ITEM = "getItem"
    private const val SET_ITEM = "setItem"
  }
}
