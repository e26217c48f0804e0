package com.kwai.hisense.live.module.room.ktv

import android.app.Activity
import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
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
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomLyricFragment
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomSingInfoFragment
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.proto.common.FinishSingMsg
import com.kwai.hisense.live.proto.common.FinishSingReason
import com.kwai.hisense.live.proto.common.OneValbeTec
import com.kwai.hisense.live.proto.common.ProtoBriefMusic
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.hisense.live.proto.common.SingingInfo
import com.kwai.module.component.common.utils.GlobalData
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.liulishuo.filedownloader.services.FileDownloadService
import com.sun.net.httpserver.HttpServer
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.kwai.sun.hisense.ui.feed.HomeTabTest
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
 * Singing on the mic: when the Singing push brings a singer's turn, the room screen asks them to start, they sing on
 * the open mic with their song's lyrics (from the song server) on the stage, and the owner's cut (a FinishSing push)
 * is told to them and to the room.
 */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the extra instrumented package): the song downloader is made once per sandbox, bound to the first
// test's application.
@Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], instrumentedPackages = ["com.liulishuo.filedownloader"],
    qualifiers = "w360dp-h780dp")
class RoomSingTest {
    private val files = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val song get() = "http://127.0.0.1:${files.address.port}/files/m1"
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer,
        "startSing" to Observable.fromCallable { NONE() },
        // Once Ann has started, the room server's info has her singing her pick.
        "getRoomInfo" to Observable.fromCallable { JsonUtils.fromJson(ROOM.replaceFirst("{", """{"singingInfo":{"status":1,
            "pickInfo":{"pickId":"p1","singer":{"userId":"42","nickName":"Ann"},"musicInfo":{"id":"1","name":"晴天",
            "lyricUrl":"$song.lrc"}}},"""), RoomInfo::class.java) }))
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
        app.runtime.AppContext.init(RuntimeEnvironment.getApplication())
        GlobalData.initialize(RuntimeEnvironment.getApplication())
        com.kwai.sun.hisense.util.AppGlobals.init(RuntimeEnvironment.getApplication(), false)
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

    /** Enters room-7 (owner 7, on the Arya engine, the room's sing engine) from its card. */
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

    @Test
    fun whenTheSingersTurnComesTheyStartItAndSingOnTheOpenMicWithTheLyricsOnTheStageUntilTheOwnerCutsIt() {
        // As the app does at its start: the ask opens on the top activity, for the signed-in profile's id.
        HisenseActivityManager.register(RuntimeEnvironment.getApplication())
        UserProfileCache.getInstance().setUserId("42")
        signIn("42")
        val screen = enterRoom(ROOM)
        val pick = OneValbeTec.newBuilder().setPickId("p1").setUser(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Ann"))
            .setMusic(ProtoBriefMusic.newBuilder().setMusicId(1).setName("晴天").setLyricUrl("$song.lrc"))
        fun push(message: RoomPushMsg.Builder) {
            // The room's pushes come in on the IM signal.
            ServiceLocator.get(IxreNixView::class.java).onDataReceived(RoomPushMsgList.newBuilder()
                .addMsg(message.setRoomId("room-7").setTimestamp(System.currentTimeMillis())).build().toByteArray())
            ShadowLooper.idleMainLooper()
        }

        // Ann's pick comes up: the room screen asks her, once, to start, counting down her wait.
        push(RoomPushMsg.newBuilder().setSinging(SingingInfo.newBuilder().setValbeTec(pick).setStatus(SingStatus.WAITING)
            .setLeftWaitingMs(10_000)))
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        val ask = ShadowDialog.getLatestDialog()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(ask.findViewById<TextView>(R.id.tv_negative)!!.text.toString().startsWith("不唱了（"))
        // The stage shows whose turn it is: her avatar, and her song's name beside it.
        val info = fragments(screen.supportFragmentManager).first { it is LiveRoomSingInfoFragment }.requireView()
        val song = info.findViewById<TextView>(R.id.tv_song)!!
        assertEquals("《晴天》", song.text.toString())
        HomeTabTest.assertShows("the waiting song's name", song)
        val avatar = info.findViewById<View>(R.id.iv_avatar)!!
        val at = IntArray(2).also { avatar.getLocationInWindow(it) }[0]
        assertTrue("the song's name is not beside the avatar", IntArray(2).also { song.getLocationInWindow(it) }[0] >= at + avatar.width)
        // Her song's lyric is fetched while she is asked: her start then shows it from the cache.
        val sing = IxreNixManager.getInstance().player?.findViewModel(SingViewModel::class.java)
            ?: ViewModelProvider(screen.liveRoomFragment!!)[SingViewModel::class.java]
        waitFor { sing.lyricsLiveData.value?.second?.mLines.isNullOrEmpty() == false }

        // She starts: the room server is told, the ask goes and her mic opens.
        tap(ask.findViewById(R.id.tv_positive)!!)
        assertEquals("p1", (server.callsTo("startSing").single() as Map<*, *>)["pickId"])
        assertFalse(ask.isShowing)
        assertTrue(IxreNixManager.getInstance().isMicOn())

        // Her song is on: the stage turns to its lyrics, fetched from the song server (the stage redraws at most every
        // 200 ms), and her wait running out later ends nothing.
        Thread.sleep(250)
        waitFor { fragments(screen.supportFragmentManager).any { it is LiveRoomLyricFragment && texts(it.requireView()).contains("故事的小黄花") } }
        assertTrue(fragments(screen.supportFragmentManager).any { it is LiveRoomLyricFragment && texts(it.requireView()).contains("故事的小黄花") })
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        assertTrue(server.callsTo("finishSing").isEmpty())

        // Rex, the owner, cuts her song: she is told, and the comment list says so.
        push(RoomPushMsg.newBuilder().setFinishSing(FinishSingMsg.newBuilder().setPickId("p1").setReason(FinishSingReason.CUT)
            .setUser(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Ann"))
            .setOperator(ProtoBriefUser.newBuilder().setUserId(7).setNickName("Rex").setRoomOwner(true))))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals("已被房主切歌", ToastUtil.mPreToast.get()!!.view!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        val list = screen.liveRoomFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_message_list)!!
        HomeTabTest.assertShows("the room's message list", list)
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.any { it.contains("房主Rex 已切歌") })
    }

    private companion object {
        const val ROOM = """{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},"screenOpen":true,
            "playModeInfo":{"playMode":0},"singers":[{"userId":"42","nickName":"Ann"}],"listeners":[],"applyUsers":[],
            "liveStreamInfo":{}}"""
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
