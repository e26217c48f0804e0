/*
 * Skips the DRM license reset: it logs that the step was skipped and then invokes keysHandler so
 * the caller carries on. The context argument is not read.
 */
package app.licence

import app.logging2.Logger2
import com.zalmevik.framework.common.model.music.MusicInfo
import com.kwai.robust.PatchProxy

object DrmResetGuard {

    fun resetDrmLicenses(context: MusicInfo?, keysHandler: () -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(context, keysHandler, this,
                DrmResetGuard::class.java, "1")) return

        Logger2.common.log("record", "skip resetDrmLicenses, drm offline")

        keysHandler.invoke()
    }
}
