/*
 * Saves a base64-encoded image from a web request into the device image collection.
 * saveImageToAlbum takes the current FragmentActivity and makes sure WRITE_EXTERNAL_STORAGE is
 * granted, requesting it if needed. saveBase64Image then decodes the string into a Bitmap, and
 * saveBitmap inserts a MediaStore row and writes the bitmap into it as JPEG, reporting the outcome
 * through the callback.
 */
package com.kwai.sun.hisense.ui.webView

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.runtime.AppContext
import com.zalmevik.framework.common.ui.util.PermissionUtils
import com.kwai.sun.hisense.ui.webView.model.JsDownloadImageParam
import app.logging2.Logger2
import java.io.FileNotFoundException
import java.io.OutputStream

class JsDownLoadImageProcessor(
    val context: Context,
    val downloadParam: JsDownloadImageParam
) {

    fun saveImageToAlbum(action: (state:Boolean) -> Unit) {
        // If there is no current activity, or it is not a FragmentActivity, nothing is saved and
        // the callback is not called.
        val activity = AppContext.getInstance().getCurrentActivity() as? FragmentActivity ?: return
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On denial the callback is not called; saving goes ahead only when
            // neverAskAgainAction passes true.
            PermissionUtils.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                activity,
                denyHandle = {},
                neverAskAgainAction = {
                    if (it) {
                        saveBase64Image(action)
                    }
                }
            )
        } else {
            saveBase64Image(action)
        }
    }


    fun saveBase64Image(callback: (state:Boolean) -> Unit) {
        try {
            val decodedString = Base64.decode(downloadParam.data, Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot decode; passing that null to the
            // non-null parameter throws, and the catch turns it into callback(false).
            val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            saveBitmap(bitmap,callback)
        }catch(e:Exception) {
            Logger2.logger.log("save base64", Log.getStackTraceString(e))
            callback(false)
        }

    }

    fun saveBitmap(bitmap: Bitmap,callback: (state:Boolean) -> Unit) {
        val uri: Uri? = context.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues()
        )

        if (uri == null) {
           callback(false)
           return
        }
        var outputStream: OutputStream? = null;
        try {
            outputStream = context?.contentResolver?.openOutputStream(uri, "rw");
        } catch (e: FileNotFoundException) {
            callback(false)
            e.printStackTrace();
        }

        // This is reached with a null stream after the FileNotFoundException, when the callback
        // has already received false, or when the resolver returns null, in which case no callback
        // runs.
        if (outputStream == null) return

        // use closes the stream after compress. Quality 100 is the highest JPEG quality, and
        // compress's Boolean becomes the callback result.
        val isSaveSuccess: Boolean = outputStream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (isSaveSuccess) {
            callback(true)
        } else {
            callback(false)
        }

    }
}
