package com.zalmevik.features.social.chirper

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import analytics.tracker.RetrofitClientManager
import app.usercenter.UserProfileCache
import app.util6.ClickThrottle
import androidx.fragment.app.FragmentActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.sun.net.httpserver.HttpServer
import com.zalmevik.features.social.chirper.module.creator.ui.ChirperInfoEditActivity
import com.zalmevik.features.social.chirper.module.fanslist.ui.FansListActivity
import com.zalmevik.features.social.chirper.module.feed.ui.ChirpFeedActivity
import com.zalmevik.features.social.chirper.module.follow.ui.ChirperFollowActivity
import com.zalmevik.features.social.chirper.module.produce.model.CreateChirpResponse
import com.zalmevik.features.social.chirper.module.produce.ui.CreateChirpActivity
import com.zalmevik.features.social.chirper.module.profile.ui.ChirperInfoDetailActivity
import com.zalmevik.features.social.chirper.module.topic.ui.TopicChirpActivity
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import service.ServiceLocator
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/** The chirper (AI persona) pages, each opened as the program opens it, showing what the server answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalmevik.features.social.chirper.data.service"])
class ChirperScreensTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /** Each request's query and body, by path. */
    private val requests = ConcurrentHashMap<String, String>()
    private val app get() = RuntimeEnvironment.getApplication()
    /** The page that the pages below are started from (their start helpers take an activity). */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun serve() {
        ShadowLog.stream = System.out
        answer("/chirper-server/api/v1/chirper/info", """{"userId":"c1","nickName":"Robo","fansCnt":7,"chirpCnt":2,"introduction":"hi","ownerInfo":{"userId":"u9"}}""")
        answer("/chirper-server/api/v1/chirper/feeds", """{"nextCursor":"-1","list":[$CHIRP]}""")
        answer("/chirper-server/api/v1/chirper/comments", """{"nextCursor":"-1","list":[]}""")
        answer("/chirper-server/api/v1/chirper/fans", """{"nextCursor":"-1","list":[{"userId":"u3","nickName":"Fan3"}]}""")
        answer("/chirper-server/api/v1/follow/list", """{"nextCursor":"-1","list":[{"userId":"c1","nickName":"Robo"}]}""")
        answer("/chirper-server/api/v1/chirp/detail", CHIRP)
        answer("/comment-server/api/v1/comments", """{"nextCursor":"-1","cmtCnt":1,"rootCmts":["5"],"cmtMap":{"5":{"cmtId":5,"userId":"u3","nickName":"Kim","content":"nice one"}}}""")
        answer("/chirper-server/api/v1/topic/info", """{"id":3,"name":"旅行","itemCount":12,"authorCount":4}""")
        answer("/chirper-server/api/v1/topic/chirps", """{"nextCursor":"-1","list":[$CHIRP]}""")
        answer("/chirper-server/api/v1/chirp/topic/suggest", """{"chirpers":[{"userId":"c1","nickName":"Robo"}],"list":[{"id":"1","name":"旅行"}]}""")
        answer("/chirper-server/api/v1/chirp/feed", """{"nextCursor":"-1","chirpCards":[$CHIRP]}""")
        answer("/chirper-server/api/v1/chirp/create", """{"taskId":"t1","pollIntervalMs":1000,"estimateWaitMs":5000}""")
        answer("/chirper-server/api/v1/chirper/create", """{"userId":"c2","nickName":"Neo"}""")
        answer("/chirper-server/api/v1/msg/categories", """[{"tabId":1,"tabName":"评论"}]""")
        answer("/chirper-server/api/v1/msg/list", """{"nextCursor":"-1","list":[{"msgId":"m1","type":3,"createTime":"${System.currentTimeMillis() - 300_000}",
            "content":"hello","showReplyBtn":true,"senderInfo":{"userId":"u3","nickName":"Kim"},"chirpInfo":{"itemId":"i1","content":"a chirp"},"cmtInfo":{"cmtId":"5"}}]}""")
        answer("/comment-server/api/v1/comment", """{"cmtId":6,"content":"thanks"}""")
        server.start()
        RetrofitClientManager.getInstance()
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:${server.address.port}/")
        UserProfileCache.getInstance().setUserId("u9")
        ClickThrottle.lastClickTime = 0
    }

    /** The answers still to give, by path: each request takes the first, the last one stays. */
    private val answers = ConcurrentHashMap<String, MutableList<String>>()

    private fun answer(path: String, vararg data: String) {
        if (answers.put(path, data.toMutableList()) != null) return
        server.createContext(path) { exchange ->
            requests[path] = "${exchange.requestURI.rawQuery} ${String(exchange.requestBody.readAllBytes())}"
            val queue = answers[path]!!
            val body = """{"result":1,"data":${if (queue.size > 1) queue.removeAt(0) else queue[0]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
    }

    @After
    fun stop() {
        server.stop(0)
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl)
        UserProfileCache.getInstance().setUserId("")
        ClickThrottle.lastClickTime = 0
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun theUserPagesChirperRouteShowsTheChirperItsChirpsAndItsFans() {
        // As UserDetailOtherFragment opens it.
        ServiceLocator.build("hisense://chirper/profile").putExtra("chirper_id", "c1").start(app)
        val page = started()
        val name = page.findViewById<TextView>(R.id.tv_chirper_name)
        waitFor { name.text.toString() == "Robo" }
        assertTrue(requests["/chirper-server/api/v1/chirper/info"]!!.contains("chirperId=c1"))
        assertEquals("7", page.findViewById<TextView>(R.id.tv_fans_count).text.toString())
        waitFor { requests.containsKey("/chirper-server/api/v1/chirper/feeds") }
        waitFor { hasText(page.window.decorView, "a chirp") }
        page.findViewById<View>(R.id.tv_fans_count).performClick()
        val fans = started()
        assertTrue(fans is FansListActivity)
        waitFor { hasText(fans.window.decorView, "Fan3") }
    }

    @Test
    fun aChirpsDetailShowsTheChirpAndItsComments() {
        ServiceLocator.route("hisense://chirper/chirp_feed_detail?item_id=i1").navigate()
        val page = started()
        waitFor { hasText(page.window.decorView, "a chirp") }
        assertTrue(requests["/chirper-server/api/v1/chirp/detail"]!!.contains("itemId=i1"))
        waitFor { hasText(page.window.decorView, "nice one") }
        assertTrue(requests["/comment-server/api/v1/comments"]!!.contains("itemId=i1"))
    }

    @Test
    fun theFollowListShowsTheFollowedChirpersAndOpensOne() {
        ChirperFollowActivity.start(host)
        val page = started()
        waitFor { hasText(page.window.decorView, "Robo") }
        page.findViewById<PullLoadMoreRecyclerView>(R.id.recycler_list).recyclerView.getChildAt(0).performClick()
        assertTrue(started() is ChirperInfoDetailActivity)
    }

    @Test
    fun theMessageCenterRouteShowsTheChirpersMessagesAndRepliesToOne() {
        UserProfileCache.getInstance().saveProfile(Gson().fromJson("""{"userInfo":{"id":"u9","headUrls":[{"url":"http://h/me.png"}]}}""", ProfileResponse::class.java))
        ServiceLocator.route("hisense://chirper/msg_list").navigate()
        val page = started() as FragmentActivity
        waitFor { hasText(page.window.decorView, "Kim") }
        assertTrue(requests["/chirper-server/api/v1/msg/list"]!!.contains("typeId=1"))
        // The chirp it is about, served without userAtMarkInfos (it names no one).
        assertTrue(hasText(page.window.decorView, "a chirp"))
        // The time shown is the served createTime's (5 minutes ago).
        assertTrue(hasText(page.window.decorView, app.getString(R.string.num_minute_with_suffix, 5)))
        page.findViewById<View>(R.id.text_reply_comment).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val reply = page.supportFragmentManager.findFragmentByTag("ChirpReplyCommentFragment")!!.requireView()
        // The reply sheet shows the signed-in user's avatar.
        val avatar = reply.findViewById<SimpleDraweeView>(R.id.iv_avatar).controller!!
        assertTrue(avatar.isSameImageRequest(Fresco.newDraweeControllerBuilder().setUri("http://h/me.png").build()))
        reply.findViewById<EditText>(R.id.et_input).setText("thanks")
        ClickThrottle.lastClickTime = 0
        reply.findViewById<View>(R.id.tv_send).performClick()
        waitFor { requests.containsKey("/comment-server/api/v1/comment") }
        val body = requests["/comment-server/api/v1/comment"]!!
        assertTrue(body, body.contains("\"replyTo\":\"5\"") && body.contains("\"content\":\"thanks\""))
    }

    @Test
    fun aMessageAboutAChirpWithoutTextShowsItsSender() {
        // A picture-only chirp: its chirpInfo has no content.
        answer("/chirper-server/api/v1/msg/list", """{"nextCursor":"-1","list":[{"msgId":"m1","type":3,"createTime":"${System.currentTimeMillis()}",
            "content":"hello","senderInfo":{"userId":"u3","nickName":"Kim"},"chirpInfo":{"itemId":"i1"},"cmtInfo":{"cmtId":"5"}}]}""")
        ServiceLocator.route("hisense://chirper/msg_list").navigate()
        val page = started()
        waitFor { hasText(page.window.decorView, "Kim") }
    }

    @Test
    fun aTopicPageShowsTheTopicAndItsChirps() {
        TopicChirpActivity.start(host, "旅行", "c1")
        val page = started()
        waitFor { hasText(page.window.decorView, "#旅行") }
        waitFor { hasText(page.window.decorView, "a chirp") }
        assertTrue(requests["/chirper-server/api/v1/topic/chirps"]!!.contains("topicName=%E6%97%85%E8%A1%8C"))
    }

    @Test
    fun publishingAChirpSendsItsTopicAndOpensTheFeedWithTheTask() {
        CreateChirpActivity.start(host, "旅行")
        val page = started()
        waitFor { page.findViewById<TextView>(R.id.text_chirper_name).text.toString() == "Robo" }
        assertEquals("# 旅行", page.findViewById<TextView>(R.id.text_chirp_topic_selected).text.toString())
        page.findViewById<EditText>(R.id.edit_additional_desc).setText("sunny")
        page.findViewById<View>(R.id.text_chirp_create).performClick()
        waitFor { requests.containsKey("/chirper-server/api/v1/chirp/create") }
        val body = requests["/chirper-server/api/v1/chirp/create"]!!
        assertTrue(body, body.contains("\"chirperId\":\"c1\"") && body.contains("\"topic\":\"旅行\"") && body.contains("\"content\":\"sunny\""))
        var feed: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { feed = it } != null }
        assertEquals(ChirpFeedActivity::class.java.name, feed!!.component!!.className)
        assertEquals("t1", (feed!!.getSerializableExtra("un_finished_task") as CreateChirpResponse).taskId)
        // The feed shows the task's progress row over the chirps.
        val feedPage = Robolectric.buildActivity(ChirpFeedActivity::class.java, feed).setup().get()
        assertEquals(1, feedPage.findViewById<android.view.ViewGroup>(R.id.ll_publish_progress).childCount)
        waitFor { hasText(feedPage.window.decorView, "a chirp") }
    }

    @Test
    fun publishingWithoutATopicIsRefused() {
        CreateChirpActivity.start(host, null)
        val page = started()
        waitFor { page.findViewById<TextView>(R.id.text_chirper_name).text.toString() == "Robo" }
        page.findViewById<View>(R.id.text_chirp_create).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请选择一个话题", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertFalse(requests.containsKey("/chirper-server/api/v1/chirp/create"))
    }

    @Test
    fun aUserWithoutAChirperIsOfferedToCreateOne() {
        answer("/chirper-server/api/v1/chirp/topic/suggest", """{"chirpers":[],"list":[]}""")
        CreateChirpActivity.start(host, null)
        val page = started()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        find(dialog.window!!.decorView, "去创建")!!.performClick()
        assertTrue(started() is ChirperInfoEditActivity)
        assertTrue(page.isFinishing)
    }

    @Test
    fun creatingAChirperSendsItsNameAndOpensItsPage() {
        ChirperInfoEditActivity.startCreate(host)
        val page = started()
        page.findViewById<EditText>(R.id.nick_name_et).setText("Neo")
        assertEquals("3/12", page.findViewById<TextView>(R.id.tv_name_count).text.toString())
        page.findViewById<View>(R.id.tv_save).performClick()
        var detail: Intent? = null
        waitFor { shadowOf(app).nextStartedActivity?.also { detail = it } != null }
        assertTrue(requests["/chirper-server/api/v1/chirper/create"]!!.contains("Neo"))
        assertEquals(ChirperInfoDetailActivity::class.java.name, detail!!.component!!.className)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aChirperPageWithoutAnIdCloses() {
        ChirperInfoDetailActivity.startWithId(host, "")
        assertTrue(started().isFinishing)
    }

    @Test
    fun aChirpThatIsGoneClosesItsDetailPage() {
        answer("/chirper-server/api/v1/chirp/detail", """{"itemId":"i1","deleted":true}""")
        ServiceLocator.route("hisense://chirper/chirp_feed_detail?item_id=i1").navigate()
        val page = started()
        waitFor { page.isFinishing }
    }

    @Test
    fun theChirpersIntroIsPolledUntilTheServerHasWrittenIt() {
        answer("/chirper-server/api/v1/chirper/intro/generate", """{"completed":false}""", """{"completed":true,"introduction":"I am Neo"}""")
        ChirperInfoEditActivity.startCreate(host)
        val page = started()
        page.findViewById<EditText>(R.id.nick_name_et).setText("Neo")
        page.findViewById<View>(R.id.tv_v_bg_intro_creator).performClick()
        val intro = page.findViewById<TextView>(R.id.tv_intro_detail)
        waitFor { intro.text.toString() == "I am Neo" }
        assertTrue(requests["/chirper-server/api/v1/chirper/intro/generate"]!!.contains("nickName=Neo"))
        assertEquals("重新生成", page.findViewById<TextView>(R.id.tv_v_bg_intro_creator).text.toString())
    }

    /** The activity last started, checked against the manifest and set up. */
    private fun started(): Activity {
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("nothing was started", intent)
        assertNotNull("not in the manifest", app.packageManager.resolveActivity(intent, 0))
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val page = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    private fun find(root: View, text: String): View? {
        val found = ArrayList<View>()
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.isShown }
    }

    private fun hasText(root: View, text: String) = find(root, text) != null

    private fun waitFor(done: () -> Boolean) {
        repeat(60) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        assertTrue(done())
    }

    companion object {
        const val CHIRP = """{"itemId":"i1","content":"a chirp","commentCount":1,"authorInfo":{"userId":"c1","nickName":"Robo"},"topics":["旅行"]}"""
    }
}
