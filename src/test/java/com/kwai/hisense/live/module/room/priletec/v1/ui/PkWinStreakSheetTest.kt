package com.kwai.hisense.live.module.room.priletec.v1.ui

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util6.JsonUtils
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.priletec.v1.model.KtvPkWinStreakListResponse
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import io.reactivex.Observable
import com.kwai.sun.hisense.ui.feed.HomeTabTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator

/**
 * In a room, the PK win streak sheet (its own starter: nothing in the room opens it yet) asks the room server for the
 * user's win streak records and lists them on its record tab.
 */
@RunWith(RobolectricTestRunner::class)
class PkWinStreakSheetTest {
    private val server = FakeRoomService(mapOf("getConsecutiveWins" to Observable.just(JsonUtils.fromJson(
        """{"list":[{"userInfo":{"nickName":"Ada"}},{"userInfo":{"nickName":"Lin"}}],"hasMore":false}""",
        KtvPkWinStreakListResponse::class.java))))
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
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
    }

    @Test
    fun theSheetListsTheUsersWinStreakRecords() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()

        PrileTecWinStreakDetailPagerFragment.show(room.supportFragmentManager, "user-9")
        ShadowLooper.idleMainLooper()
        val sheet = room.supportFragmentManager.findFragmentByTag("PrileTecWinStreakDetailPagerFragment")!!
        sheet.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 1
        ShadowLooper.idleMainLooper()

        assertEquals(listOf<Any?>("user-9"), server.callsTo("getConsecutiveWins"))
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        assertEquals(2, list.adapter!!.itemCount)
        HomeTabTest.assertShows("the first record", list)
        assertEquals("Ada", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.text_user_name)!!.text.toString())
    }
}
