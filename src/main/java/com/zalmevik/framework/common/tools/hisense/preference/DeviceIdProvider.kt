/*
 * Content provider whose only working entry point is call, which returns the device id in a
 * Bundle. query, insert, update, delete and getType do nothing and return null or 0. A client in
 * any process that can reach the provider calls it with the method name in METHOD_DEVICE_ID and
 * reads the result under KEY_DEVICE_ID.
 */
package com.zalmevik.framework.common.tools.hisense.preference

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Process
import app.util8.AppContextHolder
import app.process2.DeviceIdHelper

class DeviceIdProvider : ContentProvider() {
    /**
     * Returning true reports a successful start, and no state is set up here.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Any other method name gets null instead of a Bundle.
        if (METHOD_DEVICE_ID == method) {
            val bundle = Bundle()
            // The id is fetched on every call in the provider's own process, using the application
            // context rather than the caller's.
            val deviceId: String = DeviceIdHelper.getDeviceId(AppContextHolder.getContext())
            bundle.putString(KEY_DEVICE_ID, deviceId)

            "Provider Pid:" + Process.myPid() + " Did:" + deviceId
            return bundle
        }
        return null
    }

    companion object {
        private const val METHOD_DEVICE_ID = "device_id"
        /**
         * The method name and the result key are separate constants that hold the same string.
         */
        private const val KEY_DEVICE_ID = "device_id"
    }
}
