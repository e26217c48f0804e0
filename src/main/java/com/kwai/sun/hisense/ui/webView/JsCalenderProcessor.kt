/*
 * Adds, checks and removes a calendar reminder keyed by the param's sceneCode through
 * CalenderUtil, passing CalenderUtil's Boolean result to the caller's callback.
 */
package com.kwai.sun.hisense.ui.webView

import android.content.Context
import com.zalmevik.framework.common.ui.util.CalenderUtil
import com.kwai.sun.hisense.ui.webView.model.JsCalenderReminderParam

class JsCalenderProcessor(
    val context: Context,
    val reminderParam: JsCalenderReminderParam
) {

    fun addReminder(callback: (state: Boolean) -> Unit) {
        // A null or empty sceneCode returns at once, so the callback never runs; deleteReminder
        // does the same.
        if (reminderParam.sceneCode.isNullOrEmpty()) return
        CalenderUtil.addCalender(
            context, reminderParam.sceneCode, reminderParam.title, reminderParam.desc,
            reminderParam.start, reminderParam.end, reminderParam.days
        ) {
            callback(it)
        }

    }

    fun hasReminder(): Boolean {
        // With no sceneCode this reports true without querying the calendar.
        if (reminderParam.sceneCode.isNullOrEmpty()) return true
        return CalenderUtil.hasCalenderEvent(reminderParam.sceneCode)
    }

    fun deleteReminder(callback: (state: Boolean) -> Unit) {
        if (reminderParam.sceneCode.isNullOrEmpty()) return
        CalenderUtil.removeCalender(context, reminderParam.sceneCode) {
            callback(it)
        }
    }

}
