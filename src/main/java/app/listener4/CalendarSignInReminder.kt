/*
 * Creates and deletes a daily 20:00 calendar event with a 10-minute alert that reminds the user to
 * collect a sign-in reward, through the system calendar provider. The event id is the shared
 * state: it is loaded from preferences on first use, written back after insertion and cleared on
 * deletion, and hasReminder reads it. toggleSignInOn and toggleSignInOff are the entry points.
 * Each checks calendar permissions and requests them through AppFeatureApi when they are missing.
 * Each then adds or removes the event and reports the outcome to the caller's callback. A listener
 * set with setCallback is also told true after an add completes and false after a removal.
 */
package app.listener4

import android.Manifest
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.logging2.Logger2
import app.prefs2.AppPreferences
import service.ServiceLocator
import app.ui.constants.WebUrls
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.robust.PatchProxy
import java.util.Calendar
import java.util.TimeZone

object CalendarSignInReminder {
    /**
     * Id of the inserted event, or -1 when there is none; kept in step with the
     * USER_SIGN_IN_REMIND_EVENT_ID preference.
     */
    private var eventId: Long = -1L
    /**
     * Listener set through setCallback, separate from the callbacks passed to the toggle methods;
     * it is called with true at the end of a completed add and with false after a removal.
     */
    private var callback: ((Boolean) -> Unit)? = null

    init {
        // Runs on first access of the object, so a reminder added in an earlier process is still
        // seen by hasReminder and toggleSignInOff.
        eventId = AppPreferences.getInstance().getLong("USER_SIGN_IN_REMIND_EVENT_ID", -1)
    }

    /**
     * 添加日历事件
     */
    fun addCalendarEvent(context: Context) {
        // When PatchProxy returns true the call is treated as handled there and the body is
        // skipped; the other public methods and the removal method open with the same check under
        // their own keys.
        if (PatchProxy.applyVoidOneRefs(context, this, CalendarSignInReminder::class.java, "2")) return
        try {
            Logger2.logger.log("SignIn", "addCalenderEvent eventId:$eventId")

            // A null resolver, or no writable calendar, ends the method silently: eventId is
            // unchanged and the listener is not called.
            val contentResolver = context.contentResolver ?: return
            val calendarId = findWritableCalendarId(context) ?: return

            // Only the hour and minute are set, so the first occurrence falls on today's date at
            // 20:00 in the device time zone, and the end is one minute later, for example 20:00 to
            // 20:01.
            val now = Calendar.getInstance()
            now.set(Calendar.HOUR_OF_DAY, 20) // 设置为每天20:00
            now.set(Calendar.MINUTE, 0)
            val dtStart = now.timeInMillis

            now.set(Calendar.MINUTE, 1)
            val dtEnd = now.timeInMillis

            // 事件信息
            val values = ContentValues().apply {
                // Targets a visible calendar the app can write to, preferring the primary one.
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, "【回森】领奖通知！今日签到奖励待领取")
                put(
                    CalendarContract.Events.DESCRIPTION, "【回森】领奖通知！今日签到奖励待领取，" +
                            "imv://web?url=${Uri.encode("${WebUrls.NEW_TASK_URL}&from=chest_entry")}"
                )
                put(CalendarContract.Events.DTSTART, dtStart)
                put(CalendarContract.Events.DTEND, dtEnd)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=180") // 每天重复180天
            }

            // 插入事件
            val uri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            // The provider returns the new row's URI, whose last segment is the event id; a null
            // URI gives -1, and a non-numeric segment throws and ends up in the catch below.
            eventId = uri?.lastPathSegment?.toLong() ?: -1

            // Persisted before the alert row is inserted, so the id is kept even if that insert
            // throws.
            AppPreferences.getInstance().putLong("USER_SIGN_IN_REMIND_EVENT_ID", eventId)

            // 添加提醒
            val reminderValues = ContentValues().apply {
                // The alert row is tied to the event by its id; with 10 minutes it fires at 19:50
                // before each daily occurrence.
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, 10) // 提前10分钟提醒
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)

            Logger2.logger.log("SignIn", "已添加事件 eventId:$eventId calendarId:$calendarId")
            // Reached only when both inserts return without throwing.
            callback?.invoke(true)
        } catch (e: Exception) {
            // Errors are logged and swallowed, so callers read the outcome from hasReminder rather
            // than from an exception.
            Logger2.logger.log("SignIn", "addCalenderEvent  e：${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Queries visible calendars whose access level is contributor or above. It returns the first
     * primary one, or else the first row. For rows (5, not primary) and (9, primary) it returns 9;
     * for (5) and (7), both non-primary, it returns 5. It returns null when the query gives no
     * cursor or no rows, and use closes the cursor on every return path.
     */
    private fun findWritableCalendarId(context: Context): Long? {
        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY)
        val selection = "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ? AND ${CalendarContract.Calendars.VISIBLE} = 1"
        val args = arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString())
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection, selection, args, null)?.use { c ->
            var fallback: Long? = null
            while (c.moveToNext()) {
                val id = c.getLong(0)
                if (c.getInt(1) == 1) return id
                if (fallback == null) fallback = id
            }
            return fallback
        }
        return null
    }

    /**
     * 是否已经设置提醒
     */
    fun hasReminder() = eventId !in listOf(0L, -1L)

    /**
     * 删除日历事件
     */
    private fun removeCalendarEvent(context: Context) {
        if (PatchProxy.applyVoidOneRefs(context, this, CalendarSignInReminder::class.java, "4")) return
        context.contentResolver ?: return
        val values = ContentValues()
        // The URI is built from the current id, before the id is reset below.
        val deleteUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, this.eventId)
        context.contentResolver.delete(deleteUri, null, null)
        // Memory and preference are both cleared, so hasReminder and the next process start agree
        // that no reminder exists.
        eventId = -1L
        AppPreferences.getInstance().remove("USER_SIGN_IN_REMIND_EVENT_ID")
        callback?.invoke(false)
    }

    fun setCallback(callback: ((Boolean) -> Unit)?) {
        // Replaces any previous listener; passing null stops the notifications.
        CalendarSignInReminder.callback = callback
    }

    /**
     * 关闭签到提醒
     */
    fun toggleSignInOff(context: Context, callback: (isOff: Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(context, callback, this, CalendarSignInReminder::class.java, "3")) return
        // With no stored id there is nothing to delete, so the reminder counts as already off and
        // the caller gets true at once.
        if (eventId == -1L) {
            callback(true)
            return
        }
        Logger2.logger.log("SignIn", "signInToggleOff eventId:$eventId")
        // Deleting needs only WRITE_CALENDAR, whereas toggleSignInOn also needs READ_CALENDAR to
        // look up a calendar.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // 有权限直接关闭提醒
            removeCalendarEvent(context)
            callback(true)
        } else {
            //没有关闭权限申请权限
            KanasReporter.reportElementShow("MIC_AUTHOR_PARTY")
            // context must be a BaseActivity or the cast throws. If no AppFeatureApi is
            // registered, nothing is requested and callback is never called.
            ServiceLocator.get(AppFeatureApi::class.java)?.requestPermissions(
                arrayOf(Manifest.permission.WRITE_CALENDAR),
                context as BaseActivity,
                false,
                {
                    // 用户取消权限申请
                    onToggleOffCancel(callback)
                },
                {
                    // it tells whether the permission was granted.
                    onToggleOffResult(context, callback, it)
                })
        }
    }

    /**
     * 开启签到提醒
     */
    fun toggleSignInOn(context: Context, callback: (isOn: Boolean) -> Unit) {
        if (PatchProxy.applyVoidTwoRefs(context, callback, this, CalendarSignInReminder::class.java, "1")) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // 有权限直接添加提醒
            addCalendarEvent(context)
            // addCalendarEvent catches and logs its own failures, so the result is read from the
            // stored event id.
            callback(hasReminder())
        } else {
            // 没有权限先申请权限
            KanasReporter.reportElementShow("MIC_AUTHOR_PARTY")
            // Same request path as toggleSignInOff, asking for both calendar permissions in one
            // request.
            ServiceLocator.get(AppFeatureApi::class.java)?.requestPermissions(
                // Reading is needed to find a writable calendar.
                arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                context as BaseActivity,
                false,
                {
                    onToggleOnCancel(callback)
                },
                {
                    onToggleOnResult(context, callback, it)
                })
        }
    }

    private fun onToggleOffCancel(callback: (Boolean) -> Unit) {
        // Cancelling leaves the event in place, so the caller is told the reminder is not off.
        callback(false)
    }

    private fun onToggleOffResult(context: Context, callback: (Boolean) -> Unit, granted: Boolean) {
        // Removal runs only after a grant; a denial reports false and keeps the event.
        if (granted) {
            removeCalendarEvent(context)
            callback(true)
        } else {
            callback(false)
        }
    }

    private fun onToggleOnCancel(callback: (Boolean) -> Unit) {
        Logger2.logger.log("SignIn", "前置取消")
        // No event is added when the request is cancelled, so the caller gets false.
        callback(false)
    }

    private fun onToggleOnResult(context: Context, callback: (Boolean) -> Unit, granted: Boolean) {
        // After a grant the result comes from the stored id via hasReminder, not from the grant
        // itself.
        if (granted) {
            addCalendarEvent(context)
            callback(hasReminder())
        } else {
            Logger2.logger.log("SignIn", "权限取消")
            callback(false)
        }
    }
}
