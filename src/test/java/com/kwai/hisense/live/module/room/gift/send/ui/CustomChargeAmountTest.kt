package com.kwai.hisense.live.module.room.gift.send.ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ktv.IxreNixView
import app.room.api2.ApiService
import app.room.api2.ServiceRegistry
import app.util6.AppContextHolder
import app.util6.ClickThrottle
import app.util8.AppGlobals
import com.kwai.module.component.common.utils.ResourceUtils
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.init.module.ImageManagerInitModule
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse
import com.zalmevik.feature.api.ktv.model.DiamondChargeInfoResponse.ChargeInfo
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.kwai.sun.hisense.ui.feed.HomeTabTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import service.ServiceLocator
import java.lang.reflect.Proxy

/**
 * The recharge panel's custom option, opened as the gift panel opens it: tapping it brings up the
 * amount keypad, which previews the diamonds (ten a yuan, plus the big-pay rebate once the amount
 * reaches a rule's threshold); confirming puts the amount and diamonds on the option's row.
 */
@RunWith(RobolectricTestRunner::class)
class CustomChargeAmountTest {
    private val market = DiamondChargeInfoResponse().apply {
        enableCustomPayDiamondSku = true
        diamondSkuList = mutableListOf(
            ChargeInfo().apply { skuId = 1; priceRmbFen = 600; diamondAmount = 60 },
            ChargeInfo().apply { type = ChargeInfo.TYPE_CUSTOM; skuId = 9 })
        bigPayRebateRule = DiamondChargeInfoResponse.BigPayRebateRule().apply {
            rebates = listOf(DiamondChargeInfoResponse.RuleInfo().apply { minRmbFen = 3000; rebatePercent = 10 })
        }
    }
    private val holder = ServiceRegistry::class.java.getDeclaredField("liveServiceHolder")
        .apply { isAccessible = true }.get(null) as Lazy<*>
    private val valueField = holder.javaClass.getDeclaredField("_value").apply { isAccessible = true }
    private val realService = valueField.get(holder)

    @Before
    fun serveTheMarket() {
        AppContextHolder.instance = null
        AppContextHolder.init(RuntimeEnvironment.getApplication(), false, "", 0, "", "")
        AppGlobals.init(RuntimeEnvironment.getApplication())
        ImageManagerInitModule().onCreateApp(RuntimeEnvironment.getApplication())
        ResourceUtils.sContext = RuntimeEnvironment.getApplication()
        ClickThrottle.lastClickTime = 0
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        valueField.set(holder, Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { proxy, method, args ->
            when (method.name) {
                "getDiamondMarket" -> Observable.just(market)
                "equals" -> proxy === args?.get(0)
                "hashCode" -> 0
                "toString" -> "the test's market server"
                else -> Observable.empty<Any>()
            }
        })
    }

    @After
    fun putTheServerBack() {
        valueField.set(holder, realService)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        ClickThrottle.lastClickTime = 0
    }

    private fun rowOf(list: RecyclerView, position: Int): View {
        HomeTabTest.assertShows("the charge list's first row", list)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aTypedAmountBecomesTheCustomOption() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ServiceLocator.get(IxreNixView::class.java).showBottomSheet(host.supportFragmentManager, "gift_panel", true)
        ShadowLooper.idleMainLooper()
        val panel = host.supportFragmentManager.findFragmentByTag(LiveGiftShopChargeFragment.TAG) as LiveGiftShopChargeFragment
        val list = panel.requireView().findViewById<RecyclerView>(R.id.recycler_charge_list)

        rowOf(list, 1).performClick()
        ShadowLooper.idleMainLooper()
        val keypad = panel.childFragmentManager.findFragmentByTag(DiamondChargeEditAmountFragment.TAG)!!.requireView()
        val preview = keypad.findViewById<TextView>(R.id.text_diamond_count)
        keypad.findViewById<View>(R.id.text_num_2).performClick()
        assertEquals("20钻石", preview.text.toString())
        keypad.findViewById<View>(R.id.text_num_0).performClick()
        keypad.findViewById<View>(R.id.text_num_0).performClick()
        assertEquals("2200钻石", preview.text.toString())
        keypad.findViewById<View>(R.id.tv_send).performClick()
        ShadowLooper.idleMainLooper()

        val row = rowOf(list, 1)
        assertEquals("¥200", row.findViewById<TextView>(R.id.text_gift_shop_diamond_price).text.toString())
        assertEquals("2200", row.findViewById<TextView>(R.id.text_gift_shop_diamond_count).text.toString())
        assertEquals(20000L, market.diamondSkuList[1].priceRmbFen)
        panel.dismissAllowingStateLoss()
    }
}
