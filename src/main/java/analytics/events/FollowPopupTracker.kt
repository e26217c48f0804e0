/*
 * Reports the one-click follow popup and the author heads shown in it to KanasReporter. Clicks go
 * through reportOperationTaskWithParams and exposures through reportElementShowWithBundle. Head
 * events add the author's id and set pos to the popup's name, and each call builds its own Bundle.
 */
package analytics.events

import android.os.Bundle
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import app.analytics.KanasReporter

object FollowPopupTracker {

    fun logPopupClick(clickArea: String) {
        val params = Bundle().apply {
            putString("click_area", clickArea)
        }
        KanasReporter.reportOperationTaskWithParams("ONE_CLICK_FOLLOW_POPUP", params)
    }

    fun logPopupExposure() {
        KanasReporter.reportElementShowWithBundle("ONE_CLICK_FOLLOW_POPUP", Bundle())
    }

    fun logUserHeadClick(authorInfo: AuthorInfo) {
        val params = Bundle().apply {
            putString("author_id", authorInfo.id)
            putString("pos", "ONE_CLICK_FOLLOW_POPUP")
        }
        KanasReporter.reportOperationTaskWithParams("USER_HEAD", params)
    }

    fun logUserHeadExposure(authorInfo: AuthorInfo) {
        val params = Bundle().apply {
            putString("author_id", authorInfo.id)
            putString("pos", "ONE_CLICK_FOLLOW_POPUP")
        }
        KanasReporter.reportElementShowWithBundle("USER_HEAD", params)
    }
}
