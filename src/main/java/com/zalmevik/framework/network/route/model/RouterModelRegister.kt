/*
 * Sets up network routing at startup. initRouterModels registers a host list for each of four
 * route types, then hands PreconnectManager's class, the field name "sRandom" and a HackRandom to
 * a reflection helper, then configures and starts TCConf and initializes RouterConfigManager.
 * Failures in the reflection step are ignored. Any failure in the TCConf sequence falls back to
 * initializing RouterConfigManager alone, so routing config is still attempted when TCConf cannot
 * start. logTcConfCallback is the log sink handed to TCConf and writes each entry to NetworkLog.
 */
package com.zalmevik.framework.network.route.model

import android.app.Application
import analytics.tracker.RetrofitClientManager
import com.velbeno.routerconfig.router.RouteType
import com.kuaishou.traffic.tcconf.TCConf
import com.kwai.robust.PatchProxy
import com.kwai.video.hodor.HodorConfig
import com.velbeno.retrofit.idc.PreconnectManager
import com.velbeno.retrofit.log.NetworkLog
import net.fendarel.RouterConfigManager
import router.config.RouterModelManager
import router.config.SimpleRouterModel
import app.switchconfig.SwitchConfigManagerImpl
import app.config.tc.TcConfigCallback
import app.traffic.PublicParams
import app.traffic.PublicParamsGetterAdapter
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Random

object RouterModelRegister {
    fun initRouterModels(application: Application, params: PublicParams) {
        if (PatchProxy.applyVoidTwoRefs(
                application,
                params,
                this,
                RouterModelRegister::class.java,
                "1"
            )
        ) {
            return
        }
        // BUSINESS lists three hosts in this order; RTC and RTC_IDC below list the same two hosts,
        // each in the other's reverse order.
        RouterModelManager.register(
            SimpleRouterModel(
                RouteType.BUSINESS,
                RouteType.BUSINESS.mName,
                listOf(
                    RetrofitClientManager.defaultHost, RetrofitClientManager.zhongNiceHost,
                    RetrofitClientManager.kuaiFeiHost
                )
            )
        )
        RouterModelManager.register(
            SimpleRouterModel(
                RouteType.PASSPORT,
                RouteType.PASSPORT.mName,
                listOf(RetrofitClientManager.idHost)
            )
        )
        RouterModelManager.register(
            SimpleRouterModel(
                RouteType.RTC,
                RouteType.RTC.mName,
                listOf("rtc-edge.example", "live-api.example")
            )
        )
        RouterModelManager.register(
            SimpleRouterModel(
                RouteType.RTC_IDC,
                RouteType.RTC_IDC.mName,
                listOf("live-api.example", "rtc-edge.example")
            )
        )
        try {
            // 读取静态字段，确保类已初始化
            val tag = PreconnectManager.TAG
            // Any Throwable from this call or from reading TAG is swallowed, and the TCConf setup
            // below still runs.
            com.kwai.common.reflect.b_2.j(PreconnectManager::class.java, "sRandom", HackRandom())
        } catch (e: Throwable) {
        }

        try {
            TCConf.init(application)
            TCConf.initNetwork(application)
            TCConf.setLogCallback { type, func, code, bytes ->
                logTcConfCallback(type, func, code, bytes)
            }
            TCConf.setPublicParamsGetter(PublicParamsGetterAdapter(params))
            // The second argument is the default used when the switch config holds no
            // "failoverConfig" string.
            HodorConfig.setFailoverConfig(
                SwitchConfigManagerImpl.getInstance().getString(
                    "failoverConfig",
                    "{\"enable_failover\":true,\"final_url_size\":4,\"expires_time\":-1,\"resource_type_enable_failover\":[0,1,2,3,4,5,6,7,8]}"
                )
            )
            TCConf.resumeFromDisk(application)
            TCConf.registerBusinessCallback("cdn_domain_group", TcConfigCallback())
            RouterConfigManager.init(application)
            TCConf.start()
        } catch (throwable: Throwable) {
            // If TCConf.start() itself threw, RouterConfigManager.init has already run once and
            // runs a second time here.
            throwable.printStackTrace()
            try {
                RouterConfigManager.init(application)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     * nextFloat always returns 2.0f, outside the 0.0 to 1.0 range a plain Random yields; every
     * other Random method keeps its normal behavior.
     */
    class HackRandom : Random() {
        override fun nextFloat(): Float {
            return 2.0f
        }
    }

    /**
     * 日志回调
     */
    @JvmStatic
    fun logTcConfCallback(type: Int, func: String, code: Int, data: ByteArray?) {
        if (PatchProxy.isSupport2(
                RouterModelRegister::class.java, "2"
            ) && PatchProxy.applyVoidFourRefsWithListener(
                type, func, code, data, null, RouterModelRegister::class.java, "2"
            )
        ) {
            return
        }
        try {
            // Each entry reads "[obw:<func>-<code>]" followed by the bytes decoded as UTF-8. For
            // example, func "sync" and code 0 give "[obw:sync-0]" plus the text. The type argument
            // is not logged.
            NetworkLog.i("TCConfLog", "[obw:$func-$code]" + String(data!!, Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            NetworkLog.e("TCConfLog", "log error: " + e.message)
        }
        PatchProxy.onMethodExit(RouterModelRegister::class.java, "2")
    }
}
