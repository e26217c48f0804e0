/*
 * Exposes a subset of the Kwai bridge's actions under the "merchant" namespace: an audio-record
 * entry point, a record-audio permission prompt and the sid token lookup. The permission and token
 * methods follow the same steps and result formats as their Kwai counterparts, so pages see the
 * same responses in both namespaces.
 */
package com.kwai.hisense.features.social.im.bridge

import android.Manifest
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import bridge2.BridgeModule
import bridge2.LoadCallback
import bridge.context.BridgeContext
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.hisense.features.social.im.bridge.model.JsSidTokenResult
import com.kwai.middleware.azeroth.a_2
import app.fragments.PermissionRequester

@Keep
class MerchantBridge : BridgeModule {
    override val nameSpace: String
        get() = "merchant"

    /**
     * 录制音频
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "audioRecord", forceMainThread = true)
    fun audioRecord(bridgeContext: BridgeContext, @Param(value = "") param: String,
                    loadCallback: LoadCallback<Any>) {
    }

    /**
     * 请求录音权限
     * @bridgeContext bridge上下文
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "requestAudioRecorderPermission", forceMainThread = true)
    fun requestAudioRecorderPermission(bridgeContext: BridgeContext,
                                       loadCallback: LoadCallback<Any>) {
        // Needs the foreground FragmentActivity from HisenseActivityManager; any other case fails
        // immediately with -1.
        val activity = HisenseActivityManager.getCurrentActivity()
        if (activity is FragmentActivity) {
            PermissionRequester
                    .showPermissionDialog(
                            arrayOf(Manifest.permission.RECORD_AUDIO),
                            activity
                    ) { success: Boolean ->
                        if (success) {
                            loadCallback.onSuccess(true)
                        } else {
                            loadCallback.onError(-1, "", null)
                        }
                    }
        } else {
            loadCallback.onError(-1, "", null)
        }
    }


    /**
     * 获取SidToken
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "getSidToken", forceMainThread = true)
    fun getSidToken(bridgeContext: BridgeContext, @Param("sid") sid: String, @Param("forceRefresh") forceRefresh: Boolean, loadCallback: LoadCallback<Any>) {
        // Reads both values from the a_2 chain on each call and returns securityKey, token and the
        // fixed "imv.api", in that order.
        val token = a_2.d().e().h()
        val securityKey = a_2.d().e().m()
        loadCallback.onSuccess(JsSidTokenResult(securityKey, token, "imv.api"))
    }


}
