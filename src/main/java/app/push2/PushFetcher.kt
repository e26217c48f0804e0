/*
 * Fetches push data once at startup and passes it to PushNotifier. init logs, then asks the push
 * service for data, passing whether notifications are currently enabled, and subscribes on the io
 * scheduler. onPushResponse stores the result in PushDataHolder and, when data is present, stamps
 * receiveTime and hands it on; onPushError only logs.
 */
package app.push2

import android.annotation.SuppressLint
import android.os.Build
import app.logging2.Logger2
import app.process2.ProcessAliveTracker
import app.push4.PushDataHolder
import app.push4.PushServiceProvider
import com.zalmevik.features.social.im.service.atlas.model.PushDataResponse
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import notification.prompt.NotificationPopup

object PushFetcher : AppInitTask {

    @SuppressLint("CheckResult")
    override fun init() {
        if (PatchProxy.applyVoid(null, this, PushFetcher::class.java, "1")) {
            return
        }

        Logger2.moduleLogger.verboseWithThrowable("AtlasNetwork", "PushFetcher has init")
        // The exit-info log runs only on API level 30 (R) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Logger2.moduleLogger.verboseWithThrowable(
                "AtlasNetwork",
                "PushFetcher process stat: ${ProcessAliveTracker.getExitInfoMap()}"
            )
        }

        // No observeOn is applied, so both consumers run on whatever thread the source emits on;
        // PushNotifier logs that thread.
        app.push4.PushServiceProvider.getPushService().fetchPushData(
            NotificationPopup.areNotificationsEnabled()
        ).subscribeOn(Schedulers.io()).subscribe(
            Consumer(::onPushResponse), Consumer(::onPushError)
        )
    }

    private fun onPushResponse(pushDataResponse: PushDataResponse) {
        val proxyResult = PatchProxy.applyOneRefsWithListener(pushDataResponse, null, PushFetcher::class.java, "2")
        // Any result other than the PatchProxyResult class marker means PatchProxy handled the
        // call, so the method returns without doing its own work.
        if (proxyResult != PatchProxyResult::class.java) {
            return
        }

        Logger2.moduleLogger.verboseWithThrowable(
            "AtlasNetwork",
            "PushFetcher net success ${pushDataResponse.pushData?.toJson()}"
        )
        // setPushData receives pushData even when it is null; only the stamping and notification
        // below are skipped for null.
        PushDataHolder.setPushData(pushDataResponse.pushData)
        pushDataResponse.pushData?.let {
            it.receiveTime = System.currentTimeMillis()
            PushNotifier.onPushReceived(it)
        }
        PatchProxy.onMethodExit(PushFetcher::class.java, "2")
    }

    private fun onPushError(throwable: Throwable) {
        val proxyResult = PatchProxy.applyOneRefsWithListener(throwable, null, PushFetcher::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return
        }

        Logger2.moduleLogger.verboseWithThrowable(
            "AtlasNetwork", "PushFetcher net fail ${throwable.message}"
        )
        PatchProxy.onMethodExit(PushFetcher::class.java, "4")
    }
}
