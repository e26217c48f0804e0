/*
 * Builds OkHttp JSON request bodies, mainly a "materials" payload made from material items.
 * materialBody turns each item into an object with materialId and versionId, and adds cateId, pos
 * and collectType only when the item reports them non-empty. emptyBody goes through the same path
 * with an empty list. modelConfigBody passes a prepared string straight to jsonBody.
 */
package app.material3

import app.eventbus.AppLogger
import com.kwai.sun.hisense.util.util.ListUtils
import material.MaterialItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections

object RequestBodyHelper {
    private const val TAG = "RequestBodyHelper"

    private val JSON_MEDIA_TYPE = "application/json".toMediaTypeOrNull()

    fun emptyBody(loggerTag: String): RequestBody {
        return materialBody(Collections.emptyList<MaterialItem>(), loggerTag)
    }

    fun jsonBody(jsonStr: String): RequestBody {
        return RequestBody.create(JSON_MEDIA_TYPE, jsonStr)
    }

    fun materialBody(
        list: List<MaterialItem>?,
        loggerTag: String
    ): RequestBody {
        val requestBodyObj = JSONObject()
        try {
            if (ListUtils.isEmpty(list)) {
                // In org.json, put with a null value removes the key, so an empty or null list
                // produces the body "{}" with no materials entry at all.
                requestBodyObj.put("materials", null)
                log("createJsonBody: $loggerTag RequestBody is empty")
            } else {
                val materialArray = JSONArray()
                list!!.forEach {
                    val material = JSONObject()
                    material.put("materialId", it.materialId)
                    material.put("versionId", it.versionId)
                    // Each optional field is left out entirely, not sent as an empty value, when
                    // the item's own isEmptyValue check says it is empty.
                    if (!it.isEmptyValue(it.cateId)) {
                        material.put("cateId", it.cateId)
                    }
                    if (!it.isEmptyValue(it.pos)) {
                        material.put("pos", it.pos)
                    }
                    if (!it.isEmptyValue(it.collectType)) {
                        material.put("collectType", it.collectType)
                    }
                    materialArray.put(material)
                }
                requestBodyObj.put("materials", materialArray)
                log("createJsonBody: $loggerTag RequestBody=$requestBodyObj")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            log("createJsonBody: $loggerTag err=${e.message}")
        }
        return jsonBody(requestBodyObj.toString())
    }

    fun modelConfigBody(modelConfigs: String): RequestBody {
        return jsonBody(modelConfigs)
    }

    private fun log(msg: String) {
        AppLogger.info(TAG, msg)
    }
}
