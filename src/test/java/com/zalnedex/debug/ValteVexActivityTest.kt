package com.zalnedex.debug

import android.content.Intent
import android.net.Uri
import android.view.View
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.velbeno.image.common.utils.ReflectUtils
import com.zalmevik.component.tk.ValteVexSettingActivity
import com.zalnedex.debug.preference.ValteVexPreferenceImpl
import imageload.ZalnedexLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import valtevex.AppEnvironment
import valtevex.TKDebuggerUtils

/** The TK debug page, opened by its kwai://zalnedex scheme after the TK debug settings installed their store. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    // its own sandbox: the TK engine's start (ZalnedexLoader, TachikomaApi) is kept once a class loader
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalnedex.debug"],
)
class ValteVexActivityTest {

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

    private fun open(scheme: String): ValteVexActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
        val app = RuntimeEnvironment.getApplication()
        assertEquals(ValteVexActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val page = Robolectric.buildActivity(ValteVexActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun schemeOpensTheBundleInADebugContainer() {
        ShadowLog.stream = System.out
        // The TK engine has started (as a TK container's start does), and the debug settings installed their store.
        ZalnedexLoader.ensureEngineInit()
        Robolectric.buildActivity(ValteVexSettingActivity::class.java).setup()
        val page = open("kwai://zalnedex?bundleId=home&viewKey=main&bundleIp=127.0.0.1&data=%7B%7D")
        assertEquals("home", page.supportActionBar!!.title)
        // The scheme's bundle, view and data are kept for the settings page; its server address turns dev mode on.
        val store = ValteVexPreferenceImpl.get()
        assertEquals("home", store.getString("tk_test_bundle_id_key"))
        assertEquals("main", store.getString("tk_test_view_key"))
        assertEquals("{}", store.getString("tk_test_data_key"))
        assertTrue(AppEnvironment.get().isDevModeEnabled)
        assertEquals("127.0.0.1", AppEnvironment.get().localSeverIP)
        // The stand-in engine makes no page, so the load fails into the empty state; a tap on it retries.
        val empty = page.findViewById<View>(R.id.empty_view)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.zalnedex_layout).visibility)
        empty.performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.zalnedex_layout).visibility)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun schemeWithoutBundleIdKeepsNoBundle() {
        ZalnedexLoader.ensureEngineInit()
        Robolectric.buildActivity(ValteVexSettingActivity::class.java).setup()
        val page = open("kwai://zalnedex?viewKey=main")
        assertFalse(page.isFinishing)
        assertEquals("bundleId不能为空", ShadowToast.getTextOfLatestToast())
        assertEquals("", ValteVexPreferenceImpl.get().getString("tk_test_bundle_id_key"))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.empty_view).visibility)
    }
}
