package app.jsbridge.entrytag

import json.JsonElement
import com.google.gson.reflect.TypeToken

/**
 * ClassName: EntryTagMapType
 *
 */
class EntryTagMapType : TypeToken<Map<String, JsonElement>>()
