/*
 * Launches ImageCropActivity on a source image from an activity or a fragment and reads the crop
 * result back. Callers must set a CropInfo before starting, because both start methods read the
 * lateinit cropInfo and throw if it is unset. The intent carries the aspect values, crop model,
 * optional output size, circle flag and output file URI. The result comes back under REQUEST_CROP,
 * and handleResult turns it into a File for the callback.
 */
package camera2

import android.app.Activity
import android.camera.ImageCropActivity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import display.FileUtils2
import java.io.File

class ImageCropper(@JvmField val activity: Activity) {

    companion object {
        const val REQUEST_CROP = 12769
        @JvmField
        val cropDir = File(FileUtils2.getCacheSubPath("crops"))
    }

    class CropInfo {
        @JvmField
        var aspectX: Int = 1
        @JvmField
        var aspectY: Int = 1
        var cropModel: Int = 1
        @JvmField
        var aspectCenterX: Int = 1
        @JvmField
        var aspectCenterY: Int = 1
        @JvmField
        var outputX: Int = 0
        @JvmField
        var outputY: Int = 0
        @JvmField
        var circleCrop: Boolean = false
        /**
         * Default target is a timestamped PNG in cropDir, fixed when the CropInfo is created, so
         * reusing one CropInfo writes every crop to the same file.
         */
        var imageFile: File? = File(cropDir, "image_crop${System.currentTimeMillis()}.png")
    }

    /**
     * The generated setter is synthetic and hidden from Java, so Java code sets it through
     * setCropInfo, which returns this for chaining.
     */
    @set:JvmSynthetic
    lateinit var cropInfo: CropInfo

    fun setCropInfo(info: CropInfo): ImageCropper {
        cropInfo = info
        return this
    }

    fun startCropFromPath(filePath: String) {
        // Skips the launch when the activity is finishing or destroyed; startCropFromFragment
        // makes no such check.
        if (activity.isFinishing || activity.isDestroyed) return
        val uri = Uri.parse(filePath)
        startCrop(uri)
    }

    fun startCropFromFragment(fragment: Fragment, filePath: String) {
        // Starts for result from the fragment, so the fragment, not the activity, receives
        // REQUEST_CROP.
        val cropIntent = Intent(fragment.context, ImageCropActivity::class.java).apply {
            data = Uri.parse(filePath)
            putExtra("crop", "true")
            putExtra("return-data", false)
            putExtra("aspectX", cropInfo.aspectX)
            putExtra("aspectY", cropInfo.aspectY)
            putExtra("aspectCenterX", cropInfo.aspectCenterX)
            putExtra("aspectCenterY", cropInfo.aspectCenterY)
            putExtra("cropModel", cropInfo.cropModel)
            // Output size is sent only when both dimensions are positive; with the default of 0
            // both extras are left out.
            if (cropInfo.outputX > 0 && cropInfo.outputY > 0) {
                putExtra("outputX", cropInfo.outputX)
                putExtra("outputY", cropInfo.outputY)
            }
            if (cropInfo.circleCrop) putExtra("circleCrop", "1")
            // A null imageFile leaves out the output extra.
            cropInfo.imageFile?.let { putExtra("output", Uri.fromFile(it)) }
        }
        fragment.startActivityForResult(cropIntent, REQUEST_CROP)

    }

    fun startCrop(uri: Uri) {
        val cropIntent = Intent(activity, ImageCropActivity::class.java).apply {
            data = uri
            putExtra("crop", "true")
            putExtra("return-data", false)
            putExtra("aspectX", cropInfo.aspectX)
            putExtra("aspectY", cropInfo.aspectY)
            putExtra("cropModel", cropInfo.cropModel)
            putExtra("aspectCenterX", cropInfo.aspectCenterX)
            putExtra("aspectCenterY", cropInfo.aspectCenterY)
            if (cropInfo.outputX > 0 && cropInfo.outputY > 0) {
                putExtra("outputX", cropInfo.outputX)
                putExtra("outputY", cropInfo.outputY)
            }
            if (cropInfo.circleCrop) putExtra("circleCrop", "1")
            cropInfo.imageFile?.let { putExtra("output", Uri.fromFile(it)) }
        }
        activity.startActivityForResult(cropIntent, REQUEST_CROP)

    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, onCropSuccess: (File) -> Unit) {
        // Ignores other request codes and non-OK results, and returns quietly when data is null.
        if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            data ?: return
            try {
                // The cropped file's location is read from the result intent's action as a URI
                // string. A missing path becomes an empty one, and any exception shows a toast
                // instead of calling onCropSuccess.
                val file = File(Uri.parse(data.action).path.orEmpty())
                onCropSuccess(file)
            } catch (e: Exception) {
                ToastUtil.showToast("裁剪结果处理失败")
            }
        }
    }
}
