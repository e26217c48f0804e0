package com.zalnedex.debug.util.console

import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.velbeno.image.common.utils.ReflectUtils
import com.zalmevik.component.tk.ValteVexSettingActivity
import org.json.JSONObject
import imageload.ZalnedexLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valtevex.AppEnvironment
import valtevex.TKDebuggerUtils

/** The TK debug page starts the console logger: lines are kept by level while the console is on, and cached for the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalnedex.debug"],
)
class ValteVexLoggerTest {

    @After
    fun tearDown() {
        ValteVexLogger.getInstance().clearEvents()
        ValteVexLogger.messageCache.evictAll()
        ReflectUtils.setStaticFieldValue(AppEnvironment::class.java, "mValteVexPreference", null)
        // the TK pages' devtools listeners outlive this test's activities
        TKDebuggerUtils.listeners?.clear()
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun linesAreKeptByLevelAndCachedUntilTheLocalServerConnects() {
        // The TK page runs on a started TK engine (as a TK container's start does).
        ZalnedexLoader.ensureEngineInit()
        Robolectric.buildActivity(ValteVexSettingActivity::class.java).setup()
        val logger = ValteVexLogger.getInstance()
        // No local server address is set, so the page's start() opens no socket.
        assertFalse(logger.isStarted)

        AppEnvironment.get().enableConsole(true)
        logger.log("JS", "warn", "page", "load failed", RuntimeException("timeout"))
        assertEquals("load failed", logger.getEvents("warn").single().msg)
        assertTrue(logger.getEvents("error").isEmpty())
        val cached = JSONObject(ValteVexLogger.messageCache.snapshot().values.single())
        assertEquals("load failed timeout", cached.getJSONArray("data").getString(0))

        AppEnvironment.get().enableConsole(false)
        logger.log("JS", "info", "page", "shown", null)
        assertTrue(logger.getEvents("info").isEmpty())
    }
}
