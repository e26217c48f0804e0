package app.ktv.mic

import appflags.AppStateService
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.component.controller.RtcType
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.video.krtc.rtcengine.IRtcEngineEventHandler
import com.kwai.video.krtc.rtcengine.RtcEngineAudioVolumeInfo
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The room's RTC engine hands each volume sample to the abnormal-mic check, which reports a loud non-singer. */
@RunWith(RobolectricTestRunner::class)
class AbnormalMicDetectorTest {
    private val manager = IxreNixManager.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(app, false, "", 0, "", "")
        AppGlobals.init(app)
    }

    @After
    fun tearDown() {
        manager.exitRoom()
        AbnormalMicDetector.reset()
        AppStateService().setActive(false)
    }

    private fun loud(uid: String) = RtcEngineAudioVolumeInfo().apply { this.uid = uid; volume = 100 }

    @Test
    fun aListenerStayingLoudPastTheRoomsIntervalIsReportedAndTheOwnerNever() {
        RecordComponentInitModule().onCreateApp(app)
        AppStateService().setActive(true) // the app on screen
        FakeRoomService().use { server ->
            manager.joinRoom(IxreNixLaunchParams(app, "r1", "title", RtcType.ARYA.value, "token", "owner-1", 0))
            manager.onRoomInfoFetched(Gson().fromJson("""{"owner":{"userId":"owner-1"},"playModeInfo":{"playMode":0},
                "roomInfoConfig":{"abnormalMicReportIntervalMs":300}}""", RoomInfo::class.java))
            val engine = manager.rtcManager!!.let { it.javaClass.getDeclaredField("eventHandler")
                .apply { isAccessible = true }.get(it) } as IRtcEngineEventHandler
            // Loud every 20 ms: marked at once, reported once it has stayed loud past the 300 ms interval.
            val start = System.currentTimeMillis()
            while (server.callsTo("reportAbnormalMic").isEmpty() && System.currentTimeMillis() - start < 3000) {
                engine.onAudioVolumeIndication(arrayOf(loud("42"), loud("owner-1")), 100)
                Thread.sleep(20)
            }
            assertTrue(System.currentTimeMillis() - start > 300)
            assertEquals(listOf("42"), server.callsTo("reportAbnormalMic").map { (it as Map<*, *>)["abnormalUid"] })
            assertEquals("r1", (server.callsTo("reportAbnormalMic")[0] as Map<*, *>)["roomId"])
        }
    }
}
