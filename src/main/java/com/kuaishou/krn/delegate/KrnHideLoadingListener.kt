/*
 * Hides a KRN page's loading view after the JS page reports success, in a task posted to the UI
 * thread. That task reads the listener's mKrnContext and its delegate holder when it runs, and
 * returns quietly if either is null.
 */
package com.kuaishou.krn.delegate

import com.facebook.react.bridge.UiThreadUtil
import com.kuaishou.krn.listener.KrnBaseRequestListener
import com.kwai.robust.PatchProxy

class KrnHideLoadingListener : KrnBaseRequestListener() {
    override fun onJSPageSuccess(timeCost: Long) {
        if (PatchProxy.isSupport(KrnHideLoadingListener::class.java)
            && PatchProxy.applyVoidOneRefs(timeCost, this, KrnHideLoadingListener::class.java, "1")
        ) {
            return
        }
        UiThreadUtil.runOnUiThread(object : Runnable {
            override fun run() {
                if (PatchProxy.applyVoid(null, this, javaClass, "1")) {
                    return
                }
                // Read at run time on the UI thread, so a context already cleared by then is
                // skipped without error.
                val krnContext = mKrnContext ?: return
                val delegateHolder = krnContext.delegateHolder ?: return
                delegateHolder.hideLoading()
            }
        })
    }
}
