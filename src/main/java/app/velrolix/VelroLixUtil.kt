/*
 * Supplies a message listener that prepares image messages for upload. getMsgHandler lazily builds
 * one listener whose callback runs preprocessMsg. For an ImageMsg, that method first rejects an
 * original image file over 20 MB, then recompresses the attachment into a JPEG in the cache
 * directory and points the message's upload file at it. The size checks throw FailureException
 * with ERROR_FILE_TOO_LARGE, which leaves the listener callback. Every method first gives
 * PatchProxy the chance to replace its result.
 */
package app.velrolix

import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import app.task3.CacheDirs
import com.kwai.imsdk.chat.MessageListener
import com.kwai.imsdk.internal.data.FailureException
import com.kwai.imsdk.internal.uri.KSUri
import com.kwai.imsdk.internal.util.BitmapUtil
import com.kwai.imsdk.msg.ImageMsg
import com.kwai.imsdk.msg.KwaiMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import java.io.IOException

@Suppress("unused")
object VelroLixUtil {
    
    private const val TAG = "IMBitmapCompressUtil"
    private const val MAX_IMAGE_SIDE = 1280
    private const val JPEG_QUALITY = 85
    private const val ERROR_FILE_TOO_LARGE = 100001001
    
    /**
     * Built on the first getMsgHandler call; later calls return the same listener.
     */
    private val lazyMsgHandler = lazy { createMsgHandler() }
    
    private fun createMsgHandler(): MessageListener {
        val result = PatchProxy.applyWithListener(null, null, VelroLixUtil::class.java, "9")
        if (result != PatchProxyResult::class.java) return result as MessageListener
        return MessageListener { msg -> 
            preprocessMsg(msg)
        }.also { PatchProxy.onMethodExit(VelroLixUtil::class.java, "9") }
    }
    
    private fun preprocessMsg(msg: KwaiMsg) {
        if (PatchProxy.applyVoidOneRefsWithListener(msg, null, VelroLixUtil::class.java, "8")) return
        
        if (msg is ImageMsg) {
            // The original-size check runs first, so an oversized original throws before any
            // compression work starts.
            checkOriginalSize(msg)
            prepareUpload(msg)
        }
        PatchProxy.onMethodExit(VelroLixUtil::class.java, "8")
    }
    
    private fun checkOriginalSize(msg: ImageMsg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, VelroLixUtil::class.java, "2")) return
        if (msg.image == null || msg.image.originalImage == null) return
        
        val uriString = msg.originalImageUploadUri
        // Only plain local paths get measured: empty URIs, URIs that KSUri.isKSUri accepts, and
        // files of 20 MB or less all pass.
        if (uriString.isNullOrEmpty() || KSUri.isKSUri(uriString) || !FileSizeUtil.isPathOversized(uriString)) {
            return
        }
        
        throw FailureException(ERROR_FILE_TOO_LARGE, "文件过大")
    }
    
    @WorkerThread
    fun decodeBitmap(absolutePath: String, reqWidth: Int, reqHeight: Int, ignoreSize: Boolean): Bitmap? {
        if (PatchProxy.isSupport(VelroLixUtil::class.java)) {
            val result = PatchProxy.applyFourRefs(absolutePath, reqWidth, reqHeight, ignoreSize, this, VelroLixUtil::class.java, "6")
            if (result != PatchProxyResult::class.java) return result as Bitmap?
        }
        return decodeFileSampled(absolutePath, reqWidth, reqHeight, ignoreSize)
    }
    
    private fun decodeFileSampled(path: String, reqWidth: Int, reqHeight: Int, ignoreSize: Boolean): Bitmap? {
        if (PatchProxy.isSupport(VelroLixUtil::class.java)) {
            val result = PatchProxy.applyFourRefs(path, reqWidth, reqHeight, ignoreSize, this, VelroLixUtil::class.java, "7")
            if (result != PatchProxyResult::class.java) return result as Bitmap?
        }
        
        return try {
            // Any decode exception is printed and turned into a null bitmap, so callers see
            // failure only as null.
            BitmapUtil.decodeFile(path, reqWidth, reqHeight, ignoreSize)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    fun compressToFile(path: String?): File? {
        val result = PatchProxy.applyOneRefs(path, this, VelroLixUtil::class.java, "4")
        if (result != PatchProxyResult::class.java) return result as File?
        if (path == null) return null
        
        // The source file name plus the current time keeps repeated compressions of one file from
        // overwriting each other's output.
        val outFile = File(getCacheDirPath(), "im_compressed_${File(path).name}_${System.currentTimeMillis()}")
        
        return try {
            // The bitmap is decoded against a 1280×1280 request with ignoreSize false. If decoding
            // gives null, nothing is written and the method returns null.
            decodeBitmap(path, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE, false)?.let { bitmap ->
                BitmapUtil.saveToFileUseJPEG(bitmap, outFile.absolutePath, JPEG_QUALITY)
                outFile
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
    
    private fun prepareUpload(msg: ImageMsg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, VelroLixUtil::class.java, "3")) return
        
        val uploadPath = msg.getUploadFile()
        if (uploadPath.isNullOrEmpty()) return
        
        val cacheDirPath = getCacheDirPath()
        val needsCompression = !uploadPath.startsWith("file://$cacheDirPath") || !File(uploadPath.removePrefix("file://")).exists()
        
        if (!needsCompression) return
        
        // The source for compression is the message's attachment file path, not the upload path
        // checked above.
        val outFile = compressToFile(msg.attachmentFilePath)
        
        // isOversized(null) is false, so a failed compression does not throw; the upload file is
        // then left unchanged.
        if (FileSizeUtil.isOversized(outFile)) {
            throw FailureException(ERROR_FILE_TOO_LARGE, "文件过大")
        }
        
        outFile?.let {
            // The new upload file is set before preProcessBeforeUpload runs, so that step sees the
            // compressed JPEG.
            msg.setUploadFile(it.absolutePath)
            msg.preProcessBeforeUpload()
        }
    }
    
    private fun getCacheDirPath(): String {
        val result = PatchProxy.apply(null, this, VelroLixUtil::class.java, "5")
        if (result != PatchProxyResult::class.java) return result as String
        return CacheDirs.getCacheDir().absolutePath
    }
    
    fun getMsgHandler(): MessageListener {
        val result = PatchProxy.apply(null, this, VelroLixUtil::class.java, "1")
        if (result != PatchProxyResult::class.java) return result as MessageListener
        return lazyMsgHandler.value
    }
}
