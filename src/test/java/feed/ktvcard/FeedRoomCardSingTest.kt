package feed.ktvcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import com.kwai.hisense.live.module.room.ktv.sing.ui.LiveRoomSingControllerFragment
import com.kwai.hisense.live.proto.common.ProtoBriefMusic
import com.kwai.hisense.live.proto.common.ProtoBriefUser
import com.kwai.hisense.live.proto.common.OneValbeTec
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.hisense.live.proto.common.SingingInfo
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.components.feed.common.model.FeedInfo
import com.zalmevik.features.feed.main.feed.HomeListAdapter
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import com.zalmevik.framework.dataclick.util.okhttp.NONE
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator
import java.util.concurrent.TimeUnit

/**
 * The feed's room card: played in the feed, it enters the room and holds the room's content, whose song controller asks
 * the signed-in user to start when their pick's turn comes (outside the room screen) and tells the room server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
class FeedRoomCardSingTest {
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer, "startSing" to Observable.fromCallable { NONE() }))
    private val feed = Robolectric.buildActivity(FragmentActivity::class.java)

    /** The feed page: the card's row sits in its view, as in the feed's list. */
    class FeedPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        app.runtime.AppContext.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        RecordComponentInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        HeadsetBroadcastReceiver.registerHeadsetReceiver()
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        HisenseActivityManager.register(RuntimeEnvironment.getApplication())
        UserProfileCache.getInstance().setUserId("42")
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
        feed.destroy()
        IxreNixManager.getInstance().exitRoom()
        server.close()
        AccountHolder.setProvider(null)
        ClickThrottle.lastClickTime = 0
        UserProfileCache.getInstance().setUserId("")
    }

    @Test
    fun whenTheListenersTurnComesTheCardAsksThemToStartAndTellsTheRoomServer() {
        val activity = feed.setup().get()
        val page = FeedPage()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val adapter = HomeListAdapter(activity, page, 1, "feed")
        adapter.appendFeeds(listOf(JsonUtils.fromJson("""{"itemType":28,"roomFeed":{"onlineCnt":"3","room":{
            "roomId":"room-7","title":"Evening songs","rtcToken":"token","createType":2,"owner":{"userId":"7"}}}}""",
            FeedInfo::class.java)), false)
        val card = adapter.onCreateViewHolder(page.requireView() as ViewGroup, adapter.getItemViewType(0)) as IxreNixItemCard
        (page.requireView() as ViewGroup).addView(card.itemView)
        adapter.onBindViewHolder(card, 0)
        adapter.onViewAttachedToWindow(card)

        // Played in the feed: the card enters room-7 and, once in, holds the room's content.
        card.onPlayClick(true)
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson("""{"roomId":"room-7","title":"Evening songs","rtcType":2,
            "owner":{"userId":"7","nickName":"Rex"},"playModeInfo":{"playMode":0},"singers":[],"listeners":[],
            "applyUsers":[],"liveStreamInfo":{},"recoNextRoom":false}""", RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertTrue(page.childFragmentManager.fragments.single().childFragmentManager.fragments
            .any { it is LiveRoomSingControllerFragment })

        // Ann's pick comes up: she is asked, once, to start.
        ServiceLocator.get(IxreNixView::class.java).onDataReceived(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis()).setSinging(SingingInfo.newBuilder()
                .setValbeTec(OneValbeTec.newBuilder().setPickId("p1").setUser(ProtoBriefUser.newBuilder().setUserId(42))
                    .setMusic(ProtoBriefMusic.newBuilder().setMusicId(1).setName("晴天")))
                .setStatus(SingStatus.WAITING).setLeftWaitingMs(10_000))).build().toByteArray())
        ShadowLooper.idleMainLooper()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        val ask = ShadowDialog.getLatestDialog()
        assertEquals("轮到你开始演唱了", ask.findViewById<TextView>(R.id.text_title)!!.text.toString())

        // She starts: the room server is told her pick, and the ask goes.
        ClickThrottle.lastClickTime = 0
        ask.findViewById<View>(R.id.text_confirm)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("p1", (server.callsTo("startSing").single() as Map<*, *>)["pickId"])
        assertFalse(ask.isShowing)
    }
}
