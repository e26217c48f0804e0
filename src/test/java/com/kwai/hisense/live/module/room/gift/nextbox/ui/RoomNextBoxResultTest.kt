package com.kwai.hisense.live.module.room.gift.nextbox.ui

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxResultModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import luckbox.LuckBoxResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator

/** In a room, the magic box result dialog shows what a roll won. */
@RunWith(RobolectricTestRunner::class)
class RoomNextBoxResultTest {
    private val server = FakeRoomService()
    private var room: ActivityController<LiveRoomActivity>? = null

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        HeadsetBroadcastReceiver.registerHeadsetReceiver()
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
    }

    @Test
    fun aRollThatWonNothingOpensTheResultDialog() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()

        RoomNextBoxResultFragment.show(room, LuckBoxResult().apply {
            boxId = "LUCK_BOX-1"
            resultModel = JsonUtils.fromJson("""{"rollResult":[]}""", NextBoxResultModel::class.java)
        })
        ShadowLooper.idleMainLooper()

        val dialog = room.supportFragmentManager.findFragmentByTag(RoomNextBoxResultFragment.TAG)!!
        val gifts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_gift_list)!!
        assertEquals(1, (gifts.layoutManager as GridLayoutManager).spanCount)
    }
}
