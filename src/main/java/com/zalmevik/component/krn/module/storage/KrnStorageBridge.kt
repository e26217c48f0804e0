package com.zalmevik.component.krn.module.storage

import android.text.TextUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.kuaishou.krn.base.KrnBridge
import app.logging2.Logger2
import logging.log
import app.storage2.MmkvStorage

/**
 * React Native module exposing a named key-value storage to scripts.
 */
@ReactModule(name = KrnStorageBridge.NAME)
class KrnStorageBridge(val reactContext: ReactApplicationContext) :
    KrnBridge(reactContext) {

    var backend: MmkvStorage? = null

    /**
     * Stores [value] under [key] in the database [dbName].
     * Reports an error when any of them is null.
     *
     * @param dbName         db
     */
    @ReactMethod
    fun set(dbName: String?, key: String?, value: String?, callback: Callback) {
        // Any null argument from the script ends the call with an error and stores nothing.
        if (dbName == null || key == null || value == null) {
            Logger2.ImLogger.e(
                "ReactNative[KrnStorageBridge]: ",
                "dbName:$dbName, key:$key, value:$value"
            )
            invokeCallback(callback, "", "invalid params:[$dbName, $key, $value]")
            return
        }

        // Only the database name is logged, never the key or value.
        Logger2.ImLogger.log("save Storage", dbName)

        createIfNeeded(dbName)
        backend?.putString(key, value)

        invokeCallback(callback, "")

    }

    /**
     * Reads the value of [key] from the database [dbName].
     * Reports "NO_KEY" when there is none.
     *
     * @param dbName         db
     */
    @ReactMethod
    fun get(dbName: String, key: String, callback: Callback) {
        createIfNeeded(dbName)
        backend?.readString(key)?.let {
            invokeCallback(callback, it)
        } ?: invokeCallback(callback, "", "NO_KEY")
    }

    /**
     * Removes [key] from the database [dbName].
     *
     * @param dbName         db
     * @param key            key
     */
    @ReactMethod
    fun remove(dbName: String, key: String, callback: Callback) {
        createIfNeeded(dbName)
        backend?.remove(key)
        invokeCallback(callback, "")
    }

    /**
     * Removes all entries of the database [dbName].
     *
     * @param dbName         db
     */
    @ReactMethod
    fun clear(dbName: String, callback: Callback) {
        createIfNeeded(dbName)
        backend?.clear()
        invokeCallback(callback, "")
    }

    /**
     * Reports the total size of the database [dbName].
     *
     * @param dbName         db
     */
    @ReactMethod
    fun capacity(dbName: String, callback: Callback) {
        createIfNeeded(dbName)
        // With no backend the size is null, and the callback receives an error instead of a
        // number.
        val size: Long? = backend?.totalSize()
        invokeCallback(callback, size?.let { it.toString() })
    }


    /**
     * Reports the version of this storage bridge.
     */
    @ReactMethod
    fun version(callback: Callback) {
        // VERSION is a Double, so scripts receive the number 0.2, not a string.
        callback.invoke(VERSION)
    }


    override fun getName() = NAME


    private fun invokeCallback(
        callback: Callback, result: String?,
        msg: String? = ""
    ) {

        // The callback follows the (error, result) order, and exactly one argument is non-null: a
        // null result or a non-empty msg becomes an error map.
        if (result == null || !TextUtils.isEmpty(msg)) {
            callback.invoke(buildError(msg, null), null)
        } else {
            callback.invoke(null, result)
        }
    }


    /**
     * The `message` parameter carries the caller's text, while `msg` adds a second key only when
     * it is non-null.
     */
    private fun buildError(message: String?, msg: String?): WritableMap {
        val errorInfo = Arguments.createMap()
        errorInfo.putString("message", message)
        msg?.let { errorInfo.putString("msg", it) }
        return errorInfo
    }

    private fun createIfNeeded(dbName: String) {
        // A single storage instance is cached, and a request for a different dbName replaces it.
        // The file name passed gets a WEB_ prefix.
        if (backend?.dbName != dbName) {
            backend = MmkvStorage(reactContext, "WEB_$dbName")
        }
    }


    companion object {
        const val NAME = "KrnStorage"
        const val VERSION = 0.2
    }

}
