package com.kwai.hisense.live.module.room.playmode.ralravex.ui

import android.app.Activity
import android.widget.TextView
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util8.AppGlobals
import com.google.gson.Gson
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.module.room.priletec.v1.ui.RalraVexPkResultDialog
import com.kwai.hisense.live.proto.common.RoomBattleAddTimeApplyMsg
import com.kwai.hisense.live.proto.common.RoomBattleKlinkInfo
import com.kwai.hisense.live.proto.common.RoomBattleOptional
import com.kwai.hisense.live.proto.common.RoomBattleQuitApplyMsg
import com.kwai.hisense.live.proto.common.RoomBattleQuitApplyResponseMsg
import com.kwai.hisense.live.proto.common.RoomBattleSelfTeamInfo
import com.kwai.hisense.live.proto.common.RoomBattleTargetTeamInfo
import com.kwai.hisense.live.proto.common.RoomOptionalInfo
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import app.live.dispatch.RoomPushDispatcher
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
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
 * In a song hall whose room info (the join's answer) carries a running hall battle, the room screen shows the battle screen; the rival's
 * add-time and quit applies (room pushes) ask the owner in dialogs, and the battle's end (its update on a push) shows the result.
 */
@RunWith(RobolectricTestRunner::class)
class HallBattleScreenTest {
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer))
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
        // The room screen's view models listen on the manager and the bus until they are cleared.
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
    }

    private fun push(msg: RoomPushMsg.Builder) {
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder()
            .addMsg(msg.setRoomId("room-7").setTimestamp(System.currentTimeMillis())).build().toByteArray())
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theRivalsAddTimeAndQuitAppliesAreAskedAndTheBattlesEndShowsTheResult() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        room = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // The join's answer (the room's info) comes once the room screen is up.
        joinAnswer.onNext(Gson().fromJson(
            """{"playModeInfo":{"playMode":6},"roomBattleInfo":{"battleId":9,"status":1,"self":{},"target":{"roomId":"room-8"}}}""",
            RoomInfo::class.java))
        // The room screen collapses refreshes within 200 ms into one that runs later.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        push(RoomPushMsg.newBuilder().setRoomBattleAddTimeApply(RoomBattleAddTimeApplyMsg.newBuilder()
            .setApplyId("apply-1").setAddTimeDurationMs(120_000).setRemainMs(15_000)))
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask is KtvRalraVexAddTimeDialog && ask.isShowing)
        assertEquals("对方申请PK加时2分钟，是否同意?", ask.findViewById<TextView>(R.id.text_invite_title)!!.text.toString())

        push(RoomPushMsg.newBuilder().setRoomBattleQuitApply(RoomBattleQuitApplyMsg.newBuilder()
            .setApplyId("quit-1").setRemainMs(15_000)))
        assertTrue(ShadowDialog.getLatestDialog() is KtvRalraVexQuitApplyDialog)

        // The rival agreed to end it: the quit response carries the finished battle.
        push(RoomPushMsg.newBuilder().setRoomBattleQuitResp(RoomBattleQuitApplyResponseMsg.newBuilder().setApplyId("quit-1"))
            .setOptionalInfo(RoomOptionalInfo.newBuilder().setBattle(
            RoomBattleOptional.newBuilder().setUpdate(true).setBattleInfo(RoomBattleKlinkInfo.newBuilder()
                .setBattleId(9).setStatusValue(3)
                .setSelf(RoomBattleSelfTeamInfo.newBuilder().setTotalTeamScore(5))
                .setTarget(RoomBattleTargetTeamInfo.newBuilder().setTotalTeamScore(3).setRoomId("room-8"))))))
        val result = ShadowDialog.getLatestDialog()
        assertTrue(result is RalraVexPkResultDialog && result.isShowing)
        assertEquals("PK值：5", result.findViewById<TextView>(R.id.text_user_name)!!.text.toString())
    }
}

