/*
 * Shows toasts requested through the toast dispatcher: register() installs a ToastCallback, whose
 * showToast passes the message to ToastUtil.
 */
package app.bridge3

import toast.ToastDispatcher
import toast.ToastListener
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.robust.PatchProxy

/**
 * Toast 回调注册器
 */
object ToastRegistrar {

    fun register() {
        if (PatchProxy.applyVoid(null, this, ToastRegistrar::class.java, "1")) {
            return
        }
        ToastDispatcher.setListener(ToastCallback())
    }

    class ToastCallback : ToastListener {

        override fun showToast(msg: String) {
            // When a patch takes the call through PatchProxy, the method returns and ToastUtil is
            // not called.
            if (PatchProxy.applyVoidOneRefs(msg, this, ToastCallback::class.java, "1")) {
                return
            }
            ToastUtil.showToast(msg)
        }
    }
}
