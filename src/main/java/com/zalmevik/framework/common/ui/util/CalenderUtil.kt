/*
 * Adds and removes a daily repeating calendar event per scene code, and reports the outcome
 * through a callback. Before writing, it checks WRITE_CALENDAR or requests it. The provider's
 * event ID is stored in MMKV under "<scene>_CalenderEvent". That stored ID is how a scene is
 * recognised as already added, and how its event is found again for deletion. addCalenderEvent and
 * removeCalenderEvent assume the permission is held, so they are reached only from addCalender and
 * removeCalender after the check passes or the request is granted.
 */
package com.zalmevik.framework.common.ui.util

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
import com.tencent.mmkv.MMKV
import java.util.TimeZone
import app.logging2.Logger2
import logging.log

/**
 * 日历工具类
 */
object CalenderUtil {
    private val dataSet by lazy {
        // Opens the shared MMKV instance with ID web_storage on first use. Each scene key holds
        // one event ID, and -1 is read back when the key is absent.
        MMKV.mmkvWithID("web_storage")
    }

    /**
     * 加入日历事件
     *
     * @param context 上下文
     * @param sceneCode 场景标识
     * @param title 日历标题
     * @param desc 日历描述
     * @param startMillis 开始时间(ms)
     * @param endMillis 结束时间(ms)
     * @param days 每天提醒 重复天数
     */
    fun addCalender(
        context: Context,
        sceneCode: String,
        title: String,
        desc: String,
        startMillis: Long,
        endMillis: Long,
        days: Long,
        callback: ((Boolean) -> Unit)
    ) {
        // When permission is already granted, the event is written synchronously and the callback
        // gets true. Errors inside addCalenderEvent are only logged there and are not passed to
        // the callback.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            addCalenderEvent(context, sceneCode, title, desc, startMillis, endMillis, days)
            callback.invoke(true)
            return
        }
        // The request path casts context to FragmentActivity, so a context of another type throws
        // ClassCastException when permission is missing. Both a cancel and a denied result report
        // false.
        PermissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_CALENDAR), context as FragmentActivity, forceRequest = false, onCancel = preCancel@{
            Logger2.DEFAULT.log("CalenderUtil", "前置取消")
            callback.invoke(false)
        }, onResult = {
            if (it) {
                addCalenderEvent(context, sceneCode, title, desc, startMillis, endMillis, days)
                callback.invoke(true)
            } else {
                Logger2.DEFAULT.log("CalenderUtil", "权限取消")
                callback.invoke(false)
            }
        })
    }

    /**
     * 加入日历事件
     * 注意：此方法必须再有控制权限的前提下
     * @param context 上下文
     * @param scene 场景标识
     * @param title 日历标题
     * @param desc 日历描述
     * @param startMillis 开始时间(ms)
     * @param endMillis 结束时间(ms)
     * @param days 每天提醒 重复天数
     */
    private fun addCalenderEvent(
        context: Context,
        scene: String,
        title: String,
        desc: String?,
        startMillis: Long,
        endMillis: Long,
        days: Long
    ) {
        // A scene with a stored ID is skipped, so repeated calls create at most one event per
        // scene until removeCalender clears the key.
        if (hasCalenderEvent(scene)) return
        try {
            // 检查权限后使用以下代码
            val resolver: ContentResolver = context.contentResolver ?: return
            // 创建日历事件
            val calendarId = findCalendarId(resolver)
            // With days = 7, the RRULE is FREQ=DAILY;COUNT=7, which gives seven daily occurrences
            // starting at startMillis. Each occurrence spans the DTSTART to DTEND window.
            val values = ContentValues().also {
                it.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                // 日历标题
                it.put(CalendarContract.Events.TITLE, title)
                // 日历描述
                it.put(CalendarContract.Events.DESCRIPTION, desc)
                // 开始时间
                it.put(CalendarContract.Events.DTSTART, startMillis)
                // 结束时间
                it.put(CalendarContract.Events.DTEND, endMillis);
                // 事件时区
                it.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

                // 每天重复 days 次
                it.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=$days")
            }

            // 插入事件，并获取事件的 ID
            val uri: Uri? = resolver.insert(CalendarContract.Events.CONTENT_URI, values)
            // The insert returns the new row's URI, whose last path segment is the event ID. A
            // null URI yields -1. A non-numeric segment throws, and the catch below handles it.
            val eventId = uri?.lastPathSegment?.toLong() ?: -1

            // 添加提醒
            val reminderValues = ContentValues().also {
                // The reminder row is linked to the event through EVENT_ID and uses the alert
                // method.
                it.put(CalendarContract.Reminders.EVENT_ID, eventId)
                it.put(CalendarContract.Reminders.MINUTES, 10) // 提前10分钟提醒
                it.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
            // 存储日历事件ID
            saveEventId(scene, eventId)
            Logger2.DEFAULT.log(
                "CalenderUtil",
                "addCalenderEvent calendarId:$calendarId eventId:$eventId "
            )
        } catch (e: Exception) {
            // Any exception stops the remaining steps, so the ID is saved only when every step
            // before saveEventId succeeded.
            Logger2.DEFAULT.log(
                "CalenderUtil",
                "addCalenderEvent e：${Log.getStackTraceString(e)}"
            )
        }
    }

    /**
     *
     * 删除日历事件
     * @param context 上下文
     * @param sceneCode 场景标识
     */
    fun removeCalender(context: Context, sceneCode: String, callback: ((Boolean) -> Unit)) {
        // This follows the same permission flow as addCalender, except that no cancel or denial is
        // logged.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_CALENDAR
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            removeCalenderEvent(context, sceneCode)
            callback.invoke(true)
            return
        }
        PermissionHelper.requestPermissions(arrayOf(Manifest.permission.WRITE_CALENDAR), context as FragmentActivity, forceRequest = false, onCancel = preCancel@{
            callback.invoke(false)
        }, onResult = {
            if (it) {
                removeCalenderEvent(context, sceneCode)
                callback.invoke(true)
            }else{
                callback.invoke(false)
            }
        })
    }

    /**
     * 删除日历事件
     * 注意：此方法必须再有控制权限的前提下
     * @param context 上下文
     * @param scene 场景标识
     */
    private fun removeCalenderEvent(
        context: Context,
        scene: String
    ) {
        // 检查首次提醒的事件 ID 是否存在
        val eventId = dataSet.getLong("${scene}_CalenderEvent", -1)
        // Only a stored ID leads to deleting that event row. The key is then removed even when no
        // ID was stored, so the scene can be added again.
        if (eventId != -1L) {
            val resolver: ContentResolver = context.contentResolver ?: return
            val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            resolver.delete(eventUri, null, null);
        }
        removeEventId(scene)
    }

    /**
     * Returns the first calendar, in the provider's unsorted order, whose access level is at least
     * contributor. If no row matches or the query throws SecurityException, it returns 1.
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
            Logger2.DEFAULT.log("CalenderUtil", "findCalendarId e：${Log.getStackTraceString(e)}")
        }
        return 1L
    }

    fun hasCalenderEvent(scene: String): Boolean {
        // -1 marks a missing key, so a stored event ID of -1 also counts as no event for the
        // scene.
        return dataSet.getLong("${scene}_CalenderEvent", -1) != -1L
    }

    private fun saveEventId(scene: String, eventId: Long) {
        dataSet.putLong("${scene}_CalenderEvent", eventId)
    }

    private fun removeEventId(scene: String) {
        dataSet.remove("${scene}_CalenderEvent")
    }
}
