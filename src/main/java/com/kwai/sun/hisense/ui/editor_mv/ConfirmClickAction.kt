/*
 * Click handler that, unless ClickThrottle reports a fast click, starts lip sync through the
 * activity's camera-permission check using the activity's edit data.
 */
package com.kwai.sun.hisense.ui.editor_mv

import com.kwai.robust.PatchProxy
import app.util6.ClickThrottle

class ConfirmClickAction(
    private val activity: BrileDexActivity
) : (() -> Unit) {
    override fun invoke() {
        if (PatchProxy.applyVoid(null, this, ConfirmClickAction::class.java, "1")) {
            return
        }
        if (!ClickThrottle.isFastClick()) {
            // Requires mEditData to be non-null at click time, because the !! throws on null.
            activity.goToLipSyncWithCameraPermissionCheck(activity.mEditData!!)
        }
    }
}
