package callback

import json.JsonObject

/**
 * Receives the outcome of an operation as one JSON object.
 */
interface ResultCallback {
    fun onResult(result: JsonObject)
}
