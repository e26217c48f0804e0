/*
 * Lets web pages set the status bar style through the "ui" namespace: a transparent status bar
 * whose light/dark flag comes from the style parameter.
 */
package com.kwai.hisense.features.social.im.bridge

import android.graphics.Color
import androidx.annotation.Keep
import bridge2.BridgeModule
import bridge2.LoadCallback
import bridge.context.BridgeContext
import com.zalmevik.framework.common.tools.hisense.manager.HisenseActivityManager
import com.kwai.bridge.annotation.Bridge
import com.kwai.bridge.annotation.Param
import com.kwai.sun.hisense.util.util.StatusBarUtils

@Keep
class WebViewBaseUIBridge : BridgeModule {
    override val nameSpace: String
        get() = "ui"


    /**
     * 设置状态栏背景/白天/黑夜模式
     * @bridgeContext bridge上下文
     * @param 回调参数
     * @loadCallback 回调LoadCallback
     */
    @Bridge(value = "setStatusBarStyle", forceMainThread = true)
    fun setStatusBarStyle(bridgeContext: BridgeContext, @Param("style") style: Int, loadCallback: LoadCallback<Any>) {
        // With no current activity the method returns without calling loadCallback.
        val activity = HisenseActivityManager.getCurrentActivity() ?: return
        if (StatusBarUtils.isMarshmallowOrAbove()) {
            // The flag passed is style == 0, so 0 gives true and any other value gives false. When
            // isMarshmallowOrAbove is false, the callback receives error -1 instead.
            StatusBarUtils.setStatusBarColor(activity, Color.TRANSPARENT, style == 0)
            loadCallback.onSuccess(null)
        } else {
            loadCallback.onError(-1, "", null)
        }
    }
}
