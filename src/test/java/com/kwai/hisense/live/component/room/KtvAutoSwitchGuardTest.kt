package com.kwai.hisense.live.component.room

import android.app.Activity
import android.os.Bundle
import app.gift4.GiftShopViewModel
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.data.model.RoomInfo
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * While a room is on: a feed's play tap asks the room first (IxreNixView.getRoomState), and the gift panel's bag
 * tab counts down the room's free gift.
 */
@RunWith(RobolectricTestRunner::class)
class KtvAutoSwitchGuardTest {
    private val manager = IxreNixManager.getInstance()
    private val roomInfo = Gson().fromJson("""{"freeGiftIntervalSeconds":2}""", RoomInfo::class.java)
    private val server = FakeRoomService(mapOf("getRoomInfo" to Observable.just(roomInfo)))
    private lateinit var feedPage: Activity
    private val clock = TestScheduler()

    @Before
    fun enterRoom() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.instance = null
        AppContextHolder.init(app, false, "", 0, "", "")
        AppGlobals.init(app)
        HisenseActivityManager.register(app)
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        feedPage = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.joinRoom(IxreNixLaunchParams(app, "r1", "title", 1, "token", "owner-of-r1", 0))
    }

    @After
    fun tearDown() {
        manager.exitRoom()
        server.close()
    }

    private fun playTap(): Boolean {
        var played = false
        ServiceLocator.get(IxreNixView::class.java).getRoomState()!!.start(feedPage) { played = true }
        ShadowLooper.idleMainLooper()
        return played
    }

    @Test
    fun aSongPlaysAtOnceWhileTheRoomScreenIsOpenButAMinimizedRoomAsksToSwitchAndConfirmingClosesTheMic() {
        assertTrue(playTap())
        assertNull(ShadowDialog.getLatestDialog())

        manager.setMicEnabled(true, false)
        manager.onLeaveRoom()
        var played = false
        manager.getRoomState()!!.start(feedPage) { played = true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("当前正在歌房K歌中，播放作品将自动切歌，确认切歌吗？", prompt.builder.messageView.text.toString())
        assertFalse(played)
        assertTrue(manager.isMicOn)

        prompt.builder.positiveButton.performClick()
        assertTrue(played)
        assertFalse(manager.isMicOn)
        assertFalse(prompt.isShowing)
    }

    @Test
    fun outsideARoomTheFeedPlaysWithoutAsking() {
        manager.exitRoom()
        assertNull(ServiceLocator.get(IxreNixView::class.java).getRoomState())
    }

    @Test
    fun theBagTabCountsTheRoomsFreeGiftDownFromItsRoomInfoUntilItIsFree() {
        manager.fetchRoomInfo(null, null)
        val bag = GiftShopViewModel()
        bag.parseArguments(Bundle().apply { putInt("type", 1) })

        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(Pair(1, 2), bag.scrollLiveData.value)
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals(Pair(2, 2), bag.scrollLiveData.value)
        assertTrue(manager.freeGiftTimer.isFinished())
    }
}
