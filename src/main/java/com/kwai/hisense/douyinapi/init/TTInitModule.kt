/*
 * Initializes the Douyin open SDK when the application is created, building its config from the
 * app context, a fixed client key and a no-op log service. A switch-config boolean, false by
 * default, selects degraded mode: debuggable builds then show a toast, and an event service that
 * ignores every event is installed. Any Throwable from ApiFactory.init is logged, so app startup
 * continues.
 */
package com.kwai.hisense.douyinapi.init

import android.app.Application
import android.util.Log
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import app.init.InitModule
import app.logging2.ImLogger
import app.logging6.NoopOpenLogService
import app.switchconfig.SwitchConfigManagerImpl
import app.util6.AppContextHolder
import douyinopen.ApiFactory

class TTInitModule : InitModule() {

    override fun onCreateApp(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, this, TTInitModule::class.java, "1")) {
            return
        }
        super.onCreateApp(application)

        var close = SwitchConfigManagerImpl.getInstance()
                .getBoolean(
                        "disableDouyinDefaultEnableServiceKey",
                        false
                )
        var builder = DouYinOpenSDKConfig.Builder()
                .context(application)
                .clientKey("aw9jrgi437jy7dy7")
                .logService(NoopOpenLogService())
        if (close) {
            if (AppContextHolder.isDebuggable()) {
                ToastUtil.showToast("开启降级开关")
            }
            // The empty lambda drops each eventName and params pair instead of forwarding it.
            builder.eventService { eventName, params ->
            }
        }
        var config = builder.build()

        try {
            // 在对应位置调用初始化方法
            ApiFactory.init(config)
        } catch (e: Throwable) {
            ImLogger.error("TTInitModule", "init tt sdk error:" + Log.getStackTraceString(e))
        }
    }

}
