/*
 * Shows a toast for each FeedShareSucceedEvent posted on the default EventBus, and the lazily
 * created single instance registers itself when it is built.
 */
package com.kwai.sun.hisense.ui.gold.util

import android.annotation.SuppressLint
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kuaishou.athena.share.model.FeedShareSucceedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ShareRewardManager {
    companion object{

        /**
         * The synchronized lazy init builds one instance, so registration happens once and only
         * after instance is first read.
         */
        val instance: ShareRewardManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            ShareRewardManager();
        }

    }

    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    @SuppressLint("CheckResult")
    fun postShareReward(event: FeedShareSucceedEvent) {
        ToastUtil.showToast("分享成功")
    }
}
