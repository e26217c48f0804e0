/*
 * Lets other processes read this app's device id through ContentProvider.call. A caller asks for
 * method "device_id" and gets back a Bundle holding the id under the key "device_id". Any other
 * method name returns null. The query, insert, update, delete and getType overrides do nothing and
 * return null or 0.
 */
package com.kwai.sun.hisense.preference

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Process
import app.runtime.AppContext
import com.kwai.module.component.common.utils.DeviceIdUtil

class DeviceIdProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        var bundle: Bundle? = null
        if (METHOD_FETCH_DEVICE_ID == method) {
            bundle = Bundle()
            // The id is read in the process hosting the provider, so every caller gets the value
            // that process computes.
            val deviceId: String = DeviceIdUtil.getDeviceId(AppContext.get())
            bundle.putString(KEY_DEVICE_ID, deviceId)

            // Builds the pid/device id message; the result is not used
            StringBuilder().append("Provider Pid:").append(Process.myPid()).append(" Did:").append(deviceId)
        }
        // The result stays null unless the method matched, so unknown method names give callers no
        // Bundle.
        return bundle
    }

    companion object {
        /**
         * The request name and the result key are the same string, so either constant matches the
         * other's text.
         */
        const val METHOD_FETCH_DEVICE_ID: String = "device_id"
        const val KEY_DEVICE_ID: String = "device_id"
    }
}
