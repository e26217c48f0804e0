/*
 * Turns callback-based network calls into suspending functions and decodes their JSON replies.
 * Each request function suspends, passes a Callback2 to CallbackHolder.callback or KmpNetworkUtil,
 * and resumes with the raw response string on onSuccess. On onError it throws KMPApiException to
 * the caller and then passes the message to ErrorManager.handleError. The GET and POST pairs
 * differ only in the bridge they call and whether they take a KmpHttpRequestType.
 * decodeFromStringAsync turns a returned string into a typed value.
 */
package com.kwai.kmp.framework.common.intf.network

import app.bridge9.Callback2
import app.bridge9.CallbackHolder
import app.bridge9.KmpNetworkUtil
import app.network3.ErrorManager
import json.JsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.serializer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Goes through the onCancel entry of CallbackHolder.callback and passes the params string on
 * unchanged.
 */
suspend fun getApiRequest(
    url: String,
    params: String
): String {
    return suspendCancellableCoroutine { cont ->
        CallbackHolder.callback?.onCancel(url, params, object : Callback2 {
            override fun onError(
                code: Int,
                msg: String,
                body: String
            ) {
                // The bridge must call onError or onSuccess exactly once, because a second resume
                // of the same continuation throws IllegalStateException. The exception is resumed
                // first, so ErrorManager is called after the awaiting coroutine has already been
                // scheduled to fail.
                cont.resumeWithException(
                    KMPApiException(code, msg, body)
                )
                ErrorManager.handleError(msg)
            }

            override fun onSuccess(data: String) {
                cont.resume(data)
            }
        })
        cont.invokeOnCancellation {

        }
    }
}

/**
 * Uses the same continuation bridge as getApiRequest, but sends the request through
 * KmpNetworkUtil.get with an explicit KmpHttpRequestType.
 */
suspend fun getBaseApiRequest(
    url: String,
    type: KmpHttpRequestType,
    params: String
): String {
    return suspendCancellableCoroutine { cont ->
        KmpNetworkUtil.get(url, params, type, object : Callback2 {
            override fun onError(
                code: Int,
                msg: String,
                body: String
            ) {
                cont.resumeWithException(
                    KMPApiException(code, msg, body)
                )
                ErrorManager.handleError(msg)
            }

            override fun onSuccess(data: String) {
                cont.resume(data)
            }
        })
        cont.invokeOnCancellation {

        }
    }
}

/**
 * POST counterpart of getApiRequest, sent through the onRequest entry of CallbackHolder.callback.
 */
suspend fun postApiRequest(
    url: String,
    params: String
): String {
    return suspendCancellableCoroutine { cont ->
        CallbackHolder.callback?.onRequest(
            url, params,
            object : Callback2 {
                override fun onError(
                    code: Int,
                    msg: String,
                    body: String
                ) {
                    cont.resumeWithException(
                        KMPApiException(code, msg, body)
                    )
                    ErrorManager.handleError(msg)
                }

                override fun onSuccess(data: String) {
                    cont.resume(data)
                }
            }
        )
        cont.invokeOnCancellation {

        }
    }
}

/**
 * POST counterpart of getBaseApiRequest, sent through KmpNetworkUtil.post.
 */
suspend fun postBaseApiRequest(
    url: String,
    type: KmpHttpRequestType,
    params: String
): String {
    return suspendCancellableCoroutine { cont ->
        KmpNetworkUtil.post(url, params, type, object : Callback2 {
            override fun onError(
                code: Int,
                msg: String,
                body: String
            ) {
                cont.resumeWithException(
                    KMPApiException(code, msg, body)
                )
                ErrorManager.handleError(msg)
            }

            override fun onSuccess(data: String) {
                cont.resume(data)
            }
        })
        cont.invokeOnCancellation {

        }
    }
}

@PublishedApi
internal suspend inline fun <reified T> decodeFromStringAsync(data: String): T =
    withContext(Dispatchers.Default) {
        // Json 对象，集中配置参数
        val json = JsonProvider.provide()
        // 动态获取 SerializersModule
        val module = json.serializersModule
        // Resolving the serializer through the configured module also finds contextual serializers
        // registered there. Decoding failures are thrown from here into the awaiting caller.
        json.decodeFromString(
            module.serializer<T>(),
            data
        )
    }
