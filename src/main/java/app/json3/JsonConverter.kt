/*
 * Converts nested Kotlin lists and maps into JsonArray and JsonObject trees by recursion. Numbers,
 * strings and booleans are added as they are, and nested maps and lists recurse through the
 * partner function. Any other value becomes a null entry, so element counts and keys are kept.
 */
package app.json3

import com.kwai.kcmp.core.nvi.serialization.json.JsonArray
import com.kwai.kcmp.core.nvi.serialization.json.JsonObject

@Suppress("UNCHECKED_CAST")
fun List<Any>.toJsonArray(): JsonArray {
    val jsonArray = JsonArray()
    forEach {
        // Branches are tested in order; for example listOf(1, "a", 'c') gives [1, "a", null]
        // because a Char matches no branch.
        when (it) {
            is Int -> jsonArray.add(it)
            is Long -> jsonArray.add(it)
            is Float -> jsonArray.add(it)
            is Double -> jsonArray.add(it)
            is String -> jsonArray.add(it)
            is Boolean -> jsonArray.add(it)
            is Map<*, *> -> jsonArray.add((it as Map<String, Any>).toJsonObject())
            is List<*> -> jsonArray.add((it as List<Any>).toJsonArray())
            else -> jsonArray.add(null)
        }
    }
    return jsonArray
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any>.toJsonObject(): JsonObject {
    val jsonObject = JsonObject()
    forEach {
        // Each entry keeps its key; a value of an unlisted type such as Short is stored as null
        // under that key rather than dropped.
        when (val any = it.value) {
            is Int -> jsonObject.put(it.key, any)
            is Long -> jsonObject.put(it.key, any)
            is Double -> jsonObject.put(it.key, any)
            is Float -> jsonObject.put(it.key, any)
            is String -> jsonObject.put(it.key, any)
            is Boolean -> jsonObject.put(it.key, any)
            is Map<*, *> -> jsonObject.put(it.key, (any as Map<String, Any>).toJsonObject())
            is List<*> -> jsonObject.put(it.key, (any as List<Any>).toJsonArray())
            else -> jsonObject.put(it.key, null)
        }
    }
    return jsonObject
}
