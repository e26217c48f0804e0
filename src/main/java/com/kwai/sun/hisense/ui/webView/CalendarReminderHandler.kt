/*
 * Bridges a web page's calendar reminder request to CalendarUtil, using the scene code, title,
 * description, start, end and days from the parameter object given at construction. The methods
 * add, query or delete the event keyed by that scene code. Each public method first offers the
 * call to PatchProxy and returns early when PatchProxy handles it.
 */
package com.kwai.sun.hisense.ui.webView

import android.content.Context
import app.fragments.CalendarUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.ui.webView.model.JsCalenderReminderParam

class CalendarReminderHandler(
    private val context: Context,
    private val reminderParam: JsCalenderReminderParam
) {

    fun addReminder(callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this,
                CalendarReminderHandler::class.java, "1")) {
            return
        }
        // Without a scene code there is no event key, so nothing is added and the callback is not
        // invoked.
        if (reminderParam.sceneCode.isNullOrEmpty()) {
            return
        }
        CalendarUtil.requestAddEvent(
            context,
            reminderParam.sceneCode,
            reminderParam.title,
            reminderParam.desc,
            reminderParam.start,
            reminderParam.end,
            reminderParam.days
        ) { result ->
            callback(result)
        }

    }

    fun isReminderSet(): Boolean {
        val patchResult =
            PatchProxy.apply(null, this, CalendarReminderHandler::class.java, "2")
        if (patchResult != PatchProxyResult::class.java) {
            return (patchResult as Boolean)
        }
        // A null or empty scene code is reported as true without asking the calendar.
        if (reminderParam.sceneCode.isNullOrEmpty()) {
            return true
        }
        return CalendarUtil.hasEvent(reminderParam.sceneCode)
    }

    fun checkReminder(callback: (Boolean) -> Unit) {
        if (PatchProxy.applyVoidOneRefs(callback, this,
                CalendarReminderHandler::class.java, "3")) {
            return
        }
        if (reminderParam.sceneCode.isNullOrEmpty()) {
            return
        }
        // Asks CalendarUtil to delete the event keyed by the scene code and forwards its Boolean
        // result to the callback.
        CalendarUtil.requestDeleteEvent(context, reminderParam.sceneCode) {
            callback(it)
        }
    }
}
