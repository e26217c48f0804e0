package com.kwai.hisense.live.module.room.ktv

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHolder
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.usercenter.UserProfileCache
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.JsonUtils
import app.util8.AppGlobals
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.hisense.framework.model.music.MusicResponse
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.module.room.action.ui.BottomActionFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.ChooseSongListFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.SongPrepareFragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.feed.HomeTabTest
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.liulishuo.filedownloader.services.FileDownloadService
import com.sun.net.httpserver.HttpServer
import com.google.gson.Gson
import com.zalmevik.framework.dataclick.util.okhttp.ApiResponseConverter
import okhttp3.ResponseBody.Companion.toResponseBody
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * The room's songs: from the song panel's list a singer picks a song, whose page fetches its lyrics and tracks (from
 * the song server) before it can be ordered into the room's queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
class RoomSongTest {
    private val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val song get() = "http://127.0.0.1:${files.address.port}/files/m1"
    /** The room server's answer to an order. */
    private var orderAnswer: Observable<ValbeTec> = Observable.fromCallable { ValbeTec() }
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer,
        "getRecoMusics" to Observable.fromCallable { JsonUtils.fromJson("""{"musics":[{"id":"m1","name":"晴天",
            "singer":"周杰伦","lyricUrl":"$song.lrc","backingTrackurl":"${song}_bg.m4a","originalSingurl":"${song}_or.m4a"}],
            "nextCursor":""}""", MusicResponse::class.java) },
        "valbeTec" to Observable.defer { orderAnswer }, "applyToSinger" to Observable.just(1)))
    private var room: ActivityController<LiveRoomActivity>? = null

    @Before
    fun initApp() {
        files.createContext("/") { exchange ->
            val body = (if (exchange.requestURI.path.endsWith(".lrc")) "[00:01.00]故事的小黄花\n[00:04.50]从出生那年就飘着\n"
                + "[00:08.00]童年的荡秋千\n[00:12.00]" else "m4a").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        files.start()
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        HeadsetBroadcastReceiver.registerHeadsetReceiver()
        // What HisenseApplication.attachBaseContext sets up, as the room's views read it.
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        GlobalData.initialize(RuntimeEnvironment.getApplication())
        // The downloader's service (declared in its library's manifest, another process on a device) answers in this one.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService::class.java),
            Robolectric.buildService(FileDownloadService.SeparateProcessService::class.java).create().get().onBind(null))
        signIn("7")
    }

    @After
    fun tearDown() {
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
        files.stop(0)
        AccountHolder.setProvider(null)
        ClickThrottle.lastClickTime = 0
        UserProfileCache.getInstance().setUserId("")
    }

    private fun signIn(id: String) = AccountHolder.setProvider(object : AccountHolder.AccountProvider {
        override fun getUserId() = id
        override fun getUserName() = "Rex"
        override fun isLoggedIn() = true
        override fun isVip() = false
        override fun isGuest() = false
        override fun getToken() = ""
        override fun <T> resolveString(key: String, defaultValue: T) = defaultValue
        override fun resolveInt(key: String, defaultValue: Int) = defaultValue
        override fun setLoginState(state: Boolean) {}
    })

    /** Enters room-7 (owner 7, on the Arya engine) from its card. */
    private fun enterRoom(answer: String): LiveRoomActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 2, "token", "7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson(answer, RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return screen
    }

    private fun tap(view: View) {
        ClickThrottle.lastClickTime = 0
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /** From the bottom bar's order-song button, picks 晴天 in the panel's list and taps its page's order button once it shows. */
    private fun orderTheSong(screen: LiveRoomActivity): SongPrepareFragment {
        val bar = fragments(screen.supportFragmentManager).single { it is BottomActionFragment }.requireView()
        tap(bar.findViewById(R.id.image_live_room_order_song)!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The panel's first list (recommended songs) shows the server's song; its tap opens the song's page.
        val list = fragments(screen.supportFragmentManager).filterIsInstance<ChooseSongListFragment>()
            .single { it.source == ChooseSongListFragment.SOURCE_RECOMMEND }.musicRecyclerView.recyclerView
        HomeTabTest.assertShows("the panel's first song", list)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains("晴天") }
        tap(row)
        val prepare = fragments(screen.supportFragmentManager).filterIsInstance<SongPrepareFragment>().single()
        val page = prepare.requireView()
        assertEquals("晴天", page.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Its lyrics and tracks come from the song server; then the order button shows.
        val confirm = page.findViewById<View>(R.id.record_lottie)!!
        waitFor { confirm.isShown }
        HomeTabTest.assertShows("the order button", confirm)
        tap(confirm)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return prepare
    }

    @Test
    fun theOwnerPicksASongFromTheSongPanelAndOrdersItOnceItsLyricsAndTracksAreIn() {
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val prepare = orderTheSong(screen)

        val order = server.callsTo("valbeTec").single() as Map<*, *>
        assertEquals("room-7", order["roomId"])
        assertEquals("m1", order["musicId"])
        assertEquals("点歌成功", ToastUtil.mPreToast.get()!!.view!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(prepare.isAdded)
    }

    @Test
    // A sandbox of its own: the downloader is made once a sandbox, bound to the app of the first test that used it.
    @Config(instrumentedPackages = ["com.liulishuo.filedownloader.services"])
    fun aListenerOrderingASongIsAskedToApplyForTheMicFirstAndTheApplyIsSent() {
        signIn("42")
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val prepare = orderTheSong(screen)

        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask.isShowing)
        assertEquals("仅麦上成员可点歌，先申请上麦吧", ask.findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        tap(ask.findViewById<TextView>(R.id.dialog_positive_button)!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(mapOf("roomId" to "room-7", "seatNo" to "0"), server.callsTo("applyToSinger").single())
        assertTrue(server.callsTo("valbeTec").isEmpty())
        assertFalse(prepare.isAdded)
    }

    @Test
    // A sandbox of its own too (the downloader, as above).
    @Config(instrumentedPackages = ["com.liulishuo.filedownloader.services", "com.liulishuo.filedownloader.util"])
    fun aRefusedOrderShowsTheServersMessageAndThePageStaysOpen() {
        // The refusal as the room service's converter reads it from the server's answer.
        orderAnswer = Observable.fromCallable { ApiResponseConverter(Gson().getAdapter(ValbeTec::class.java))
            .convert("{\"result\":30021,\"error_msg\":\"已点歌曲太多啦，请等前面的歌唱完再点\"}".toResponseBody()) }
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val prepare = orderTheSong(screen)

        assertEquals("m1", (server.callsTo("valbeTec").single() as Map<*, *>)["musicId"])
        assertEquals("已点歌曲太多啦，请等前面的歌唱完再点",
            ToastUtil.mPreToast.get()!!.view!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(prepare.isAdded)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
