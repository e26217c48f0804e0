/*
 * Reads any value Gson routes to Double, mapping JSON null, an empty string, the text "null" or
 * unparseable text to 0.0; writing passes the number through.
 */
package com.kwai.middleware.skywalker.gson.adapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class DoubleTypeAdapter : TypeAdapter<Number?>() {
    override fun read(reader: JsonReader?): Number {
        if (reader == null) {
            return 0.0
        }
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0.0
        }
        return try {
            // nextString also accepts numeric tokens, so both 3.5 and "3.5" read as 3.5, while
            // "abc" throws and yields 0.0.
            val s = reader.nextString()
            if ("" == s || "null".equals(s, true)) {
                0.0
            } else {
                s.toDouble()
            }
        } catch (e: Exception) {
            //ignore
            0.0
        }
    }

    override fun write(writer: JsonWriter?, number: Number?) {
        writer?.apply { value(number) }
    }
}
