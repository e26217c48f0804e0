/*
 * Schedules a daily sign-in reminder in the device calendar and removes it again, keeping the
 * created event id in memory and in shared preferences. The two toggle methods check
 * WRITE_CALENDAR and ask for it through the ErrorReporter service when it is missing. They then
 * run the private add or remove step and pass the outcome to the per-call callback. Both private
 * steps also notify the optional listener, with true after adding and false after removing.
 */
package com.kwai.hisense.features.usercenter.detail.viewmodel

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import app.logging2.Logger2
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import java.util.Calendar
import java.util.TimeZone
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import uk.ErrorReporter
import vx.BaseUrlProvider

object UserSignInReminderManager {
    // Id of the calendar event created for the daily reminder; -1 when there is none
    private var eventId = -1L

    init {
        // Runs on first access to the object, so an id saved by an earlier process is restored
        // before any toggle call; a missing key gives -1.
        eventId = WhaleSharePreference.getInstanceLazy()
            .getLong("USER_SIGN_IN_REMIND_EVENT_ID", -1)
    }

    /**
     * Optional listener shared by every call; a later setReminderCallback replaces it, and null
     * clears it.
     */
    private var reminderCallback: ((Boolean) -> Unit)? = null

    fun setReminderCallback(callback: ((Boolean) -> Unit)?) {
        reminderCallback = callback
    }

    fun signInToggleOn(context: Context, callback: ((Boolean) -> Unit)) {
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_CALENDAR"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            addCalendarEvent(context)
            // Reports whether an id was stored, so a failed insert yields false even though
            // permission was granted.
            callback.invoke(isReminderSet())
        } else {
            Analytics.track("MIC_AUTHOR_PARTY")
            // The context is cast to BaseActivity here, so a non-activity context throws
            // ClassCastException. The first lambda handles cancellation before the request, the
            // second the request result.
            ServiceLocator.getService(
                ErrorReporter::class.java
            ).get()?.requestPermissions(
                arrayOf("android.permission.WRITE_CALENDAR"),
                context as BaseActivity, false, {
                    Logger2.logger.log("SignIn", "前置取消")
                    callback.invoke(false)
                }, { isGranted ->
                    if (isGranted) {
                        addCalendarEvent(context)
                        callback.invoke(isReminderSet())
                    } else {
                        Logger2.logger.log("SignIn", "权限取消")
                        callback.invoke(false)
                    }
                }
            )
        }
    }

    fun signInToggleOff(context: Context, callback: ((Boolean) -> Unit)) {
        // With no stored event there is nothing to delete, so success is reported without asking
        // for permission; an id of 0 still goes on to the delete.
        if (eventId == -1L) {
            callback(true)
            return
        }
        Logger2.logger.log("SignIn", "signInToggleOff eventId:$eventId")
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_CALENDAR"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            removeCalendarEvent(context)
            callback.invoke(true)
        } else {
            Analytics.track("MIC_AUTHOR_PARTY")
            ServiceLocator.getService(
                ErrorReporter::class.java
            ).get()?.requestPermissions(
                arrayOf("android.permission.WRITE_CALENDAR"),
                context as BaseActivity, false, {
                    callback.invoke(false)
                }, { isGranted ->
                    if (isGranted) {
                        removeCalendarEvent(context)
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
            )
        }
    }

    fun isReminderSet(): Boolean {
        // Both 0 and -1 count as no reminder.
        return eventId != 0L && eventId != -1L
    }

    private fun addCalendarEvent(context: Context) {
        try {
            Logger2.logger.log("SignIn", "addCalenderEvent eventId:$eventId")
            val cr: ContentResolver = context.contentResolver ?: return
            val calendar = Calendar.getInstance()
            // Start is today at 20:00 local time, keeping the current seconds and milliseconds;
            // the end copy differs only in minute, giving a one-minute event such as 20:00 to
            // 20:01.
            calendar[Calendar.HOUR_OF_DAY] = 20
            calendar[Calendar.MINUTE] = 0
            val startMillis: Long = calendar.timeInMillis
            val endCalendar = calendar.clone() as Calendar
            endCalendar[Calendar.MINUTE] = 1
            val endMillis: Long = endCalendar.timeInMillis
            val values = ContentValues()
            // Writes to the calendar with id 1; the rule below repeats the event daily for 180
            // occurrences starting today.
            values.put(CalendarContract.Events.CALENDAR_ID, 1L)
            values.put(CalendarContract.Events.TITLE, "【回森】领奖通知！今日签到奖励待领取")
            values.put(
                CalendarContract.Events.DESCRIPTION,
                "【回森】领奖通知！今日签到奖励待领取，imv://web?url=${
                    Uri.encode(BaseUrlProvider.signInPageUrl + "&from=chest_entry")
                }"
            )
            values.put(CalendarContract.Events.DTSTART, startMillis)
            values.put(CalendarContract.Events.DTEND, endMillis)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            values.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=180")
            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)

            // get the event ID that is the last element in the Uri
            eventId = uri?.lastPathSegment?.let {
                // A non-numeric segment throws here and lands in the catch, leaving the previous
                // eventId in place; a null uri stores -1.
                it.toLong()
            } ?: -1L
            WhaleSharePreference.getInstanceLazy().putLong("USER_SIGN_IN_REMIND_EVENT_ID", eventId)
            val reminderValues = ContentValues()
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // Alerts 10 minutes before each start, so at 19:50.
            reminderValues.put(CalendarContract.Reminders.MINUTES, 10)
            reminderValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
            Logger2.logger.log("SignIn", "已添加事件 eventId:$eventId calendarId:1")
            reminderCallback?.invoke(true)
        } catch (e: Exception) {
            // Failures are only logged, so the caller's callback still runs with isReminderSet().
            Logger2.logger.log("SignIn", "addCalenderEvent  e：${Log.getStackTraceString(e)}")
        }
    }

    private fun removeCalendarEvent(context: Context) {
        val cr: ContentResolver = context.contentResolver ?: return
        val values = ContentValues()
        // Deletes by the stored id; the local id and the saved key are cleared whatever delete
        // returns.
        val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        cr.delete(deleteUri, null, null)
        eventId = -1
        WhaleSharePreference.getInstanceLazy().remove("USER_SIGN_IN_REMIND_EVENT_ID")
        reminderCallback?.invoke(false)
    }
}
