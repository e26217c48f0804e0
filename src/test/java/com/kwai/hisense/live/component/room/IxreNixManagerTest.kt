package com.kwai.hisense.live.component.room

import app.audio.RtcEventListener
import app.filter2.StringListRegistry
import app.live.pk.PrileTecViewModel
import app.music4.RtcEngineProvider
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.hisense.live.data.constants.IxreNixPlayMode
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameInfoResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.viewmodel.ZennoRioController
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.FinishReason
import com.kwai.hisense.live.module.room.ktv.sing.viewmodel.SingViewModel
import com.kwai.hisense.live.module.room.priletec.v1.model.LiveMultiPkActionApplyUpdateEvent
import com.kwai.hisense.live.proto.common.SingStatus
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.IOException

/** The room manager's own requests and the room state it reads from the room info. */
@RunWith(RobolectricTestRunner::class)
class IxreNixManagerTest {
    private val manager = IxreNixManager.getInstance()

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        manager.exitRoom()
    }

    private fun enter(roomId: String) = manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(),
        roomId, "title", 1, "token", "owner-of-$roomId", 0))

    /** The handler an engine gave its RTC SDK: the SDK calls it back. */
    private fun sdkHandlerOfTheRoomsEngine(): Any = manager.rtcManager!!.let { engine ->
        engine.javaClass.getDeclaredField("eventHandler").apply { isAccessible = true }.get(engine)
    }

    @Test
    fun eachEngineTellsTheRoomAndItsEventListenersWhenItsChannelIsJoinedUntilTheRoomIsLeft() {
        RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<String?>()
        val listener = object : RtcEventListener {
            override fun onJoinSuccess(channel: String?, uid: Int, elapsed: Int) { heard += channel }
        }
        manager.addRoomEventListener(listener)
        manager.joinRoom(IxreNixLaunchParams(RuntimeEnvironment.getApplication(), "r1", "title", RtcType.ARYA.value,
            "token", "owner-of-r1", 0))
        val arya = sdkHandlerOfTheRoomsEngine() as com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
        arya.onJoinChannelSuccess("r1", "1001", 0)
        assertTrue(manager.isRtcJoined)

        enter("r2")
        assertFalse(manager.isRtcJoined)
        arya.onJoinChannelSuccess("r1", "1001", 0)
        assertFalse(manager.isRtcJoined)
        (sdkHandlerOfTheRoomsEngine() as io.agora.rtc2.IRtcEngineEventHandler).onJoinChannelSuccess("r2", 1001, 0)
        assertTrue(manager.isRtcJoined)
        manager.removeRoomEventListener(listener)
        assertEquals(listOf<String?>("r1"), heard)
    }

    private fun roomInfo(json: String): RoomInfo = Gson().fromJson(json, RoomInfo::class.java)

    private fun singing(pickId: String, status: Int, leftWaitingTime: Long = 0) = roomInfo(
        """{"singingInfo":{"pickInfo":{"pickId":"$pickId"},"status":$status,"leftWaitingMs":$leftWaitingTime}}""")

    @Test
    fun skipSongFinishesTheCurrentPickOnceWithReasonNext() {
        FakeRoomService().use { server ->
            enter("r1")
            manager.onRoomInfoFetched(singing("p1", SingStatus.SINGING_VALUE))
            manager.skipSong()
            manager.skipSong()
            assertEquals(listOf(mapOf("roomId" to "r1", "pickId" to "p1", "reason" to FinishReason.NEXT.value)),
                server.callsTo("finishSing"))

            manager.onRoomInfoFetched(singing("p2", SingStatus.FINISHED_VALUE))
            manager.skipSong()
            assertEquals(1, server.callsTo("finishSing").size)
        }
    }

    @Test
    fun countdownOnlyWhileThePickWaitsWithTimeLeftAndPlayingOnlyWhileSung() {
        enter("r1")
        manager.onRoomInfoFetched(singing("p1", SingStatus.WAITING_VALUE, leftWaitingTime = 3000))
        assertTrue(manager.isCountdown)
        assertFalse(manager.isPlayingSong)

        manager.onRoomInfoFetched(singing("p1", SingStatus.WAITING_VALUE, leftWaitingTime = 0))
        assertFalse(manager.isCountdown)

        manager.onRoomInfoFetched(singing("p1", SingStatus.SINGING_VALUE, leftWaitingTime = 3000))
        assertFalse(manager.isCountdown)
        assertTrue(manager.isPlayingSong)
    }

    @Test
    fun fetchedRoomInfoReplacesTheKeptOneAndTellsListenersAndSetsTheChorusLayout() {
        val fetched = roomInfo("""{"playModeInfo":{"playMode":8},"chorusInfo":{"duet":true}}""")
        FakeRoomService(mapOf("getRoomInfo" to Observable.just(fetched))).use { server ->
            enter("r1")
            val heard = mutableListOf<RoomInfo>()
            val listener = OnRoomInfoUpdateListener { heard += it }
            manager.addRoomInfoListener(listener)
            var completed: Any? = null
            try {
                manager.fetchRoomInfo({ completed = it }, null)
            } finally {
                manager.removeRoomInfoListener(listener)
            }
            assertEquals(listOf<Any?>("r1"), server.callsTo("getRoomInfo"))
            assertSame(fetched, manager.roomInfo)
            assertEquals(listOf(fetched), heard)
            assertSame(fetched, completed)
            assertTrue(RoomModeChecker.isDuetMode())
            assertFalse(RoomModeChecker.isMultiMicMode())

            fetched.chorusInfo.duet = false
            assertFalse(RoomModeChecker.isDuetMode())
            assertTrue(RoomModeChecker.isMultiMicMode())
        }
    }

    /** The join's answer joins the room that asked; one that comes after another room was entered is dropped. */
    @Test
    fun aJoinAnswerForARoomLeftSinceIsDropped() {
        val late = PublishSubject.create<RoomInfo>()
        val answers = ArrayDeque(listOf<Observable<RoomInfo>>(late, Observable.just(roomInfo("""{"title":"r2's"}"""))))
        FakeRoomService(mapOf("joinRoomCmd" to Observable.defer { answers.removeFirst() })).use {
            enter("r1")
            enter("r2")
            late.onNext(roomInfo("""{"title":"r1's"}"""))
            assertEquals("r2", manager.getRoomId())
            assertEquals("r2's", manager.roomInfo?.title)
            assertTrue(manager.isJoined)
        }
    }

    @Test
    fun fetchRoomInfoOutsideARoomFailsWithoutAsking() {
        FakeRoomService().use { server ->
            var failure: Throwable? = null
            manager.fetchRoomInfo(null) { failure = it }
            assertTrue(failure is IllegalStateException)
            assertTrue(server.callsTo("getRoomInfo").isEmpty())
        }
    }

    @Test
    fun cloudGameV2IsBlockedUnlessTheJoinConfigOffersItAndAfterFallingBack() {
        enter("r1")
        manager.onRoomInfoFetched(roomInfo("""{"joinRoomConfig":{"enableCloudGameV2":true}}"""))
        assertFalse(manager.isZennoRioBlocked())

        manager.fallbackToZennoRioV1()
        assertTrue(manager.isZennoRioBlocked())
    }

    /** A cloud game room's stop image: the room's push controller hands it to the cloud game's engine. */
    @Test
    fun theCloudGameRoomsStopImageGoesToTheCloudGameEngine() {
        enter("r1")
        manager.handleJoinRoomResult("r1", null)
        manager.onRoomInfoFetched(roomInfo("""{"playModeInfo":{"playMode":${IxreNixPlayMode.CLOUD_GAME_MODE.value}}}"""))
        manager.isAutoPlay = true
        try {
            ZennoRioController().pushStopImage()
        } finally {
            manager.isAutoPlay = false
        }
        val cloudGameEngine = RtcEngineProvider.INSTANCE.zennoRioEngine
        assertNotNull(cloudGameEngine.javaClass.getDeclaredField("coverBitmap").apply { isAccessible = true }.get(cloudGameEngine))
    }

    /** A cloud game stopped by force: its stop answer, coming after another game has started, leaves that game running. */
    @Test
    fun aLateStopAnswerLeavesTheCloudGameStartedSince() {
        val sessions = ArrayDeque(listOf("s1", "s2"))
        val stopAnswer = PublishSubject.create<CloudGameInfoResponse>()
        FakeRoomService(mapOf("getZennoRioStartConfig" to Observable.fromCallable {
            Gson().fromJson("""{"sessionId":"${sessions.removeFirst()}"}""", CloudGameInfoResponse::class.java)
        }, "reportZennoRioStop" to stopAnswer)).use {
            enter("r1")
            val controller = ZennoRioController()
            controller.startGame(CloudGameListResponse.ZennoRio().apply { appId = "a" })
            controller.forceStopGame()
            controller.startGame(CloudGameListResponse.ZennoRio().apply { appId = "b" })
            stopAnswer.onNext(CloudGameInfoResponse())
            ShadowLooper.idleMainLooper()
            assertEquals("s2", controller.gameInfoLiveData.value?.sessionId)
        }
    }

    /** The room's PK part (MediaRelayController): a 1v1 PK in the room finishes the pick that waits. */
    @Test
    fun aPkInTheRoomFinishesThePickThatWaits() {
        FakeRoomService().use { server ->
            enter("r1")
            manager.isAutoPlay = true
            try {
                manager.onRoomInfoFetched(roomInfo("""{"prileTecMode":{"pkMode":1},"pkInfo":{"pkId":1,"status":1},
                    "singingInfo":{"pickInfo":{"pickId":"p7"},"status":${SingStatus.WAITING_VALUE}}}"""))
            } finally {
                manager.isAutoPlay = false
            }
            assertEquals(listOf("p7"), server.callsTo("finishSing").map { (it as Map<*, *>)["pickId"] })
        }
    }

    /** The cloud game's V2 part (ZennoRioV2PartHandler): a room info that says fall back takes the room back to V1. */
    @Test
    fun aRoomInfoThatSaysFallBackTakesTheCloudGameBackToV1() {
        enter("r1")
        manager.onRoomInfoFetched(roomInfo("""{"joinRoomConfig":{"enableCloudGameV2":true},"zennoRioInfo":{"fallbackToV1":true}}"""))
        ShadowLooper.idleMainLooper()
        assertTrue(manager.isZennoRioBlocked())
    }

    /** The room's sing model, cleared when a room is left: the next room gets a new one that hears the room's events. */
    @Test
    fun aRoomEnteredAfterAnotherWasLeftGetsASingModelThatHearsTheRoom() {
        enter("r1")
        manager.getPlayer()!!.findViewModel(SingViewModel::class.java)
        manager.exitRoom()
        enter("r2")
        val sing = manager.getPlayer()!!.findViewModel(SingViewModel::class.java)!!
        assertTrue(EventBus.getDefault().isRegistered(sing))
    }

    class VoteUpdates {
        val told = mutableListOf<LiveMultiPkActionApplyUpdateEvent>()

        @Subscribe
        fun onEvent(event: LiveMultiPkActionApplyUpdateEvent) {
            told += event
        }
    }

    /** The room's multi-PK part (PrileTecViewModel): a vote already asked about comes again while no rival is listed. */
    @Test
    fun aPkVoteComingAgainWithNoRivalsListedIsToldAsAnUpdate() {
        val updates = VoteUpdates()
        FakeRoomService().use {
            enter("r1")
            manager.getPlayer()!!.findViewModel(PrileTecViewModel::class.java)
            EventBus.getDefault().register(updates)
            manager.isAutoPlay = true
            try {
                // Asked about before: its apply id is on record.
                StringListRegistry.INSTANCE.addPhi("vote-5")
                manager.onRoomInfoFetched(roomInfo("""{"playModeInfo":{"playMode":${IxreNixPlayMode.VOICE_LIVE_MODE.value}},
                    "multiPkInfo":{"pkId":"5","pkSessionId":"s5","status":1,"actionApply":{"applyId":"vote-5","applyUid":"9"}}}"""))
            } finally {
                manager.isAutoPlay = false
                EventBus.getDefault().unregister(updates)
            }
        }
        assertEquals(listOf(emptyList<Any>()), updates.told.map { it.otherPlayer })
    }

    /** The multi-PK part: a PK vote that came while no screen could ask about it is not taken as asked about when it comes again. */
    @Test
    fun aPkVoteThatCameWithNoScreenToAskIsNotToldAsAnUpdate() {
        val updates = VoteUpdates()
        FakeRoomService().use {
            enter("r1")
            // An activity an earlier test left is still held weakly; here no screen is open.
            HisenseActivityManager.topActivityRef = null
            manager.getPlayer()!!.findViewModel(PrileTecViewModel::class.java)
            EventBus.getDefault().register(updates)
            manager.isAutoPlay = true
            try {
                repeat(2) {
                    manager.onRoomInfoFetched(roomInfo("""{"playModeInfo":{"playMode":${IxreNixPlayMode.VOICE_LIVE_MODE.value}},
                        "multiPkInfo":{"pkId":"6","pkSessionId":"s6","status":1,"actionApply":{"applyId":"vote-6","applyUid":"9"}}}"""))
                }
            } finally {
                manager.isAutoPlay = false
                EventBus.getDefault().unregister(updates)
            }
        }
        assertEquals(emptyList<Any>(), updates.told)
    }

    /** The multi-PK part asks again for the follow state of the PK's users on the next update when the first ask failed. */
    @Test
    fun aFailedFollowStateRequestIsMadeAgainOnTheNextPkUpdate() {
        FakeRoomService(mapOf("getRelationStatus" to Observable.error<Any>(IOException("offline")))).use { server ->
            enter("r1")
            manager.getPlayer()!!.findViewModel(PrileTecViewModel::class.java)
            repeat(2) {
                manager.onRoomInfoFetched(roomInfo("""{"playModeInfo":{"playMode":${IxreNixPlayMode.VOICE_LIVE_MODE.value}},
                    "multiPkInfo":{"pkId":"7","pkSessionId":"s7","status":1,"otherPlayer":[{"playerInfo":{"userId":"u7"}}]}}"""))
            }
            assertEquals(2, server.callsTo("getRelationStatus").size)
        }
    }

    @Test
    fun theRoomIsNoLongerReconnectingOnceTheUsersRtcStateRecovers() {
        enter("r1")
        manager.seatInfo.onUserStateChanged("0", 3, 5)
        assertFalse(manager.isNetworkOk)
        manager.seatInfo.onUserStateChanged("0", 5, 3)
        assertTrue(manager.isNetworkOk)
    }
}
