package app.util

import org.json.JSONArray
import org.json.JSONObject

// Argument helpers of the render bridge: the six argument slots of a native call, and maps and
// lists turned into JSON (nested maps, lists and arrays too).

fun firstArg(args: List<Any?>): Any? = args.getOrNull(0)

fun secondArg(args: List<Any?>): Any? = args.getOrNull(1)

fun thirdArg(args: List<Any?>): Any? = args.getOrNull(2)

fun fourthArg(args: List<Any?>): Any? = args.getOrNull(3)

fun fifthArg(args: List<Any?>): Any? = args.getOrNull(4)

fun sixthArg(args: List<Any?>): Any? = args.getOrNull(5)

fun mapToJson(map: Map<*, *>): JSONObject {
    val json = JSONObject()
    for ((key, value) in map) {
        json.put(key.toString(), toJsonValue(value))
    }
    return json
}

fun listToJson(list: List<*>): JSONArray {
    val json = JSONArray()
    for (item in list) {
        json.put(toJsonValue(item))
    }
    return json
}

private fun toJsonValue(value: Any?): Any? = when (value) {
    null -> JSONObject.NULL
    is Map<*, *> -> mapToJson(value)
    is List<*> -> listToJson(value)
    is Array<*> -> listToJson(value.toList())
    else -> value
}

/** Runs before each call into the page's context; this build has nothing to prepare for it. */
fun beforeContextCall() {
}
