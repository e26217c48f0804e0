package sellenix.dialog

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import analytics.tracker.RetrofitClientManager
import app.account.AccountHolder
import app.ktv.IxreNixView
import app.live.dispatch.RoomPushDispatcher
import app.room.api2.FakeRoomService
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util6.JsonUtils
import app.util8.AppGlobals
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.data.model.RoomInfo
import com.kwai.hisense.live.module.room.comment.send.ui.DirectEnterCommentFragment
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopFragment
import com.kwai.hisense.live.module.room.main.ui.LiveRoomActivity
import com.kwai.hisense.live.proto.common.ProtoClubRight
import com.kwai.hisense.live.proto.common.RoomPushMsg
import com.kwai.hisense.live.proto.common.RoomPushMsgList
import com.kwai.hisense.live.proto.common.SelleNixUpgradeMsg
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.component.RecordComponentInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.kwai.sun.hisense.ui.vip.BuyVipFragment
import com.sun.net.httpserver.HttpServer
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.feature.api.ktv.model.IxreNixLaunchParams
import com.zalmevik.framework.common.tools.hisense.receiver.HeadsetBroadcastReceiver
import io.reactivex.subjects.PublishSubject
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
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
import task.dialog.CnyVipRightDialog
import com.kwai.hisense.live.module.room.gift.send.ui.LiveGiftShopChargeFragment
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * Pop-ups of the room screen: the companion club's level-up (a room push), the festival VIP gift (the join's answer),
 * the VIP sheet that the gift panel shows a non-VIP user who sends a VIP gift, and the gift panel that the bottom bar's
 * gift entry opens (sending to the user picked, or the recharge prompt for a gift dearer than the balance).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChatActivityPagingTest.ShadowMMKV::class])
class RoomPopupDialogsTest {
    private val joinAnswer = PublishSubject.create<RoomInfo>()
    private val server = FakeRoomService(mapOf("joinRoomCmd" to joinAnswer))
    private var room: ActivityController<LiveRoomActivity>? = null
    private var market: HttpServer? = null

    @Before
    fun initApp() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        com.kwai.sun.hisense.util.AppGlobals.init(RuntimeEnvironment.getApplication(), false)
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
        market?.let { it.stop(0); RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl) }
        AccountHolder.setProvider(null)
        ClickThrottle.lastClickTime = 0
    }

    private fun enterRoom(answer: String): LiveRoomActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).updateModel(
            IxreNixLaunchParams(host, "room-7", "Evening songs", 0, "token", "owner-7", 0))
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().also { room = it }.get()
        ShadowLooper.idleMainLooper()
        joinAnswer.onNext(JsonUtils.fromJson(answer, RoomInfo::class.java))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return screen
    }

    @Test
    fun theUsersOwnClubUpgradePushShowsTheLevelUpWithItsUnlockedRights() {
        enterRoom("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")

        RoomPushDispatcher.dispatchPush(RoomPushMsgList.newBuilder().addMsg(RoomPushMsg.newBuilder()
            .setRoomId("room-7").setTimestamp(System.currentTimeMillis())
            .setSelleNixUpgrade(SelleNixUpgradeMsg.newBuilder().setUserId(42).setUserName("Ann").setClubId(3)
                .setLevel(4).setLevelUpgrade(true)
                .addUnlockRights(ProtoClubRight.newBuilder().setTitle("专属铭牌").setSubtitle("Lv.4 解锁"))
                .addUnlockRights(ProtoClubRight.newBuilder().setTitle("进场特效").setSubtitle("Lv.4 解锁")))).build().toByteArray())
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is SelleNixLevelUpDialog && dialog.isShowing)
        assertEquals("恭喜升至陪伴团Lv.4", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        val rights = dialog.findViewById<RecyclerView>(R.id.list_power)!!
        assertEquals(2, rights.adapter!!.itemCount)
        HomeTabTest.assertShows("the first unlocked right", rights)
    }

    @Test
    fun aJoinAnswerWithTheFestivalPopupShowsTheVipGiftOnceAndItsButtonOpensTheCommentInput() {
        val screen = enterRoom("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{},"joinRoomConfig":{"cnyPopup":true}}""")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CnyVipRightDialog && dialog.isShowing)
        assertFalse(IxreNixManager.getInstance().joinConfig!!.cnyPopup)
        dialog.findViewById<TextView>(R.id.text_operation)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isShowing)
        assertTrue(fragments(screen.supportFragmentManager).any { it is DirectEnterCommentFragment })
    }

    /**
     * Serves the gift panel's market (one gift of the given sub type, for 10 coins, or 10 diamonds with payType 1; the
     * user has 500 coins and 5 diamonds) and the VIP market; sent gifts go to [sent].
     */
    private fun serveMarket(subType: Int, payType: Int = 0) {
        market = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val path = exchange.requestURI.path
                if (path.endsWith("/gift/batchSendGift")) sent.add(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
                val body = when {
                    path.endsWith("/gift/giftTab") -> """{"result":1,"data":{"giftTabs":[{"tabType":1,
                        "name":"礼物","skus":[{"skuId":"v1","name":"会员玫瑰","payType":$payType,"realPrice":10,
                        "giftExtInfo":{"subType":$subType}}]}],"accountInfo":{"coinBalance":500,"diamondValidBalance":5}}}"""
                    path.endsWith("/vip/market") -> """{"result":1,"data":{"vipSkuList":[{"skuId":11,
                        "priceRmbFen":1800,"validDays":30,"showValidDays":"1个月"},{"skuId":12,"priceRmbFen":4800,
                        "validDays":90,"showValidDays":"3个月"}],"vipStatus":{"showStatus":"未开通","paidVip":false}}}"""
                    else -> """{"result":1,"data":{}}"""
                }.toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
        RetrofitClientManager.getInstance()
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:${market!!.address.port}/")
    }
    private val sent = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** Opens the gift panel for Bo (7) from his user card's gift button, picks the market's gift and taps send. */
    private fun sendTheGiftToBo(screen: LiveRoomActivity): LiveGiftShopFragment {
        ServiceLocator.get(IxreNixView::class.java).showUserPanel(screen.supportFragmentManager,
            JsonUtils.fromJson("""{"userId":"7","nickName":"Bo"}""", IxreNixUser::class.java))
        ShadowLooper.idleMainLooper()
        val panel = screen.supportFragmentManager.findFragmentByTag(LiveGiftShopFragment.TAG) as LiveGiftShopFragment
        ShadowLooper.idleMainLooper()
        val gifts = fragments(panel.childFragmentManager).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_gift_shop_list) }.single()
        HomeTabTest.assertShows("the gift panel's first gift", gifts)
        ClickThrottle.lastClickTime = 0
        gifts.findViewHolderForAdapterPosition(gifts.adapter!!.itemCount - 1)!!.itemView.performClick()
        ClickThrottle.lastClickTime = 0
        panel.sendText.performClick()
        ShadowLooper.idleMainLooper()
        return panel
    }

    @Test
    fun aNonVipSendingAVipGiftFromTheGiftPanelGetsTheVipSheetWithTheMarketsTerms() {
        serveMarket(3)
        val screen = enterRoom("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val panel = sendTheGiftToBo(screen)

        val sheet = panel.childFragmentManager.findFragmentByTag("BuyVipFragment") as BuyVipFragment
        assertTrue(sheet.dialog!!.isShowing)
        assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.rv_gift_shop_list)!!.adapter!!.itemCount)
        assertEquals("未开通", sheet.requireView().findViewById<TextView>(R.id.text_buy_vip_user_state)!!.text.toString())
        assertTrue(sent.isEmpty())
    }

    @Test
    fun anOrdinaryGiftFromTheGiftPanelIsSentToTheChosenUserAndThePanelCloses() {
        serveMarket(0)
        val screen = enterRoom("""{"title":"Friday karaoke","singers":[],"listeners":[],"applyUsers":[],"liveStreamInfo":{}}""")
        val panel = sendTheGiftToBo(screen)
        val deadline = System.currentTimeMillis() + 5000
        while (!panel.isRemoving && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

        val body = JsonUtils.fromJson(sent.single(), Map::class.java)
        assertEquals(listOf("7"), body["receiverIds"])
        assertEquals("room-7", body["itemId"])
        assertEquals("v1", body["skuId"])
        assertEquals(1.0, body["amount"])
        assertTrue(panel.isRemoving || panel.dialog?.isShowing != true)
    }

    /** The join's answer for a room with its owner Rex (7), two singers, Ann (8) and Bo (9), and a listener. */
    private val roomWithSeats = """{"roomId":"room-7","title":"Friday karaoke","playModeInfo":{"playMode":0},
        "allUserCnt":4,"owner":{"userId":"7","nickName":"Rex"},"singers":[{"userId":"8","nickName":"Ann",
        "singPosition":2},{"userId":"9","nickName":"Bo","singPosition":3}],"listeners":[{"userId":"10","nickName":"Cy"}],
        "applyUsers":[],"liveStreamInfo":{}}"""

    /** Opens the gift panel from the bottom bar's gift entry and picks the market's gift. */
    private fun openTheGiftPanelFromTheBottomBar(screen: LiveRoomActivity): LiveGiftShopFragment {
        ClickThrottle.lastClickTime = 0
        screen.liveRoomFragment!!.requireView().findViewById<View>(R.id.image_live_room_gift_entry)!!.performClick()
        ShadowLooper.idleMainLooper()
        val panel = fragments(screen.supportFragmentManager).filterIsInstance<LiveGiftShopFragment>().single()
        ShadowLooper.idleMainLooper()
        val gifts = fragments(panel.childFragmentManager).mapNotNull { it.view?.findViewById<RecyclerView>(R.id.rv_gift_shop_list) }.single()
        HomeTabTest.assertShows("the gift panel's first gift", gifts)
        ClickThrottle.lastClickTime = 0
        gifts.findViewHolderForAdapterPosition(gifts.adapter!!.itemCount - 1)!!.itemView.performClick()
        return panel
    }

    @Test
    fun aGiftFromTheBottomBarsEntryIsSentToTheSingerPickedInItsSendToRow() {
        serveMarket(0)
        val screen = enterRoom(roomWithSeats)
        val panel = openTheGiftPanelFromTheBottomBar(screen)

        // The send-to row offers the owner (picked at first), then the seats: Ann is picked instead.
        val row = panel.sendUserRecycler
        assertEquals(4, row.adapter!!.itemCount)
        HomeTabTest.assertShows("the send-to row's owner", row)
        val owner = row.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("房主", owner.findViewById<TextView>(R.id.text_gift_send_to_role)!!.text.toString())
        owner.performClick()
        row.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ClickThrottle.lastClickTime = 0
        panel.sendText.performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (sent.isEmpty() && System.currentTimeMillis() < deadline) { Thread.sleep(50); ShadowLooper.idleMainLooper() }

        val body = JsonUtils.fromJson(sent.single(), Map::class.java)
        assertEquals(listOf("8"), body["receiverIds"])
        assertEquals("v1", body["skuId"])
    }

    @Test
    fun aGiftDearerThanTheDiamondBalanceBringsTheRechargePromptAndNothingIsSent() {
        serveMarket(0, payType = 1)
        val screen = enterRoom(roomWithSeats)
        val panel = openTheGiftPanelFromTheBottomBar(screen)
        ClickThrottle.lastClickTime = 0
        panel.sendText.performClick()
        ShadowLooper.idleMainLooper()

        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        assertEquals("钻石不足，是否立即充值？", prompt.findViewById<TextView>(R.id.dialog_message)!!.text.toString())
        prompt.findViewById<View>(R.id.dialog_positive_button)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(panel.childFragmentManager.findFragmentByTag(LiveGiftShopChargeFragment.TAG)?.isAdded == true)
        assertTrue(sent.isEmpty())
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
}
