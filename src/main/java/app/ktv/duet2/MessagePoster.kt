/*
 * Posts the model to the default EventBus; the type argument is only passed to PatchProxy and
 * never used for posting.
 */
package app.ktv.duet2

import com.zalmevik.framework.common.model.modules.middleware.model.IModel
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

object MessagePoster {
    fun postMessage(type: Int, message: IModel) {
        if (PatchProxy.isSupport(MessagePoster::class.java) &&
            PatchProxy.applyVoidTwoRefs(type, message, this, MessagePoster::class.java, "1")
        ) {
            return
        }
        EventBus.getDefault().post(message)
    }
}
