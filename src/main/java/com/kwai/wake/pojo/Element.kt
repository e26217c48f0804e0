/*
 * Describes one element as a mode number and a uri, read from and written to JSON with org.json.
 * PkgModel stores lists of these elements and reads them back.
 */
package com.kwai.wake.pojo

import org.json.JSONArray
import org.json.JSONObject
import java.io.Serializable

internal class Element : Serializable {
    var mode: Int = 0
    var uri: String? = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is Element) {
            return mode == other.mode && uri.equals(other.uri)
        }
        return false
    }

    override fun hashCode(): Int {
        return mode * 31 + uri.hashCode()
    }

    fun toJsonString(): String {
        val json = JSONObject()
        json.put("mode", mode)
        // A null uri leaves the key out, and fromJson then reads the missing key back as the empty
        // string.
        uri?.let { json.put("uri", it) }
        return json.toString()
    }

    companion object {
        const val serialVersionUID = 0L

        fun fromJson(obj: JSONObject) = Element().apply {
            mode = obj.optInt("mode", 0)
            uri = obj.optString("uri", "")
        }

        fun fromJsonArray(jsonArray: JSONArray): List<Element> {
            val result = mutableListOf<Element>()
            for (i in 0 until jsonArray.length()) {
                // Entries that are not JSON objects are skipped, so one bad entry does not fail
                // the whole list.
                jsonArray.optJSONObject(i)?.let { result.add(fromJson(it)) }
            }
            return result
        }

        fun listToJsonString(elements: List<Element?>): String {
            // Each element goes in as its toString JSON text, so the result is an array of strings
            // rather than objects. PkgModel.readElements parses these strings back one item at a
            // time.
            val jsonArray = JSONArray()
            // null entries are skipped
            elements.forEach { it?.let { element -> jsonArray.put(element.toString()) } }
            return jsonArray.toString()
        }
    }

    override fun toString(): String {
        return toJsonString()
    }
}
