package com.kwai.hisense.live.component.controller.impl.arya

import app.audio.RtcEventListener
import app.util6.AppContextHolder
import app.util8.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Entering chorus mode hands the engine this device's clock and tells the listeners how the sync
 * went; with no native engine here the sync does not finish, so a screening seek may not sync back.
 */
@RunWith(RobolectricTestRunner::class)
class AryaIRtcManagerChorusTest {

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun enteringChorusModeTellsListenersWhetherTheClockSynced() {
        val manager = AryaIRtcManager.instance
        val heard = mutableListOf<Boolean>()
        val listener = object : RtcEventListener {
            override fun onClockSyncFinished(channelId: String?, finished: Boolean, costTime: Long) {
                heard += finished
            }
        }
        manager.addHandler(listener)
        try {
            manager.enterChorusMode(null)
        } finally {
            manager.removeHandler(listener)
            manager.exitChorusMode()
        }
        assertEquals(listOf(false), heard)
        assertFalse(manager.isClockSyncFinished())
        assertFalse(manager.canSyncBack())
    }
}
