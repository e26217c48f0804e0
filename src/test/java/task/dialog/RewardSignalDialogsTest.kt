package task.dialog

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.tracker.RetrofitClientManager
import app.chest2.ChestApiProvider
import app.util6.ClickThrottle
import com.kwai.sun.hisense.AppStartTest
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.IMSdkInitModule
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.kwai.sun.hisense.ui.main.MainActivity
import com.kwai.sun.hisense.ui.main.PrivacyConsentTest
import com.kwai.hisense.features.social.im.ui.ChatActivityPagingTest
import com.sun.net.httpserver.HttpServer
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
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
import wealth.levelup.WealthUpGradeDialog
import java.net.InetSocketAddress

/** Reward pop-ups that IM notifier signals open: the chest's reward once the box is opened, and the wealth level-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PrivacyConsentTest.AgreedEarlier::class, shadows = [ChatActivityPagingTest.ShadowMMKV::class],
    instrumentedPackages = ["com.getkeepsafe.relinker", "com.tencent.mmkv", "com.velbeno.utility.utils",
        "com.kwai.kop.pecan", "com.kuaishou.traffic.tcconf"])
class RewardSignalDialogsTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val opened = mutableListOf<String>()
    private var top: ActivityController<out Activity>? = null

    @Before
    fun serve() {
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        server.createContext("/hey-server/api/v1/task/center/openBox") { exchange ->
            opened += exchange.requestBody.reader().readText()
            val body = """{"result":1,"data":{"boxId":3,"boxName":"金宝箱","firstOpen":true,"liveness":60,
                "awards":[{"name":"金币","count":20,"icon":{"urls":[]}}]}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        ChestApiProvider.getInstance()
        RetrofitClientManager.getInstance()
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun dropApplication() {
        top?.pause()?.stop()?.destroy()
        server.stop(0)
        RetrofitUrlManager.getInstance().setGlobalDomain(RetrofitClientManager.apiBaseUrl)
        ClickThrottle.lastClickTime = 0
        AppStartTest.dropDefaultEventBus()
    }

    @Test
    fun openingTheSignalledChestShowsWhatItHeld() {
        top = Robolectric.buildActivity(Activity::class.java).setup()
        signal("task_box", """{"boxToken":"tk1","boxName":"金宝箱","boxId":3,"buttonIconUrl":""}""")
        waitFor { ShadowDialog.getLatestDialog() is UnopenedChestDialog }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.image_chest_open_button)!!.performClick()

        waitFor { ShadowDialog.getLatestDialog() is ChestRewardDialog }
        val reward = ShadowDialog.getLatestDialog()
        assertTrue(reward.isShowing)
        assertTrue(opened.single(), opened.single().contains("\"boxToken\":\"tk1\""))
        assertEquals("金宝箱 已获得", reward.findViewById<TextView>(R.id.text_chest_title)!!.text.toString())
        assertEquals("今日活跃度已达60", reward.findViewById<TextView>(R.id.text_chest_tips)!!.text.toString())
    }

    @Test
    fun aWealthUpgradeSignalShowsItsTitleAndRightsOnTheHomeTabButNotOnTheMineTab() {
        val upgrade = """{"level":"5","title":"财富等级升至5级","rights":[{"rightsText":"专属头像框"},{"rightsText":"进场横幅"}]}"""
        top = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("arg_select_tab", 2)).setup()
        signal("wealth_level_upgrade", upgrade)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getLatestDialog() is WealthUpGradeDialog)
        top!!.pause().stop().destroy()

        top = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("arg_select_tab", 0)).setup()
        signal("wealth_level_upgrade", upgrade)
        waitFor { ShadowDialog.getLatestDialog() is WealthUpGradeDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("财富等级升至5级", dialog.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        assertEquals(2, dialog.findViewById<RecyclerView>(R.id.list_power)!!.adapter!!.itemCount)
    }

    private fun signal(action: String, extraData: String) {
        IMSdkInitModule().signalListener.onSignalReceive("u1", IMSdkInitModule.notifierTopic,
            """{"action":"$action","extraData":$extraData}""".toByteArray())
    }

    /** Work goes through the app's worker pool and comes back on the main thread. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("nothing came of the signal")
    }
}
