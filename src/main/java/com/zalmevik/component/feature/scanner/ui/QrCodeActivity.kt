package com.zalmevik.component.feature.scanner.ui

import com.king.zxing.CaptureActivity
import qrcode.scan.QrScanLauncher
import scanfeedback.ScanFeedback
import gs1.DecodeResult

open class QrCodeActivity : CaptureActivity() {

    override fun onScanResultCallback(result: DecodeResult?): Boolean {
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
        ScanFeedback.play(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        QrScanLauncher.callback = null
    }

    companion object {
        private var lastFail: Long = 0
    }
}
