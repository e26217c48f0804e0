package com.kwai.hisense.live.module.room.main.ui

import android.app.Activity
import app.ktv.IxreNixView
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util6.JsonUtils
import android.view.View
import android.widget.TextView
import app.util8.AppGlobals
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.main.model.RoomFeedItem
import com.kwai.sun.hisense.R
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.kwai.sun.hisense.ui.feed.HomeTabTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator
import app.live.dispatch.RoomPushDispatcher
import com.kwai.hisense.live.module.room.activity.vote.widget.ui.KtvVoteWidgetFragment
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.hisense.live.proto.common.RoomVoteMsg
import com.kwai.hisense.live.proto.common.RoomVoteStatus
import com.kwai.hisense.live.proto.common.RoomVoteType
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.UserCmtMsg
import com.kwai.hisense.live.proto.common.SendPropsMsg
import com.kwai.hisense.live.proto.common.ProtoPropsUnit
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import app.util6.ClickThrottle
import com.kwai.hisense.live.data.model.CommentGameResult
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import io.reactivex.Observable
import com.zalmevik.feature.apis.common.model.ProfileResponse
import app.usercenter.UserProfileCache
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.hisense.live.module.room.more.ui.RoomLinkMicModeFragment
import com.kwai.hisense.live.module.room.more.ui.bgsetting.RoomBgSettingFragment

/**
 * A room card's tap (IxreNixView.updateModel, as the search and feed rows call it) enters the room and
 * opens its screen, which mounts the room and its mic seats; the join's answer fills the room's info, and with it the
 * companion club entry (the user's club level; a member's tap opens the club's task page); the room's pushes (a vote,
 * another user's comment, a prop sent) show in it, and so does a comment the signed-in user types from its bottom bar
 * once sent; the room's settings (its "more" button) change how listeners get on the mic, and the room server is told.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomEntryTest {
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer,
        "commentAction" to Observable.fromCallable { CommentGameResult() },
        "updateSingApplyMode" to Observable.fromCallable { NONE() }))
    private var room: org.robolectric.android.controller.ActivityController<LiveRoomActivity>? = null

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        HeadsetBroadcastReceiver.registerHeadsetReceiver()
        // What HisenseApplication.attachBaseContext sets up (GlobalData), as the room's views read it.
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        // The room screen's view models listen on the manager until they are cleared.
        room?.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
        UserProfileCache.getInstance().profile = null
        ClickThrottle.lastClickTime = 0
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
    fun aRoomCardOpensTheRoomScreenOnTheRoomItNames() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))

        assertEquals("room-7", IxreNixManager.getInstance().getRoomId())
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, opened.component?.className)
        assertEquals("room-7", opened.getStringExtra("KEY_LIVE_ROOM_ID"))

        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, opened).setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        val fragment = room.liveRoomFragment!!
        assertTrue(fragment.isAdded)
        val item = JsonUtils.fromJson(fragment.requireArguments().getString(LiveRoomFragment.ARG_FEED_ITEM),
            RoomFeedItem::class.java)
        assertEquals("room-7", item.roomId)
        // The room's mic seats come in as its first panel.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("GUEST_LIST")?.isAdded == true)
        // The join's answer is the room's info: the room is joined and its top bar shows the title.
        assertTrue(IxreNixManager.getInstance().isJoined)
        assertEquals("Friday karaoke", fragment.requireView().findViewById<TextView>(R.id.text_room_title)!!.text.toString())
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
    fun aClubMemberSeesTheirLevelOnTheCompanionEntryAndItsTapOpensTheClubTaskPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        // The join's answer comes once the room screen is up: the user is a level 3 member of the room's club.
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{},"selleNixInfo":{"level":3}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val entry = screen.liveRoomFragment!!.requireView().findViewById<View>(R.id.layout_join_companion)!!
        assertTrue(entry.isShown)
        assertEquals("3", entry.findViewById<TextView>(R.id.text_companion_icon)!!.text.toString())
        entry.performClick()

        val link = generateSequence { shadowOf(screen).nextStartedActivity }.mapNotNull { it.data?.toString() }
            .first { it.startsWith("imv://kds/") }
        assertTrue(link, link.startsWith("imv://kds/bottom_sheet?bundleId=IMVCompanion&roomId=room-7&"))
        assertTrue(link, link.endsWith("&componentName=TelvaRelPage"))
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
    fun aVoteStartedInARoomJoinedWithoutOneShowsTheVoteWidget() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        // The room has no vote running when it is joined: its info carries no voteInfo.
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // The owner starts a vote: the room's push carries it.
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setRoomVoteMsg(RoomVoteMsg.newBuilder().setVoteId(5).setVoteType(RoomVoteType.COMMON_VOTE)
                .setVoteStatus(RoomVoteStatus.VOTING).setCountDownTime(60_000))).build().toByteArray())
        ShadowLooper.idleMainLooper()

        val widget = screen.liveRoomFragment!!.childFragmentManager.findFragmentByTag("PK_VOTE")
        assertTrue(widget is KtvVoteWidgetFragment && widget.isAdded)
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun anotherUsersCommentPushShowsInTheRoomsCommentList() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // A listener comments: the room's push carries it.
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setCmtMsg(UserCmtMsg.newBuilder().setCmtUser(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Mia"))
                .setCmtContent("What a voice!"))).build().toByteArray())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val list = screen.liveRoomFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_message_list)!!
        HomeTabTest.assertShows("the room's message list", list)
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.any { it.contains("What a voice!") })
        // The comment sits beside the commenter's avatar, not under it.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).any { t -> t.contains("What a voice!") } }
        val head = row.findViewById<View>(R.id.image_user_head)!!
        val avatar = IntArray(2).also { head.getLocationInWindow(it) }
        val comment = IntArray(2).also { row.findViewById<View>(R.id.tv_content)!!.getLocationInWindow(it) }
        assertTrue("the comment is not beside the avatar", comment[0] >= avatar[0] + head.width)
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun aPropSentInTheRoomShowsItsRowInTheMessageList() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // Mia sends Bo a crown: the room's push carries it.
        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setSendPropsMsg(SendPropsMsg.newBuilder().setSender(ProtoBriefUser.newBuilder().setUserId(42).setNickName("Mia"))
                .setReceiver(ProtoBriefUser.newBuilder().setUserId(43).setNickName("Bo"))
                .setPropsUnit(ProtoPropsUnit.newBuilder().setSkuId("p1").setName("Crown")).setSendTrxId("trx-1"))).build().toByteArray())
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val list = screen.liveRoomFragment!!.requireView().findViewById<RecyclerView>(R.id.rv_message_list)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).any { t -> t.contains("Crown") } }
        HomeTabTest.assertShows("the prop's row", row)
        assertEquals("Mia", row.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        assertEquals("送给Bo Crown", row.findViewById<TextView>(R.id.tv_content)!!.text.toString())
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun aCommentTypedFromTheBottomBarIsSentAndShowsInTheCommentList() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        // Leo is signed in.
        UserProfileCache.getInstance().profile =
            JsonUtils.fromJson("""{"userInfo":{"id":"42","nickname":"Leo"}}""", ProfileResponse::class.java)
        val roomView = screen.liveRoomFragment!!.requireView()
        ClickThrottle.lastClickTime = 0
        roomView.findViewById<View>(R.id.text_live_room_bottom_action_comment)!!.performClick()
        ShadowLooper.idleMainLooper()
        val input = screen.liveRoomFragment!!.childFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<DirectEnterCommentFragment>().single()
        input.requireView().findViewById<EditText>(R.id.et_input)!!.setText("Hello room")
        ClickThrottle.lastClickTime = 0
        input.requireView().findViewById<View>(R.id.tv_send)!!.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, server.callsTo("commentAction").size)
        assertTrue(!input.isAdded)
        val list = roomView.findViewById<RecyclerView>(R.id.rv_message_list)!!
        HomeTabTest.assertShows("the room's message list", list)
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
        assertTrue(shown.toString(), shown.any { it.contains("Hello room") })
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
    fun theRoomSettingsSwitchTheRoomToAutoMicAndTellTheRoomServer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        // Listeners apply for the mic in this room (singApplyMode 0).
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singApplyMode":0,"singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        ClickThrottle.lastClickTime = 0
        screen.liveRoomFragment!!.requireView().findViewById<View>(R.id.image_live_room_more_op)!!.performClick()
        ShadowLooper.idleMainLooper()
        val settings = screen.supportFragmentManager.fragments.single { it.javaClass.simpleName == "RoomSettingFragment" }
        assertEquals("申请上麦", settings.requireView().findViewById<TextView>(R.id.text_room_mic_mode)!!.text.toString())
        settings.requireView().findViewById<View>(R.id.layout_mic_mode)!!.performClick()
        ShadowLooper.idleMainLooper()
        val micMode = screen.supportFragmentManager.findFragmentByTag(RoomLinkMicModeFragment.TAG)!!
        ClickThrottle.lastClickTime = 0
        micMode.requireView().findViewById<View>(R.id.fl_select_auto_mic)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(mapOf("singApplyMode" to 1, "roomId" to "room-7"), server.callsTo("updateSingApplyMode").single())
        assertEquals(1, IxreNixManager.getInstance().getRoomInfo()!!.singApplyMode)
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun theRoomSettingsBackgroundRowOpensTheBackgroundSheetWithItsAddTile() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        ClickThrottle.lastClickTime = 0
        screen.liveRoomFragment!!.requireView().findViewById<View>(R.id.image_live_room_more_op)!!.performClick()
        ShadowLooper.idleMainLooper()
        val settings = screen.supportFragmentManager.fragments.single { it.javaClass.simpleName == "RoomSettingFragment" }
        settings.requireView().findViewById<View>(R.id.layout_room_bg_setting)!!.performClick()
        ShadowLooper.idleMainLooper()

        // The room has no background of its own, so the sheet shows the add tile.
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<RoomBgSettingFragment>().single()
        HomeTabTest.assertShows("the background sheet's add tile", sheet.requireView().findViewById(R.id.iv_room_bg))
    }

    /** The join's answer for a room with its owner, two singers, a listener and its user count. */
    private val roomWithSeats = """{"roomId":"room-7","title":"Friday karaoke","playModeInfo":{"playMode":0},
        "allUserCnt":128,"owner":{"userId":"7","nickName":"Rex"},"singers":[{"userId":"8","nickName":"Ann",
        "singPosition":2},{"userId":"9","nickName":"Bo","singPosition":3}],"listeners":[{"userId":"10","nickName":"Cy"}],
        "applyUsers":[],"liveStreamInfo":{}}"""

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun aJoinAnsweredBeforeTheScreenOpensShowsTheOwnerTheSeatsTheCountTheMessagesAndTheBottomBar() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "7", 0))
        joinAnswer.onNext(JsonUtils.fromJson(roomWithSeats, RoomInfo::class.java))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTheRoomIsShown(screen)
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun aJoinAnsweredTwoSecondsAfterTheScreenOpensFillsItsTopBarOwnerSeatsAndCount() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        joinAnswer.onNext(JsonUtils.fromJson(roomWithSeats, RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTheRoomIsShown(screen)
    }

    @Test
    @Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class], qualifiers = "w360dp-h780dp")
    fun aRoomInfoFetchedAfterTheJoinRefreshesTheUserCount() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "7", 0))
        joinAnswer.onNext(JsonUtils.fromJson(roomWithSeats, RoomInfo::class.java))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        IxreNixManager.getInstance().onRoomInfoFetched(JsonUtils.fromJson(roomWithSeats.replace("128", "129"), RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val seats = screen.liveRoomFragment!!.childFragmentManager.findFragmentByTag("GUEST_LIST")!!.requireView()
        assertEquals("129人", seats.findViewById<TextView>(R.id.text_room_user_count)!!.text.toString())
    }

    /** The title, the owner's seat, the singers' seats and the count; the message list and the gift entry on screen. */
    private fun assertTheRoomIsShown(screen: LiveRoomActivity) {
        val width = screen.resources.displayMetrics.widthPixels
        val height = screen.resources.displayMetrics.heightPixels
        screen.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        val roomView = screen.liveRoomFragment!!.requireView()
        assertEquals("Friday karaoke", roomView.findViewById<TextView>(R.id.text_room_title)!!.text.toString())
        val seats = screen.liveRoomFragment!!.childFragmentManager.findFragmentByTag("GUEST_LIST")!!.requireView()
        val owner = seats.findViewById<View>(R.id.layout_room_owner)!!
        assertTrue(owner.isShown)
        assertEquals("Rex", owner.findViewById<TextView>(R.id.textView_name)!!.text.toString())
        assertEquals("128人", seats.findViewById<TextView>(R.id.text_room_user_count)!!.text.toString())
        val seatList = seats.findViewById<RecyclerView>(R.id.recycler_view_guest)!!
        val names = (0 until seatList.childCount).flatMap { texts(seatList.getChildAt(it)) }
        assertTrue(names.toString(), names.containsAll(listOf("Ann", "Bo")))
        for (id in listOf(R.id.rv_message_list, R.id.image_live_room_gift_entry)) {
            val view = roomView.findViewById<View>(id)!!
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            assertTrue("${view.height} high at ${at[1]} of $height", view.isShown && view.height > 0 && at[1] + view.height <= height)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
