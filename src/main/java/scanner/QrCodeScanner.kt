package scanner

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import com.zalmevik.component.feature.scanner.ui.QrCodeActivity
import qrcode.scan.QrScanLauncher

/**
 * Opens the app's scan screen (QrCodeActivity) for a result from the given activity. The screen hands the decoded
 * text to QrScanLauncher's callback and closes; parseResult reads that text back in the activity's onActivityResult.
 */
class QrCodeScanner(private val activity: Activity) {
    var scanMode = SCAN_MODE
    var title: String? = null
    var cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    var isShowAlbum = true
    var isShowFlashlight = true
    var isPlayBeep = true

    fun start() {
        scannedContent = null
        QrScanLauncher.callback = object : QrScanLauncher.ResultCallback {
            override fun onSuccess(result: String) {
                scannedContent = result
            }

            override fun onError(message: String) {}
        }
        activity.startActivityForResult(Intent(activity, QrCodeActivity::class.java), REQUEST_CODE)
    }

    /** What one scan gave; content is null when the screen closed without decoding anything. */
    class ScanResult(val content: String?)

    companion object {
        const val SCAN_MODE = 0
        const val REQUEST_CODE = 0xc0de

        private var scannedContent: String? = null

        /** The scan's result for the request that start() made, or null for any other request. */
        @JvmStatic
        fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): ScanResult? {
            if (requestCode != REQUEST_CODE) return null
            val content = scannedContent
            scannedContent = null
            return ScanResult(content)
        }
    }
}
