/*
 * Switches to the UI thread, then asks PrivacyDialogHelper to show its dialog if needed for the
 * given activity. uid and extraData are not read.
 */
package com.kwai.sun.hisense.util.message.notifier

import app.share.ShareTarget
import app.share.ShareTargetUtil
import android.app.Activity
import com.kwai.robust.PatchProxy
import app.launcher.PrivacyDialogHelper
import app.util8.ThreadUtils2

class PopupDismissAction : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        if (PatchProxy.applyVoidThreeRefs(activity, uid, extraData, this, PopupDismissAction::class.java, "1")) {
            return
        }
        ThreadUtils2.runOnUiThread { dismissPopup(activity) }
    }

    private fun dismissPopup(activity: Activity) {
        if (PatchProxy.applyVoidOneRefsWithListener(activity,null,PopupDismissAction::class.java,"2")) return
        // Checked on the UI thread when the task runs, since the activity may have started
        // finishing after the post.
        if (!activity.isFinishing) {
            PrivacyDialogHelper.showIfNeeded(activity)
        }
        PatchProxy.onMethodExit(PopupDismissAction::class.java, "2")
    }

    override fun getName(): String {
        return ShareTargetUtil.getTargetLabel(this)
    }


}
