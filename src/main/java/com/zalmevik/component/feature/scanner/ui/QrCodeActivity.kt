/*
 * Runs a QR scan screen that hands results to the static callback held by QrScanLauncher. On a
 * decoded result it passes the text to that callback, clears it and closes. Failed decodes report
 * an error and beep, throttled by a timestamp shared across all instances. onCreate applies an
 * optional title and orientation lock from intent extras.
 */
package com.zalmevik.component.feature.scanner.ui

import com.king.zxing.CaptureActivity
import qrcode.scan.QrScanLauncher
import app.scanner.BeepManager
import com.google.zxing.Result
import android.content.pm.ActivityInfo
import android.os.Bundle
import scanner.QrCodeScanner

open class QrCodeActivity : CaptureActivity() {

    /**
     * This is built only on the first reported failure. The beep setting comes from an intent
     * extra and defaults to on.
     */
    private val failBeepManager by lazy {
        BeepManager(this).apply { beepEnabled = intent.getBooleanExtra(QrCodeScanner.EXTRA_PLAY_BEEP, true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra(QrCodeScanner.EXTRA_TITLE)?.let { title = it }
        if (intent.getBooleanExtra(QrCodeScanner.EXTRA_ORIENTATION_LOCKED, false)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        }
    }

    override fun onScanResultCallback(result: Result?): Boolean {
        if (result != null) {
            QrScanLauncher.callback?.onSuccess(result.getText())
            // Clearing the callback makes it one-shot, so it gets at most one success per launch.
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
            failBeepManager.playBeepAndVibrate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        QrScanLauncher.callback = null
    }

    companion object {
        /**
         * This lives in the companion, so the five-second window spans every instance of this
         * activity, not just the current screen.
         */
        private var lastFail: Long = 0
    }
}
