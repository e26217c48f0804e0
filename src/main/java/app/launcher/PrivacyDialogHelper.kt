/*
 * Shows the high-rating dialog, logging the popup event first, unless skipDialog is set or
 * AppLinkRouter reports open refs. In that case it only sets dialogPending, which nothing in this
 * object reads or clears.
 */
package app.launcher

import android.app.Activity
import analytics.events.EventLogger
import app.launcher.link.AppLinkRouter
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.util.dialog.GiveHighRatingDialog

object PrivacyDialogHelper {
    @JvmField
    var dialogPending = false
    @JvmField
    var skipDialog = false

    fun showIfNeeded(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PrivacyDialogHelper::class.java, "1")) {
            return
        }
        if (!skipDialog && !AppLinkRouter.hasOpenRefs()) {
            showDialog(activity)
        } else {
            dialogPending = true
        }
    }

    fun setSkipDialog(skip: Boolean) {
        skipDialog = skip
    }


    fun showDialog(activity: Activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, PrivacyDialogHelper::class.java, "3")) {
            return
        }
        EventLogger.logGuideEvaluatePopup()
        GiveHighRatingDialog(activity).show()
    }
}
