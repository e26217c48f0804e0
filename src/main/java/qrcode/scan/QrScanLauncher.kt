/*
 * Starts the QR scanner screen and keeps the caller's result callback in a singleton.
 */
package qrcode.scan

import android.app.Activity
import android.content.Intent
import com.zalmevik.component.feature.scanner.ui.QrCodeActivity

object QrScanLauncher {
    interface ResultCallback {
        fun onSuccess(result: String)
        fun onError(message: String)
    }

    var callback: ResultCallback ?= null

    fun startScan(activity: Activity, callback: ResultCallback) {
        // The latest caller replaces any earlier callback.
        QrScanLauncher.callback = callback
        activity.startActivity(Intent(activity, QrCodeActivity::class.java))
    }
}
