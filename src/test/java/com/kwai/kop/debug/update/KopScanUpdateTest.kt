package com.kwai.kop.debug.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.kwai.sun.hisense.R
import com.zalmevik.component.feature.scanner.ui.QrCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The Kop scan-update pages: BarcodeScanActivity opens the scan screen (which shows the title it is given), turns a scanned KDS link into a kop://update
 * link of this app, and KopMockUpdateActivity reads the bundle from it and updates it (the bundle engine's native
 * library is not here, so the update fails and says why).
 */
@RunWith(RobolectricTestRunner::class)
class KopScanUpdateTest {

    private fun scan(text: String): BarcodeScanActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        BarcodeScanActivity.launch(caller)
        val host = Robolectric.buildActivity(BarcodeScanActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val scanRequest = shadowOf(host).nextStartedActivityForResult
        assertEquals(QrCodeActivity::class.java.name, scanRequest.intent.component!!.className)
        assertEquals(scanRequest.intent, shadowOf(host).nextStartedActivity)
        val scanScreen = Robolectric.buildActivity(QrCodeActivity::class.java, scanRequest.intent).setup().get()
        assertEquals("扫描Bundle打包二维码", scanScreen.title)
        scanScreen.onScanResultCallback(Result(text, null, null, BarcodeFormat.QR_CODE))
        assertTrue(scanScreen.isFinishing)
        shadowOf(host).receiveResult(scanRequest.intent, Activity.RESULT_CANCELED, null)
        assertTrue(host.isFinishing)
        return host
    }

    @Test
    fun aScannedKdsLinkOpensTheUpdatePageForItsBundle() {
        val data = Uri.encode("""{"bundleId":"home","url":"https://cdn.example/home.zip","versionCode":3,"zipMd5":"abc","tags":null}""")
        val opened = shadowOf(scan("kwai://kds/nativejs?data=$data")).nextStartedActivity
        val uri = opened.data!!
        assertEquals("kop://update/nativejs", uri.buildUpon().clearQuery().build().toString())
        assertEquals("home", uri.getQueryParameter("bundleId"))
        assertEquals("3", uri.getQueryParameter("versionCode"))
        assertEquals("kwai", uri.getQueryParameter("originalScheme"))
        assertNull(uri.getQueryParameter("tags"))

        val page = Robolectric.buildActivity(KopMockUpdateActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val mock = page.queryBundlePacks(uri).blockingGet().single()
        assertEquals("native", mock.bizType)
        assertEquals("home", mock.bundleInfoMock.bundleId)
        assertEquals(3, mock.bundleInfoMock.versionCode)
        assertEquals("https://cdn.example/home.zip", mock.bundleInfoMock.url)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("更新 KDS Bundle 失败"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.mock_loading_view).visibility)
    }

    @Test
    fun linksThatAreNoAndroidKdsBundleOpenNothing() {
        val other = scan("kwai://live/room?id=1")
        assertNull(shadowOf(other).nextStartedActivity)
        assertEquals("不是有效的KDS二维码", ShadowToast.getTextOfLatestToast())

        val ios = Uri.parse("kop://update/react?platform=ios&bundleId=home&url=u&versionCode=1&zipMd5=m")
        Robolectric.buildActivity(KopMockUpdateActivity::class.java, Intent(Intent.ACTION_VIEW, ios)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("更新 KDS Bundle 失败, 原因: " + KopMockUpdateActivity.PLATFORM_NOT_MATCH_TIP, ShadowToast.getTextOfLatestToast())
    }
}
