/*
 * Shows a toast whenever a FeedShareSucceedEvent is posted on the default EventBus. A single
 * lazily built handler subscribes itself when it is constructed.
 */
package im.band.event

import android.annotation.SuppressLint
import com.kuaishou.athena.share.model.FeedShareSucceedEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareRewardHandler {

    companion object {
        /**
         * The synchronized lazy builds the handler at most once. Because registration happens in
         * init, no events are received until instance is first read.
         */
        val instance: ShareRewardHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): ShareRewardHandler {
            val result =
                PatchProxy.applyWithListener(null, null, ShareRewardHandler::class.java, "2")
            // Any result other than the PatchProxyResult class sentinel is taken as a supplied
            // instance and returned in place of a new one.
            if (result != PatchProxyResult::class.java) {
                return result as ShareRewardHandler
            }
            val handler = ShareRewardHandler()
            PatchProxy.onMethodExit(ShareRewardHandler::class.java, "2")
            return handler
        }
    }

    init {
        EventBus.getDefault().register(this)
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun postShareReward(event: FeedShareSucceedEvent) {
        if (PatchProxy.applyVoidOneRefs(event, this, ShareRewardHandler::class.java, "1")) {
            return
        }

        ToastUtil.showToast("分享成功")
    }
}
