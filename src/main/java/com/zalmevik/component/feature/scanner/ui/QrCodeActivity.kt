package com.zalmevik.component.feature.scanner.ui

import com.king.zxing.CaptureActivity
import qrcode.scan.QrScanLauncher
import app.scanner.BeepManager
import com.google.zxing.Result

open class QrCodeActivity : CaptureActivity() {

    override fun onScanResultCallback(result: Result?): Boolean {
        if (result != null) {
            QrScanLauncher.callback?.onSuccess(result.getText())
            QrScanLauncher.callback = null
            finish()
        }
        return super.onScanResultCallback(result)
    }

    override fun onScanResultFailure() {
        val now = System.currentTimeMillis()
        // Report a failed scan at most once every 5 seconds
        if (now - lastFail > 5000) {
            lastFail = now
            QrScanLauncher.callback?.onError("扫码失败")
        }
        BeepManager(this).playBeepAndVibrate()
    }

    override fun onDestroy() {
        super.onDestroy()
        QrScanLauncher.callback = null
    }

    companion object {
        private var lastFail: Long = 0
    }
}
