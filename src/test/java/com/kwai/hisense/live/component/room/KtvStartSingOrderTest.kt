package com.kwai.hisense.live.component.room

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.live.dispatch.RoomPushDispatcher
import app.room.api2.FakeRoomService
import app.room.order.PayMusicViewModel
import app.usercenter.UserProfileCache
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomSingControllerFragment
import com.kwai.hisense.live.module.room.paymusic.ui.PayMusicOrderDialog
import com.kwai.hisense.live.proto.common.BasicUserProto
import com.kwai.hisense.live.proto.common.KaraokeOrderUpdateMsg
import com.kwai.hisense.live.proto.common.OneKaraokeOrder
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import io.reactivex.Observable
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A paid sing order (the room push KaraokeOrderUpdate) reaches the room's song controller (LiveRoomSingControllerFragment,
 * which the room screen mounts): the ordered singer is asked to sing it, and the order count goes to the order entrance.
 */
@RunWith(RobolectricTestRunner::class)
class KtvStartSingOrderTest {
    private val server = FakeRoomService(mapOf("getRoomInfo" to Observable.just(
        Gson().fromJson("""{"playModeInfo":{"playMode":6}}""", RoomInfo::class.java))))
    private lateinit var screen: ActivityController<FragmentActivity>
    private val room get() = screen.get()

    @Before
    fun openRoom() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.instance = null
        AppContextHolder.init(app, false, "", 0, "", "")
        AppGlobals.init(app)
        ImageManagerInitModule().onCreateApp(app)
        HisenseActivityManager.register(app)
        UserProfileCache.getInstance().setUserId("42")
        IxreNixManager.getInstance().joinRoom(IxreNixLaunchParams(app, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        IxreNixManager.getInstance().fetchRoomInfo(null, null)
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        room.supportFragmentManager.beginTransaction().add(LiveRoomSingControllerFragment(), "sing").commitNow()
    }

    @After
    fun tearDown() {
        screen.destroy()
        IxreNixManager.getInstance().exitRoom()
        UserProfileCache.getInstance().setUserId("")
        server.close()
    }

    private fun pushOrder(singerId: Long, type: Int = IxreNixPlayMode.ORDER_SONG_HALL_MODE.value) {
        val order = OneKaraokeOrder.newBuilder().setOrderId(5).setOrderSkuName("Song card").setRelatedMusicName("Moon")
            .setPrice(100).setSingerId(singerId).setBuyer(BasicUserProto.newBuilder().setUserId(7).setUserName("Ann"))
        val push = RoomPushMsg.newBuilder().setRoomId("room-7").setKaraokeOrderUpdate(
            KaraokeOrderUpdateMsg.newBuilder().setType(type).setOrderCnt(3).setNewOrder(order)).build()
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(push).build().toByteArray())
        // The dialog's buttons take a tap once 600 ms have passed since the last one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private val payMusic get() = ViewModelProvider(room).get(PayMusicViewModel::class.java)

    @Test
    fun anOrderForTheSignedInSingerAsksThemToSingAndStartingHandsTheOrderToTheRoomScreen() {
        pushOrder(singerId = 42)

        val dialog = ShadowDialog.getLatestDialog() as PayMusicOrderDialog
        assertTrue(dialog.isShowing)
        assertEquals("点歌歌曲：Moon", dialog.findViewById<TextView>(R.id.text_music_name)!!.text.toString())
        assertEquals("100钻 Song card", dialog.findViewById<TextView>(R.id.text_order_info)!!.text.toString())
        assertEquals(3, payMusic.singOrderLiveData.value?.orderCnt)

        dialog.findViewById<TextView>(R.id.text_start_sing)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        assertEquals("5", payMusic.payMusicOrderLiveData.value?.orderId)
    }

    @Test
    fun anotherSingersOrderOnlyCountsAndAnOrderOfAnotherPlayModeCannotBeStarted() {
        pushOrder(singerId = 9)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(3, payMusic.singOrderLiveData.value?.orderCnt)

        pushOrder(singerId = 42, type = IxreNixPlayMode.PLAY_COMPANION_MODE.value)
        val dialog = ShadowDialog.getLatestDialog() as PayMusicOrderDialog
        dialog.findViewById<TextView>(R.id.text_start_sing)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        assertNull(payMusic.payMusicOrderLiveData.value)
    }
}
