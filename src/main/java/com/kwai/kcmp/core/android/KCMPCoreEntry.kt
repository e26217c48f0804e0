/*
 * Forwards every method call from the host into PagerContext, after a one-time setup on the first
 * call. That setup registers all feature pages and a native bridge whose callback reaches the
 * host's delegate. The delegate is read only when native code calls back, so it can be set or
 * replaced after setup.
 */
package com.kwai.kcmp.core.android

import bridge.PkFragmentBuilder
import com.kwai.kcmp.core.IKCMPCoreEntry
import com.kwai.kcmp.core.nvi.serialization.json.JSONException
import app.events.PagerContext

public class KCMPCoreEntry : IKCMPCoreEntry {

    override var delegate: IKCMPCoreEntry.Delegate? = null

    /**
     * This is set before the bridge is built, so if the first call fails after this point, setup
     * is never retried.
     */
    private var hadRegisterNativeBridge: Boolean = false

    public override fun triggerRegisterPages() {
        KCMPCoreEntry__components_features_comment.triggerRegisterPages()
        KCMPCoreEntry__features_social_im.triggerRegisterPages()
        KCMPCoreEntry__features_room_rtc.triggerRegisterPages()
    }

    @Throws(JSONException::class)
    override fun callKotlinMethod(type: Int, pageName: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?) {
        // Pages and the native bridge are registered once, on the first call
        if (!hadRegisterNativeBridge) {
            triggerRegisterPages()
            hadRegisterNativeBridge = true

            val factory = PkFragmentBuilder()
            val callNativeAction = object : PkFragmentBuilder.ActionGroup {
                override fun callNative(type: Int, pageName: Any?, arg1: Any?, arg2: Any?, arg3: Any?, arg4: Any?, arg5: Any?): Any? {
                    // With no delegate set, native calls get null back.
                    return delegate?.callNative(type, pageName, arg1, arg2, arg3, arg4, arg5)
                }

            }
            factory.setNativeCallback(callNativeAction)
            // On the first call pageName must be a String. The bridge is registered only under
            // that first page's name.
            PagerContext.registerNativeBridge(pageName as String, factory)
        }

        PagerContext.callMethod(type, pageName, arg1, arg2, arg3, arg4, arg5)
    }

}
