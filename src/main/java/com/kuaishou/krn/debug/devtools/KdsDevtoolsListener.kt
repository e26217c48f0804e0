/*
 * Reacts to the devtools frontend connecting and disconnecting. On open, it emits RCTDevMenuShown
 * to the JS side of the current React context, if one is found, and shows a connected notice. On
 * close, it only shows a disconnected notice.
 */
package com.kuaishou.krn.debug.devtools

import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import com.kuaishou.kds.devtools.framework.KdsDevtoolsAgentListener
import com.kwai.robust.PatchProxy
import app.krn.context.KrnContextHolder
import devtools.PkFragmentBuilder

class KdsDevtoolsListener : KdsDevtoolsAgentListener() {

    override fun onFrontendOpen() {
        // A true PatchProxy result skips both the base call and the notices.
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsListener::class.java, "1")) {
            return
        }
        super.onFrontendOpen()

        // 通知 JS 侧开发菜单已显示
        KrnContextHolder.findContext(null)?.reactInstanceManager?.currentReactContext?.getJSModule(
            RCTNativeAppEventEmitter::class.java
        )?.emit("RCTDevMenuShown", null);

        PkFragmentBuilder.show("Devtools前端已连接！")
    }

    override fun onFrontendClosed() {
        if (PatchProxy.applyVoid(null, this, KdsDevtoolsListener::class.java, "2")) {
            return
        }
        super.onFrontendClosed()

        PkFragmentBuilder.show("Devtools前端断开了！")
    }
}
