/*
 * Share target named companion_im_task_finished. It parses params as a level progress object and
 * posts it on the default EventBus as a task-finish event, but only when the activity is non-null
 * and not finishing.
 */
package telvarel

import android.app.Activity
import android.util.Log
import app.logging2.Logger2
import app.share.ShareTarget
import app.util6.JsonUtils
import com.kwai.hisense.features.social.im.model.ChatExtraInfoResponse
import com.kwai.hisense.features.social.im.module.relation_tip.action.CompanionIMTaskFinishEvent
import com.kwai.robust.PatchProxy
import org.greenrobot.eventbus.EventBus

class CompanionImTaskAction : ShareTarget {

    override fun getName(): String {
        return "companion_im_task_finished"
    }

    override fun launchShare(activity: Activity?, extraInfo: String?, params: String?) {
        if (PatchProxy.applyVoidThreeRefs(activity, extraInfo, params, this, CompanionImTaskAction::class.java, "1")) return
        var result: Throwable? = null
        var activityIsValid = false
        try {
            if (activity != null && !activity.isFinishing) {
                activityIsValid = true
            }
        } catch (e: Throwable) {
            // If checking the activity throws, nothing is posted and the throwable is logged at
            // the end.
            result = e
        }

        if (result == null) {
            if (!activityIsValid) return
            try {
                try {
                    val progress = JsonUtils.fromJson(params, ChatExtraInfoResponse.LevelProgress::class.java)
                    EventBus.getDefault().post(CompanionIMTaskFinishEvent(progress))
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            } catch (e: Throwable) {
                // Errors that are not exceptions get logged below
                result = e
            }
        }
        // Reached only when result is non-null: either the activity check threw, or a Throwable
        // that is not an Exception escaped the inner block.
        Logger2.common.log("CompanionIMTaskFinishAction", Log.getStackTraceString(result))
    }

}
