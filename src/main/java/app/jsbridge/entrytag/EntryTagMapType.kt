package app.jsbridge.entrytag

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * ClassName: EntryTagMapType
 *
 */
class EntryTagMapType : TypeToken<Map<String, JsonElement>>()
