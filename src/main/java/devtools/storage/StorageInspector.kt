/*
 * Answers storage requests from a devtools frontend. Each JSON message names a method, and its
 * params name a memory or disk storage type. Control runs from onMessage, which takes the page id
 * from the current KrnContextHolder context's engineKey, through dispatchRequest to one handler.
 * Each handler ends in sendResult or sendError, and both wrap the reply through sendResponse into
 * sendMessage. Every reply carries the id read from the request. Each method first asks PatchProxy
 * and skips its own body when that check returns true.
 */
package devtools.storage

import android.os.Looper
import app.cache.CacheManager
import app.cache.StorageHelper
import app.json.JsonHelper
import app.krn.context.KrnContextHolder
import com.kuaishou.kds.devtools.framework.KdsDevtoolsAgent
import com.kuaishou.kds.devtools.framework.KdsDevtoolsCommonInspector
import com.kwai.robust.PatchProxy
import org.json.JSONObject

class StorageInspector(
    agent: KdsDevtoolsAgent,
    looper: Looper,
    name: String,
    type: String
) : KdsDevtoolsCommonInspector(agent, looper, name, type) {

    companion object {
        const val TAG = "KdsDevtoolsStorageInspector"
        const val ID_KEY = "id"
        const val METHOD_KEY = "method"
        const val PARAMS_KEY = "params"
        const val DATA_KEY = "data"
        const val TYPE_KEY = "type"
        const val RESULT_KEY = "result"
        const val ERROR_KEY = "error"
        const val MESSAGE_KEY = "message"
        const val RESPONSE_TYPE = "response"
        const val NOTIFICATION_TYPE = "notification"
        const val MEMORY_TYPE = "memory"
        const val DISK_TYPE = "disk"
        const val KEY_KEY = "key"
        const val VALUE_KEY = "value"
        const val REQUEST_METHOD = "localstorage.request"
        const val SET_METHOD = "localstorage.set"
        const val REMOVE_METHOD = "localstorage.remove"
        const val REMOVE_ALL_METHOD = "localstorage.removeAll"
        const val ADD_METHOD = "localstorage.add"
        const val CODE_KEY = "code"
        /**
         * Each handler writes 0 into the result's code when the storage call succeeds and 1
         * otherwise.
         */
        const val SUCCESS_CODE = 0
        const val FAILURE_CODE = 1
        const val RESULT_FIELD = "result"
    }

    /**
     * The final envelope has type set to response and data set to the id-plus-result or
     * id-plus-error object, and it is sent as a string.
     */
    private fun sendResponse(response: JSONObject) {
        if (PatchProxy.applyVoidOneRefs(
                response,
                this,
                StorageInspector::class.java,
                "9"
            )
        ) {
            return
        }
        val message = JSONObject()
        message.put("type", "response")
        message.put("data", response)
        sendMessage(message.toString())
    }

    private fun dispatchRequest(pageId:String, id:Long, method:String, params:JSONObject) {
        if ((PatchProxy.isSupport(StorageInspector::class.java)
                    &&
                    PatchProxy.applyVoidFourRefs(
            pageId,
                id,
                method,
                params,
                this,
                StorageInspector::class.java,
                "2"
            )
        )) {
            return
        }
        // The type is checked before the method, so a request with an unknown method and a bad
        // type is reported as a wrong storage type.
        val type = params.optString("type")
        if (type != "memory" && type != "disk") {
            val error = JSONObject()
            error.put("message", "Wrong storage type: $type")
            sendError(id, error)
            return
        }

        when (method) {
            "localstorage.request" -> {
                handleRequest(pageId, id, type)
                return
            }
            "localstorage.set" -> {
                handleSet(pageId, id, type, params)
                return
            }
            "localstorage.add" -> {
                handleSet(pageId, id, type, params)
                return
            }
            "localstorage.remove" -> {
                handleRemove(pageId, id, type, params)
                return
            }
            "localstorage.removeAll" -> {
                handleRemoveAll(pageId, id, type)
                return
            }
        }
        // Reached only when no branch matched, because every branch returns.
        val error = JSONObject()
        error.put("message", "not support method: $method")
        sendError(id, error)
    }

    private fun handleRemove(pageId:String, id:Long, type:String, params:JSONObject) {
        if (PatchProxy.isSupport(StorageInspector::class.java)
            &&
            PatchProxy.applyVoidFourRefs(pageId, id,
                type,
                params,
                this,
                StorageInspector::class.java,
                "6"
            )) {
            return
        }
        val key = params.optString("key")
        // The boolean from StorageHelper for this page, type and key becomes the reply's code.
        val success = StorageHelper.remove(pageId, type, key)
        val result = JSONObject()
        result.put("code", if (success) 0 else 1)
        sendResult(id, result)
    }

    private fun handleRemoveAll(pageId:String, id:Long, type:String) {
        if ((PatchProxy.isSupport(StorageInspector::class.java)
                    &&
                    PatchProxy.applyVoidThreeRefs(
                pageId,
                id,
                type,
                this,
                StorageInspector::class.java,
                "5"
            )
        )) {
            return
        }
        // Clears every entry for this page and storage type in one call.
        val success = StorageHelper.removeAll(pageId, type)
        val result = JSONObject()
        result.put("code", if (success) 0 else 1)
        sendResult(id, result)
    }

    private fun handleRequest(pageId:String, id: Long, type: String) {
        if ((PatchProxy.isSupport(StorageInspector::class.java)
                    &&
            PatchProxy.applyVoidThreeRefs(
            pageId,
                id,
                type,
                    this,
                    StorageInspector::class.java,
                    "4"
                )
            )) {
            return
        }
        val all = StorageHelper.getAll(pageId, type)
        val result = JSONObject()
        val data = JSONObject()
        // A null or empty map gives code 1, but result still receives the empty data object, so
        // the reply always has a result field.
        if (all != null && all.isNotEmpty()) {
            result.put("code", 0)
            for (entry in all.entries) {
                // Each value goes through JsonHelper's serializer before it is stored under its
                // own key.
                data.put(entry.key, JsonHelper.get().serialize(entry.value))
            }
        } else {
            result.put("code", 1)
        }
        result.put("result", data)
        sendResult(id, result)
    }

    private fun handleSet(pageId: String, id: Long, type: String, params: JSONObject) {
        if (PatchProxy.isSupport(StorageInspector::class.java)
            &&
            PatchProxy.applyVoidFourRefs(
                pageId,
                id, type,
                params,
                this,
                StorageInspector::class.java,
                "3"
            )
        ) {
            return
        }
        val key = params.optString("key")
        // opt keeps the raw value, whatever its JSON type; toString below passes its text form to
        // parseMap, and a null stays null.
        val value = params.opt("value")
        try {
            val result = JSONObject()
            // Parsing and the cache write both sit inside the try. A value that fails to parse, or
            // a put that throws, becomes an error reply with the exception message instead of a
            // code.
            val map = StorageHelper.parseMap(value?.toString())
            val success = CacheManager.put2(pageId, type, key, map)
            result.put("code", if (success) 0 else 1)
            sendResult(id, result)
        } catch (e: Throwable) {
            e.printStackTrace()
            val error = JSONObject()
            error.put("message", "set $type cache failed for:${e.localizedMessage}")
            sendError(id, error)
        }
    }

    /**
     * Error replies use an error field where results use result, and they echo the request id.
     */
    private fun sendError(id: Long, error: JSONObject) {
        if (PatchProxy.isSupport(StorageInspector::class.java)
                &&
            PatchProxy.applyVoidTwoRefs(id, error, this, StorageInspector::class.java, "8")) {
            return
        }
        val response = JSONObject()
        response.put("id", id)
        response.put("error", error)
        sendResponse(response)
    }

    private fun sendResult(id: Long, result: JSONObject) {
        if (PatchProxy.isSupport(StorageInspector::class.java) && PatchProxy.applyVoidTwoRefs(
                id,
                result,
                this,
                StorageInspector::class.java,
                "7"
            )
        ) {
            return
        }
        val response = JSONObject()
        response.put("id", id)
        response.put("result", result)
        sendResponse(response)
    }

    /**
     * Both frontend lifecycle overrides add only the PatchProxy check before delegating to the
     * base inspector.
     */
    override fun onFrontendClosed() {
        if (PatchProxy.applyVoid(null, this, StorageInspector::class.java, "11")) {
            return
        }
        super.onFrontendClosed()
    }

    override fun onFrontendOpen() {
        if (PatchProxy.applyVoid(null, this, StorageInspector::class.java, "10")) {
            return
        }
        super.onFrontendOpen()
    }

    override fun onMessage(msg: String) {
        if (PatchProxy.applyVoidOneRefs(msg, this, StorageInspector::class.java, "1")) {
            return
        }

        // Without a current KRN context there is no page id, so the message is dropped with no
        // reply.
        val krnContext = KrnContextHolder.getCurrent() ?: return
        val pageId = krnContext.engineKey
        var json: JSONObject? = null
        try {
            // If msg is not valid JSON, json stays null and the catch sends nothing, because no id
            // is known.
            json = JSONObject(msg)
            // optLong returns 0 when id is absent, so such a request is answered with id 0.
            val id = json.optLong("id")
            val method = json.optString("method")
            // A missing params object is null here; dispatchRequest then throws, and the catch
            // answers with the generic failure message.
            val params = json.optJSONObject("params")
            dispatchRequest(pageId, id, method, params)
        } catch (e: Throwable) {
            // Any throw after parsing that a handler does not catch itself is reported with the
            // full original message text.
            json?.let {
                val id = it.optLong("id")
                val error = JSONObject()
                error.put("message", "failed to deal with msg: $msg")
                sendError(id, error)
            }
        }
    }
}
