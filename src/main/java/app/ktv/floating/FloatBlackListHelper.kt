/*
 * Decides whether the floating room window must stay hidden on an activity. It checks the class
 * against a list fetched once from a feature service when the object is first used, and logs each
 * answer.
 */
package app.ktv.floating

import android.app.Activity
import app.bridge6.AppFeatureApi
import app.logging2.Logger2.ImLogger
import app.logging2.ModuleLogger
import service.ServiceLocator

object FloatBlackListHelper {
    private val hiddenActivities: ArrayList<Class<out Activity>> =
        ServiceLocator.getService(AppFeatureApi::class.java).getIgnoredActivityClasses()

    /**
     * Matching uses exact class equality, so a subclass of a listed activity is not hidden.
     */
    fun isHidden(activityClass: Class<out Activity>): Boolean =
        hiddenActivities.any { activityClass == it }.apply {
            ModuleLogger.log(ImLogger, "KtvFloatBlackListHelper", "class name ${activityClass.name} hide:$this")
        }
}
