/*
 * Holds one process-wide ActivityEventListener. It stays null until setCallbackService is called,
 * and each later call replaces it.
 */
package callback3

import com.kwai.robust.PatchProxy
import service.ActivityEventListener

object CallbackServiceHolder {
    private var callbackService: ActivityEventListener? = null

    fun getCallbackService(): ActivityEventListener? {
        return callbackService
    }

    fun setCallbackService(callbackService: ActivityEventListener) {
        // When PatchProxy reports that it handled the call, the field is left unchanged.
        if (PatchProxy.applyVoidOneRefs(callbackService, this, CallbackServiceHolder::class.java, "1")) {
            return
        }
        this.callbackService = callbackService
    }
}
