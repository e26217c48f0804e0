/*
 * Exposes two asynchronous bridge calls under the "media" namespace: one turns a source image URI
 * into a temporary prepared asset following a caller-supplied policy, and the other releases such
 * an asset by its token. Each call returns at once, checks the schema/requestId envelope on a
 * shared two-thread pool, does its work there, and hands the result back through
 * callbackDispatcher. Both calls share one lazily created MediaPreparedAssetRegistry held in the
 * companion. Known preparation errors keep their MediaImageErrorCode, and any other
 * RuntimeException is reported as IO_FAILED.
 */
package com.zalmevik.component.krn.module.media

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.google.gson.JsonObject
import image.ImagePolicy
import image.PreparedImage
import logging.Logger
import bridge2.BridgeModule
import bridge2.LoadCallback
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * callbackDispatcher only decides which thread onSuccess and onError run on; the pool that does
 * the work is separate and lives in the companion.
 */
@Keep
class MediaBridgeModule internal constructor(
    private val callbackDispatcher: Executor,
) : BridgeModule {
    /**
     * The public no-argument form delivers callbacks through MainCallbackDispatcher, while the
     * internal primary constructor accepts any Executor.
     */
    constructor() : this(MainCallbackDispatcher)

    override val nameSpace: String
        get() = NAMESPACE

    @Bridge("prepareImage")
    fun prepareImage(
        context: Context,
        @Param("schema") schema: String,
        @Param("requestId") requestId: String,
        @Param("uri") uri: String,
        @Param("policy") policy: Map<String, Any?>,
        callback: LoadCallback<Any>,
    ) {
        // Because the work runs on the pool, validation failures reach the caller through callback
        // rather than being thrown from prepareImage.
        executor.execute {
            try {
                // Policy values are logged as received, before parsing, so absent keys print as
                // null.
                log("prepare start requestId=$requestId max=${policy["maxWidth"]}x${policy["maxHeight"]} maxBytes=${policy["maxBytes"]}")
                validateEnvelope(schema, requestId)
                // A new preparer is built for each request, but it and the later dispatch get the
                // same registry, because registry() caches it.
                val prepared = AndroidMediaImagePreparer(
                    context.applicationContext,
                    registry(context),
                ).prepare(uri, parsePolicy(policy))
                log("prepare success requestId=$requestId output=${prepared.width}x${prepared.height} size=${prepared.size}")
                // The success envelope is sent only through MediaDispatch on callbackDispatcher,
                // which also receives the prepared image and the registry.
                MediaDispatch.dispatchPrepared(
                    prepared,
                    registry(context),
                    callbackDispatcher,
                ) { callback.onSuccess(successEnvelope(requestId, prepared)) }
            } catch (error: MediaImagePreparationException) {
                log("prepare failed requestId=$requestId code=${error.code}")
                deliverError(callback, requestId, error.code)
            } catch (error: RuntimeException) {
                val code = MediaImageErrorCode.IO_FAILED
                log("prepare failed requestId=$requestId code=$code")
                deliverError(callback, requestId, code)
            }
        }
    }

    @Bridge("releasePreparedImage")
    fun releasePreparedImage(
        context: Context,
        @Param("schema") schema: String,
        @Param("requestId") requestId: String,
        @Param("releaseToken") releaseToken: String,
        callback: LoadCallback<Any>,
    ) {
        executor.execute {
            try {
                log("release start requestId=$requestId")
                validateEnvelope(schema, requestId)
                // The token must be opaque, so anything that looks like a path is rejected.
                if (
                    releaseToken.isBlank() ||
                    releaseToken.any { it == '/' || it == '\\' || it == ':' }
                ) {
                    throw MediaImagePreparationException(
                        MediaImageErrorCode.INVALID_INPUT,
                        "Release requires an opaque token.",
                    )
                }
                // Only DELETE_FAILED counts as a failure; every other release result is answered
                // with released=true.
                if (
                    registry(context).release(releaseToken) ==
                    MediaReleaseResult.DELETE_FAILED
                ) {
                    throw MediaImagePreparationException(
                        MediaImageErrorCode.IO_FAILED,
                        "Prepared image could not be released.",
                    )
                }
                deliverSuccess(
                    callback,
                    JsonObject().apply {
                        addProperty("schema", SCHEMA)
                        addProperty("requestId", requestId)
                        addProperty("released", true)
                    },
                )
                log("release success requestId=$requestId")
            } catch (error: MediaImagePreparationException) {
                log("release failed requestId=$requestId code=${error.code}")
                deliverError(callback, requestId, error.code)
            } catch (error: RuntimeException) {
                val code = MediaImageErrorCode.IO_FAILED
                log("release failed requestId=$requestId code=$code")
                deliverError(callback, requestId, code)
            }
        }
    }

    /**
     * onError gets the code's bridgeCode, its enum name, and a bundle carrying schema, requestId
     * and code, always via callbackDispatcher.
     */
    private fun deliverError(
        callback: LoadCallback<Any>,
        requestId: String,
        code: MediaImageErrorCode,
    ) {
        MediaDispatch.dispatch(callbackDispatcher) {
            callback.onError(errorCode(code), code.name, errorBundle(requestId, code))
        }
    }

    private fun deliverSuccess(callback: LoadCallback<Any>, value: Any) {
        MediaDispatch.dispatch(callbackDispatcher) { callback.onSuccess(value) }
    }

    /**
     * mimeType is fixed to image/jpeg and temporary is always true; releaseToken is the value a
     * caller later passes to releasePreparedImage.
     */
    private fun successEnvelope(requestId: String, prepared: PreparedImage): JsonObject {
        return JsonObject().apply {
            addProperty("schema", SCHEMA)
            addProperty("requestId", requestId)
            add(
                "asset",
                JsonObject().apply {
                    addProperty("uri", prepared.uri)
                    addProperty("mimeType", "image/jpeg")
                    addProperty("width", prepared.width)
                    addProperty("height", prepared.height)
                    addProperty("size", prepared.size)
                    addProperty("temporary", true)
                    addProperty("releaseToken", prepared.releaseToken)
                },
            )
        }
    }

    private fun errorBundle(
        requestId: String,
        code: MediaImageErrorCode,
    ): Bundle {
        return Bundle().apply {
            putString("schema", SCHEMA)
            putString("requestId", requestId)
            putString("code", code.name)
        }
    }

    /**
     * This step never rejects a policy. Missing or wrongly typed numbers become MIN_VALUE
     * sentinels, a missing format becomes an empty string, and missing flags become false.
     */
    private fun parsePolicy(policy: Map<String, Any?>): ImagePolicy {
        return ImagePolicy(
            schemaVersion = intValue(policy, "schemaVersion"),
            format = (policy["format"] as? String).orEmpty(),
            maxWidth = intValue(policy, "maxWidth"),
            maxHeight = intValue(policy, "maxHeight"),
            minWidth = intValue(policy, "minWidth"),
            minHeight = intValue(policy, "minHeight"),
            maxBytes = longValue(policy, "maxBytes"),
            quality = intValue(policy, "quality"),
            minQuality = intValue(policy, "minQuality"),
            onlyScaleDown = policy["onlyScaleDown"] as? Boolean ?: false,
            normalizeOrientation = policy["normalizeOrientation"] as? Boolean ?: false,
            stripMetadata = policy["stripMetadata"] as? Boolean ?: false,
        )
    }

    private fun intValue(
        map: Map<String, Any?>,
        key: String,
    ): Int {
        // Numbers are truncated toward zero by toLong and then range-checked. For example, 1280.7
        // gives 1280, while 3000000000 falls outside Int and gives Int.MIN_VALUE, the same as a
        // missing key.
        val value = map[key] as? Number ?: return Int.MIN_VALUE
        val longValue = value.toLong()
        return if (longValue in Int.MIN_VALUE..Int.MAX_VALUE) {
            longValue.toInt()
        } else {
            Int.MIN_VALUE
        }
    }

    private fun longValue(
        map: Map<String, Any?>,
        key: String,
    ): Long {
        // No range check is needed here; a missing or non-numeric entry gives Long.MIN_VALUE.
        return (map[key] as? Number)?.toLong() ?: Long.MIN_VALUE
    }

    private fun errorCode(code: MediaImageErrorCode): Int = code.bridgeCode

    /**
     * The schema must equal SCHEMA exactly, /v1 suffix included, and requestId must not be blank;
     * either failure is INVALID_INPUT.
     */
    private fun validateEnvelope(schema: String, requestId: String) {
        if (
            schema != SCHEMA ||
            requestId.isBlank()
        ) {
            throw MediaImagePreparationException(
                MediaImageErrorCode.INVALID_INPUT,
                "Bridge envelope is invalid.",
            )
        }
    }

    private fun log(message: String) {
        Logger.log(LOG_TAG, message)
    }

    /**
     * Double-checked locking: the unlocked read returns an existing registry, and the synchronized
     * block makes sure only one is created. Its cache directory comes from whichever context gets
     * here first.
     */
    private fun registry(context: Context): MediaPreparedAssetRegistry {
        registryInstance?.let { return it }
        return synchronized(REGISTRY_LOCK) {
            registryInstance ?: MediaPreparedAssetRegistry(
                AndroidMediaImagePreparer.cacheDirectory(context.applicationContext),
            ).also { registryInstance = it }
        }
    }

    companion object {
        const val NAMESPACE = "media"
        const val LOG_TAG = "ai_avatar_media"
        const val SCHEMA = "imv.media.image-preparation/v1"
        /**
         * Every module instance shares these two threads, so at most two prepare or release tasks
         * run at once and any others wait in the queue.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(2)
        private val REGISTRY_LOCK = Any()

        /**
         * Volatile so that a registry published inside the lock is fully visible to the unlocked
         * fast-path read in registry().
         */
        @Volatile
        private var registryInstance: MediaPreparedAssetRegistry? = null
    }
}
