/*
 * Requests push data from the server on an IO thread, telling it whether notifications are
 * currently enabled, and hands any returned payload on for display. The config store is told about
 * every successful response, including one without a payload. Only a non-null payload gets a
 * receive time and goes to PushGenerator.handlePush, and a failed request is only logged.
 */
package com.zalmevik.features.social.im.service.atlas

import android.annotation.SuppressLint
import android.os.Build
import checker.PushChecker
import com.zalmevik.features.social.im.service.atlas.util.AtlasDataClient
import com.zalmevik.framework.common.tools.component.common.utils.ProcessAliveCounter
import io.reactivex.schedulers.Schedulers
import app.logging2.Logger2
import notification.NotificationSwitch
import pushconfig.AtlasPushConfig

/**
 * 拉取模式数据获取
 */
object PushFetcher : PushChecker {

    private const val TAG = "AtlasNetwork"

    /**
     * The Disposable returned by subscribe is not kept, so once check() starts the request it
     * cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    override fun check() {
        Logger2.logger.log(TAG, "PushFetcher has init")
        if (Build.VERSION.SDK_INT >= 30) {
            Logger2.logger.log(TAG, "PushFetcher process stat: ${ProcessAliveCounter.getProcessStat()}")
        }
        AtlasDataClient.getRxService().fetchPushData(NotificationSwitch.isEnabled())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    Logger2.logger.log(TAG, "PushFetcher net success ${response.pushData?.toJson()}")
                    AtlasPushConfig.onPushReceived(response.pushData)
                    response.pushData?.let { pushData ->
                        pushData.receiveTime = System.currentTimeMillis()
                        PushGenerator.handlePush(pushData)
                    }
                },
                { error ->
                    Logger2.logger.log(TAG, "PushFetcher net fail ${error.message}")
                }
            )
    }
}
