package com.zalnedex.debug

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.zalnedex.ZalnedexManager
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.velbeno.image.common.utils.ReflectUtils
import com.zalmevik.component.tk.ValteVexSettingActivity
import com.zalnedex.debug.FaraDay.FaraDayDebugActivity
import com.zalnedex.debug.preference.ValteVexPreferenceImpl
import imageload.ZalnedexLoader
import org.json.JSONObject
import qrcode.scan.QrScanLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import valtevex.AppEnvironment
import valtevex.TKDebuggerUtils

/** The TK debug settings: their rows once the devtools start, the preview, the local debug switch and the FaraDay replay. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    // its own sandbox: the TK engine's start (ZalnedexLoader, TachikomaApi) is kept once a class loader
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalnedex.debug"],
)
class ValteVexSettingFragmentTest {

    @After
    fun tearDown() {
        ValteVexPreferenceImpl.get().preferences.edit().clear().commit()
        // the store is made once a class loader: the next test's application opens its own file
        ValteVexPreferenceImpl.get().mPreferences = null
        ReflectUtils.setStaticFieldValue(AppEnvironment::class.java, "mValteVexPreference", null)
        // the TK pages' devtools listeners outlive this test's activities
        TKDebuggerUtils.listeners?.clear()
        AppStartTest.dropDefaultEventBus()
    }

    private fun ViewGroup.row(text: String): View = (0 until childCount).map { getChildAt(it) }.first { row ->
        listOf(R.id.config_title, R.id.key_text, R.id.text_title, R.id.click_title, R.id.jump_title)
            .any { (row.findViewById<TextView>(it))?.text?.toString() == text }
    }

    @Test
    fun devtoolsStartBuildsTheRowsThatPreviewSwitchAndReplay() {
        ShadowLog.stream = System.out
        ZalnedexLoader.ensureEngineInit()
        val page = Robolectric.buildActivity(ValteVexSettingActivity::class.java).setup().get()
        val rows = page.findViewById<ViewGroup>(R.id.test_config_container)
        // The engine is not configured yet: the rows wait for the devtools to start.
        assertEquals(0, rows.childCount)
        ZalnedexManager.getInstance().start()
        assertEquals("1 调试设置", rows.getChildAt(0).findViewById<TextView>(R.id.config_title).text)

        // Preview needs a bundle id; the view key falls back to it.
        rows.row("点击预览").performClick()
        assertEquals("bundleID不能为空", ShadowToast.getTextOfLatestToast())
        rows.row("bundleID").findViewById<EditText>(R.id.text_value).setText(" home ")
        rows.row("点击预览").performClick()
        val preview = shadowOf(page).nextStartedActivity
        assertEquals(ValteVexActivity::class.java.name, preview.component!!.className)
        assertEquals("kwai://zalnedex?bundleId=home&viewKey=home&data=", preview.dataString)

        // A scanned TK code comes back through the scan page and fills the bundle, view and server rows.
        rows.row("扫一扫预览").performClick()
        val toScan = shadowOf(page).nextStartedActivityForResult
        val scan = Robolectric.buildActivity(ValteVexScanActivity::class.java, toScan.intent).setup().get()
        val camera = shadowOf(scan).nextStartedActivityForResult
        QrScanLauncher.callback!!.onSuccess("kwai://zalnedex?bundleId=feed&viewKey=card&bundleIp=127.0.0.1")
        shadowOf(scan).receiveResult(camera.intent, Activity.RESULT_OK, null)
        assertTrue(scan.isFinishing)
        assertEquals(ValteVexActivity::class.java.name, shadowOf(scan).nextStartedActivity.component!!.className)
        shadowOf(page).receiveResult(toScan.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("feed", rows.row("bundleID").findViewById<EditText>(R.id.text_value).text.toString())
        assertEquals("card", rows.row("viewKey").findViewById<EditText>(R.id.text_value).text.toString())
        assertEquals("127.0.0.1", AppEnvironment.get().localSeverIP)

        // Only a tap writes a switch: local bundle debug turns dev mode on.
        val debug = rows.row("开启本地打包调试").findViewById<SwitchCompat>(R.id.switch_btn)
        debug.isChecked = true
        assertFalse(AppEnvironment.get().isDevModeEnabled)
        debug.isChecked = false
        debug.isPressed = true
        debug.performClick()
        assertTrue(AppEnvironment.get().isDevModeEnabled)

        // Replay needs a data set id, then opens the FaraDay page with it as the scheme's extra.
        rows.row("点击回放").performClick()
        assertEquals("请输入需要回放的dataSetId", ShadowToast.getTextOfLatestToast())
        rows.row("需要回放的dataSetId").findViewById<EditText>(R.id.text_value).setText("123")
        rows.row("点击回放").performClick()
        val replay = shadowOf(page).nextStartedActivity
        assertEquals(FaraDayDebugActivity::class.java.name, replay.component!!.className)
        val extra = JSONObject(replay.data!!.getQueryParameter("extra")!!)
        assertEquals(123, extra.getInt("playbackDataSetId"))
        assertEquals(0, extra.getInt("useStagingEnv"))

        // The FaraDay page opens; the stand-in engine makes no execute view, so a run is refused.
        val faraday = Robolectric.buildActivity(FaraDayDebugActivity::class.java, replay).setup().get()
        faraday.findViewById<View>(R.id.faraday_execute).performClick()
        assertEquals("容器尚未准备就绪", ShadowToast.getTextOfLatestToast())
        assertEquals(extra.toString(), faraday.schemeUriDataString)
    }
}
