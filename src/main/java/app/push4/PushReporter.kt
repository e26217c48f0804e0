/*
 * Reports push message clicks and displays, each carrying the message's traceId and its JSON form
 * as extraData. A click is logged, sent to Kanas as a custom stat and then posted to the push
 * service. A show is logged and posted to the push service with an enable flag. Network calls run
 * on the io scheduler and are fire-and-forget: no Disposable is kept, which the CheckResult
 * suppression allows, and with no observeOn the result handlers run on that io thread.
 */
package app.push4

import android.annotation.SuppressLint
import app.analytics.KanasReporter
import app.logging2.Logger2
import com.zalmevik.features.social.im.service.atlas.model.PushData
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.schedulers.Schedulers

/**
 * 负责消息上报
 */
@SuppressLint("CheckResult")
object PushReporter {

    fun reportClick(message: PushData) {
        // When PatchProxy takes the call, neither the Kanas stat nor the server request is made.
        if (PatchProxy.applyVoidOneRefs(message, this, PushReporter::class.java, "2")) {
            return
        }
        // Kanas上报
        HashMap<String, String>().also { ext ->
            ext["traceId"] = message.traceId
            ext["extraData"] = message.toJson()
            Logger2.IM.log("AtlasPush", "Push click")
            // Carries the same traceId and extraData as the server request below, under the
            // IMV_ATLAS_API_PUSH_CLICK event key.
            KanasReporter.reportCustomStatWithMap("IMV_ATLAS_API_PUSH_CLICK", ext, true)
        }

        // 服务端上报
        PushServiceProvider.pushService
            .reportClick(
                HashMap<String, String?>().apply {
                    put("traceId", message.traceId)
                    put("extraData", message.toJson())
                }
            )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onClickSuccess(it) },
                { error ->
                    onClickFailure(error)
                }
            )
    }

    fun reportShow(message: PushData, enable: Boolean) {
        if (PatchProxy.isSupport(PushReporter::class.java) && PatchProxy.applyVoidTwoRefs(message, enable, this, PushReporter::class.java, "1")) {
            return
        }
        Logger2.IM.log("AtlasPush", "Push show: $enable")
        PushServiceProvider.pushService
            .reportShow(
                HashMap<String, String?>().apply {
                    put("traceId", message.traceId)
                    // The flag is sent as a string: true becomes "1" and false becomes "0".
                    put("enable", if (enable) "1" else "0")
                    put("extraData", message.toJson())
                }
            )
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onShowSuccess(enable, it) },
                { error ->
                    onShowFailure(error)
                }
            )
    }

    /**
     * The result handlers change no state, so a failed report is not retried and does not reach
     * the caller.
     */
    private fun onClickSuccess(none: NONE) {
        val result = PatchProxy.applyOneRefsWithListener(none, null, PushReporter::class.java, "7")
        if (result != PatchProxyResult::class.java) {
            return
        }
        PatchProxy.onMethodExit(PushReporter::class.java, "7")
    }

    private fun onClickFailure(throwable: Throwable) {
        val result = PatchProxy.applyOneRefsWithListener(throwable, null, PushReporter::class.java, "9")
        if (result != PatchProxyResult::class.java) {
            return
        }
        StringBuilder().append("Push click error: ").append(throwable.message)
        PatchProxy.onMethodExit(PushReporter::class.java, "9")
    }

    private fun onShowSuccess(enable: Boolean, none: NONE) {
        // Unlike the other handlers, the PatchProxy lookup runs only when isSupport2 reports
        // support for this method; otherwise the body runs directly.
        if (PatchProxy.isSupport2(PushReporter::class.java, "3")) {
            val result = PatchProxy.applyTwoRefsWithListener(enable, none, null, PushReporter::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return
            }
        }
        StringBuilder().append("Push show report: ").append(enable)
        PatchProxy.onMethodExit(PushReporter::class.java, "3")
    }

    private fun onShowFailure(throwable: Throwable) {
        val result = PatchProxy.applyOneRefsWithListener(throwable, null, PushReporter::class.java, "5")
        if (result != PatchProxyResult::class.java) {
            return
        }
        StringBuilder().append("Push show error: ").append(throwable.message)
        PatchProxy.onMethodExit(PushReporter::class.java, "5")
    }
}
