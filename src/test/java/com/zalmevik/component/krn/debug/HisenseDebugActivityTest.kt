package com.zalmevik.component.krn.debug

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import com.kwai.sun.hisense.AppStartTest
import com.velbeno.image.common.utils.ReflectUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.zalmevik.component.tk.ValteVexBundleActivity
import com.zalmevik.component.tk.ValteVexSettingActivity
import com.zalnedex.debug.ValteVexSettingFragment
import com.zalnedex.debug.preference.ValteVexPreferenceImpl
import imageload.ZalnedexLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import valtevex.AppEnvironment
import valtevex.TKDebuggerUtils

/** The KRN / TK debug page: shut in a release build, and in a debug build its entries open the TK and memory pages. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalnedex.debug"],
)
class HisenseDebugActivityTest {
    private var release: AppContextHolder? = null

    @Before
    fun setUp() {
        ShadowLog.stream = System.out
        release = AppContextHolder.instance
    }

    @After
    fun tearDown() {
        AppContextHolder.instance = release
        ReflectUtils.setStaticFieldValue(AppEnvironment::class.java, "mValteVexPreference", null)
        ClickThrottle.lastClickTime = 0
        // the TK pages' devtools listeners outlive this test's activities
        TKDebuggerUtils.listeners?.clear()
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun releaseBuildClosesThePage() {
        val page = Robolectric.buildActivity(HisenseDebugActivity::class.java).setup().get()
        assertTrue(page.isFinishing)
    }

    @Test
    fun debugBuildEntriesOpenTheTkAndMemoryPages() {
        AppContextHolder.instance = AppContextHolder(RuntimeEnvironment.getApplication(), true)
        val page = Robolectric.buildActivity(HisenseDebugActivity::class.java).setup().get()
        assertFalse(page.isFinishing)
        val mem = page.findViewById<TextView>(R.id.item_krn_debug_config_mem)
        assertEquals(View.VISIBLE, mem.visibility)

        page.findViewById<TextView>(R.id.text_jump_tk_inner_bundle).performClick()
        val bundle = shadowOf(page).nextStartedActivity
        assertEquals(ValteVexBundleActivity::class.java.name, bundle.component!!.className)
        assertFalse(Robolectric.buildActivity(ValteVexBundleActivity::class.java, bundle).setup().get().isFinishing)

        // The TK settings run on a started TK engine (as a TK container's start does).
        ZalnedexLoader.ensureEngineInit()
        ClickThrottle.lastClickTime = 0
        page.findViewById<TextView>(R.id.text_jump_tk_debug).performClick()
        val settings = shadowOf(page).nextStartedActivity
        assertEquals(ValteVexSettingActivity::class.java.name, settings.component!!.className)
        val tk = Robolectric.buildActivity(ValteVexSettingActivity::class.java, settings).setup().get()
        assertTrue(tk.supportFragmentManager.fragments.single() is ValteVexSettingFragment)
        assertTrue(AppEnvironment.get() is ValteVexPreferenceImpl)

        ClickThrottle.lastClickTime = 0
        mem.performClick()
        val memory = shadowOf(page).nextStartedActivity
        assertEquals(HisenseMemDebugActivity::class.java.name, memory.component!!.className)
        assertFalse(Robolectric.buildActivity(HisenseMemDebugActivity::class.java, memory).setup().get().isFinishing)
    }
}
