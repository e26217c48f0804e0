package com.kwai.hisense.live.module.room.guest

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHolder
import app.ktv.IxreNixView
import app.live.dispatch.RoomPushDispatcher
import app.room.api2.FakeRoomService
import app.usercenter.UserProfileCache
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.JsonUtils
import app.util8.AppGlobals
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.action.ui.BottomActionFragment
import com.kwai.hisense.live.module.room.ktv.choosesong.model.PickedMusicResponse
import com.kwai.hisense.live.module.room.ktv.choosesong.ui.ChosenSongListFragment
import com.kwai.hisense.live.module.room.ktv.playlist.ui.RoomPlaySongMainFragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.proto.common.AcceptApplyMsg
import com.kwai.hisense.live.proto.common.AddAdminMsg
import com.kwai.hisense.live.proto.common.ActionInfo
import com.kwai.hisense.live.proto.common.ApplyToSingerMsg
import com.kwai.hisense.live.proto.common.JoinRoomMsg
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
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
import java.util.concurrent.TimeUnit

/**
 * The room's mic seats: a listener applies for the mic from the bottom bar, the owner's accept comes as a room push, and
 * the seat list shows the new singer; the owner agrees to an apply, or invites a listener who enters, from the comment
 * list, where the apply's and the entry's pushes show them; the bottom bar's order-song button opens the song panel,
 * whose chosen tab lists the room's song queue (singing on the mic: RoomSingTest), and its play-song button opens the
 * play-song panel; the owner making a listener a manager (an AddAdmin push) is told to the room and makes them one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
class RoomMicSeatTest {
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer, "applyToSinger" to Observable.just(1),
        "getPickedMusics" to Observable.fromCallable { JsonUtils.fromJson("""{"pickedMusics":[{"pickId":"p1",
            "musicInfo":{"id":"m1","name":"Moon River"},"singer":{"userId":"7","nickName":"Rex"}}]}""", PickedMusicResponse::class.java) }))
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
        signIn("42")
    }

    @After
    fun tearDown() {
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
        AccountHolder.setProvider(null)
        ClickThrottle.lastClickTime = 0
        UserProfileCache.getInstance().setUserId("")
    }

    private fun signIn(id: String) = AccountHolder.setProvider(object : AccountHolder.AccountProvider {
        override fun getUserId() = id
        override fun getUserName() = "Ann"
        override fun isLoggedIn() = true
        override fun isVip() = false
        override fun isGuest() = false
        override fun getToken() = ""
        override fun <T> resolveString(key: String, defaultValue: T) = defaultValue
        override fun resolveInt(key: String, defaultValue: Int) = defaultValue
        override fun setLoginState(state: Boolean) {}
    })

    private fun enterRoom(answer: String): LiveRoomActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "7", 0))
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

    @Test
    fun aListenerAppliesForTheMicAndOnceTheOwnerAcceptsTheSeatShowsThem() {
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val roomView = screen.liveRoomFragment!!.requireView()
        val bar = fragments(screen.supportFragmentManager).single { it is BottomActionFragment }.requireView()
        val upMic = bar.findViewById<View>(R.id.relative_live_room_up_mic)!!
        assertTrue(upMic.isShown)

        tap(upMic)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_positive_button)!!)
        assertEquals(mapOf("roomId" to "room-7", "seatNo" to "0"), server.callsTo("applyToSinger").single())
        // Applied: the bottom bar now offers the waiting list instead.
        assertTrue(bar.findViewById<View>(R.id.relative_live_room_waiting_mic)!!.isShown)

        // The owner accepts: the push carries the room's singers, Ann among them.
        val ann = ProtoBriefUser.newBuilder().setUserId(42).setNickName("Ann").build()
        val rex = ProtoBriefUser.newBuilder().setUserId(7).setNickName("Rex").build()
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setAcceptApply(AcceptApplyMsg.newBuilder().setUser(ann)
                .setOperator(rex))
            .setRoomInfo(com.kwai.hisense.live.proto.common.RoomInfo.newBuilder()
                .setOwner(rex).addSingers(ann))).build().toByteArray())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(IxreNixManager.getInstance().isOnMic())
        val seats = roomView.findViewById<RecyclerView>(R.id.recycler_view_guest)!!
        seats.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        seats.layout(0, 0, 1080, 1920)
        val shown = (0 until seats.childCount).flatMap { texts(seats.getChildAt(it)) }
        assertTrue(shown.toString(), shown.any { it.contains("Ann") })
    }

    @Test
    fun theOwnerAgreesToAListenersApplyFromTheCommentList() {
        signIn("7")
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")

        // Ann applies: the room's push carries her apply, with an "agree" button for the owner.
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setActionInfo(ActionInfo.newBuilder().setButtonTypeValue(2).setButtonText("同意"))
            .setApplyToSinger(ApplyToSingerMsg.newBuilder().setSeatNo(0)
                .setUser(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Ann")))).build().toByteArray())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val list = screen.liveRoomFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_message_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).any { t -> t.contains("申请上麦") } }
        val agree = row.findViewById<TextView>(R.id.tv_invite_mic)!!
        assertTrue(agree.isShown)
        assertEquals("同意", agree.text.toString())
        tap(agree)

        assertEquals(mapOf("roomId" to "room-7", "applyUserId" to "42"), server.callsTo("acceptApply").single())
    }

    @Test
    fun theOwnerInvitesAListenerWhoEntersToTheMicFromTheCommentList() {
        signIn("7")
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")

        // Ann enters: the room's push shows her entry with an "invite to the mic" button for the owner.
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setActionInfo(ActionInfo.newBuilder().setButtonTypeValue(1).setButtonText("邀请上麦").setTip("Ann 来了"))
            .setJoinRoom(JoinRoomMsg.newBuilder().setUser(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Ann")).build()))
            .build().toByteArray())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val list = screen.liveRoomFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_message_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val invite = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_invite_mic) }
            .single { it != null && it.isShown }!!
        assertEquals("邀请上麦", invite.text.toString())
        tap(invite)

        assertEquals(mapOf("roomId" to "room-7", "targetUserId" to "42"), server.callsTo("inviteToSinger").single())
    }

    @Test
    fun theOrderSongButtonOpensTheSongPanelWhoseChosenTabShowsTheRoomsQueue() {
        signIn("7")
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val bar = fragments(screen.supportFragmentManager).single { it is BottomActionFragment }.requireView()

        tap(bar.findViewById(R.id.image_live_room_order_song)!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(listOf("room-7"), server.callsTo("getPickedMusics").distinct())
        val chosen = fragments(screen.supportFragmentManager).single { it is ChosenSongListFragment }.requireView()
        val list = chosen.findViewById<RecyclerView>(R.id.rv_chosen_song_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.contains("Moon River"))
    }

    @Test
    fun thePlaySongButtonOpensThePlaySongPanelWhichTheRoomsHeldPlayModeLeavesOpen() {
        signIn("7")
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"bgmMode":1,"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val bar = fragments(screen.supportFragmentManager).single { it is BottomActionFragment }.requireView()

        tap(bar.findViewById(R.id.image_live_room_play_music)!!)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(fragments(screen.supportFragmentManager).any { it is RoomPlaySongMainFragment && it.isAdded })
    }

    @Test
    fun theOwnerMakingAListenerAManagerIsToldToTheRoomAndMakesThemOne() {
        val screen = enterRoom("""{"roomId":"room-7","title":"Friday karaoke","owner":{"userId":"7","nickName":"Rex"},
            "playModeInfo":{"playMode":0},"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        assertFalse(IxreNixManager.getInstance().isAdmin())

        ServiceLocator.get(IxreNixView::class.java).onDataReceived(

            RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setAddAdminMsg(AddAdminMsg.newBuilder().setUser(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Ann"))))
            .build().toByteArray())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(IxreNixManager.getInstance().isAdmin())
        val list = screen.liveRoomFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_message_list)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.contains("Ann 已被房主设置为 管理员"))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
