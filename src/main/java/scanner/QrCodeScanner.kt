package scanner

import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import androidx.core.os.bundleOf
import com.zalmevik.component.feature.scanner.ui.QrCodeActivity
import qrcode.scan.QrScanLauncher

/**
 * Opens the app's scan screen (QrCodeActivity) for a result from the given activity. The screen hands the decoded
 * text to QrScanLauncher's callback and closes; parseResult reads that text back in the activity's onActivityResult.
 * The title, beep and orientation lock go to the screen as extras of its intent, with what addExtra adds. The screen
 * has no album or flashlight button and no camera of its own (CaptureActivity is a stand-in), so the other options
 * are kept for their callers only.
 */
class QrCodeScanner(private val activity: Activity) {
    var scanMode = SCAN_MODE
    var mode by ::scanMode
    var title: String? = null
    var prompt by ::title
    var iconRes = 0
    var cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
    var cameraId by ::cameraFacing
    var isShowAlbum = true
    var isShowFlashlight = true
    var isShowFlash by ::isShowFlashlight
    var isPlayBeep = true
    var beepEnabled by ::isPlayBeep
    var desiredBarcodeFormats: Collection<String> = QR_CODE_TYPES
    var barcodeImageEnabled = false
    var orientationLocked = false
    private var scanEnabled = true
    private val extras = Bundle()

    fun setScanEnabled(enabled: Boolean) {
        scanEnabled = enabled
    }

    fun addExtra(key: String, value: Any) {
        extras.putAll(bundleOf(key to value))
    }

    fun initiateScan() = start()

    fun start() {
        scannedContent = null
        QrScanLauncher.callback = object : QrScanLauncher.ResultCallback {
            override fun onSuccess(result: String) {
                scannedContent = result
            }

            override fun onError(message: String) {}
        }
        val intent = Intent(activity, QrCodeActivity::class.java).putExtras(extras).putExtra(EXTRA_TITLE, title)
            .putExtra(EXTRA_PLAY_BEEP, isPlayBeep).putExtra(EXTRA_ORIENTATION_LOCKED, orientationLocked)
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    /** What one scan gave; content is null when the screen closed without decoding anything. */
    class ScanResult(val content: String?) {
        val contents get() = content
        val result get() = content
    }

    companion object {
        const val SCAN_MODE = 0
        const val MODE_DEFAULT = SCAN_MODE
        const val REQUEST_CODE = 0xc0de
        const val EXTRA_TITLE = "scan_title"
        const val EXTRA_PLAY_BEEP = "scan_play_beep"
        const val EXTRA_ORIENTATION_LOCKED = "scan_orientation_locked"

        @JvmField
        val QR_CODE_TYPES: Collection<String> = listOf("QR_CODE")

        private var scannedContent: String? = null

        /** The scan's result for the request that start() made, or null for any other request. */
        @JvmStatic
        fun parseResult(requestCode: Int, resultCode: Int, data: Intent?): ScanResult? {
            if (requestCode != REQUEST_CODE) return null
            val content = scannedContent
            scannedContent = null
            return ScanResult(content)
        }

        /** parseResult for callers that read the content at once: another request gives an empty result. */
        @JvmStatic
        fun parseActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            parseResult(requestCode, resultCode, data) ?: ScanResult(null)
    }
}
