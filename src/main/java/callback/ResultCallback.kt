/*
 * Callback interface that receives a single result as a Gson JsonObject.
 */
package callback

import com.google.gson.JsonObject

interface ResultCallback {
    fun onResult(result: JsonObject)
}
