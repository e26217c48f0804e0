package app.taskbox

import android.app.Activity
import app.share.ShareTarget
import app.bridge6.AppFeatureApi
import app.bridge6.FragmentHost
import app.util8.ThreadUtils2 as ThreadUtils
import service.ServiceLocator

class TaskBoxUpdateHandler : ShareTarget {
    override fun launchShare(activity: Activity, uid: String, extraData: String) {
        // The activity, uid and extraData are ignored; the work is handed to ThreadUtils.execute.
        ThreadUtils.execute(Runnable {
            runTaskBoxUpdate()
        })
    }

    companion object {
        @JvmStatic
        fun runTaskBoxUpdate() {
            // Release happens only while the screen is locked; otherwise this does nothing.
            if (ServiceLocator.get(AppFeatureApi::class.java).isAppOnForeground) {
                // Any exception from release is printed and swallowed.
                try {
                    ServiceLocator.get(FragmentHost::class.java).release()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun getName(): String {
        return "task_box_update"
    }
}
