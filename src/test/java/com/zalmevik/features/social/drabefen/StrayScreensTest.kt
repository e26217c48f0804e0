package com.zalmevik.features.social.drabefen

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.util6.ClickThrottle
import com.google.gson.Gson
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.zalmevik.features.common.activities.data.model.ImagePopActionResponse
import com.zalmevik.features.common.activities.module.sing.ui.SingActivityGuideDialog
import com.zalmevik.features.social.drabefen.module.drabefen.detail.component.DrabeFenUpGradePromptDialog
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenHomeSquareFragment
import com.zalmevik.features.social.drabefen.module.drabefen.detail.ui.DrabeFenRuleInfoDialog
import android.widget.Spinner
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.model.VoiceBarrage
import com.zalmevik.features.feed.main.barrage.module.feed.barrage.ui.operation.BarrageContributeDialog
import com.zalmevik.features.feed.main.comment.data.DanmuInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import analytics.tracker.RetrofitClientManager
import app.solmelix.FeedGoldTaskManager
import com.sun.net.httpserver.HttpServer
import com.zalmevik.features.feed.main.common.data.FeedDataClient
import com.zalmevik.features.feed.main.feed.ChainFeedListFragment
import com.zalmevik.features.feed.main.feed.duet.DuetGuideListFragment
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import com.zalmevik.features.feed.main.feed.task.ui.GoldTaskFragment
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import java.net.InetSocketAddress

/**
 * Screens that nothing in the first commit opens (their openers are other versions' files, left out): the started app
 * shows each on an activity, as its opener would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "sellaria"])
class StrayScreensTest {
    private val page by lazy {
        ShadowLog.stream = System.out
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    private var server: HttpServer? = null
    private val posted = java.util.Collections.synchronizedList(ArrayList<String>())

    /** Every call gets [answer]'s body for its path, or an empty data; posted bodies are kept in [posted]. */
    private fun serve(answer: (String) -> String?) {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                if (exchange.requestMethod == "POST") posted.add(exchange.requestBody.readBytes().decodeToString())
                val body = (answer(exchange.requestURI.toString()) ?: """{"result":1,"data":{}}""").toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.write(body)
                exchange.close()
            }
            start()
        }
        RetrofitClientManager.getInstance()
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:${server!!.address.port}/")
    }

    @After
    fun drop() {
        server?.let {
            it.stop(0)
            RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl)
        }
        ClickThrottle.lastClickTime = 0
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun theBandDialogsCloseOnTheirButton() {
        val rule = DrabeFenRuleInfoDialog(page).apply { show() }
        assertEquals("OK", rule.findViewById<TextView>(R.id.tv_confirm)!!.text.toString())
        rule.findViewById<TextView>(R.id.tv_confirm)!!.performClick()
        assertFalse(rule.isShowing)

        val upgrade = DrabeFenUpGradePromptDialog(page).apply { show() }
        assertEquals("完成", upgrade.findViewById<TextView>(R.id.tv_finish)!!.text.toString())
        upgrade.findViewById<TextView>(R.id.tv_finish)!!.performClick()
        assertFalse(upgrade.isShowing)
    }

    @Test
    fun theSingActivityPopupKeepsTheServedImageShapeAndClosesOnlyByItsButton() {
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        val served = """{"imagePopAction":{"actionId":"a1","imageUrl":"http://127.0.0.1:1/c.png",
            "jumpLink":"hisense://duet/match","width":600,"height":800}}"""
        val action = Gson().fromJson(served, ImagePopActionResponse::class.java).imagePopAction
        val dialog = SingActivityGuideDialog(page).bindAction(action)
        dialog.show()
        val cover = dialog.findViewById<android.view.View>(R.id.image_cover)!!
        assertEquals("h,600:800", (cover.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).dimensionRatio)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.image_close)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun theBandSquareTabLoadsTheSquarePage() {
        val square = DrabeFenHomeSquareFragment.newInstance()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, square).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val web = square.childFragmentManager.findFragmentByTag("WebViewFragment")!!
        val url = web.requireArguments().getString("param_url")!!
        assertTrue(url, url.contains("groupSquare") && url.contains("&from=square&hasGroup="))
    }

    @Test
    fun theFeedCoinTaskShowsTheServedRoundAndInteraction() {
        serve { uri ->
            if (uri.contains("ksEncourage/startup") && uri.contains("coinTaskToken=t1")) """{"result":1,"data":{
                "videoPlayTask":{"coinTaskToken":"t1","reportKey":"k1","periodMs":5000,"progress":3,"maxProgress":10,
                "coins":2,"totalCoins":40},"videoInteractTask":{"taskType":1,"progress":2,"maxProgress":5,"coins":8}}}""" else null
        }
        val task = GoldTaskFragment.newInstance()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, task).commitNow()
        FeedGoldTaskManager.fetchTask("t1")
        val round = task.requireView().findViewById<TextView>(R.id.text_gold_task_round)!!
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (round.text.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        assertEquals("3/10", round.text.toString())
        val action = task.requireView().findViewById<TextView>(R.id.text_action_gold_task)!!
        assertTrue(action.text.toString(), action.text.toString().startsWith("点赞 2/5"))
        assertEquals("+8", task.requireView().findViewById<TextView>(R.id.text_action_total_coin)!!.text.toString())
    }

    @Test
    fun aCoinRoundWhoseReportWasRefusedIsReportedAgainWhenItsTaskIsFetchedAgain() {
        val reports = java.util.concurrent.atomic.AtomicInteger()
        serve { uri ->
            if (uri.contains("ksEncourage/startup")) """{"result":1,"data":{"videoPlayTask":{"coinTaskToken":"t2",
                "reportKey":"k2","periodMs":1000,"maxProgress":10}}}"""
            else if (uri.contains("reportVideoPlayTask")) """{"result":2,"error_msg":"busy"}""".also { reports.incrementAndGet() }
            else null
        }
        FeedGoldTaskManager.resetTaskState()
        repeat(2) { round ->
            FeedGoldTaskManager.fetchTask("t2")
            waitFor { FeedGoldTaskManager.playState.value == FeedGoldTaskManager.PLAY_STATE_FETCHED }
            FeedGoldTaskManager.collectCoins("w$round", 1000, 1000)
            waitFor { FeedGoldTaskManager.playState.value == FeedGoldTaskManager.PLAY_STATE_IDLE }
        }
        assertEquals(2, reports.get())
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun theChainFeedTabHoldsTheFeedListAndItsRankEntryOpensTheRankPage() {
        serve { null }
        val chain = ChainFeedListFragment()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, chain).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chain.childFragmentManager.findFragmentById(R.id.frame_chain_feed_list_container)
            is com.kwai.sun.hisense.ui.feed.HomeListFragment)
        val entry = chain.requireView().findViewById<android.view.View>(R.id.constraint_chain_feed_list_top_entry)!!
        assertEquals(android.view.View.VISIBLE, entry.visibility)
        entry.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("排行榜", opened.getStringExtra("web_view_title"))
    }

    @Test
    fun theDuetTabShowsTheServedDuetFeedOnItsCardsAndKeepsItOnAShortResume() {
        FeedDataClient.rxService
        val fetches = java.util.concurrent.atomic.AtomicInteger()
        serve { uri ->
            if (!uri.startsWith("/room-server/api/v1/duet/recoFeeds")) null else fetches.incrementAndGet().let {
                """{"result":1,"data":{"feedInfos":[{"itemId":"d1","caption":"晚风","authorInfo":{"id":"7","nickname":"Bo"}}],"nextCursor":"-1"}}""" }
        }
        val duet = DuetGuideListFragment()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, duet).commitNow()
        val feed = duet.requireView().findViewById<PullLoadMoreRecyclerView>(R.id.feed_rv)!!.recyclerView
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (feed.childCount > 0) return@repeat
            Thread.sleep(100)
        }
        val card = feed.getChildAt(0)
        // The card is laid out and bound to the end (bind threw on the layout, chain head and seek bar before).
        assertEquals("Bo", card.findViewById<TextView>(R.id.tv_user_name)!!.text.toString())
        // Back on the tab with cards shown, within the refresh interval, the feed is not fetched again.
        val before = fetches.get()
        page.supportFragmentManager.beginTransaction().setMaxLifecycle(duet, Lifecycle.State.STARTED).commitNow()
        page.supportFragmentManager.beginTransaction().setMaxLifecycle(duet, Lifecycle.State.RESUMED).commitNow()
        for (i in 0 until 50) {
            if (fetches.get() > before) break
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertEquals(before, fetches.get())
    }

    /** Opened only by the left-out features copy of the barrage panel (its CONTRIBUTE item; the built panel has none). */
    @Test
    fun theBarrageContributeDialogFilesTheBarrageUnderThePickedCategoryAndTag() {
        FeedDataClient.rxService
        serve { uri ->
            if (uri.startsWith("/comment-server/api/v1/danmuPool/config")) """{"result":1,"data":{"categories":[
                {"category":"搞笑","tags":["欢呼","鼓掌"]},{"category":"情歌"}]}}""" else null
        }
        val barrage = VoiceBarrage().apply { barrageInfo = DanmuInfo().apply { danmuId = "dm1" } }
        var result = ""
        val dialog = BarrageContributeDialog(page, barrage, object : BarrageContributeDialog.DialogListener {
            override fun onDismiss() { result += "dismissed" }
            override fun onContributeSuccess() { result += "contributed," }
        })
        dialog.show()
        val categories = dialog.findViewById<Spinner>(R.id.spinner_category)!!
        val tags = dialog.findViewById<Spinner>(R.id.spinner_tag)!!
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (tags.adapter != null) return@repeat
            Thread.sleep(50)
        }
        // The served categories, the first one picked, its tags led by "无" (no tag).
        assertEquals(listOf("搞笑", "情歌"), (0 until categories.count).map { categories.getItemAtPosition(it).toString() })
        assertEquals(listOf("无", "欢呼", "鼓掌"), (0 until tags.count).map { tags.getItemAtPosition(it).toString() })
        tags.onItemSelectedListener!!.onItemSelected(tags, null, 2, 2L)
        dialog.findViewById<android.view.View>(R.id.text_contribute)!!.performClick()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!dialog.isShowing) return@repeat
            Thread.sleep(50)
        }
        assertEquals("contributed,dismissed", result)
        val sent = posted.single()
        assertTrue(sent, sent.contains("\"danmuId\":\"dm1\"") && sent.contains("\"category\":\"搞笑\"")
            && sent.contains("\"tag\":\"鼓掌\""))
    }
}
