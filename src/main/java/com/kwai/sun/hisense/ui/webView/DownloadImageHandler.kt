/*
 * Saves a Base64-encoded image from a web page into the device's shared image collection.
 * saveImageWithPermission makes sure the top FragmentActivity holds write-storage permission and
 * asks for it when it is missing. decodeAndSave then turns the Base64 text into a Bitmap, and
 * saveBitmap inserts a MediaStore row and writes the bitmap into it as JPEG. The callback receives
 * true only after a successful compression; decode errors, a failed insert, a failed compression
 * and a missing file all give false.
 */
package com.kwai.sun.hisense.ui.webView

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.kwai.sun.hisense.ui.base.ActivityStack
import app.logging2.Logger2
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.webView.model.JsDownloadImageParam
import java.io.FileNotFoundException
import app.fragments.PermissionRequester

class DownloadImageHandler(
    private val context: Context,
    private val downloadParam: JsDownloadImageParam
) {

    fun saveImageWithPermission(callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback,
                this,
                DownloadImageHandler::class.java,
                "1")) return

        // Permission dialogs need a FragmentActivity; without one on top of the stack the method
        // returns and the callback is never called.
        val activity = ActivityStack.getInstance().topActivity as? FragmentActivity ?: return
        if (ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionRequester.showPermissionDialog(
                arrayOf(WRITE_EXTERNAL_STORAGE),
                activity, onCancel = {
                    // nothing to do when the permission is denied
                }) {
                // A refusal from the dialog, like the cancel branch, leaves the callback uncalled.
                if (it) {
                    decodeAndSave(callback)
                }
            }
        } else {
            decodeAndSave(callback)
        }
    }

    private fun decodeAndSave(callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback,
                this,
                DownloadImageHandler::class.java,
                "2")) return
        try {
            val decodeString = downloadParam.data
            val decode = Base64.decode(decodeString, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            // decodeByteArray yields null for bytes that are not an image; the non-null assertion
            // then throws, and the catch below turns that into false.
            saveBitmap(bitmap!!, callback)
        } catch (e: Exception) {
            Logger2.ImLogger.error("save base64", Log.getStackTraceString(e))
            callback(false)
        }
    }

    private fun saveBitmap(bitmap: Bitmap, callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(bitmap, callback,
                this,
                DownloadImageHandler::class.java,
                "3")) return
        // insert yields null when no row can be created, and then it reports false.
        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues()) ?: return callback(false)
        try {
            // If no stream can be opened, the method returns without calling the callback.
            val openOutputStream =
                context.contentResolver.openOutputStream(uri, "rw") ?: return
            // use closes the stream whether or not compress throws; quality 100 is the highest
            // JPEG quality.
            val compressed = openOutputStream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            if (compressed) {
                callback(true)
            } else {
                callback(false)
            }
        } catch (e: FileNotFoundException) {
            callback(false)
            e.printStackTrace()
        }
    }
}
