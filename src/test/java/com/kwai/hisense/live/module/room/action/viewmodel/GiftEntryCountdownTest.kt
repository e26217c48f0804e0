package com.kwai.hisense.live.module.room.action.viewmodel

import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

/**
 * The room's free-gift countdown, started by its room info, reaches the bottom bar's view model each second as
 * (elapsed, total), the pair its gift entry fills its progress from.
 */
@RunWith(RobolectricTestRunner::class)
class GiftEntryCountdownTest {
    private val server = FakeRoomService()
    private val clock = TestScheduler()
    private val manager = IxreNixManager.getInstance()

    @Before
    fun enterRoom() {
        // Room screens that earlier tests left open still listen to the shared manager: only its own (first) stays.
        manager.roomInfoUpdateListeners.retainAll(listOf(manager.roomInfoUpdateListeners.first()))
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(), "room-7", "title", 0, "token",
            "owner-7", 0))
    }

    @After
    fun tearDown() {
        manager.exitRoom()
        server.close()
    }

    private fun roomInfo(intervalSeconds: Int) = manager.onRoomInfoFetched(Gson().fromJson(
        """{"roomId":"room-7","listeners":[],"singers":[],"freeGiftIntervalSeconds":$intervalSeconds}""", RoomInfo::class.java))

    @Test
    fun theBottomBarHearsEachSecondOfTheCountdownUntilItEnds() {
        val bottomBar = BottomActionViewModel()
        roomInfo(10)
        clock.advanceTimeBy(3, TimeUnit.SECONDS)
        assertEquals(Pair(3, 10), bottomBar.seatChangeEvent.value)
        clock.advanceTimeBy(20, TimeUnit.SECONDS)
        assertEquals(Pair(10, 10), bottomBar.seatChangeEvent.value)
    }

    @Test
    fun aBarOfTheRoomLeftForAnotherHearsTheNewRoomsCountdown() {
        val bottomBar = BottomActionViewModel()
        manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(), "room-8", "title", 0, "token",
            "owner-8", 0))
        manager.onRoomInfoFetched(Gson().fromJson("""{"roomId":"room-8","listeners":[],"singers":[],"freeGiftIntervalSeconds":5}""",
            RoomInfo::class.java))
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(Pair(1, 5), bottomBar.seatChangeEvent.value)
    }

    @Test
    fun aSeatApplicationThePlayModeRefusesIsNotShownAsApplied() {
        FakeRoomService(mapOf("applyToSinger" to Observable.just(-1))).use {
            val bottomBar = BottomActionViewModel()
            var applied: Boolean? = null
            bottomBar.applyToSinger(2) { applied = it }
            assertEquals(false, applied)
            assertFalse(bottomBar.micEnabled.value!!)
        }
    }
}
