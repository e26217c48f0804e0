/*
 * Groups a package name, a timestamp, a strategy code and a list of Element objects, and converts
 * them to and from org.json text. toJsonString nests the elements as one string holding an array
 * of element JSON strings. fromJson accepts either that nested form or a plain array.
 */
package com.kwai.wake.pojo

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Arrays

internal class PkgModel : Serializable {
    var elements: List<Element>? = null
    var timestamp: Long = 0
    var pkg: String? = ""
    var strategy: Int = STRATEGY_BACKGROUND

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PkgModel) {
            // Arrays.equals compares elements in order using Element.equals. A null list equals
            // only another null list, and an empty list does not equal null.
            return pkg.equals(other.pkg) && timestamp == other.timestamp &&
                   strategy == other.strategy &&
                   Arrays.equals(elements?.toTypedArray(), other.elements?.toTypedArray())
        }
        return false
    }

    override fun hashCode(): Int {
        var result = 0
        result += pkg.hashCode()
        // toInt keeps only the low 32 bits of the timestamp, so timestamps that differ only above
        // bit 31 hash alike.
        result = result * 31 + timestamp.toInt()
        result = result * 31 + strategy
        elements?.let { result = result * 31 + Arrays.hashCode(it.toTypedArray()) }
        return result
    }

    fun isValid(): Boolean {
        return !pkg.isNullOrEmpty() && !elements.isNullOrEmpty()
    }

    fun toJsonString(): String {
        val json = JSONObject()
        pkg?.let { json.put("pkg", it) }
        json.put("timestamp", timestamp)
        json.put("strategy", strategy)
        elements?.let {
            if (it.isNotEmpty()) {
                json.put("elements", Element.listToJsonString(it))
            }
        }
        return json.toString()
    }

    override fun toString(): String {
        return toJsonString()
    }

    companion object {
        const val serialVersionUID = 0L
        const val STRATEGY_BACKGROUND = 1
        const val STRATEGY_SHARE = 2

        fun fromJson(obj: JSONObject) = PkgModel().apply {
            this.pkg = obj.optString("pkg", "")
            this.timestamp = obj.optLong("timestamp", 0)
            // A missing strategy falls back to STRATEGY_SHARE, while a newly constructed instance
            // starts with STRATEGY_BACKGROUND.
            this.strategy = obj.optInt("strategy", STRATEGY_SHARE)
            readElements(obj)?.let {
                this.elements = Element.fromJsonArray(it)
            }
        }

        private fun readElements(obj: JSONObject): JSONArray? {
            // Takes elements as a real array, or else as a non-empty string parsed into one. A
            // parse failure or a missing key returns null, which leaves elements null.
            val raw = obj.optJSONArray("elements")
                ?: obj.optString("elements", "").takeIf { it.isNotEmpty() }
                    ?.let { try { JSONArray(it) } catch (e: JSONException) { null } }
                ?: return null
            val result = JSONArray()
            for (i in 0 until raw.length()) {
                val item = raw.opt(i)
                // String items are parsed into objects. A string that fails to parse is kept as it
                // is, and fromJsonArray later drops it because it accepts only objects.
                result.put(if (item is String) (try { JSONObject(item) } catch (e: JSONException) { item }) else item)
            }
            return result
        }

        fun fromJsonArray(jsonArray: JSONArray): List<PkgModel> {
            val result = mutableListOf<PkgModel>()
            for (i in 0 until jsonArray.length()) {
                jsonArray.optJSONObject(i)?.let { result.add(fromJson(it)) }
            }
            return result
        }
    }
}
