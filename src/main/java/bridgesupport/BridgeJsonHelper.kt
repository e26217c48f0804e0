package bridgesupport

import bridge.config.JsonHelper
import com.google.gson.Gson

/** The bridge center's JSON helper: Gson. */
class BridgeJsonHelper : JsonHelper {
    private val gson = Gson()

    override fun serialize(obj: Any): String = gson.toJson(obj)

    override fun <T> deserialize(obj: String, clazz: Class<T>): T? = gson.fromJson(obj, clazz)
}
