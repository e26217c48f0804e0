/*
 * Reads any value Gson routes to Int, mapping JSON null, an empty string, "null" or "0.0" to 0;
 * writing passes the number through.
 */
package com.kwai.middleware.skywalker.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntegerTypeAdapter : TypeAdapter<Number?>() {
    override fun read(reader: JsonReader?): Number {

        if (reader == null) {
            return 0
        }
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }
        return try {
            val s = reader.nextString()
            // "0.0" is matched explicitly because toInt rejects decimals; any other decimal such
            // as "2.5" throws NumberFormatException, and the catch also returns 0.
            if ("" == s || "null".equals(s, true) || "0.0".equals(s, true)) {
                0
            } else {
                s.toInt()
            }
        } catch (e: Exception) {
            0
        }
    }

    override fun write(writer: JsonWriter?, number: Number?) {
        writer?.apply { value(number) }
    }
}
