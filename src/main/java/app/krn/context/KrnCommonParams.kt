/*
 * Returns the common parameters for a view tag by parsing the serialized context JSON, using the
 * current context when the tag has none; no context gives an empty LinkedHashMap.
 */
package app.krn.context

import app.services.ParamProvider
import com.kuaishou.krn.KrnManager
import java.util.LinkedHashMap

class KrnCommonParams : ParamProvider {
  override fun getParams(tag: Int): Map<String, Any> {
    val context = KrnContextHolder.getContextByTag(tag) ?: KrnContextHolder.findContext(null)
    val json = KrnContextHolder.serializeCommonParams(context)
    return if (json.isEmpty()) {
      LinkedHashMap()
    } else {
      KrnManager.get().getGson().fromJson<Map<String, Any>>(json, MapTypeToken().type)
    }
  }
}
