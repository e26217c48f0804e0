/*
 * Debug screen that starts a QR scanner when created, acts on the scanned text when the result
 * returns, and closes itself in most cases. onCreate registers a recursive fragment lifecycle
 * callback and onDestroy removes that same instance, so the two calls must stay paired. A
 * krn_download link is first offered to UrlRouter. Any other text is opened only when it starts
 * with the prefix mapped to this app's package name, through the KRN URL handler or else an
 * ACTION_VIEW intent.
 */
package com.kuaishou.krn.debug.scan

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backhandler.DefaultBackHandler
import com.kuaishou.krn.KrnManager
import com.kuaishou.krn.base.KrnBaseActivity
import com.kuaishou.krn.debug.debugPackageMap
import com.kwai.robust.PatchProxy
import qrcode.QrCodeScanner
import router.UrlRouter

class BarcodeScanActivity : KrnBaseActivity(), DefaultBackHandler {

    /**
     * Whenever d runs for any fragment, nested ones included, the activity finishes after the
     * superclass call.
     */
    private val mFragmentLifecycleCallbacks: FragmentManager.FragmentLifecycleCallbacks =
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun d(fm: FragmentManager, f: Fragment) {
                if (PatchProxy.applyVoidTwoRefs(fm, f, this, javaClass, "1")) {
                    return
                }
                super.d(fm, f)
                finish()
            }
        }

    /**
     * Every override here returns early when its PatchProxy call reports true; this one then runs
     * the base activity's onBackPressed directly.
     */
    override fun invokeDefaultOnBackPressed() {
        if (PatchProxy.applyVoid(null, this, BarcodeScanActivity::class.java, "4")) {
            return
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (PatchProxy.isSupport(BarcodeScanActivity::class.java)
            && PatchProxy.applyVoidThreeRefs(
                requestCode, resultCode, intent, this,
                BarcodeScanActivity::class.java, "2"
            )
        ) {
            return
        }
        super.onActivityResult(requestCode, resultCode, intent)
        val data = QrCodeScanner.parseResult(requestCode, resultCode, intent)
        if (data != null) {
            val rawResult = data.result
            // The block runs for text that is not a krn_download link, or is one that
            // UrlRouter.route declined; a download link that routes successfully goes straight to
            // finish().
            if (rawResult != null
                && (!rawResult.startsWith("kwai://krn_download?", ignoreCase = false)
                        || !UrlRouter.route(
                    rawResult,
                    this
                ))
            ) {
                //相同包名下才允许打开
                val packagePrefix = debugPackageMap()[packageName]
                // A missing map entry counts as unsupported and shows the toast; with prefix P
                // mapped, only text starting with P passes, case-sensitively.
                if (packagePrefix != null && rawResult.startsWith(packagePrefix, ignoreCase = false)) {
                    val handled: Boolean = KrnManager.get().getUrlHandler()
                        .handleUrl(this, rawResult)
                    // Fallback when the KRN handler declines: the system resolves the URI instead.
                    if (!handled) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rawResult)))
                    }
                    // For these four bottom-sheet and dialog prefixes the method returns before
                    // finish(), so the activity stays open; every other path, including null data
                    // or a rejected code, reaches finish().
                    if (rawResult.startsWith("kwai://kds/react/bottom_sheet?", ignoreCase = false) // bottomSheet
                        || rawResult.startsWith("kwai://kds/react/dialog?", ignoreCase = false) // dialog
                        || rawResult.startsWith("kwai://kds/vue/bottom_sheet?", ignoreCase = false) // bottomSheet
                        || rawResult.startsWith("kwai://kds/vue/dialog?", ignoreCase = false) // dialog
                    ) {
                        return  // 保留这个 activity
                    }
                } else {
                    Toast.makeText(this, "不支持的二维码:$rawResult", Toast.LENGTH_SHORT).show()
                }
            }

        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, BarcodeScanActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)
        // The true flag makes the registration recursive, so child fragment managers report to the
        // same callback.
        supportFragmentManager?.registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true)
        // Scanner shows no album, flash or icon; its result comes back through onActivityResult.
        val qrCodeScanner = QrCodeScanner(this)
        qrCodeScanner.mode = QrCodeScanner.MODE_DEFAULT
        qrCodeScanner.title = "扫码预览或下载"
        qrCodeScanner.iconRes = 0
        qrCodeScanner.isShowAlbum = false
        qrCodeScanner.isShowFlash = false
        qrCodeScanner.setScanEnabled(true)
        qrCodeScanner.start()
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, BarcodeScanActivity::class.java, "3")) {
            return
        }
        super.onDestroy()
        supportFragmentManager?.unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks)
    }
}
