package com.zalmevik.features.social.chirper.module.produce.ui.manager

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import analytics.tracker.RetrofitClientManager
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.sun.net.httpserver.HttpServer
import com.zalmevik.features.social.chirper.module.produce.model.CreateChirpResponse
import event.PublishResultEvent
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.time.Duration

/** A chirp's publish row polls its task until the server says it is published or aborted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf", "com.zalmevik.features.social.chirper.data.service"])
class CheckChirperPublishManagerTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile private var answer = ""
    @Volatile private var polls = 0
    private val results = mutableListOf<PublishResultEvent>()
    private val container by lazy { LinearLayout(RuntimeEnvironment.getApplication()) }
    private val manager = CheckChirperPublishManager()

    @Before
    fun serve() {
        server.createContext("/chirper-server/api/v1/chirp/check") { exchange ->
            polls++
            val body = answer.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        RetrofitClientManager.getInstance()
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:${server.address.port}/")
        EventBus.getDefault().register(this)
        manager.setProgressContainer(container)
        manager.onCreate()
        manager.showProgress(CreateChirpResponse().apply { taskId = "t1"; estimateWaitMs = 3000; pollIntervalMs = 1500 })
    }

    @After
    fun stop() {
        manager.onDestroy()
        EventBus.getDefault().unregister(this)
        server.stop(0)
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl)
        AppStartTest.dropDefaultEventBus()
    }

    @Subscribe
    fun onResult(event: PublishResultEvent) {
        results += event
    }

    @Test
    fun aPublishedTaskEndsThePollingWithItsChirp() {
        answer = """{"result":1,"data":{"completed":true,"chirpCardInfo":{"itemId":"c9"}}}"""
        assertEquals(1, container.childCount)
        waitFor { results.isNotEmpty() }
        val result = results.single()
        assertTrue(result.success)
        assertEquals("t1", result.taskId)
        assertEquals("c9", result.chirpInfo!!.itemId)
        assertEquals(View.GONE, container.visibility)
        assertEquals(0, container.childCount)
    }

    @Test
    fun aPendingTaskKeepsPollingUntilItIsAborted() {
        answer = """{"result":1,"data":{"completed":false}}"""
        waitFor { polls >= 2 }
        assertTrue(results.isEmpty())
        assertEquals(1, container.childCount)
        answer = """{"result":1,"data":{"completed":false,"abortMsg":"内容违规"}}"""
        waitFor { results.isNotEmpty() }
        assertFalse(results.single().success)
        assertEquals(0, container.childCount)
    }

    /** The poll runs on the main looper's clock; its answer comes back from the io thread. */
    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("the publish task never settled")
    }
}
