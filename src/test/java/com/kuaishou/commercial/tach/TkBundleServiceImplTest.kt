package com.kuaishou.commercial.tach

import bridge.BridgeEvent
import java.io.File
import java.nio.file.Files
import kop.bundle.BundleRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zalnedex.host.ResultCallback

@RunWith(RobolectricTestRunner::class)
class TkBundleServiceImplTest {

    private class Recorder : ResultCallback {
        var result: BridgeEvent? = null
        var errorCode = 0
        override fun onError(code: Int, message: String, detail: String) {
            errorCode = code
        }
        override fun onResult(bridgeEvent: BridgeEvent) {
            result = bridgeEvent
        }
    }

    private fun bundle(id: String, dir: File) = BundleRecord().apply {
        bundleId = id
        versionCode = 7
        versionName = "1.7"
        url = dir.absolutePath
    }

    @Test
    fun anInstalledBundlesScriptIsReadCachedAndHandedOn() {
        val dir = Files.createTempDirectory("tk").toFile()
        File(dir, "home.js").writeText("render()")
        File(dir, "other.js").writeText("x")
        val callback = Recorder()

        val config = TkBundleServiceImpl.readScriptContentInternal(bundle("home", dir), null, callback)!!

        assertEquals("render()", config.content)
        assertEquals(7, config.versionCode)
        assertEquals(dir.absolutePath, config.path)
        assertEquals("REMOTE", config.source)
        assertSame(config, callback.result)
        assertSame(config, TkBundleServiceImpl.bundleCache["home"])
    }

    @Test
    fun aFolderWithNoScriptOfThatNameAndSeveralOthersFails() {
        val dir = Files.createTempDirectory("tk").toFile()
        File(dir, "a.js").writeText("a")
        File(dir, "b.js").writeText("b")
        val callback = Recorder()

        assertNull(TkBundleServiceImpl.readScriptContentInternal(bundle("home2", dir), null, callback))
        assertEquals(3008, callback.errorCode)
    }
}
