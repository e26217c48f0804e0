package util

import org.json.JSONArray
import org.json.JSONObject

object DimensionUtils {

    /** The object's entries as a map; nested objects become maps and arrays lists, JSON null is left out. */
    @JvmStatic
    fun jsonToMap(json: JSONObject): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            toValue(json.opt(key))?.let { map[key] = it }
        }
        return map
    }

    private fun toList(array: JSONArray): MutableList<Any> {
        val list = mutableListOf<Any>()
        for (i in 0 until array.length()) {
            toValue(array.opt(i))?.let { list.add(it) }
        }
        return list
    }

    private fun toValue(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> jsonToMap(value)
        is JSONArray -> toList(value)
        else -> value
    }
}
