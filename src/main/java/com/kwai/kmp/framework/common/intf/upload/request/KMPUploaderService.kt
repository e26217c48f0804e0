/*
 * Wraps upload and publish endpoints as suspend functions that turn string arguments into a JSON
 * body, send the request and decode the reply. Each function does its work inside
 * withContext(n0_2.c()) and decodes inside a nested withContext(n0_2.a()). Any exception from
 * encoding, sending or decoding is logged under the function's name and returned as null, so
 * callers cannot tell a failed call from an empty result. The signature and token calls unwrap the
 * data field of a KmpHttpResponse envelope, while the apply and publish calls decode the reply
 * straight into their result type.
 */
package com.kwai.kmp.framework.common.intf.upload.request

import com.kwai.kmp.framework.common.intf.network.KmpHttpRequestType
import com.kwai.kmp.framework.common.intf.network.getApiRequest
import com.kwai.kmp.framework.common.intf.network.postBaseApiRequest
import com.kwai.kmp.framework.common.intf.upload.model.KMPUploadApplyInfo
import json.JsonHolder
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import log.Logger
import j41.PublishResponseData
import publish.UploadSignature
import app.bridge9.KmpHttpResponse
import w32.n0_2

/**
 * Returns the envelope's data field as decoded, so the result is null either when that field is
 * null or when any step throws.
 */
suspend fun getUploadSignature(): UploadSignature? {
  return withContext(n0_2.c()) {
    return@withContext try {
      var responseStr = getApiRequest(
          "/hey-server/api/v3/publish/prepare",
          "")

      withContext(n0_2.a()) {
        val decodeString = JsonHolder.json().decodeFromString(
            KmpHttpResponse.serializer(UploadSignature.serializer()),
            responseStr)
        decodeString.data
      }
    } catch (e: Exception) {
      // A Kotlin template renders a null message as the text "null", giving "error:null".
      Logger.log("getUploadSignature", "error:${e.message}")
      null
    }
  }
}


suspend fun parseTokens(token: String): PublishResponseData? {
  return withContext(n0_2.c()) {
    return@withContext try {
      // The token is wrapped in a one-element list, so a token "abc" becomes the body
      // {"tokens":["abc"]}.
      val params = mapOf("tokens" to listOf(token))

      val requestBody =
          JsonHolder.json().encodeToString(params)

      // This body goes in the same argument slot that getUploadSignature fills with an empty
      // string.
      var responseStr = getApiRequest(
          "/hey-server/api/v3/publish/parseTokens", requestBody)

      withContext(n0_2.a()) {
        val decodeString = JsonHolder.json().decodeFromString(
            KmpHttpResponse.serializer(PublishResponseData.serializer()),
            responseStr)
        decodeString.data
      }
    } catch (e: Exception) {
      Logger.log("parseTokens", "error:${e.message}")
      null
    }
  }
}

suspend fun postImageRequest(
    signature: String,
    imageName: String
): KMPUploadApplyInfo? {
  return withContext(n0_2.c()) {
    return@withContext try {
      // A Map<String, String> encodes as a flat JSON object, for example
      // {"signature":"s","image_name":"a.jpg"}.
      val hashMap: Map<String, String> =
          mapOf("signature" to signature, "image_name" to imageName)
      val requestBody = JsonHolder.json().encodeToString(hashMap)

      var responseStr = postBaseApiRequest(
          "/api/upload/apply_image_upload",
          KmpHttpRequestType.REQUEST_TYPE_UPLOAD,
          requestBody
      )
      withContext(n0_2.a()) {
        val decodeString = JsonHolder.json().decodeFromString(
            KMPUploadApplyInfo.serializer(),
            responseStr
        )
        decodeString
      }
    } catch (e: Exception) {
      Logger.log("postImageRequest", "error:${e.message}")
      null
    }
  }
}

suspend fun postVideoRequest(
    signature: String,
    videoName: String,
    coverName: String = ""
): KMPUploadApplyInfo? {
  return withContext(n0_2.c()) {
    return@withContext try {
       val hashMap: MutableMap<String, String> =
           mutableMapOf("signature" to signature, "video_name" to videoName)
      // A blank coverName, including the default "" or " ", leaves out the cover_name key entirely
      // rather than sending an empty value.
      if (!coverName.isBlank()) {
        hashMap["cover_name"] = coverName
      }
      val requestBody = JsonHolder.json().encodeToString(hashMap)

      val responseStr = postBaseApiRequest(
          "/api/upload/apply_video_upload",
          KmpHttpRequestType.REQUEST_TYPE_UPLOAD, requestBody
      )
      // The decoded object is the value of this block, so it becomes the function's result
      // directly.
      withContext(n0_2.a()) {
        JsonHolder.json().decodeFromString(
            KMPUploadApplyInfo.serializer(),
            responseStr
        )
      }
    } catch (e: Exception) {
      Logger.log("postVideoRequest", "error:${e.message}")
      null
    }

  }
}

suspend fun postWorkRequest(
    publishToken: String = "",
    clientMeta: String = ""
): PublishResponseData? {
  return withContext(n0_2.c()) {
    return@withContext try {
      // 设置参数
      val hashMap: MutableMap<String, String> = mutableMapOf<String, String>()
      // Both keys are optional, so calling with the defaults sends the body {}.
      if (!publishToken.isBlank()) {
        hashMap["upload_token"] = publishToken
      }
      if (!clientMeta.isBlank()) {
        hashMap["client_meta"] = clientMeta
      }
      val requestBody = JsonHolder.json().encodeToString(hashMap)

      var responseStr = postBaseApiRequest(
          "/api/upload/publish_video",
          KmpHttpRequestType.REQUEST_TYPE_UPLOAD,
          requestBody)

      withContext(n0_2.a()) {
        val decodeString = JsonHolder.json().decodeFromString(
            PublishResponseData.serializer(),
            responseStr)
        decodeString
      }
    } catch (e: Exception) {
      Logger.log("postWorkRequest", "error:${e.message}")
      null
    }

  }
}
