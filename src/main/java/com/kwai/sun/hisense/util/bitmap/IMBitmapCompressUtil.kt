/*
 * Checks and shrinks image messages before upload. The lazily built interceptor acts only on
 * ImageMsg values. It first rejects an original image whose upload uri ImageSizeLimit reports as
 * too large, then recompresses the attachment into the once-cache directory and points the
 * message's upload file at that copy. Oversized files throw FailureException with code 100001001,
 * while decode or write failures leave the upload file unchanged.
 */
package com.kwai.sun.hisense.util.bitmap

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import cache.getCacheOnceDir
import com.kwai.imsdk.chat.ConversationPinFunc
import com.kwai.imsdk.internal.data.FailureException
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.imsdk.internal.util.BitmapUtil
import com.kwai.imsdk.msg.ImageMsg
import imagelimit.ImageSizeLimit
import java.io.File
import java.io.IOException

object IMBitmapCompressUtil {

    private const val MAX_IMAGE_SIZE = 1280
    private const val JPEG_QUALITY = 85
    private const val ERROR_FILE_TOO_LARGE = 100001001
    private const val TAG = "IMBitmapCompressUtil"

    /**
     * The size check runs before compression, so an oversized original throws before any file is
     * written; other message types pass through untouched.
     */
    val imageMessagePropertyInterceptor: ConversationPinFunc by lazy {
        ConversationPinFunc {
            if (it is ImageMsg) {
                checkFileSize(it)
                compressUploadFile(it)
            }
        }
    }

    private fun checkFileSize(message: ImageMsg) {
        if (message.getImage() != null && message.getImage().originalImage != null) {
            val filePath = message.getOriginalImageUploadUri()
            // Only non-empty paths that are not KSUri values are measured, so KSUri paths skip
            // this check.
            if (!filePath.isNullOrEmpty() && !KSUri.isKSUri(filePath) && ImageSizeLimit.isUriTooLarge(filePath)) {
                throw FailureException(
                    ERROR_FILE_TOO_LARGE,
                    "文件过大"
                )
            }
        }
    }

    // Compresses the attachment unless the upload file is already an existing compressed copy.
    private fun compressUploadFile(message: ImageMsg) {
        val uploadFile = message.getUploadFile()
        if (!uploadFile.isNullOrEmpty() && (!uploadFile.startsWith(getCompressDir()) || !File(
                uploadFile
            ).exists())
        ) {
            val outputFile =
                compressImage(message.getAttachmentFilePath())
            // This measures the compressed copy, so an image that passed checkFileSize can still
            // be rejected here.
            if (ImageSizeLimit.isFileTooLarge(outputFile)) {
                throw FailureException(
                    ERROR_FILE_TOO_LARGE,
                    "文件过大"
                )
            }
            outputFile?.also {
                message.setUploadFile(it.absolutePath)
                // Runs only after the upload path has been switched to the compressed copy.
                message.preProcessBeforeUpload()
            }
        }
    }

    @WorkerThread
    fun decodeBitmap(
        absolutePath: String,
        maxWidth: Int,
        maxHeight: Int,
        isRotateImage: Boolean
    ): Bitmap? {
        return decodeFile(absolutePath, maxWidth, maxHeight, isRotateImage)
    }

    private fun decodeFile(
        path: String,
        maxWidth: Int,
        maxHeight: Int,
        isRotateImage: Boolean
    ): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = BitmapUtil.decodeFile(
                path,
                maxWidth, maxHeight, isRotateImage
            )
        } catch (oom: Exception) {
            oom.printStackTrace()
        }
        return bitmap
    }

    private fun compressImage(inputFilePath: String?): File? {
        if (inputFilePath == null) return null

        // For example, a.jpg compressed at millisecond 12345 becomes im_compressed_a.jpg_12345, so
        // repeated compressions of the same name do not collide.
        val outputFile =
            File(
                getCompressDir(),
                "im_compressed_" + File(inputFilePath).name + "_" + System.currentTimeMillis()
            )
        try {
            // Decoding is bounded to 1280 on each side without rotation, and a null bitmap returns
            // null before anything is saved.
            val bitmap = decodeBitmap(
                inputFilePath,
                MAX_IMAGE_SIZE,
                MAX_IMAGE_SIZE,
                false
            ) ?: return null
            BitmapUtil.saveToFileUseJPEG(
                bitmap,
                outputFile.absolutePath,
                JPEG_QUALITY
            )
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return outputFile
    }

    private fun getCompressDir(): String {
        // The same directory serves as the prefix that compressUploadFile uses to recognise
        // earlier copies.
        return getCacheOnceDir().absolutePath
    }
}
