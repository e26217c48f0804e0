/*
 * Opens a back-camera QR scanner and passes the decoded text to BarcodeScanUtil.openUri. onCreate
 * only configures and starts the scanner. The outcome comes back through onActivityResult, which
 * then finishes the activity, so one launch gives one scan attempt.
 */
package com.kwai.kop.debug.update

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.kwai.robust.PatchProxy
import kop.debug.mock.BarcodeScanUtil
import scanner.QrCodeScanner

class BarcodeScanActivity : AppCompatActivity() {

    companion object {
        fun launch(context: Context) {
            if (PatchProxy.applyVoidOneRefs(context, this, BarcodeScanActivity.Companion::class.java, "1")) return
            val intent = Intent(context, BarcodeScanActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BarcodeScanActivity::class.java, "1")) return
        super.onCreate(savedInstanceState)
        // The album picker, flashlight toggle and beep are all turned off, leaving only the camera
        // scan.
        val scanner = QrCodeScanner(this).apply {
            scanMode = QrCodeScanner.SCAN_MODE
            title = "扫描Bundle打包二维码"
            cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK
            isShowAlbum = false
            isShowFlashlight = false
            isPlayBeep = false
        }
        scanner.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(BarcodeScanActivity::class.java)
            && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, BarcodeScanActivity::class.java, "2")) return
        super.onActivityResult(requestCode, resultCode, data)
        // A null result, or a result whose content is null, opens nothing.
        val result = QrCodeScanner.parseResult(requestCode, resultCode, data)
        if (result != null) {
            result.content?.let {
                BarcodeScanUtil.openUri(this, it)
            }
        }
        // This is reached whether or not a URI was opened, so the activity does not stay open
        // after the scanner returns.
        finish()
    }
}
