/*
 * Adds and removes a daily-repeating native calendar event per scene string, recording each
 * inserted event's id in an MMKV store named "web_storage" under the key "<scene>_CalenderEvent".
 * The request methods check WRITE_CALENDAR and act at once when it is granted. Otherwise they show
 * a permission dialog whose cancel and result callbacks go through the cancel… and …IfPermitted
 * helpers, which then pass the outcome to the caller's callback. Insertion is skipped while the
 * store holds an id for the scene, so hasEvent, saveEventId and removeEventKey together keep one
 * recorded event per scene. Deletion reads that id, deletes the event row and clears the key.
 */
package app.fragments

import android.Manifest
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.CalendarContract
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.logging2.Logger2
import com.tencent.mmkv.MMKV
import java.util.TimeZone

/**
 * 原生日历事件
 */
object CalendarUtil {

    /**
     * Created lazily, so the store is opened only when an event method first touches it.
     */
    private val storage: MMKV by lazy { createStorage() }

    private fun createStorage(): MMKV {
        return MMKV.mmkvWithID("web_storage")
    }

    /**
     * Result handler for the add-permission dialog: it inserts only when access was granted and
     * passes the grant state to block either way.
     */
    fun addEventIfPermitted(context: Context, type: String, title: String, content: String, startTime: Long, endTime: Long, eventIndexCount: Long, block: (Boolean) -> Unit, isGranted: Boolean) {
        if (isGranted) {
            insertEvent(context, type, title, content, startTime, endTime, eventIndexCount)
            block(true)
        } else {
            Logger2.ImLogger.log("CalenderUtil", "权限取消")
            block(false)
        }
    }

    fun cancelAddEventPermission(block: (Boolean) -> Unit) {
        Logger2.ImLogger.log("CalenderUtil", "前置取消")
        block(false)
    }

    /**
     * Callback gets true once insertion has been attempted, either at once or after a grant, and
     * false when the dialog is cancelled or access is denied.
     */
    fun requestAddEvent(context: Context, sceneCode: String, title: String, desc: String, startTime: Long, endTime: Long, eventIndexCount: Long, callback: (Boolean) -> Unit) {

        //权限校验
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            insertEvent(context, sceneCode, title, desc, startTime, endTime, eventIndexCount)
            callback(true)
        } else {
            // 无权限 则申请权限
            PermissionRequester.showPermissionDialogChecked(
                arrayOf(Manifest.permission.WRITE_CALENDAR),
                context as FragmentActivity,
                checkActivity = false,
                onCancel = { cancelAddEventPermission(callback) },
                onResult = { isGranted: Boolean -> addEventIfPermitted(context, sceneCode, title, desc, startTime, endTime, eventIndexCount, callback, isGranted) }
            )
        }
    }

    /**
     * 这里是真正的执行日历插入
     */
    fun insertEvent(context: Context, type: String, title: String, content: String, startTime: Long, endTime: Long, eventIndexCount: Long) {
        // This check means repeated calls for the same scene add no second event until
        // removeEventKey or deleteEvent clears its key.
        if (hasEvent(type)) return

        try {
            val contentResolver = context.contentResolver ?: return

            val calendarId: Long = findCalendarId(contentResolver)

            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, title)
                put(CalendarContract.Events.DESCRIPTION, content)
                put(CalendarContract.Events.DTSTART, startTime)
                put(CalendarContract.Events.DTEND, endTime)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
                // Standard RRULE recurrence: with eventIndexCount 5 the event repeats on five
                // consecutive days from startTime.
                put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=$eventIndexCount")
            }

            val baseUri =contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)

            // The provider returns the new row's URI, whose last path segment is the event id;
            // with no URI the id becomes -1.
            val eventId: Long = baseUri?.lastPathSegment?.toLong() ?: -1L

            // The same ContentValues is reused for the reminder row, so it is cleared first to
            // keep the event columns out of the reminder insert.
            values.clear()
            values.put(CalendarContract.Reminders.EVENT_ID, eventId)
            // Adds an alert 10 minutes before each occurrence.
            values.put(CalendarContract.Reminders.MINUTES, 10)
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)

            // Recording the id after both inserts makes hasEvent true and lets deleteEvent find
            // the row; a stored -1 leaves hasEvent false.
            saveEventId(type, eventId)

            Logger2.ImLogger.log("CalenderUtil", "addCalenderEvent calendarId:$calendarId eventId:$eventId ")
        } catch (e: Exception) {
            // Any exception, including a non-numeric path segment, is only logged, so the request
            // methods still report true.
            Logger2.ImLogger.log("CalenderUtil", "addCalenderEvent e：${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Returns the first calendar the app may write to, meaning contributor access or higher; when
     * no row matches or the query throws SecurityException it returns 1.
     */
    private fun findCalendarId(resolver: ContentResolver): Long {
        try {
            resolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                arrayOf(CalendarContract.Calendars._ID),
                "${CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL} >= ?",
                arrayOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR.toString()),
                null
            )?.use { if (it.moveToFirst()) return it.getLong(0) }
        } catch (e: SecurityException) {
            Logger2.ImLogger.log("CalenderUtil", "findCalendarId e：${Log.getStackTraceString(e)}")
        }
        return 1L
    }

    /**
     * -1 marks absence: for scene "a" this reads key "a_CalenderEvent" and is true for any other
     * stored value.
     */
    fun hasEvent(scene: String): Boolean = storage.getLong("${scene}_CalenderEvent", -1) != -1L

    fun cancelDeleteEventPermission(block: (Boolean) -> Unit) {
        block(false)
    }

    /**
     * Result handler for the delete-permission dialog, mirroring addEventIfPermitted.
     */
    fun deleteEventIfPermitted(context: Context, type: String, block: (Boolean) -> Unit, isGranted: Boolean) {
        if (isGranted) {

            deleteEvent(context, type)
            block(true)
        } else {
            block(false)
        }
    }

    /**
     * Same permission flow as requestAddEvent, ending in deleteEvent; callback gets true once
     * deletion has run.
     */
    fun requestDeleteEvent(context: Context, sceneCode: String, callback: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            deleteEvent(context, sceneCode)
            callback(true)
        } else {
            // 无权限 则申请权限
            PermissionRequester.showPermissionDialogChecked(
                arrayOf(Manifest.permission.WRITE_CALENDAR),
                context as FragmentActivity,
                checkActivity = false,
                onCancel = { cancelDeleteEventPermission(callback) },
                onResult = { isGranted: Boolean -> deleteEventIfPermitted(context, sceneCode, callback, isGranted) }
            )
        }
    }

    /**
     * Removes the key even when no id was stored, but returns before that if the context has no
     * content resolver.
     */
    fun deleteEvent(context: Context, type: String) {
        val eventId = storage.getLong("${type}_CalenderEvent", -1)
        if (eventId != -1L) {
            val contentResolver = context.contentResolver ?: return

            val eventUri: Uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            contentResolver.delete(eventUri, null, null)
        }
        removeEventKey(type)
    }

    fun removeEventKey(type: String) {
        storage.remove("${type}_CalenderEvent")
    }

    fun saveEventId(type: String, eventId: Long) {
        storage.putLong("${type}_CalenderEvent", eventId)
    }
}
