package com.kwai.hisense.live.module.room.playmode

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.dispatch.RoomPushDispatcher
import com.kwai.chat.sdk.signal.KwaiSignalDispatcher
import com.kwai.chat.sdk.signal.KwaiSignalManager
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionApplyConfigResponse
import com.kwai.hisense.live.module.room.playmode.auction.model.AuctionInfoListResponse
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionApplyListFragment
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionPrepareFragment
import com.kwai.hisense.live.module.room.playmode.auction.ui.KtvAuctionScreenFragment
import com.kwai.hisense.live.module.room.playmode.solteza.ui.SolteZaControlFragment
import com.kwai.hisense.live.module.room.playmode.solteza.ui.SolteZaScreenFragment
import com.kwai.hisense.live.proto.common.PlayModeInfo
import com.kwai.hisense.live.proto.common.RoomPlayMode
import com.kwai.sun.hisense.init.module.IMSdkInitModule
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import org.greenrobot.eventbus.EventBus
import org.robolectric.shadows.ShadowToast
import com.kwai.hisense.live.proto.common.RoomInfoUpdateMsg
import com.kwai.hisense.live.proto.common.RoomOptionalInfo
import com.kwai.hisense.live.proto.common.RoomPaiInfo
import com.kwai.hisense.live.proto.common.RoomPaiOptional
import com.kwai.hisense.live.proto.common.RoomPaiStatus
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.sun.hisense.ui.feed.HomeTabTest
import io.reactivex.Observable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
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
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * The room's play modes, each entered as the program enters a room: the join answer's play mode (and its PK, battle
 * or mic-queue info) decides what the room's screen area shows: grab mic, voice live with a PK or a mic queue, team
 * PK, chorus, the interest games, game matching, blind date, auction (its manager's apply list and setup), cloud game,
 * screening, intimate PK, the pick room and the official live stream (the song hall's battle: HallBattleScreenTest);
 * a grab-mic round pushed to the room shows on its screen and the listener joins it; its next song and its result
 * slide in whole.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
class RoomPlayModesTest {
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private var remainTypes = "[1]"
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer,
        "listPaiApply" to Observable.fromCallable { JsonUtils.fromJson("""{"list":[{"user":{"userId":"9",
            "nickName":"Bo"},"type":1,"content":"唱一首歌"}]}""", AuctionInfoListResponse::class.java) },
        "getPaiApplyConfig" to Observable.fromCallable { JsonUtils.fromJson("""{"hasRemainCompanionTypes":$remainTypes}""",
            AuctionApplyConfigResponse::class.java) },
        "joinSolteZa" to Observable.fromCallable { NONE() }))
    private var room: ActivityController<LiveRoomActivity>? = null

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        // What HisenseApplication.attachBaseContext sets up: the sound effects' presets are read from the assets by it.
        app.runtime.AppContext.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        HeadsetBroadcastReceiver.registerHeadsetReceiver()
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        AccountHolder.setProvider(object : AccountHolder.AccountProvider {
            override fun getUserId() = "42"
            override fun getUserName() = "Ann"
            override fun isLoggedIn() = true
            override fun isVip() = false
            override fun isGuest() = false
            override fun getToken() = ""
            override fun <T> resolveString(key: String, defaultValue: T) = defaultValue
            override fun resolveInt(key: String, defaultValue: Int) = defaultValue
            override fun setLoginState(state: Boolean) {}
        })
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

    /** Enters room-7 with the given play mode and extra room fields; returns the fragments the room then holds. */
    private fun enterRoom(playMode: Int, extra: String = ""): List<Fragment> {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 2, "token", "7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson("""{"roomId":"room-7","title":"Friday karaoke","rtcType":2,
            "owner":{"userId":"7","nickName":"Rex"},"playModeInfo":{"playMode":$playMode},"singers":[],"listeners":[],
            "applyUsers":[],"liveStreamInfo":{},"recoNextRoom":false$extra}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // The screen area collapses redraws within 200 ms of the wall clock into one.
        Thread.sleep(250)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return fragments(screen.supportFragmentManager)
    }

    /** The fragment shown in the screen area's play-mode container. */
    private fun playModeScreen(fragments: List<Fragment>): String =
        fragments.single { it.id == R.id.layout_pk_container && it.view?.isShown == true }.javaClass.simpleName

    @Test
    fun aGrabMicRoomShowsTheRoundItsPushCarriesAndItsJoinButtonJoinsTheRound() {
        val fragments = enterRoom(2, ""","screenOpen":true""").filter { it.view != null }
        val screen = fragments.filterIsInstance<SolteZaScreenFragment>().single().requireView()
        val control = fragments.filterIsInstance<SolteZaControlFragment>().single().requireView()
        // The round opens: the room's push carries it as the play mode's detail.
        pushGrabMicRound("""{"activityId":31,"resourceId":"r1","status":1,"joinStatus":2,
            "albumInfo":{"albumId":4,"albumName":"Harbor Hits","hardLevel":"Easy"}}""")
        HomeTabTest.assertShows("the album's name", screen.findViewById(R.id.text_type))
        assertEquals("Harbor Hits", screen.findViewById<TextView>(R.id.text_type).text.toString())
        assertEquals("Easy", screen.findViewById<TextView>(R.id.text_level).text.toString())

        // The listener joins the round.
        val join = control.findViewById<View>(R.id.text_grab_mic_control_join_room)
        HomeTabTest.assertShows("the join button", join)
        ClickThrottle.lastClickTime = 0
        join.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(mapOf("roomId" to "room-7", "activityId" to 31L)), server.callsTo("joinSolteZa"))
        assertEquals("参赛成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** The room's push, through the IM SDK's signal dispatcher, with a grab-mic round as the play mode's detail. */
    private fun pushGrabMicRound(round: String) {
        // The room's info pushes are handed on at most once per 200 ms of the wall clock (500 ms on a low-end device).
        Thread.sleep(550)
        val im = IMSdkInitModule()
        KwaiSignalManager.getInstance().registerSignalListener(im.signalListener, IMSdkInitModule.commonCmdTopic)
        try {
            KwaiSignalDispatcher.get(null).dispatchSignal("42", IMSdkInitModule.commonCmdTopic, RoomPushMsgList.newBuilder()
                .addMsg(RoomPushMsg.newBuilder().setRoomId("room-7").setTimestamp(System.currentTimeMillis())
                    .setRoomInfoUpdate(RoomInfoUpdateMsg.newBuilder()).setRoomInfo(com.kwai.hisense.live.proto.common.RoomInfo.newBuilder()
                        .setPlayModeInfo(PlayModeInfo.newBuilder().setPlayMode(RoomPlayMode.GRAB_MIC).setDetail(round).build())))
                .build().toByteArray())
        } finally {
            KwaiSignalManager.getInstance().unregisterSignalListener(im.signalListener)
            EventBus.getDefault().unregister(im)
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun aGrabMicRoundsNextSongAndItsResultSlideInOnTheRoomsScreen() {
        val screen = enterRoom(2, ""","screenOpen":true""").filter { it.view != null }
            .filterIsInstance<SolteZaScreenFragment>().single().requireView()
        val content = screen.findViewById<ViewGroup>(R.id.layout_content)
        pushGrabMicRound("""{"activityId":31,"resourceId":"r1","status":15}""")
        HomeTabTest.assertShows("the next-song state", content.getChildAt(0))
        assertEquals(0f, content.getChildAt(0).x)

        pushGrabMicRound("""{"activityId":31,"resourceId":"r1","status":30,"grabbedUser":{"userId":"9","nickName":"Ann Lee"}}""")
        HomeTabTest.assertShows("the grabber's name", screen.findViewById(R.id.text_nickname))
        assertEquals("Ann Lee", screen.findViewById<TextView>(R.id.text_nickname).text.toString())
        assertEquals(0f, content.getChildAt(0).x)
    }

    @Test
    fun aVoiceLiveRoomInAPkShowsThePkScreen() {
        assertEquals("PrileTecFragment", playModeScreen(enterRoom(3, ""","pkInfo":{"pkId":5,"status":1}""")))
    }

    @Test
    fun aVoiceLiveRoomWithAMicQueueShowsTheQueue() {
        assertEquals("LiveModeGuestListFragment", playModeScreen(enterRoom(3, ""","enableMicQueue":true""")))
    }

    @Test
    fun aTeamPkRoomShowsTheTeamPkScreen() {
        assertEquals("TeamPkScreenFragment", playModeScreen(enterRoom(7)))
    }

    @Test
    fun aChorusRoomShowsTheChorusScreen() {
        assertEquals("KtvChorusScreenFragment", playModeScreen(enterRoom(8)))
    }

    @Test
    fun aGamesRoomShowsTheInterestGameScreen() {
        assertEquals("LiveInterestGameScreenFragment", playModeScreen(enterRoom(14)))
    }

    @Test
    fun aGameMatchRoomShowsTheGameMatchScreen() {
        assertEquals("RoomGameMatchScreenFragment", playModeScreen(enterRoom(15)))
    }

    @Test
    fun aBlindDateRoomShowsItsGuestList() {
        assertEquals("EvvaNixGuestListFragment", playModeScreen(enterRoom(4)))
    }

    @Test
    fun anAuctionRoomShowsTheAuctionScreen() {
        assertEquals("KtvAuctionScreenFragment", playModeScreen(enterRoom(5)))
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun anAuctionRoomsManagerOpensTheApplyListAndTheAuctionSetupFromTheScreensButtons() {
        UserProfileCache.getInstance().setUserId("42")
        val screen = enterRoom(5, ""","adminIds":[42]""").filterIsInstance<KtvAuctionScreenFragment>()
            .single { it.view?.isShown == true }.requireView()
        // No auction runs yet and one user has applied: the room's push carries it.
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis()).setRoomInfoUpdate(RoomInfoUpdateMsg.newBuilder())
            .setOptionalInfo(RoomOptionalInfo.newBuilder().setPai(RoomPaiOptional.newBuilder().setUpdate(true)
                .setPaiInfo(RoomPaiInfo.newBuilder().setStatus(RoomPaiStatus.PREPARING).setApplyCnt(1))))).build().toByteArray())
        ShadowLooper.idleMainLooper()
        val applyButton = screen.findViewById<TextView>(R.id.text_auction_apply_count)
        HomeTabTest.assertShows("the apply button", applyButton)
        assertEquals("上拍申请 1", applyButton.text.toString())

        ClickThrottle.lastClickTime = 0
        applyButton.performClick()
        ShadowLooper.idleMainLooper()
        val applyList = fragments(room!!.get().supportFragmentManager).filterIsInstance<KtvAuctionApplyListFragment>().single()
        val rows = applyList.requireView().findViewById<RecyclerView>(R.id.recycler_list)
        HomeTabTest.assertShows("the apply list's first row", rows)
        assertEquals("Bo", rows.getChildAt(0).findViewById<TextView>(R.id.text_auction_user_name).text.toString())
        applyList.dismissAllowingStateLoss()
        ShadowLooper.idleMainLooper()

        // The empty seller seat opens the auction setup, with the companion types the server has left.
        ClickThrottle.lastClickTime = 0
        screen.findViewById<View>(R.id.image_empty_user).performClick()
        ShadowLooper.idleMainLooper()
        val setup = fragments(room!!.get().supportFragmentManager).filterIsInstance<KtvAuctionPrepareFragment>().single().requireView()
        HomeTabTest.assertShows("the setup's brother type", setup.findViewById(R.id.text_type_brother))
        HomeTabTest.assertShows("the setup's next button", setup.findViewById(R.id.text_create_package))
        assertEquals(View.GONE, setup.findViewById<View>(R.id.text_type_bestie).visibility)
    }

    @Test
    fun anAuctionSetupWithNoTypeLeftStaysOpenWhenCreateIsTapped() {
        remainTypes = "[]"
        val screen = enterRoom(5).filterIsInstance<KtvAuctionScreenFragment>().single { it.view?.isShown == true }.requireView()
        ClickThrottle.lastClickTime = 0
        screen.findViewById<View>(R.id.image_empty_user).performClick()
        ShadowLooper.idleMainLooper()
        val setup = fragments(room!!.get().supportFragmentManager).filterIsInstance<KtvAuctionPrepareFragment>().single()
        ClickThrottle.lastClickTime = 0
        setup.requireView().findViewById<View>(R.id.text_create_package).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("请选择拍卖类型", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(setup, fragments(room!!.get().supportFragmentManager).filterIsInstance<KtvAuctionPrepareFragment>().single())
    }

    @Test
    fun aCloudGameRoomShowsTheCloudGameScreen() {
        assertEquals("LiveZennoRioScreenFragment", playModeScreen(enterRoom(9)))
    }

    @Test
    fun aScreeningRoomShowsTheScreeningScreen() {
        assertEquals("ScreeningPlayScreenFragment", playModeScreen(enterRoom(11)))
    }

    @Test
    fun anIntimatePkRoomShowsTheIntimatePkScreen() {
        assertEquals("KtvIntimatePkFragment", playModeScreen(enterRoom(12)))
    }

    @Test
    fun aPickRoomShowsThePickScreen() {
        assertEquals("LiveCybeVioScreenFragment", playModeScreen(enterRoom(16)))
    }

    @Test
    fun anOfficialLiveRoomShowsTheOfficialStream() {
        assertEquals("OfficialStreamScreenFragment", playModeScreen(enterRoom(17)))
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
