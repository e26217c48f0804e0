package com.kwai.hisense.live.module.room.roominfo.ui

import android.app.Activity
import android.widget.TextView
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.message.RoomLevelUpMessageModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.roominfo.model.RoomLevelUp
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator

/**
 * A room level-up message for the room the user is in shows the level-up dialog over the room's top bar,
 * with the level, title and unlocked rights it carries; one for another room shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLevelUpTest {
    private val server = FakeRoomService()
    private var room: org.robolectric.android.controller.ActivityController<LiveRoomActivity>? = null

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
        EventBus.getDefault().removeStickyEvent(RoomLevelUpMessageModel::class.java)
        // The room screen's view models listen on the manager until they are cleared.
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
    }

    private fun enterRoom() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        room = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
    }

    private fun levelUp(roomId: String) = RoomLevelUpMessageModel(roomId,
        RoomLevelUp(3, "Level 3 room", "Your room grew", "", "", listOf("Custom background")))

    @Test
    fun aLevelUpForThisRoomShowsItsDialog() {
        enterRoom()
        EventBus.getDefault().postSticky(levelUp("room-7"))
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is IxreNixLevelUpDialog && dialog.isShowing)
        assertEquals("3", dialog.findViewById<TextView>(R.id.text_room_level_up_level)!!.text.toString())
        assertEquals("Level 3 room", dialog.findViewById<TextView>(R.id.text_room_level_up_title)!!.text.toString())
        assertEquals(1, dialog.findViewById<android.widget.LinearLayout>(R.id.linear_room_level_up_right_list)!!.childCount)
    }

    @Test
    fun aLevelUpForAnotherRoomShowsNothing() {
        enterRoom()
        EventBus.getDefault().postSticky(levelUp("room-8"))
        ShadowLooper.idleMainLooper()

        assertNull(ShadowDialog.getLatestDialog() as? IxreNixLevelUpDialog)
    }
}
