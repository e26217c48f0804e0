package com.zalmevik.features.common.setting.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.didi.drouter.annotation.Router
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.component.album.GallerySelectorListener
import com.zalmevik.component.album.model.BaseGalleryMedia
import com.zalmevik.component.album.model.SelectGalleryParams
import com.zalmevik.component.feature.scanner.ui.QrCodeActivity
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import com.google.zxing.RGBLuminanceSource
import app.gallery.GalleryHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import app.fragments.PermissionRequester
import com.google.zxing.qrcode.QRCodeReader
import service.ServiceLocator
import app.util6.ClickThrottle

@Router(scheme = "hisense", host = "common", path = "/setting/scanner")
class ScannerActivity : QrCodeActivity() {

    public override fun getLayoutId(): Int {
        return R.layout.us_activity_scanner
    }

    /**
     * Subscription of the current gallery decode; replaced on every analyzeBitmap call and
     * disposed in onDestroy.
     */
    @JvmField
    var disposable: Disposable? = null

    /**
     * Wall-clock milliseconds of the last accepted result; the initial 0 lets the first camera
     * result through at once.
     */
    @JvmField
    var lastSuccessTs: Long = 0

    /**
     * Returns true only when a non-null result passes the time window and navigation handles it;
     * every other case returns false.
     */
    override fun onScanResultCallback(scanResult: Result?): Boolean {
        val result = PatchProxy.applyOneRefs(scanResult, this, ScannerActivity::class.java, "2")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        val now = System.currentTimeMillis()
        // With lastSuccessTs at 10000, a result at 12500 is ignored (2500 < 3000) and one at 13000
        // is accepted. The timestamp is set before navigation, so even a non-imv code blocks
        // further results for 3 seconds.
        if (scanResult != null && now - lastSuccessTs >= 3000L) {
            lastSuccessTs = now
            Logger2.ImLogger.log("ScanResult", scanResult.text)

            if (navigation(scanResult)) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(ScannerActivity::class.java) && PatchProxy.applyVoidThreeRefs(requestCode, resultCode, data, this, ScannerActivity::class.java, "4")) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
        // GalleryHelper matches the returned Intent to the gallery request and calls
        // onGallerySelect; only the first picked item is decoded, and an empty list does nothing.
        GalleryHelper.handleActivityResult(requestCode, resultCode, data, object : GallerySelectorListener {
            override fun onGallerySelect(selectList: ArrayList<BaseGalleryMedia>, extra: String?) {
                if (PatchProxy.applyVoidTwoRefs(selectList, extra, this, javaClass, "1")) {
                    return
                }
                if (selectList.isNotEmpty()) {
                    analyzeBitmap(selectList[0].path)
                }
            }
        })
    }

    fun analyzeBitmap(path: String?) {
        if (PatchProxy.applyVoidOneRefs(path, this, ScannerActivity::class.java, "6")) {
            return
        }
        // Cancelling an unfinished decode keeps two quick picks from both reaching navigation or
        // both showing toasts.
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }

        ToastUtil.showToast("正在识别中")

        disposable = Observable.create<Bitmap> {
            if (PatchProxy.applyVoidTwoRefsWithListener(path, it, null, ScannerActivity::class.java, "10")) {
                return@create
            }
            // The first pass with inJustDecodeBounds fills only outWidth and outHeight, without
            // allocating pixels.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options) // 加载路径下的图片获取参数

            options.inJustDecodeBounds = false
            // The sample size is the height divided by 600 with integer division, so a
            // 2400-pixel-tall image gives 4 and decodes at a quarter of each side. Anything under
            // 1200 pixels tall decodes at full size. BitmapFactory rounds the value down to a
            // power of two, so 3 acts as 2.
            val ratioWidth = options.outHeight / 600
            options.inSampleSize = if (ratioWidth > 1) ratioWidth else 1
            val decodeBitmapFactory = BitmapFactory.decodeFile(path, options) // 然后再次加载图片获取图片

            // decodeFile returns null for a missing or unreadable file; that becomes an error and
            // ends in the failure toast.
            if (decodeBitmapFactory != null) {
                it.onNext(decodeBitmapFactory)
                it.onComplete()
            } else {
                it.onError(RuntimeException("图片读取异常"))
            }
            PatchProxy.onMethodExit(ScannerActivity::class.java, "10")
        }.subscribeOn(Schedulers.io())
            .map {
                val result = PatchProxy.applyOneRefsWithListener(it, null, ScannerActivity::class.java, "11")
                if (result !== PatchProxyResult::class.java) {
                    return@map result as Result
                }
                // The pixel array holds width times height ints, for example 1.5 million for a
                // 1000 by 1500 bitmap, which is why the image is downsampled first.
                val pixels = IntArray(it.width * it.height)
                it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height)

                val source = RGBLuminanceSource(it.width, it.height, pixels)
                val binaryMap = BinaryBitmap(HybridBinarizer(source))
                val reader = QRCodeReader()
                val map = HashMap<DecodeHintType, Any>()
                // With QR_CODE as the only format, decode throws a ZXing exception when no QR code
                // is found or it cannot be read. RxJava passes that exception to the error
                // callback below.
                map[DecodeHintType.POSSIBLE_FORMATS] = listOf(BarcodeFormat.QR_CODE)
                val decoded = reader.decode(binaryMap, map)
                PatchProxy.onMethodExit(ScannerActivity::class.java, "11")
                decoded
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val result = PatchProxy.applyTwoRefsWithListener(this, it, null, ScannerActivity::class.java, "13")
                if (result !== PatchProxyResult::class.java) {
                    return@subscribe
                }
                // Refreshing the timestamp here also suppresses live camera results for the next
                // 3000 ms.
                lastSuccessTs = System.currentTimeMillis()
                navigation(it!!)
                PatchProxy.onMethodExit(ScannerActivity::class.java, "13")
            }) {
                // Every failure in the chain ends here: a missing file, an undecodable image or no
                // QR code found.
                val result = PatchProxy.applyOneRefsWithListener(it, null, ScannerActivity::class.java, "15")
                if (result !== PatchProxyResult::class.java) {
                    return@subscribe
                }
                ToastUtil.showToast("识别失败")
                PatchProxy.onMethodExit(ScannerActivity::class.java, "15")
            }
    }

    fun navigation(it: Result): Boolean {
        val result = PatchProxy.applyOneRefs(it, this, ScannerActivity::class.java, "3")
        if (result !== PatchProxyResult::class.java) {
            return result as Boolean
        }
        it.text?.apply {
            if (startsWith("imv://")) {
                ServiceLocator.build("hisense://app/link")
                    .putExtra("from", "qrcode")
                    .putExtra("router_request_build_uri", it.text)
                    .start(this@ScannerActivity)
                finish()
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, ScannerActivity::class.java, "1")) {
            return
        }
        super.onCreate(savedInstanceState)

        // titleBar(it) has ImmersionBar offset the toolbar below the white status bar, which gets
        // dark icons.
        findViewById<CustomToolBar>(R.id.tool_bar).also {
            it.setMidTitle("扫一扫")
            it.setNavLeftClickListener {
                if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, ScannerActivity::class.java, "7")) {
                    return@setNavLeftClickListener
                }
                finish()
                PatchProxy.onMethodExit(ScannerActivity::class.java, "7")
            }

            ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBar(it)
                .init()
        }

        findViewById<View>(R.id.text_album).setOnClickListener {
            if (PatchProxy.applyVoidTwoRefsWithListener(this, it, null, ScannerActivity::class.java, "9")) {
                return@setOnClickListener
            }
            // Taps for which ClickThrottle.isShortInterval returns true are dropped before any
            // permission check or gallery launch.
            if (ClickThrottle.isShortInterval()) {
                PatchProxy.onMethodExit(ScannerActivity::class.java, "9")
                return@setOnClickListener
            }
            // Without read-storage permission, the gallery opens only if the permission dialog
            // reports true; a denial leaves the screen unchanged.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                PermissionRequester.showPermissionDialog(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), this) { state ->
                    if (PatchProxy.isSupport2(ScannerActivity::class.java, "8")) {
                        val result = PatchProxy.applyTwoRefsWithListener(this@ScannerActivity, state, null, ScannerActivity::class.java, "8")
                        if (result !== PatchProxyResult::class.java) {
                            return@showPermissionDialog
                        }
                    }
                    if (state) {
                        GalleryHelper.launchGallery(this, SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))
                    }
                    PatchProxy.onMethodExit(ScannerActivity::class.java, "8")
                }
            } else {
                GalleryHelper.launchGallery(this, SelectGalleryParams(Int.MAX_VALUE, null, 1, 0, "", "", 0, ""))
            }
            PatchProxy.onMethodExit(ScannerActivity::class.java, "9")
        }
    }

    override fun onDestroy() {
        if (PatchProxy.applyVoid(null, this, ScannerActivity::class.java, "5")) {
            return
        }
        super.onDestroy()
        // Disposing after super.onDestroy stops a pending decode from calling navigation or
        // showing a toast once the activity is gone.
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }
}
