package com.kwai.hisense.live.module.room.playmode.screening.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ktv.room2.IxreNixState
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.component.room.RoomManagerBase
import com.kwai.hisense.live.module.room.playmode.screening.model.KtvScreeningInfoModel
import com.kwai.video.wayne.player.main.IWaynePlayer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A seek past the video's end: the user's lands 500 ms before the end; the room's sync seek holds
 * there only when the room's sing engine has its chorus clock synced (canSyncBack), else restarts at 0.
 */
@RunWith(RobolectricTestRunner::class)
class ScreeningPlayerViewModelTest {

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    private fun seeksAfter(clockSynced: Boolean?, position: Long, fromUser: Boolean): List<Long> {
        val seeks = mutableListOf<Long>()
        val player = Proxy.newProxyInstance(IWaynePlayer::class.java.classLoader, arrayOf(IWaynePlayer::class.java)) { _, m, args ->
            when (m.name) {
                "getDuration" -> 60_000L
                "seekTo" -> { seeks += args[0] as Long; null }
                else -> if (m.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as IWaynePlayer
        val engine = clockSynced?.let { synced ->
            Proxy.newProxyInstance(IxreNixState::class.java.classLoader, arrayOf(IxreNixState::class.java)) { proxy, m, args ->
                when {
                    m.name == "isClockSyncFinished" -> synced
                    m.isDefault -> InvocationHandler.invokeDefault(proxy, m, *(args ?: emptyArray()))
                    else -> null
                }
            }
        }
        // Nothing in the build hands the room its RTC controller yet: the test puts the engine in place.
        val rtcManager = RoomManagerBase::class.java.getDeclaredField("rtcManager").apply { isAccessible = true }
        rtcManager.set(IxreNixManager.getInstance(), engine)
        val store = ViewModelStore()
        try {
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ScreeningPlayerViewModel::class.java]
            // The SDK stand-in's player knows no duration: the test's player has one.
            val playerField = ScreeningPlayerViewModel::class.java.getDeclaredField("player").apply { isAccessible = true }
            playerField.set(viewModel, player)
            viewModel.seekPlayer(position, fromUser)
            playerField.set(viewModel, null)
        } finally {
            store.clear()
            rtcManager.set(IxreNixManager.getInstance(), null)
        }
        return seeks
    }

    @Test
    fun aSeekGoesThereAndPastTheEndHoldsBeforeTheEndOnlyForTheUserOrASyncedClock() {
        assertEquals(listOf(30_000L), seeksAfter(clockSynced = null, position = 30_000L, fromUser = false))
        assertEquals(listOf(59_500L), seeksAfter(clockSynced = null, position = 62_000L, fromUser = true))
        assertEquals(listOf(59_500L), seeksAfter(clockSynced = true, position = 62_000L, fromUser = false))
        assertEquals(listOf(0L), seeksAfter(clockSynced = false, position = 62_000L, fromUser = false))
        assertEquals(listOf(0L), seeksAfter(clockSynced = null, position = 62_000L, fromUser = false))
    }

    @Test
    fun aSeekBeforeTheStartGoesToTheStart() {
        assertEquals(listOf(0L), seeksAfter(clockSynced = null, position = -2_000L, fromUser = false))
    }

    @Test
    fun theSameFilmScreenedAgainAfterItsPlayerWasReleasedGetsAPlayer() {
        val store = ViewModelStore()
        try {
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[ScreeningPlayerViewModel::class.java]
            val film = KtvScreeningInfoModel().apply { photoId = "p1"; mp4Url = "http://cdn.example/p1.mp4" }
            viewModel.updatePlayingInfo(film)
            viewModel.onScreeningInfoChanged(null)
            viewModel.updatePlayingInfo(film)
            val playerField = ScreeningPlayerViewModel::class.java.getDeclaredField("player").apply { isAccessible = true }
            assertNotNull(playerField.get(viewModel))
        } finally {
            store.clear()
        }
    }
}
